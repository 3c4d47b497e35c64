/*
 * Handles the permission request result. If all permissions are granted, it fetches the remote
 * config through ConfigResponseCallback. Otherwise it shows a toast and finishes the activity. On
 * permanent denial it also passes the intent from y_2.j with request code 1025 to a0_2.d.
 */
package com.solraren.mp3appx1;

import android.content.Intent;
import android.widget.Toast;

import f2.OnPermissionCallback;
import f2.a0_2;
import f2.y_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

import java.util.List;

//权限回调处理
public class PermissionCallback implements OnPermissionCallback {

    public final MainActivity activity;

    @Override
    public void onGranted(List<String> list, boolean allGranted) {
        // A partial grant counts as failure, so the activity ends instead of continuing.
        if (!allGranted) {
            Toast.makeText(activity.deviceHelper.context, "获取部分权限成功，但部分权限未正常授予", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {

            //发起网络请求，获取配置信息
            Call call = App.httpClient.newCall(new Request.Builder().url("https://config.appservice.example/123/apptg.php").get().build());
            Callback callback = new ConfigResponseCallback(activity);
            // The call runs asynchronously; its result reaches the activity only through the
            // handler, as message 999.
            call.enqueue(callback);
        }
    }

    @Override
    public void onDenied(List<String> list, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            Toast.makeText(activity.deviceHelper.context, "被永久拒绝授权，请手动授予", Toast.LENGTH_SHORT).show();
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            Intent i = y_2.j(activity, list);
            a0_2.d(new a0_2.c_2(activity, null), i, 1025);
        } else {
            Toast.makeText(activity.deviceHelper.context, "权限获取失败", Toast.LENGTH_SHORT).show();
        }
        // Runs in both denial branches, after the settings intent has been started.
        activity.finish();
    }

    public PermissionCallback(MainActivity activity) {
        this.activity = activity;
    }
}
