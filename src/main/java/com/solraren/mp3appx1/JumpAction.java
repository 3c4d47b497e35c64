/*
 * Opens the activity's jumpUrl through deviceHelper, logging it first, and skips empty values. The
 * URL is read each time a() runs, so later changes apply; jumpUrl must not be null.
 */
package com.solraren.mp3appx1;

import android.util.Log;

//如果需要跳转到链接，执行跳转
public class JumpAction implements o2.c_2 {
    public final MainActivity activity;
    @Override

    public void a() {
        //链接不为空时直接打开该URL
        if (!activity.jumpUrl.equals("")) {
            Log.e("天道云端跳转", activity.jumpUrl);
            activity.deviceHelper.openUrl(activity.jumpUrl);
        }
    }

    public JumpAction(MainActivity activity) {
        this.activity = activity;
    }
}
