/*
 * Starts the installed app whose package matches packageName. Before that, it starts or reports
 * the activity's task timer and, while the stored taskCs count is 0, copies the app name to the
 * clipboard.
 */
package com.solraren.mp3appx1;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

//程序主界面函数式接口实现类
public class LaunchAppAction implements o2.c_2 {
    public final MainActivity activity;
    public final String appName;
    public final String packageName;

    public LaunchAppAction(MainActivity activity, String appName, String packageName) {
        this.activity = activity;
        this.appName = appName;
        this.packageName = packageName;
    }

    //打开对应任务软件
    @Override
    public void a() {

        // The first run only records the start time; later runs show how many seconds are left.
        if (activity.startTime == 0) {
            activity.startTime = System.currentTimeMillis();
        } else {


            // For example, startTime 10,000 ms and delaySeconds 30 give a deadline of 40,000. At
            // 25,000 the toast shows 15. Integer division truncates, so 500 ms left shows 0, and a
            // passed deadline gives a negative number.
            long retime = activity.startTime + activity.delaySeconds * 1000L;

            long endTime = System.currentTimeMillis();

            long now = (retime - endTime) / 1000;
            activity.deviceHelper.showToast(now + "秒后获得");
        }

        //任务次数为0时复制app名称
        if (activity.deviceHelper.context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("taskCs", 0) == 0){
            activity.deviceHelper.copyToClipboard(appName);
        }
        //在桌面应用中找到对应包名并启动
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // Scans every launcher activity. If no package matches, nothing is launched; break stops
        // after the first match.
        for (ResolveInfo info : activity.deviceHelper.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
            if (info.activityInfo.packageName.equals(packageName)) {
                Intent launchIntent = activity.deviceHelper.context.getPackageManager()
                        .getLaunchIntentForPackage(info.activityInfo.packageName);
                activity.deviceHelper.context.startActivity(launchIntent);
                break;
            }
        }
    }
}
