package com.solraren.mp3appx1;

import app.util.DeviceHelper;

/**
 * Records a finished task: the clock's current time is stored under the task's key, and the click
 * handler skips the task while its zlTime lasts from then.
 */
public class ZlRecorder {

    public static void save(DeviceHelper clock, DeviceHelper store, String key) {
        store.putLongPreference(key, clock.getCurrentTime());
    }
}
