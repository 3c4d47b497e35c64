// Stand-in for TalkingData's analytics SDK: events are only written to the log, nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataSDK {
    private static final String TAG = "TalkingData";

    public static void onEvent(Context context, String eventName, Map<String, Object> params) {
        Log.i(TAG, "onEvent: " + eventName + " " + params);
    }
}
