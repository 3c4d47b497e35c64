package com.solraren.mp3appx1;

import app.util.DeviceHelper;

/**
 * Time left until a moment, counted in whole units (1000 gives seconds); negative once it has
 * passed.
 */
public class TimeChecker {

    public static long diff(DeviceHelper helper, long endTime, long unit) {
        return (endTime - helper.getCurrentTime()) / unit;
    }
}
