// Stand-in for XXPermissions' PermissionUtils: list helpers, manifest facts and the app-settings intent.
package f2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class y_2 {
    private static final String TAG = "XXPermissions";

    /** The given permissions as a modifiable list. */
    public static List<String> b(String[] permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /** Whether the list holds the permission, ignoring case. */
    public static boolean e(List<String> permissions, String permission) {
        for (String item : permissions) {
            if (f(item, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the two permission names are equal, ignoring case. */
    public static boolean f(String first, String second) {
        return first != null && first.equalsIgnoreCase(second);
    }

    /** Reads the app's manifest facts from the package manager; null when they cannot be read. */
    @SuppressWarnings("deprecation")
    public static a_2 g(Context context) {
        // Builds the manifest facts from the package manager, unlike XXPermissions, which parses
        // the app's AndroidManifest.xml; manifest-only attributes such as maxSdkVersion are
        // therefore not available.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
            a_2 info = new a_2();

            ApplicationInfo app = packageInfo.applicationInfo != null
                    ? packageInfo.applicationInfo : context.getApplicationInfo();
            a_2.e_2 usesSdk = new a_2.e_2();
            usesSdk.a = app.minSdkVersion;
            info.b = usesSdk;

            a_2.b_2 application = new a_2.b_2();
            application.a = readFlag(app, "hasRequestedLegacyExternalStorage");
            info.d = application;

            String[] requested = packageInfo.requestedPermissions;
            int[] flags = packageInfo.requestedPermissionsFlags;
            if (requested != null) {
                for (int i = 0; i < requested.length; i++) {
                    a_2.c_2 permission = new a_2.c_2();
                    permission.a = requested[i];
                    // The package manager does not report maxSdkVersion.
                    permission.b = Integer.MAX_VALUE;
                    // These are PackageInfo's requested-permission flags, such as
                    // REQUESTED_PERMISSION_GRANTED, not the manifest's usesPermissionFlags
                    // attribute value that XXPermissions reads, so the bits mean different things.
                    permission.c = flags != null && i < flags.length ? flags[i] : 0;
                    info.c.add(permission);
                }
            }

            if (packageInfo.activities != null) {
                for (ActivityInfo activityInfo : packageInfo.activities) {
                    a_2.a_3 activity = new a_2.a_3();
                    activity.a = readFlag(activityInfo, "supportsPictureInPicture");
                    info.e.add(activity);
                }
            }

            if (packageInfo.services != null) {
                for (ServiceInfo serviceInfo : packageInfo.services) {
                    a_2.d_2 service = new a_2.d_2();
                    service.b = serviceInfo.permission;
                    info.f.add(service);
                }
            }
            return info;
        } catch (Exception e) {
            Log.w(TAG, "Could not read the manifest facts", e);
            return null;
        }
    }

    /** Calls a boolean getter that older SDKs lack; false when it is missing. */
    private static boolean readFlag(Object target, String getter) {
        try {
            Method method = target.getClass().getMethod(getter);
            return (Boolean) method.invoke(target);
        } catch (Exception e) {
            return false;
        }
    }

    /** The system settings screen with this app's details. */
    public static Intent j(Activity activity, List<String> permissions) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        return intent;
    }
}
