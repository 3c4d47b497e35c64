/*
 * a() enqueues a GET for qrCode on the shared OkHttp client with this object as the callback.
 * onResponse or onFailure then runs later on OkHttp's thread, not the caller's. Both paths end in
 * sendResult, so the activity gets exactly one message 555 per confirm, holding either the success
 * text with the file's path or the failure text.
 */
package com.solraren.mp3appx1;

import android.os.Environment;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Confirm of the QR task: starts the task timer when none runs, downloads the QR image into the
 * public Pictures folder and reports the outcome to the activity handler as message 555.
 */
public class SaveQrConfirmListener implements o2.c_2, Callback {

    public final MainActivity activity;
    public final String qrCode;
    public final String appName;

    @Override
    public void a() {
        // Zero means no timer is running; an existing start time is kept, so a repeated confirm
        // does not restart the timer.
        if (activity.startTime == 0) {
            activity.startTime = activity.deviceHelper.getCurrentTime();
        }
        Request request = new Request.Builder().url(qrCode).get().build();
        App.httpClient.newCall(request).enqueue(this);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A non-2xx reply is turned into an IOException so it takes the failure path instead
            // of saving an error body as an image.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            byte[] bytes = response.body().bytes();
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The millisecond suffix gives two saves for one appName different names unless they
            // fall in the same millisecond.
            File file = new File(dir, appName + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            sendResult("二维码已保存到" + file.getAbsolutePath());
        } catch (IOException e) {
            // A bad status and a failed write both end in the failure text; onFailure uses neither
            // the call nor the exception.
            onFailure(call, e);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        sendResult("二维码保存失败");
    }

    /**
     * This runs on OkHttp's callback thread, so the text is posted to the activity's handler
     * rather than shown here.
     */
    public final void sendResult(String text) {
        Message m = new Message();
        m.what = 555;
        m.obj = text;
        activity.handler.sendMessage(m);
    }

    public SaveQrConfirmListener(MainActivity activity, String qrCode, String appName) {
        this.activity = activity;
        this.qrCode = qrCode;
        this.appName = appName;
    }
}
