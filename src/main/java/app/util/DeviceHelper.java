/*
 * Wraps one Context to find launchable apps by their exact label, show toasts, copy text, read and
 * write values in the private "data" preferences file, and open links. Each app lookup queries
 * launcher activities afresh and compares labels with String.equals, so matching is case-sensitive
 * and the first match wins. With no match, launchApp does nothing, isAppInstalled returns false
 * and getAppFirstInstallTime returns 0.
 */
package app.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.util.List;

public class DeviceHelper {

    /**
     * 全局属性
     */
    public Context context;

    static {
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public DeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts the launch intent of the first app whose label equals the argument exactly; with no
     * match nothing is started.
     */
    public void launchApp(String label) {
        // 设置要启动的APP的主Activity
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // 查询所有匹配的Activity
        List<ResolveInfo> resolveInfos = context
                .getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);

        // The label is read per candidate, so the cost grows with the number of launcher
        // activities.
        for (ResolveInfo resolveInfo : resolveInfos) {
            if (context.getPackageManager().getApplicationLabel(resolveInfo.activityInfo.applicationInfo).toString().equals(label)) {
                // 设置要用户启动的Activity
                Intent launchAppIntent = context
                        .getPackageManager()
                        .getLaunchIntentForPackage(resolveInfo.activityInfo.packageName);
                context.startActivity(launchAppIntent);
                break;
            }
        }
    }

    /**
     * Uses the same label match as launchApp, returning a boxed true on the first hit.
     */
    public Boolean isAppInstalled(String label) {
        boolean installed = false;
        // 设置要启动的APP的主Activity
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);

        for (ResolveInfo info : infos) {
            if (context.getPackageManager().getApplicationLabel(info.activityInfo.applicationInfo)
                    .toString()
                    .equals(label)) {
                installed = true;
                break;
            }
        }

        return installed;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * First install time of the launchable app whose label equals the argument, or 0 when no such
     * app is installed.
     */
    public long getAppFirstInstallTime(String label) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.MATCH_ALL)) {
            if (pm.getApplicationLabel(info.activityInfo.applicationInfo).toString().equals(label)) {
                try {
                    // firstInstallTime is milliseconds since the epoch, the same unit as
                    // getCurrentTime.
                    return pm.getPackageInfo(info.activityInfo.packageName, 0).firstInstallTime;
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that disappears between the query and this lookup also gives 0, so
                    // callers cannot tell it apart from no match.
                    return 0;
                }
            }
        }
        return 0;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void copyToClipboard(String string) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard with plain text.
        clipboardManager.setText(string);
    }

    public String getStringPreference(String key) {
        // All four preference methods share this file, so string and long values use one key
        // space. A missing string reads as "" and a missing long as 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public void putStringPreference(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply writes in the background and reports no failure to the caller.
        editor.apply();
    }

    public long getLongPreference(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0);
    }

    public void putLongPreference(String key, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 打开链接
     * @param link 要打开的URL链接
     */
    public void openUrl(String link) {
        try {
            String fixedUrl = link;
            if (link != null && !link.startsWith("http")) {
                fixedUrl = "https://" + link;
            }

            Uri uri = Uri.parse(fixedUrl);
            if (uri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                // Checking for a handler first shows a toast instead of starting an activity that
                // no app can handle.
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "没有找到可以打开此链接的应用", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "无效的URL", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception while building or starting the intent is logged and reported in a
            // toast with its message rather than thrown.
            e.printStackTrace();
            Toast.makeText(context, "打开链接时出错: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
