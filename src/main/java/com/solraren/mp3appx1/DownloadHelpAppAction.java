/*
 * Opens the given app URL through deviceHelper, then records a TalkingData event tagged with the
 * app name.
 */
package com.solraren.mp3appx1;

import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;

public class DownloadHelpAppAction implements o2.c_2{

    public final MainActivity activity;
    public final String appUrl;
    public final String appName;
    @Override
    public void a() {
        activity.deviceHelper.openUrl(appUrl);
        // Event attributes hold only the app name under a single key.
        HashMap<String,Object> sign=new HashMap<>();
        sign.put("app名称",appName);
        TalkingDataSDK.onEvent(activity,"下载助力app",sign);
    }

    public DownloadHelpAppAction(MainActivity activity, String appUrl, String appName) {

        this.activity = activity;
        this.appUrl = appUrl;
        this.appName = appName;
    }
}
