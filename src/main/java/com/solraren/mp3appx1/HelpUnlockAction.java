package com.solraren.mp3appx1;

import android.widget.Toast;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;

/**
 * Help-to-unlock action: opens the task, starts or reports the task timer, logs the event, then
 * copies the help code and launches the app.
 */
public class HelpUnlockAction implements o2.c_2 {

    public final MainActivity activity;
    public final String appName;
    public final String helpCode;

    @Override
    public void a() {
        MainActivity.request(activity, activity.currentIndex, activity.helpIndex);

        // A zero start time means no timing has begun, so the first click only records the start.
        if (activity.startTime == 0) {
            activity.startTime = System.currentTimeMillis();
        } else {
            Toast.makeText(activity.deviceHelper.context, "助力成功即可全部解锁", Toast.LENGTH_SHORT).show();
        }

        HashMap<String, Object> value = new HashMap<>();
        value.put("app名称", appName);
        TalkingDataSDK.onEvent(activity, "去助力", value);

        activity.deviceHelper.copyToClipboard(helpCode);
        activity.deviceHelper.launchApp(appName);
    }

    public HelpUnlockAction(MainActivity activity, String appName, String helpCode) {

        this.activity = activity;
        this.appName = appName;
        this.helpCode = helpCode;
    }
}
