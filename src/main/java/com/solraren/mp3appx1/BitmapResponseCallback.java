/*
 * Decodes an HTTP response body into a Bitmap and posts it to the activity's handler as message
 * 888. Failures are ignored, so nothing is posted when the request fails.
 */
package com.solraren.mp3appx1;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class BitmapResponseCallback implements Callback {

    public final MainActivity activity;

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is read into memory. decodeByteArray returns null for bytes it cannot
        // decode, so the message can carry a null bitmap.
        byte[] bytes=response.body().bytes();
        Bitmap bitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
        Message m=new Message();
        m.what=888;
        m.obj=bitmap;
        activity.handler.sendMessage(m);
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    public BitmapResponseCallback(MainActivity activity) {
        this.activity = activity;
    }
}
