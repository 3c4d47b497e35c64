/*
 * Drives a single-screen flow: onCreate runs a storage permission request through the f2 helpers,
 * sends an HTTP request for the background image, and makes a tap on that image run a task picker
 * driven by JSON config. Work that finishes later reaches the UI through handler, whose message
 * codes install the config (999), set the background bitmap (888), show a toast (555) or dismiss
 * the tracked popup (666). Each tap reads App.config, picks the first task whose saved progress
 * has run out, and builds a QR, code, download or video popup for it. The fields startTime,
 * delaySeconds, helpUrl, helpIndex and currentIndex carry state between taps, the popups, onStart
 * and setTime, which writes the stored code expiry.
 */
package com.solraren.mp3appx1;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.imx.mp3x2.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;

import f2.b0_2;
import f2.c0_2;
import f2.y_2;
import app.model.ItemData;
import app.model.KsItem;
import app.util.DeviceHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 助力用户app的主页面
 */
public class MainActivity extends Activity {
    /**
     * Assigned in onCreate after the image request is enqueued. Message 888 sets its bitmap, and
     * its click listener runs the whole task flow.
     */
    public ImageView bgImage;
    /**
     * Created first in onCreate and used for every clock read, preference read or write, install
     * check and clipboard copy in this class, so nothing here may touch it before onCreate.
     */
    public DeviceHelper deviceHelper;
    /**
     * Position in the filtered taskItems list of the chosen task, or -1 while none is chosen. It
     * is part of the progress key "zl_" + appName + "_" + currentIndex and is sent as id by
     * request.
     */
    public int currentIndex;
    /**
     * Index of the chosen code inside currentItem.codes. ImageCodePopup sends it as index through
     * request.
     */
    public int helpIndex;
    /**
     * Only the QR popup, both help-code popups and the installed 看视频 popup are stored here.
     * Message 666 and onStart look at this field, so popups not stored here are never dismissed on
     * a timer.
     */
    public BasePopupView popup;
    /**
     * The qr* fields hold the last 二维码 entry of the zl config. A non-empty qrTitle makes a tap
     * take the QR branch. They are assigned only in the config loop and are never cleared in this
     * class.
     */
    public String qrTitle = "";
    public String qrUrl = "";
    public String qrName = "";
    public String jumpUrl = "";
    public String qrTime = "";
    public String qrEndTime = "";
    /**
     * Stays false until message 999 stores App.config. The click listener returns at once while it
     * is false, and a zl config of "nu11" sets it back to false.
     */
    public boolean configLoaded = false; // 标记配置是否已加载
    /**
     * Seconds after startTime at which the current code counts as used. It is parsed from the
     * chosen item's endTime (or qrEndTime), set to 100 when that is not a number, and set to 0 in
     * the ks branch.
     */
    public long delaySeconds = 0; // 验证码过期时间
    /**
     * Milliseconds from deviceHelper.getCurrentTime when a code popup started its timer. 0 means
     * no timer is running, and setTime puts it back to 0.
     */
    public long startTime = 0; // 获取验证码的时间
    /**
     * Passed to LaunchAppAction. No code shown here changes it from the empty string.
     */
    public String inputCode = "";
    /**
     * Null until a tap chooses a task. setTime reads its time field, and the timer-expired path
     * uses its appName for the progress key.
     */
    public ItemData currentItem = null;
    /**
     * The code chosen for the current task. An empty value means a new code must be picked. Once
     * set, later taps reuse it because no code shown here clears it.
     */
    public String helpUrl = "";
    /**
     * Set only in the 看视频 branch, where it also indexes appUrls when the app is missing. The other
     * branches use a local variable of the same name.
     */
    public int randomIndex = -1; // 存储随机数
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so each case runs on the UI thread. It also runs only after the current lifecycle
     * call such as onCreate returns.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 666:
                    // popup.f is compared with STATUS_DISMISSED so a popup already gone is not
                    // handled twice. Clearing the field stops onStart from scheduling another 666
                    // for it.
                    if (popup != null && popup.f != BasePopupView.STATUS_DISMISSED) {
                        popup.m();
                        popup = null;
                    }
                    break;
                case 888:
                    // msg.obj must be a Bitmap. Because the message runs on the main looper after
                    // onCreate returns, bgImage is already assigned by then.
                    bgImage.setImageBitmap((Bitmap) msg.obj);
                    break;
                case 999:
                    // msg.obj must be a JsonObject with a "config" member. The click listener
                    // reads it only after configLoaded turns true here.
                    App.config = (JsonObject) msg.obj;
                    configLoaded = true;
                    break;
                case 555:
                    // msg.obj may be any object. Its toString() is the text shown.
                    Toast.makeText(MainActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Fire-and-forget GET: the URL swaps apptg.php for appup.php and appends both indexes, so
     * currentIndex 2 and helpIndex 5 give ".../appup.php?id=2&index=5". enqueue returns at once,
     * and EmptyHttpCallback gets the response on an OkHttp thread.
     */
    public static void request(MainActivity activity, int currentIndex, int helpIndex) {
        // 构建请求参数
        Request.Builder builder = new Request.Builder();
        builder.url("https://api.example/123/apptg.php".replace("apptg.php", "appup.php") + "?id=" + currentIndex + "&index=" + helpIndex);
        builder.get();
        Request request = builder.build();

        // 发起 HTTP 请求
        Call call = App.httpClient.newCall(request);
        call.enqueue(new EmptyHttpCallback(activity));
    }

    /**
     * 设置验证码时间
     */
    public final void setTime() {
        // Resetting startTime makes the next tap treat the code timer as not started, which sends
        // it down the normal task path instead of the expired-timer path.
        startTime = 0;
        long nowTime;
        long endTime;
        // With no chosen task, the expiry is the end of the current day in the default time zone.
        // The date is formatted with a literal 23:59:59 time and parsed back. A parse failure
        // leaves the stored expiry as it was.
        if (currentItem == null) {
            nowTime = deviceHelper.getCurrentTime();
            Date date = new Date(nowTime);
            // SimpleDateFormat copies the quoted-free digits 23:59:59 as literal text because they
            // are not pattern letters, so only the date part comes from now.
            String endTimeStr = new SimpleDateFormat("yyyy-MM-dd 23:59:59").format(date);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                endTime = sdf.parse(endTimeStr).getTime();
                deviceHelper.putLongPreference("code过期Time", endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.e("天道", "设置时间1");
        } else {
            // currentItem.time is read as a number of seconds. A value that is not a number leaves
            // endMs at 0 and falls into the default branch.
            int endMs = 0;
            try {
                endMs = Integer.parseInt(currentItem.time);
            } catch (Exception ignored) {

            }
            // A positive value adds that many seconds: time "600" with now N stores N + 600000.
            if (endMs > 0) {
                nowTime = deviceHelper.getCurrentTime();
                endTime = nowTime + endMs * 1000;
                deviceHelper.putLongPreference("code过期Time", endTime);
            } else {
                nowTime = deviceHelper.getCurrentTime();
                // Zero, negative or unparsable time stores now plus three minutes, 180000 ms.
                endTime = nowTime + 3 * 60 * 1000;
                deviceHelper.putLongPreference("code过期Time", endTime);
            }
            Log.e("天道", "设置时间2");

        }
        // taskCs in the "data" preferences counts how often setTime ran. Read and write use the
        // same file, and apply() saves in the background.
        SharedPreferences settings = deviceHelper.context.getSharedPreferences("data", 0);
        int taskCs = settings.getInt("taskCs", 0) + 1;
        SharedPreferences.Editor editor = deviceHelper.context.getSharedPreferences("data", 0).edit();
        editor.putInt("taskCs", taskCs);
        editor.apply();
        // The analytics event reports ksName as the app name only when TaskType is "ks". Every
        // other type reports the fixed label.
        String taskType = deviceHelper.getStringPreference("TaskType");
        String ksName = deviceHelper.getStringPreference("ksName");
        String appName = "助力用户";
        Map<String, Object> map1;
        if (taskType.equals("ks")) {
            map1 = new HashMap<>();
            appName = ksName;
        } else {
            map1 = new HashMap<>();
        }
        map1.put("app名称", appName);
        TalkingDataSDK.onEvent(MainActivity.this, "获取验证码成功", map1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come before the permission code and the click listener, which both depend on
        // deviceHelper.
        deviceHelper = new DeviceHelper(MainActivity.this);


        // Builds the request list from the write and then the read storage permission. An entry is
        // skipped when y_2.e(neededPermissions, permission) is true, so with that check each name
        // is added at most once and the order is kept.
        List<String> neededPermissions = new ArrayList<>();
        List<String> permission_write_external_storage = y_2.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (!permission_write_external_storage.isEmpty()) {
            for (String permission : permission_write_external_storage) {
                if (y_2.e(neededPermissions, permission)) {
                    continue;
                }
                neededPermissions.add(permission);
            }
        }

        // Same merge for READ_EXTERNAL_STORAGE, appended after any write entries.
        List<String> permission_read_external_storage = y_2.b(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!permission_read_external_storage.isEmpty()) {
            for (String permission : permission_read_external_storage) {
                if (y_2.e(neededPermissions, permission)) {
                    continue;
                }
                neededPermissions.add(permission);
            }
        }

        // Gets the outcome of the request made at the end of this block.
        PermissionCallback permissionCallback = new PermissionCallback(MainActivity.this);

        // c0_2.a is static and created on first use, so every later caller in the process shares
        // the same b0_2 requester.
        if (c0_2.a == null) {
            c0_2.a = new b0_2();
        }

        f2.f_2 requester = c0_2.a;

        // A separate copy, because later steps append companion permissions to it while
        // neededPermissions stays as built.
        ArrayList<String> permissions = new ArrayList<>(neededPermissions);
        // 可调试的安装包会对权限申请做严格检查
        if (c0_2.b == null) {
            // FLAG_DEBUGGABLE decides the debug mode. The result is cached in c0_2.b,
            // so it is computed once per process. In debug mode misuse throws; otherwise the
            // request is silently skipped.
            c0_2.b = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        boolean debugMode = c0_2.b;

        // 从 Context 中找出所属的 Activity
        Context context = this;
        Activity activity;
        // Walks ContextWrapper base contexts until an Activity turns up, and yields null if the
        // chain ends without one. Here the start is this activity, so the first pass ends the
        // loop.
        while (true) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context != null) {
                    continue;
                }
            }
            activity = null;
            break;
        }
        // Only an activity that is neither finishing nor destroyed may request. In release mode
        // each failed state just skips the rest of the block.
        boolean activityValid;
        if (activity == null) {
            if (debugMode) {
                throw new IllegalArgumentException("The instance of the context must be an activity object");
            }
            activityValid = false;
        } else if (activity.isFinishing()) {
            if (debugMode) {
                throw new IllegalStateException("The activity has been finishing, please manually determine the status of the activity");
            }
            activityValid = false;
        } else if (!activity.isDestroyed()) {
            activityValid = true;
        } else {
            if (debugMode) {
                throw new IllegalStateException("The activity has been destroyed, please manually determine the status of the activity");
            }
            activityValid = false;
        }
        if (activityValid) {
            boolean permissionsValid;
            // An empty list is an error in debug mode and a silent skip otherwise. With the two
            // storage entries above it is empty only if y_2.b returned nothing for both.
            if (permissions.isEmpty()) {
                if (debugMode) {
                    throw new IllegalArgumentException("The requested permission cannot be empty");
                }
                permissionsValid = false;
            } else {
                // Debug-only check on SDK_INT 33 and below: every static String field of f2.h_2 is
                // gathered by reflection, and each requested name for which
                // y_2.e(knownPermissions, permission) is false throws.
                if (Build.VERSION.SDK_INT <= 33 && debugMode) {
                    ArrayList<String> knownPermissions = new ArrayList<>();
                    Field[] declaredFields = f2.h_2.class.getDeclaredFields();
                    // If f2.h_2 declares no fields at all, the whole check is skipped and every
                    // name passes.
                    if (declaredFields.length != 0) {
                        for (Field field : declaredFields) {
                            if (String.class.equals(field.getType())) {
                                try {
                                    knownPermissions.add((String) field.get(null));
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        for (String permission : permissions) {
                            if (!y_2.e(knownPermissions, permission)) {
                                throw new IllegalArgumentException("The " + permission
                                        + " is not a dangerous permission or special permission, please do not request dynamically");
                            }
                        }
                    }
                }
                permissionsValid = true;
            }
            if (permissionsValid) {
                // The manifest checks below run only in debug mode. manifestInfo comes from y_2.g
                // and may be null, and each check that needs it is skipped in that case.
                if (debugMode) {
                    f2.a_2 manifestInfo = y_2.g(this);
                    // When ACCESS_MEDIA_LOCATION is present, only the four storage and media names
                    // may come with it, and a matching read permission is required for the target
                    // SDK.
                    if (y_2.e(permissions, "android.permission.ACCESS_MEDIA_LOCATION")) {
                        for (String permission : permissions) {
                            if (!y_2.f(permission, "android.permission.ACCESS_MEDIA_LOCATION")
                                    && !y_2.f(permission, "android.permission.READ_MEDIA_IMAGES")
                                    && !y_2.f(permission, "android.permission.READ_EXTERNAL_STORAGE")
                                    && !y_2.f(permission, "android.permission.WRITE_EXTERNAL_STORAGE")
                                    && !y_2.f(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                throw new IllegalArgumentException("Because it includes access media location permissions, do not apply for permissions unrelated to access media location");
                            }
                        }
                        // On target 33 or above the partner must be READ_MEDIA_IMAGES or
                        // MANAGE_EXTERNAL_STORAGE. Below 33 it must be READ_EXTERNAL_STORAGE or
                        // MANAGE_EXTERNAL_STORAGE.
                        if (getApplicationInfo().targetSdkVersion >= 33) {
                            if (!y_2.e(permissions, "android.permission.READ_MEDIA_IMAGES")
                                    && !y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                throw new IllegalArgumentException("You must add android.permission.READ_MEDIA_IMAGES or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                            }
                        } else if (!y_2.e(permissions, "android.permission.READ_EXTERNAL_STORAGE")
                                && !y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                            throw new IllegalArgumentException("You must add android.permission.READ_EXTERNAL_STORAGE or android.permission.MANAGE_EXTERNAL_STORAGE rights to apply for android.permission.ACCESS_MEDIA_LOCATION rights");
                        }
                    }
                    // Any storage or media name leads into the storage checks. This activity's
                    // list always does, through its read and write entries.
                    if (y_2.e(permissions, "android.permission.READ_MEDIA_IMAGES")
                            || y_2.e(permissions, "android.permission.READ_MEDIA_VIDEO")
                            || y_2.e(permissions, "android.permission.READ_MEDIA_AUDIO")
                            || y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")
                            || y_2.e(permissions, "android.permission.READ_EXTERNAL_STORAGE")
                            || y_2.e(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        // On target 33 or above READ_EXTERNAL_STORAGE in the list throws. This
                        // activity always asks for it, so debug builds with such a target stop
                        // here.
                        if (getApplicationInfo().targetSdkVersion >= 33
                                && y_2.e(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                            throw new IllegalArgumentException("When targetSdkVersion >= 33 should use android.permission.READ_MEDIA_IMAGES, android.permission.READ_MEDIA_VIDEO, android.permission.READ_MEDIA_AUDIO instead of android.permission.READ_EXTERNAL_STORAGE");
                        }
                        // The legacy and scoped storage checks run only when neither
                        // READ_MEDIA_IMAGES nor ACCESS_MEDIA_LOCATION is requested and the parsed
                        // manifest has an application entry.
                        if (!y_2.e(permissions, "android.permission.READ_MEDIA_IMAGES")
                                && !y_2.e(permissions, "android.permission.ACCESS_MEDIA_LOCATION") && manifestInfo != null) {
                            f2.a_2.b_2 applicationInfo = manifestInfo.d;
                            if (applicationInfo != null) {
                                boolean scopedStorage;
                                try {
                                    // Without GET_META_DATA metaData is null and ScopedStorage
                                    // reads as false.
                                    Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
                                    if (metaData != null && metaData.containsKey("ScopedStorage")) {
                                        scopedStorage = Boolean.parseBoolean(String.valueOf(metaData.get("ScopedStorage")));
                                    } else {
                                        scopedStorage = false;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    scopedStorage = false;
                                }
                                int targetSdkVersion = getApplicationInfo().targetSdkVersion;
                                boolean legacyStorage = applicationInfo.a;
                                // Worked case: target 29, applicationInfo.a false, no
                                // ScopedStorage meta-data. scopedStorage is false, so the
                                // condition holds and the call throws.
                                if (targetSdkVersion >= 29 && !legacyStorage
                                        && (y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") || !scopedStorage)) {
                                    throw new IllegalStateException("Please register the android:requestLegacyExternalStorage=\"true\" attribute in the AndroidManifest.xml file, otherwise it will cause incompatibility with the old version");
                                }
                                // From target 30, plain storage names without
                                // MANAGE_EXTERNAL_STORAGE need ScopedStorage set to true in
                                // meta-data, or the call throws.
                                if (targetSdkVersion >= 30
                                        && !y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE") && !scopedStorage) {
                                    throw new IllegalArgumentException("The storage permission application is abnormal. If you have adapted the scope storage, please register the <meta-data android:name=\"ScopedStorage\" android:value=\"true\" /> attribute in the AndroidManifest.xml file. If there is no adaptation scope storage, please use android.permission.MANAGE_EXTERNAL_STORAGE to apply for permission");
                                }
                            }
                        }
                    }
                    // The inner test repeats the outer one, so it reduces to requiring
                    // BODY_SENSORS. Background location or media location next to the background
                    // sensor permission also throws.
                    if (y_2.e(permissions, "android.permission.BODY_SENSORS_BACKGROUND")) {
                        if (y_2.e(permissions, "android.permission.BODY_SENSORS_BACKGROUND")
                                && !y_2.e(permissions, "android.permission.BODY_SENSORS")) {
                            throw new IllegalArgumentException("Applying for background sensor permissions must contain android.permission.BODY_SENSORS");
                        }
                        for (String permission : permissions) {
                            if (y_2.f(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_BACKGROUND_LOCATION at the same time is not supported");
                            }
                            if (y_2.f(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                throw new IllegalArgumentException("Applying for permissions android.permission.BODY_SENSORS_BACKGROUND and android.permission.ACCESS_MEDIA_LOCATION at the same time is not supported");
                            }
                        }
                    }
                    // Background location with COARSE but without FINE throws, and any name
                    // outside the three location permissions throws too.
                    if (y_2.e(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        if (y_2.e(permissions, "android.permission.ACCESS_COARSE_LOCATION")
                                && !y_2.e(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                            throw new IllegalArgumentException("Applying for background positioning permissions must include android.permission.ACCESS_FINE_LOCATION");
                        }
                        for (String permission : permissions) {
                            if (!y_2.f(permission, "android.permission.ACCESS_FINE_LOCATION")
                                    && !y_2.f(permission, "android.permission.ACCESS_COARSE_LOCATION")
                                    && !y_2.f(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                throw new IllegalArgumentException("Because it includes background location permissions, do not apply for permissions unrelated to location");
                            }
                        }
                    }
                    // Passes once any manifest activity entry has its a flag set. If the loop
                    // reaches the end of manifestInfo.e, it throws with the activity's class name
                    // minus the package prefix.
                    if (y_2.e(permissions, "android.permission.PICTURE_IN_PICTURE") && manifestInfo != null) {
                        List<f2.a_2.a_3> activityInfos = manifestInfo.e;
                        int index = 0;
                        while (true) {
                            if (index >= activityInfos.size()) {
                                String activityName = activity.getClass().getName().replace(activity.getPackageName(), "");
                                throw new IllegalArgumentException("No activity registered supportsPictureInPicture attribute, please register \n<activity android:name=\""
                                        + activityName + "\" android:supportsPictureInPicture=\"true\" > in AndroidManifest.xml");
                            }
                            if (activityInfos.get(index).a) {
                                break;
                            }
                            index++;
                        }
                    }
                    // Needs at least one service entry in manifestInfo.f whose b equals the
                    // notification listener permission. Otherwise it throws.
                    if (y_2.e(permissions, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE") && manifestInfo != null) {
                        List<f2.a_2.d_2> serviceInfos = manifestInfo.f;
                        int index = 0;
                        while (true) {
                            if (index >= serviceInfos.size()) {
                                throw new IllegalArgumentException("No service registered permission attribute, please register <service android:permission=\"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE\" > in AndroidManifest.xml");
                            }
                            if (TextUtils.equals(serviceInfos.get(index).b, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                                break;
                            }
                            index++;
                        }
                    }
                    // For BLUETOOTH_SCAN or NEARBY_WIFI_DEVICES without FINE location, the first
                    // manifest entry for either name whose c lacks bit 0x10000 throws. The message
                    // includes maxSdkVersion only when b is not Integer.MAX_VALUE.
                    if ((y_2.e(permissions, "android.permission.BLUETOOTH_SCAN")
                            || y_2.e(permissions, "android.permission.NEARBY_WIFI_DEVICES"))
                            && !y_2.e(permissions, "android.permission.ACCESS_FINE_LOCATION") && manifestInfo != null) {
                        for (f2.a_2.c_2 permissionInfo : manifestInfo.c) {
                            if (!y_2.f(permissionInfo.a, "android.permission.BLUETOOTH_SCAN")
                                    && !y_2.f(permissionInfo.a, "android.permission.NEARBY_WIFI_DEVICES")
                                    || (permissionInfo.c & 0x10000) != 0) {
                                continue;
                            }
                            String maxSdkAttribute;
                            if (permissionInfo.b != Integer.MAX_VALUE) {
                                maxSdkAttribute = "android:maxSdkVersion=\"" + permissionInfo.b + "\" ";
                            } else {
                                maxSdkAttribute = "";
                            }
                            throw new IllegalArgumentException("If your app doesn't use " + permissionInfo.a
                                    + " to get physical location, please change the <uses-permission android:name=\""
                                    + permissionInfo.a + "\" " + maxSdkAttribute
                                    + "/> node in the manifest file to <uses-permission android:name=\""
                                    + permissionInfo.a + "\" android:usesPermissionFlags=\"neverForLocation\" "
                                    + maxSdkAttribute + "/> node, if your app need use " + permissionInfo.a
                                    + " to get physical location, also need to add "
                                    + "android.permission.ACCESS_FINE_LOCATION" + " permissions");
                        }
                    }
                    // Picks the lowest target SDK the request needs, testing the newest group
                    // first: 33, 31, 30, 29, 28 or 26, and 23 when nothing matches. This
                    // activity's read and write storage pair matches none of the groups, so it
                    // needs 23.
                    int requiredTargetSdk;
                    if (!y_2.e(permissions, "android.permission.POST_NOTIFICATIONS")
                            && !y_2.e(permissions, "android.permission.NEARBY_WIFI_DEVICES")
                            && !y_2.e(permissions, "android.permission.BODY_SENSORS_BACKGROUND")
                            && !y_2.e(permissions, "android.permission.READ_MEDIA_IMAGES")
                            && !y_2.e(permissions, "android.permission.READ_MEDIA_VIDEO")
                            && !y_2.e(permissions, "android.permission.READ_MEDIA_AUDIO")) {
                        if (!y_2.e(permissions, "android.permission.BLUETOOTH_SCAN")
                                && !y_2.e(permissions, "android.permission.BLUETOOTH_CONNECT")
                                && !y_2.e(permissions, "android.permission.BLUETOOTH_ADVERTISE")
                                && !y_2.e(permissions, "android.permission.SCHEDULE_EXACT_ALARM")) {
                            if (y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                requiredTargetSdk = 30;
                            } else if (!y_2.e(permissions, "android.permission.ACCESS_BACKGROUND_LOCATION")
                                    && !y_2.e(permissions, "android.permission.ACTIVITY_RECOGNITION")
                                    && !y_2.e(permissions, "android.permission.ACCESS_MEDIA_LOCATION")) {
                                if (y_2.e(permissions, "android.permission.ACCEPT_HANDOVER")) {
                                    requiredTargetSdk = 28;
                                } else if (!y_2.e(permissions, "android.permission.REQUEST_INSTALL_PACKAGES")
                                        && !y_2.e(permissions, "android.permission.ANSWER_PHONE_CALLS")
                                        && !y_2.e(permissions, "android.permission.READ_PHONE_NUMBERS")
                                        && !y_2.e(permissions, "android.permission.PICTURE_IN_PICTURE")) {
                                    requiredTargetSdk = 23;
                                } else {
                                    requiredTargetSdk = 26;
                                }
                            } else {
                                requiredTargetSdk = 29;
                            }
                        } else {
                            requiredTargetSdk = 31;
                        }
                    } else {
                        requiredTargetSdk = 33;
                    }
                    // A target below the figure found above throws a plain RuntimeException, not
                    // an IllegalArgumentException.
                    if (getApplicationInfo().targetSdkVersion < requiredTargetSdk) {
                        throw new RuntimeException("The targetSdkVersion SDK must be " + requiredTargetSdk
                                + " or more, if you do not want to upgrade targetSdkVersion, please apply with the old permissions");
                    }
                    // An empty registered-permission list in the parsed manifest throws before any
                    // single name is looked at.
                    if (manifestInfo != null) {
                        List<f2.a_2.c_2> registeredPermissions = manifestInfo.c;
                        if (registeredPermissions.isEmpty()) {
                            throw new IllegalStateException("No permissions are registered in the AndroidManifest.xml file");
                        }
                        int minSdkVersion;
                        // minSdkVersion is read from ApplicationInfo on API 24 and up. Older
                        // devices read manifestInfo.b, falling back to 23 when that is null.
                        if (Build.VERSION.SDK_INT >= 24) {
                            minSdkVersion = getApplicationInfo().minSdkVersion;
                        } else {
                            f2.a_2.e_2 usesSdk = manifestInfo.b;
                            if (usesSdk != null) {
                                minSdkVersion = usesSdk.a;
                            } else {
                                minSdkVersion = 23;
                            }
                        }
                        // The four names tested here skip the registration calls. Every other name
                        // first gets f2.j_2.a with Integer.MAX_VALUE, then possibly a call for a
                        // related name.
                        for (String permission : permissions) {
                            if (!y_2.f(permission, "android.permission.NOTIFICATION_SERVICE")
                                    && !y_2.f(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                                    && !y_2.f(permission, "android.permission.BIND_VPN_SERVICE")
                                    && !y_2.f(permission, "android.permission.PICTURE_IN_PICTURE")) {
                                // The third argument is an SDK number. Later calls pass values
                                // such as 32, 30 or 29 for older related names, and
                                // Integer.MAX_VALUE elsewhere.
                                f2.j_2.a(registeredPermissions, permission, Integer.MAX_VALUE);
                                String relatedPermission;
                                if (y_2.f(permission, "android.permission.BODY_SENSORS_BACKGROUND")) {
                                    relatedPermission = "android.permission.BODY_SENSORS";
                                } else if (!y_2.f(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                                    // Example with minSdkVersion 30 and READ_MEDIA_AUDIO: the call
                                    // made is for READ_EXTERNAL_STORAGE with 32, then the loop
                                    // moves on.
                                    if (minSdkVersion < 33) {
                                        if (y_2.f(permission, "android.permission.READ_MEDIA_IMAGES")
                                                || y_2.f(permission, "android.permission.READ_MEDIA_VIDEO")
                                                || y_2.f(permission, "android.permission.READ_MEDIA_AUDIO")) {
                                            f2.j_2.a(registeredPermissions, "android.permission.READ_EXTERNAL_STORAGE", 32);
                                            continue;
                                        }
                                        if (y_2.f(permission, "android.permission.NEARBY_WIFI_DEVICES")) {
                                            f2.j_2.a(registeredPermissions, "android.permission.ACCESS_FINE_LOCATION", 32);
                                            continue;
                                        }
                                    }
                                    // For minSdk below 31 the new Bluetooth names map to
                                    // BLUETOOTH_ADMIN, BLUETOOTH or ACCESS_FINE_LOCATION with 30.
                                    if (minSdkVersion < 31) {
                                        if (y_2.f(permission, "android.permission.BLUETOOTH_SCAN")) {
                                            f2.j_2.a(registeredPermissions, "android.permission.BLUETOOTH_ADMIN", 30);
                                            f2.j_2.a(registeredPermissions, "android.permission.ACCESS_FINE_LOCATION", 30);
                                            continue;
                                        }
                                        if (y_2.f(permission, "android.permission.BLUETOOTH_CONNECT")) {
                                            f2.j_2.a(registeredPermissions, "android.permission.BLUETOOTH", 30);
                                            continue;
                                        }
                                        if (y_2.f(permission, "android.permission.BLUETOOTH_ADVERTISE")) {
                                            f2.j_2.a(registeredPermissions, "android.permission.BLUETOOTH_ADMIN", 30);
                                            continue;
                                        }
                                    }
                                    // MANAGE_EXTERNAL_STORAGE under minSdk 30 adds read and write
                                    // storage with 29.
                                    if (minSdkVersion < 30 && y_2.f(permission, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                                        f2.j_2.a(registeredPermissions, "android.permission.READ_EXTERNAL_STORAGE", 29);
                                        f2.j_2.a(registeredPermissions, "android.permission.WRITE_EXTERNAL_STORAGE", 29);
                                        continue;
                                    }
                                    if (minSdkVersion < 26 && y_2.f(permission, "android.permission.READ_PHONE_NUMBERS")) {
                                        f2.j_2.a(registeredPermissions, "android.permission.READ_PHONE_STATE", 25);
                                        continue;
                                    }
                                    // Only GET_INSTALLED_APPS falls through to QUERY_ALL_PACKAGES.
                                    // Every other name is done after the first call.
                                    if (!y_2.f(permission, "com.android.permission.GET_INSTALLED_APPS")) {
                                        continue;
                                    }
                                    relatedPermission = "android.permission.QUERY_ALL_PACKAGES";
                                } else {
                                    // Background location below target 31 adds FINE with MAX_VALUE
                                    // and stops. From 31 it adds FINE with 30 and then COARSE with
                                    // MAX_VALUE.
                                    if (getApplicationInfo().targetSdkVersion < 31) {
                                        f2.j_2.a(registeredPermissions, "android.permission.ACCESS_FINE_LOCATION", Integer.MAX_VALUE);
                                        continue;
                                    }
                                    f2.j_2.a(registeredPermissions, "android.permission.ACCESS_FINE_LOCATION", 30);
                                    relatedPermission = "android.permission.ACCESS_COARSE_LOCATION";
                                }
                                f2.j_2.a(registeredPermissions, relatedPermission, Integer.MAX_VALUE);
                            }
                        }
                    }
                }
                // This and the following steps run in both modes, after the debug checks. Each one
                // appends a companion name only when f2.c_2's test is false and the companion is
                // not already in the list.
                if (!f2.c_2.d()) {
                    if (y_2.e(permissions, "android.permission.POST_NOTIFICATIONS")
                            && !y_2.e(permissions, "android.permission.NOTIFICATION_SERVICE")) {
                        permissions.add("android.permission.NOTIFICATION_SERVICE");
                    }
                    if (y_2.e(permissions, "android.permission.NEARBY_WIFI_DEVICES")
                            && !y_2.e(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                        permissions.add("android.permission.ACCESS_FINE_LOCATION");
                    }
                    if ((y_2.e(permissions, "android.permission.READ_MEDIA_IMAGES")
                            || y_2.e(permissions, "android.permission.READ_MEDIA_VIDEO")
                            || y_2.e(permissions, "android.permission.READ_MEDIA_AUDIO"))
                            && !y_2.e(permissions, "android.permission.READ_EXTERNAL_STORAGE")) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                    }
                }
                // BLUETOOTH_SCAN gets ACCESS_FINE_LOCATION added unless f2.c_2.c() is true or FINE
                // is already present.
                if (!f2.c_2.c() && y_2.e(permissions, "android.permission.BLUETOOTH_SCAN")
                        && !y_2.e(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
                    permissions.add("android.permission.ACCESS_FINE_LOCATION");
                }
                // MANAGE_EXTERNAL_STORAGE together with read or write storage throws in every
                // mode. Because of that check, the two names appended below can never be
                // duplicates.
                if (y_2.e(permissions, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    if (y_2.e(permissions, "android.permission.READ_EXTERNAL_STORAGE")
                            || y_2.e(permissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        throw new IllegalArgumentException("If you have applied for MANAGE_EXTERNAL_STORAGE permissions, do not apply for the READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE permissions");
                    }
                    if (!f2.c_2.b()) {
                        permissions.add("android.permission.READ_EXTERNAL_STORAGE");
                        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                    }
                }
                // ACTIVITY_RECOGNITION gains BODY_SENSORS, and READ_PHONE_NUMBERS gains
                // READ_PHONE_STATE, each under its own f2.c_2 test.
                if (!f2.c_2.a() && y_2.e(permissions, "android.permission.ACTIVITY_RECOGNITION")
                        && !y_2.e(permissions, "android.permission.BODY_SENSORS")) {
                    permissions.add("android.permission.BODY_SENSORS");
                }
                if (!f2.c_2.f() && y_2.e(permissions, "android.permission.READ_PHONE_NUMBERS")
                        && !y_2.e(permissions, "android.permission.READ_PHONE_STATE")) {
                    permissions.add("android.permission.READ_PHONE_STATE");
                }
                // 全部已授权时直接回调，否则发起申请
                boolean allGranted = false;
                // allGranted stays false for an empty list. Otherwise it becomes false at the
                // first name for which f2.i_2.b returns false, and the loop stops there.
                if (!permissions.isEmpty()) {
                    allGranted = true;
                    Iterator<String> iterator = permissions.iterator();
                    while (iterator.hasNext()) {
                        if (!f2.i_2.b(this, iterator.next())) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                // The granted path calls the requester directly with the same list as both
                // arguments. The other path passes f2.u_2.a a fresh copy, so later changes to
                // permissions do not reach it.
                if (allGranted) {
                    requester.a(activity, permissions, permissions, true, permissionCallback);
                } else {
                    f2.u_2.a(activity, new ArrayList<>(permissions), requester, permissionCallback);
                }
            }
        }

        // Sent on OkHttp's thread pool. BitmapResponseCallback, built with this activity, handles
        // the reply, so onCreate does not wait for it.
        Request.Builder imageRequestBuilder = new Request.Builder();
        imageRequestBuilder.url("https://images.example/x.jpg");
        imageRequestBuilder.get();
        Request imageRequest = imageRequestBuilder.build();

        // 发起 HTTP 请求
        Call imageCall = App.httpClient.newCall(imageRequest);
        imageCall.enqueue(new BitmapResponseCallback(MainActivity.this));

        // Analytics event sent on every onCreate, including after a configuration change recreates
        // the activity.
        Map<String, Object> openEventMap = new HashMap<>();
        openEventMap.put("用户", "助力用户");
        TalkingDataSDK.onEvent(MainActivity.this, "应用打开", openEventMap);

        // Assigning bgImage after the enqueue is enough, because a 888 message cannot run on the
        // main looper before onCreate returns.
        bgImage = findViewById(R.id.iv_bj);
        bgImage.setOnClickListener(v -> {
            // Taps before message 999 arrives do nothing, so App.config is never read before it is
            // set.
            if (!configLoaded) {
                return;
            }
            // The config is nested: App.config.config is a JSON string holding an object whose ks
            // and zl members are themselves JSON strings. Each layer needs its own Gson parse, and
            // a missing member throws NullPointerException inside the listener.
            String configString = App.config.get("config").getAsString();
            JsonObject configObject = new Gson().fromJson(configString, JsonObject.class);
            String ksListString = configObject.get("ks").getAsString();
            List<?> ksList = new ArrayList<>();
            try {
                ksList = new Gson().fromJson(ksListString, new AppListLoader(MainActivity.this).getType());
            } catch (Exception ignored) {

            }
            // tdx marks that the install event was sent. An empty value sends it once and stores
            // "ok". Both branches store TaskType "zl" before it is read.
            if (deviceHelper.getStringPreference("tdx").equals("")) {
                Map<String, Object> map;
                map = new HashMap<>();
                deviceHelper.putStringPreference("TaskType", "zl");
                map.put("首次安装", "助力用户");
                deviceHelper.putStringPreference("tdx", "ok");
                TalkingDataSDK.onEvent(MainActivity.this, "应用安装", map);
            } else {
                deviceHelper.putStringPreference("TaskType", "zl");
            }
            Log.e("天道云端", "呵呵" + deviceHelper.getLongPreference("code过期Time"));
            Log.e("天道云端", "呵呵" + deviceHelper.getCurrentTime());
            boolean isJump;
            // Progress deadline is startTime + delaySeconds × 1000. With startTime 0, the first
            // test on the next line holds no matter what TimeChecker returns.
            long remainingSeconds = TimeChecker.diff(deviceHelper, startTime + delaySeconds * 1000, 1000);
            // The normal path runs when no timer is running or TimeChecker.diff is not negative. A
            // started timer with a negative diff goes to the final else, which records progress
            // and resets the expiry.
            if (startTime <= 0 || remainingSeconds >= 0) {
                if (deviceHelper.getStringPreference("TaskType").equals("ks")) {
                    String taskConfigString = App.config.get("config").getAsString();
                    JsonObject ksConfigObject = new Gson().fromJson(taskConfigString, JsonObject.class);
                    String ksConfigString = ksConfigObject.get("ks").getAsString();
                    List<KsItem> ksItems = new Gson().fromJson(ksConfigString, new AppListFetcher(MainActivity.this).getType());
                    String ksAppName = deviceHelper.getStringPreference("ksName");
                    int ksItemIndex = -1;
                    for (int i = 0; i < ksItems.size(); i++) {
                        KsItem item = ksItems.get(i);
                        if (item.getName().equals(ksAppName)) {
                            ksItemIndex = i;
                            break;
                        }
                    }
                    if (ksItems.size() > 0) {
                        ksItemIndex = 0;
                    }

                    if (ksItemIndex != -1) {
                        delaySeconds = 0;
                        Map<String, Object> codeEventMap = new HashMap<>();
                        codeEventMap.put("获取验证码事件", null);
                        TalkingDataSDK.onEvent(MainActivity.this, "获取验证码", codeEventMap);
                        deviceHelper.context = MainActivity.this;
                        boolean installed = false;
                        Intent mainIntent = new Intent();
                        mainIntent.setAction(Intent.ACTION_MAIN); // 主action
                        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER); // 入口
                        PackageManager pm = getPackageManager();
                        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL); // 通过pm获取到匹配上的intent并存放进集合里
                        for (ResolveInfo resolveInfo : resolveInfos) {
                            if (resolveInfo.activityInfo.packageName.equals(null)) {
                                installed = true;
                                break;
                            }
                        }
                        if (!installed) {
                            Map<String, Object> downloadEventMap = new HashMap<>();
                            downloadEventMap.put("app名称", null);
                            TalkingDataSDK.onEvent(MainActivity.this, "点击下载", downloadEventMap);
                            l2.e_2 popupInfo = new l2.e_2();
                            popupInfo.a = Boolean.FALSE;
                            popupInfo.b = Boolean.FALSE;
                            DownloadHelpAppAction confirmListener = new DownloadHelpAppAction(MainActivity.this, null, null);
                            EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                            ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                            confirmPopup.A = "提示";
                            confirmPopup.B = null;
                            confirmPopup.C = null;
                            confirmPopup.D = "取消";
                            confirmPopup.E = null;
                            confirmPopup.u = cancelListener;
                            confirmPopup.v = confirmListener;
                            confirmPopup.I = false;
                            confirmPopup.b = popupInfo;
                            confirmPopup.z();
                        } else {
                            Map<String, Object> videoEventMap = new HashMap<>();
                            videoEventMap.put("app名称", null);
                            TalkingDataSDK.onEvent(MainActivity.this, "点去看视频", videoEventMap);
                            l2.e_2 popupInfo = new l2.e_2();
                            popupInfo.a = Boolean.FALSE;
                            popupInfo.b = Boolean.FALSE;
                            LaunchAppAction confirmListener = new LaunchAppAction(MainActivity.this, inputCode, null);
                            EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                            ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                            confirmPopup.A = "提示";
                            confirmPopup.B = null;
                            confirmPopup.C = null;
                            confirmPopup.D = "取消";
                            confirmPopup.E = null;
                            confirmPopup.u = cancelListener;
                            confirmPopup.v = confirmListener;
                            confirmPopup.I = true;
                            confirmPopup.b = popupInfo;
                            confirmPopup.z();
                        }
                    }
                    isJump = false;
                } else {
                    // zl path: parse every task, split off the 二维码 entry, pick a task, then build
                    // its popup. The stored code expiry is checked afterwards for the jump prompt.
                    List<ItemData> taskItems = new ArrayList<>();
                    String taskConfigString = App.config.get("config").getAsString();
                    JsonObject zlConfigObject = new Gson().fromJson(taskConfigString, JsonObject.class);
                    String zlConfigString = zlConfigObject.get("zl").getAsString();
                    Log.e("天道云端3:", zlConfigString);
                    // The literal "nu11" turns taps off again by clearing configLoaded. Only a new
                    // 999 message turns them back on.
                    if (zlConfigString.equals("nu11")) {
                        configLoaded = false;
                    } else {
                        // Gson gives null for an empty string, which the null check handles. Each
                        // element must be an object, or getAsJsonObject throws.
                        JsonArray taskArray = new Gson().fromJson(zlConfigString, JsonArray.class);
                        if (taskArray != null && taskArray.size() > 0) {
                            for (int i = 0; i < taskArray.size(); i++) {
                                JsonObject itemJsonObj = taskArray.get(i).getAsJsonObject();
                                // toString() logs the JSON form, quotes included. A missing appUrl
                                // throws NullPointerException here, before any field is read.
                                Log.e("天道云端xx", itemJsonObj.get("appUrl").toString());
                                ItemData item = new ItemData();
                                item.tdType = "";
                                // tdType and data are optional. tdType defaults to "" and data
                                // keeps ItemData's default.
                                if (itemJsonObj.get("tdType") != null) {
                                    item.tdType = itemJsonObj.get("tdType").getAsString();
                                }
                                if (itemJsonObj.get("data") != null) {
                                    item.data = itemJsonObj.get("data").getAsString();
                                }
                                // zlTitle, zlName, appName, appUrl, zlTime and zlEndTime are
                                // required: JsonObject.get returns null for a missing key, and the
                                // getAsString call then aborts the whole tap.
                                item.title = itemJsonObj.get("zlTitle").getAsString();
                                item.name = itemJsonObj.get("zlName").getAsString();

                                // A missing or non-boolean isAppInstall is caught, and
                                // requireInstalled keeps ItemData's default.
                                try {
                                    item.requireInstalled = itemJsonObj.get("isAppInstall").getAsBoolean();
                                } catch (Exception ignored) {
                                }
                                // appName may be a comma list such as "A,B,C". The first entry is
                                // the default, and with requireInstalled the first installed entry
                                // wins, so with only B installed the name becomes "B".
                                String apps = itemJsonObj.get("appName").getAsString();
                                String[] appNameArray = apps.split(",");
                                // split drops trailing empty strings, so "," gives an empty array
                                // and appName keeps ItemData's default. The loop below then finds
                                // nothing to check.
                                if (appNameArray.length > 0) {
                                    item.appName = appNameArray[0];
                                }
                                if (item.requireInstalled) {
                                    for (String candidate : appNameArray) {
                                        if (deviceHelper.isAppInstalled(candidate)) {
                                            item.appName = candidate;
                                            break;
                                        }
                                    }
                                }
                                Log.e("天道测试", item.appName);
                                // time is zlTime and endTime is zlEndTime. Later, time sets the
                                // progress window in seconds and endTime sets delaySeconds.
                                item.appUrl = itemJsonObj.get("appUrl").getAsString();
                                item.time = itemJsonObj.get("zlTime").getAsString();
                                item.endTime = itemJsonObj.get("zlEndTime").getAsString();
                                try {
                                    item.randomCode = itemJsonObj.get("isRandomCode").getAsBoolean();
                                } catch (Exception ignored) {
                                }
                                // 二维码 entries are not added to taskItems. Their fields go to the
                                // qr* fields, and when there are several, the last one wins.
                                if (item.appName.equals("二维码")) {
                                    qrTitle = item.title;
                                    qrUrl = item.appUrl;
                                    qrName = item.name;
                                    qrTime = item.time;
                                    qrEndTime = item.endTime;
                                } else {
                                    // 尝试读取可选字段 url
                                    if (itemJsonObj.get("toUrl") != null) {
                                        item.toUrl = itemJsonObj.get("toUrl").getAsString();
                                        Log.e("天道云端xx2", itemJsonObj.get("toUrl").getAsString());
                                    }
                                    // zlCodes is required for every non-QR entry. Each element is
                                    // read as a string, in order, so codes keep their config
                                    // positions for helpIndex.
                                    JsonArray codesJson = itemJsonObj.get("zlCodes").getAsJsonArray();
                                    item.codes = new ArrayList<>();
                                    for (int j = 0; j < codesJson.size(); j++) {
                                        item.codes.add(codesJson.get(j).getAsString());
                                    }
                                    // The lists are created before the try, so a missing
                                    // zlMaxCount leaves both empty. If only zlUseCount is missing,
                                    // maxCounts is filled and useCounts stays empty. An empty
                                    // useCounts later means a plain random code pick.
                                    item.maxCounts = new ArrayList<>();
                                    item.useCounts = new ArrayList<>();
                                    try {
                                        JsonArray maxCountsJson = itemJsonObj.get("zlMaxCount").getAsJsonArray();
                                        JsonArray useCountsJson = itemJsonObj.get("zlUseCount").getAsJsonArray();
                                        for (int k = 0; k < maxCountsJson.size(); k++) {
                                            item.maxCounts.add(maxCountsJson.get(k).getAsInt());
                                        }
                                        for (int k = 0; k < useCountsJson.size(); k++) {
                                            item.useCounts.add(useCountsJson.get(k).getAsInt());
                                        }
                                    } catch (Exception e) {
                                    }
                                    // taskItems holds only non-QR entries, so its indexes differ
                                    // from positions in the config array.
                                    taskItems.add(item);
                                }

                            }
                        }
                        // An empty or missing task array only refreshes the expiry.
                        if (taskArray == null || taskArray.size() == 0) {
                            setTime();
                        } else {
                            // Scans taskItems in order and stops at the first task that is neither
                            // installed more than an hour ago nor still inside its progress
                            // window.
                            currentIndex = -1; // 初始化为无效值
                            for (int j = 0; j < taskItems.size(); j++) {
                                ItemData item = taskItems.get(j);
                                // 需要已安装的任务：应用安装超过一小时则跳过
                                if (item.requireInstalled) {
                                    long installTime = deviceHelper.getAppFirstInstallTime(item.appName);
                                    if (deviceHelper.isAppInstalled(item.appName) && installTime > 10) {
                                        long currentTimeMillis = deviceHelper.getCurrentTime();
                                        long oneHourInMillis = 1 * 60 * 60 * 1000;
                                        long oneHourAgo = currentTimeMillis - oneHourInMillis;
                                        if (oneHourAgo > installTime) {
                                            continue;
                                        }
                                    }
                                }
                                // The key is "zl_" + appName + "_" + index, where index is the
                                // position in taskItems after the 二维码 entries were removed.
                                // ZlRecorder.save writes keys built the same way from
                                // currentIndex, so reordering or inserting config entries moves
                                // earlier progress to other tasks.
                                long time = deviceHelper.getLongPreference("zl_" + taskItems.get(j).appName + "_" + j);
                                // A stored value of 0 means no progress was recorded, so the task
                                // is taken at once.
                                if (time != 0) {
                                    long seconds = Long.MAX_VALUE;
                                    try {
                                        seconds = Long.parseLong(item.time);
                                    } catch (Exception ignored) {
                                    }
                                    // For a stored time T and zlTime "600", the task counts as
                                    // running until T + 600000 ms. While TimeChecker.diff reports
                                    // that moment as not yet past, the task is skipped. A zlTime
                                    // that is no number, or too large to add, never runs out.
                                    long endTime = seconds > (Long.MAX_VALUE - time) / 1000L ? Long.MAX_VALUE : time + seconds * 1000L;
                                    if (TimeChecker.diff(deviceHelper, endTime, 1000) >= 0) {
                                        continue;
                                    }
                                }

                                // The first task that passes both checks wins, even when later
                                // tasks would also pass.
                                currentIndex = j; // 找到第一个未完成的任务
                                break;
                            }

                            // 如果没有找到未完成的任务，选择最后一个任务
                            if (currentIndex == -1 && taskItems.size() > 0) {
                                currentItem = taskItems.get(taskItems.size() - 1);
                                jumpUrl = currentItem.toUrl;
                            }
                            Log.e("天道呵呵:", "8" + currentIndex);
                            // No open task and no QR entry: only the expiry is reset. The jump
                            // prompt then depends on the new expiry.
                            if (currentIndex == -1 && qrTitle.equals("")) {
                                setTime();
                                Log.e("天道呵呵:", "8");
                            } else {
                                // The else branch is reached only when a task was found or a QR
                                // entry exists. With a QR entry and no open task, index 0 is used
                                // so the progress key has a valid number.
                                if (currentIndex == -1 && taskItems.size() > 0) {
                                    currentIndex = 0;
                                }
                                // A QR entry takes priority over every task. currentItem is
                                // rebuilt from the qr* fields, and its progress key pairs 二维码 with
                                // the task index from above.
                                if (!qrTitle.equals("")) {
                                    currentItem = new ItemData();
                                    currentItem.appName = "二维码";
                                    currentItem.title = qrTitle;
                                    currentItem.appUrl = qrUrl;
                                    currentItem.name = qrName;
                                    currentItem.time = qrTime;
                                    currentItem.endTime = qrEndTime;
                                    try {
                                        // Example: qrEndTime "60" with startTime 1000000 gives a
                                        // deadline of 1060000 ms. A value that is not a number
                                        // gives 100 seconds.
                                        delaySeconds = Long.parseLong(qrEndTime);
                                    } catch (Exception ignored) {
                                        delaySeconds = 100;

                                    }


                                    // Progress is saved only after a started timer has run out.
                                    // Otherwise the QR popup is built and stored in popup so
                                    // onStart can dismiss it on time.
                                    boolean timerEnded = TimeChecker.diff(deviceHelper, startTime + delaySeconds * 1000, 1000) <= 0;
                                    if (startTime > 0 && timerEnded) {
                                        //记录数据
                                        ZlRecorder.save(deviceHelper, deviceHelper, "zl_" + currentItem.appName + "_" + currentIndex);
                                    } else {
                                        String appName = currentItem.appName;
                                        String content = currentItem.title;
                                        String qrCode = currentItem.appUrl;
                                        l2.e_2 popupInfo = new l2.e_2();
                                        popupInfo.a = Boolean.FALSE;
                                        popupInfo.b = Boolean.FALSE;
                                        popupInfo.c = Boolean.FALSE;
                                        // SaveQrConfirmListener gets appUrl as the code and
                                        // appName, which is always 二维码 here.
                                        SaveQrConfirmListener confirmListener = new SaveQrConfirmListener(MainActivity.this, qrCode, appName);
                                        EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                                        ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                                        confirmPopup.A = "提示";
                                        confirmPopup.B = content;
                                        confirmPopup.C = null;
                                        confirmPopup.D = "取消";
                                        confirmPopup.E = "保存二维码";
                                        confirmPopup.u = cancelListener;
                                        confirmPopup.v = confirmListener;
                                        confirmPopup.I = false;
                                        confirmPopup.b = popupInfo;
                                        popup = confirmPopup;
                                        confirmPopup.z();
                                    }
                                } else {


                                    // With qrTitle empty this branch runs only when the loop found
                                    // a task, so currentIndex is a valid taskItems index.
                                    currentItem = taskItems.get(currentIndex);
                                    jumpUrl = currentItem.toUrl;
                                    String type = currentItem.tdType;
                                    // A null tdType or anything other than 看视频 takes the ordinary
                                    // code path. 看视频 takes the data-driven popup path.
                                    if (type == null || !type.equals("看视频")) {
                                        Log.e("天道呵呵:", "" + currentIndex);
                                        // Serializes currentItem with Gson only for the log line
                                        // below. currentItem is never null here, so the JsonNull
                                        // case does not run.
                                        Gson gson = new Gson();
                                        StringWriter writer = new StringWriter();
                                        try {
                                            if (currentItem == null) {
                                                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer));
                                            } else {
                                                gson.toJson(currentItem, ItemData.class, gson.newJsonWriter(writer));
                                            }
                                        } catch (IOException e) {
                                            throw new JsonIOException(e);
                                        }
                                        String jsonString = writer.toString();
                                        Log.e("天道呵呵:", jsonString);

                                        // Same parse as the QR branch: endTime "120" means a
                                        // 120-second window, and text that is not a number means
                                        // 100.
                                        try {
                                            delaySeconds = Long.parseLong(currentItem.endTime);
                                        } catch (Exception ignored) {
                                            delaySeconds = 100;

                                        }
                                        // When the task's app is not installed, the download
                                        // prompt is built instead and no timer is started.
                                        if (deviceHelper.isAppInstalled(currentItem.appName)) {
                                            boolean timerEnded = TimeChecker.diff(deviceHelper, startTime + delaySeconds * 1000, 1000) <= 0;
                                            if (startTime > 0 && timerEnded) {
                                                //记录数据
                                                ZlRecorder.save(deviceHelper, deviceHelper, "zl_" + currentItem.appName + "_" + currentIndex);
                                            } else {
                                                // App 已安装，选取助力码
                                                if (helpUrl.equals("")) {
                                                    // Picks a code only when helpUrl is empty. An empty
                                                    // or null codes list leaves helpUrl empty, and the
                                                    // popup below is then built with no code.
                                                    List<String> urls = currentItem.codes;
                                                    List<Integer> useCounts = currentItem.useCounts;
                                                    List<Integer> maxCounts = currentItem.maxCounts;
                                                    if (urls != null && urls.size() > 0) {
                                                        int randomIndex;
                                                        // Ordered pick: first index whose use count is below
                                                        // its cap, else 0. Example: useCounts [5,2] and
                                                        // maxCounts [5,3] give index 1.
                                                        if (useCounts.size() > 0 && !currentItem.randomCode) {
                                                            randomIndex = 0;
                                                            boolean found = false;
                                                            for (int i = 0; i < urls.size(); i++) {
                                                                int useCount = useCounts.get(i);
                                                                int maxCount = maxCounts.get(i);
                                                                if (useCount < maxCount) {
                                                                    randomIndex = i;
                                                                    found = true;
                                                                    break;
                                                                }
                                                            }
                                                            if (!found) {
                                                                randomIndex = 0;
                                                            }

                                                        } else if (useCounts.size() > 0 && currentItem.randomCode) {
                                                            randomIndex = 0;
                                                            for (int i = 0; i < 30; i++) {
                                                                Random random = new Random();
                                                                randomIndex = random.nextInt(urls.size());
                                                                int useCount = useCounts.get(randomIndex);
                                                                int maxCount = maxCounts.get(randomIndex);
                                                                if (useCount < maxCount) {
                                                                    break;
                                                                }
                                                            }
                                                        } else {
                                                            Random random = new Random();
                                                            randomIndex = random.nextInt(urls.size());
                                                        }
                                                        Log.e("天道", "助力位置" + randomIndex);
                                                        // Both values persist across taps, and
                                                        // ImageCodePopup later sends helpIndex to the
                                                        // server.
                                                        helpIndex = randomIndex;
                                                        helpUrl = urls.get(randomIndex);
                                                    }
                                                }
                                                Log.e("天道", currentItem.tdType);
                                                // Popup text comes from the task: source is the
                                                // app's package-style name and appName is the task's
                                                // display name, both reused in the confirm button
                                                // label.
                                                String source = currentItem.appName;
                                                String appName = currentItem.name;
                                                String uri = helpUrl;
                                                String backBtn = "取消";

                                                // A code starting with "http" is shown as an image
                                                // in ImageCodePopup. Any other code is shown as text
                                                // with a jump button.
                                                if (uri.startsWith("http")) {
                                                    l2.e_2 popupInfo = new l2.e_2();
                                                    popupInfo.a = Boolean.FALSE;
                                                    popupInfo.b = Boolean.FALSE;
                                                    popupInfo.c = Boolean.FALSE;

                                                    // Constructor order is appName, titleText,
                                                    // closeText, confirmText, imageUrl, so the popup's
                                                    // appName gets the task's appName and its title gets
                                                    // the task's name field.
                                                    BasePopupView helpPopup = new ImageCodePopup(MainActivity.this, source, appName, backBtn,
                                                            "去" + source + "助力吧", uri);
                                                    helpPopup.b = popupInfo;
                                                    popup = helpPopup;
                                                } else {
                                                    l2.e_2 popupInfo = new l2.e_2();
                                                    popupInfo.a = Boolean.FALSE;
                                                    popupInfo.b = Boolean.FALSE;
                                                    popupInfo.c = Boolean.FALSE;
                                                    String rightBtn = "去" + source + "助力吧";
                                                    HelpUnlockAction confirmListener = new HelpUnlockAction(MainActivity.this, source, uri);
                                                    EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                                                    ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                                                    confirmPopup.A = "提示";
                                                    confirmPopup.B = appName;
                                                    confirmPopup.C = null;
                                                    confirmPopup.D = backBtn;
                                                    confirmPopup.E = rightBtn;
                                                    confirmPopup.u = cancelListener;
                                                    confirmPopup.v = confirmListener;
                                                    confirmPopup.I = false;
                                                    confirmPopup.b = popupInfo;
                                                    popup = confirmPopup;
                                                }
                                                // popup now holds whichever of the two popups was
                                                // built, so both are tracked for timed dismissal.
                                                popup.z();
                                            }
                                        } else {
                                            // 引导下载
                                            String source = currentItem.appName;
                                            // Download prompt: appUrl feeds DownloadHelpAppAction
                                            // and the title text becomes the content. It is not
                                            // stored in popup.
                                            String url = currentItem.appUrl;
                                            String appName = currentItem.title;

                                            l2.e_2 popupInfo = new l2.e_2();
                                            popupInfo.a = Boolean.FALSE;
                                            popupInfo.b = Boolean.FALSE;
                                            String rightBtn = "下载" + source;
                                            DownloadHelpAppAction confirmListener = new DownloadHelpAppAction(MainActivity.this, url, source);
                                            EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                                            ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                                            confirmPopup.A = "提示";
                                            confirmPopup.B = appName;
                                            confirmPopup.C = null;
                                            confirmPopup.D = "取消";
                                            confirmPopup.E = rightBtn;
                                            confirmPopup.u = cancelListener;
                                            confirmPopup.v = confirmListener;
                                            confirmPopup.I = false;
                                            confirmPopup.b = popupInfo;
                                            confirmPopup.z();
                                        }
                                    } else {
                                        // 看视频 path. delaySeconds comes from endTime, as in the
                                        // ordinary path.
                                        try {
                                            delaySeconds = Long.parseLong(currentItem.endTime);
                                        } catch (Exception ignored) {
                                            delaySeconds = 100;

                                        }
                                        // As elsewhere, progress is saved only after a started
                                        // timer has run out.
                                        boolean timerEnded = TimeChecker.diff(deviceHelper, startTime + delaySeconds * 1000, 1000) <= 0;
                                        if (startTime > 0 && timerEnded) {
                                            //记录数据
                                            ZlRecorder.save(deviceHelper, deviceHelper, "zl_" + currentItem.appName + "_" + currentIndex);
                                        } else {
                                            // data must be a JSON array of at least five strings,
                                            // because both branches read up to index 4. appUrl
                                            // must be a JSON array of strings.
                                            String[] popupTexts = new Gson().fromJson(currentItem.data, String[].class);
                                            ArrayList<String> appUrls = new Gson().fromJson(currentItem.appUrl, new ListTypeToken(MainActivity.this).getType());
                                            List<String> urls = currentItem.codes;

                                            // Uses the randomIndex field as well, so appUrls below
                                            // is indexed by the same pick that chose helpUrl.
                                            if (helpUrl.equals("")) {
                                                if (urls != null && urls.size() > 0) {
                                                    Random random = new Random();
                                                    int randomIndex = random.nextInt(urls.size());
                                                    this.randomIndex = randomIndex;
                                                    helpIndex = randomIndex;
                                                    helpUrl = urls.get(helpIndex);
                                                }
                                            }
                                            // Installed: data[2] is the content, data[3] the
                                            // confirm label, and helpUrl goes to HelpUnlockAction.
                                            boolean appInstalled = deviceHelper.isAppInstalled(currentItem.appName);
                                            if (appInstalled) {
                                                String appName = currentItem.appName;
                                                String content = popupTexts[2];
                                                String rightBtn = popupTexts[3];
                                                String uri = helpUrl;
                                                String extra = popupTexts[4];

                                                l2.e_2 popupInfo = new l2.e_2();
                                                popupInfo.a = Boolean.FALSE;
                                                popupInfo.b = Boolean.FALSE;
                                                popupInfo.c = Boolean.FALSE;
                                                HelpUnlockAction confirmListener = new HelpUnlockAction(MainActivity.this, appName, uri);
                                                EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                                                ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                                                confirmPopup.A = "提示";
                                                confirmPopup.B = content;
                                                confirmPopup.C = null;
                                                confirmPopup.D = "取消";
                                                confirmPopup.E = rightBtn;
                                                confirmPopup.u = cancelListener;
                                                confirmPopup.v = confirmListener;
                                                confirmPopup.I = false;
                                                confirmPopup.b = popupInfo;
                                                popup = confirmPopup;
                                                confirmPopup.z();
                                            } else {
                                                String appName = currentItem.appName;
                                                // Not installed: the download URL is the appUrls
                                                // entry at the field randomIndex, set when helpUrl
                                                // was picked on this or an earlier tap.
                                                String appNameUrl = appUrls.get(randomIndex);
                                                String source = popupTexts[0];
                                                String rightBtn1 = popupTexts[1];
                                                String backBtn = popupTexts[2];
                                                String rightBtn = popupTexts[3];
                                                String content = popupTexts[4];

                                                l2.e_2 popupInfo = new l2.e_2();
                                                popupInfo.a = Boolean.FALSE;
                                                popupInfo.b = Boolean.FALSE;
                                                // Constructor order is appName, appUrl, titleText,
                                                // confirmText, codeText, codeButtonText, content, so
                                                // data[0] through data[3] become the title, confirm
                                                // label, code text and code button label.
                                                BasePopupView customPopup = new DownloadAppPopup(MainActivity.this, appName, appNameUrl, source, rightBtn1, backBtn, rightBtn, content);
                                                customPopup.b = popupInfo;
                                                customPopup.z();
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }
                    // After the zl path the jump prompt shows whenever the stored code expiry is
                    // still ahead. After a setTime that set end of day, every later tap that day
                    // shows it.
                    long codeTime = deviceHelper.getLongPreference("code过期Time");
                    long nowTime = deviceHelper.getCurrentTime();
                    if (codeTime > nowTime) {
                        isJump = true;
                    } else {
                        isJump = false;
                    }
                }
            } else {
                // Expired-timer path: saves progress for the chosen task under its key, then
                // setTime resets startTime so the next tap picks again.
                if (currentItem != null) {
                    //记录数据
                    ZlRecorder.save(deviceHelper, deviceHelper, "zl_" + currentItem.appName + "_" + currentIndex);
                }
                setTime();
                isJump = true;
            }

            // Built in addition to any task popup from this tap. The confirm side is JumpAction.
            if (isJump) {
                l2.e_2 popupInfo = new l2.e_2();
                popupInfo.a = Boolean.FALSE;
                popupInfo.b = Boolean.FALSE;
                JumpAction confirmListener = new JumpAction(MainActivity.this);
                EmptyAction cancelListener = new EmptyAction(MainActivity.this);

                ConfirmPopupView confirmPopup = new ConfirmPopupView(MainActivity.this, 0);
                confirmPopup.A = "提示";
                confirmPopup.B = "请安装我们的永久免费无广告无限制的版本";
                confirmPopup.C = null;
                confirmPopup.D = "取消";
                confirmPopup.E = "下载";
                confirmPopup.u = cancelListener;
                confirmPopup.v = confirmListener;
                confirmPopup.I = false;
                confirmPopup.b = popupInfo;
                confirmPopup.z();


            }

        });
    }

    /**
     * Center popup that shows a code image from imageUrl in dialog_ts2, starts the code timer and
     * reports the chosen indexes to the server. Its appName is copied to the clipboard on confirm.
     */
    public class ImageCodePopup extends CenterPopupView {
        public String appName;
        public String titleText;
        public String closeText;
        public String confirmText;
        public String imageUrl;

        public ImageCodePopup(Context context, String appName, String titleText, String closeText, String confirmText, String imageUrl) {
            super(context);
            this.appName = appName;
            this.titleText = titleText;
            this.closeText = closeText;
            this.confirmText = confirmText;
            this.imageUrl = imageUrl;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_ts2; // 返回自定义弹窗的布局
        }

        @Override
        public int getPopupWidth() {
            return 0;
        }

        @Override
        public int getPopupHeight() {
            return 0;
        }

        @Override
        public int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        public int getMaxHeight() {
            return super.getMaxHeight();
        }

        @Override
        public k2.b_2 getPopupAnimator() {
            return super.getPopupAnimator();
        }

        @Override
        public void v() {
            // 绑定视图元素
            View cancelButton = findViewById(R.id.tv_close);
            // tv_close gets both the click listener here and closeText below.
            cancelButton.setOnClickListener(v -> m());

            TextView close = findViewById(R.id.tv_close);
            close.setText(closeText);

            TextView confirmButton = findViewById(R.id.xz_btn);
            confirmButton.setText(confirmText);

            TextView tvTs = findViewById(R.id.tv_ts);
            tvTs.setText(titleText);

            // 加载二维码图片
            x2.d_2 instance = x2.d_2.b();
            // Display logic for the image view, written against the image loader's internal
            // objects. It throws IllegalStateException when instance.a, the configuration, is
            // null.
            String uri = imageUrl;
            ImageView imageView = findViewById(R.id.img_code);
            c3.b_2 imageAware = new c3.b_2(imageView);
            x2.e_2 configuration = instance.a;
            if (configuration == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
            ImageLoadingListener listener = instance.c;
            x2.c_2 options = configuration.m;
            // With an empty URI the view's pending key is removed from instance.b.e and the view
            // gets options.b's resource when set, options.e otherwise, or null.
            if (TextUtils.isEmpty(uri)) {
                instance.b.e.remove(Integer.valueOf(imageAware.a()));
                imageAware.d();
                Drawable emptyDrawable = options.e;
                if (emptyDrawable != null || options.b != 0) {
                    Resources resources = instance.a.a;
                    imageAware.b(options.b != 0 ? resources.getDrawable(options.b) : emptyDrawable);
                } else {
                    imageAware.b(null);
                }
                imageAware.d();
            } else {
                // Screen size is the fallback. Each axis tries, in order, the measured view size,
                // its layout param, then the mMaxWidth or mMaxHeight field.
                DisplayMetrics metrics = instance.a.a.getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;

                View widthView = imageAware.a.get();
                int viewWidth;
                if (widthView != null) {
                    ViewGroup.LayoutParams params = widthView.getLayoutParams();
                    // The measured size is used only when imageAware.b is set
                    // and the view does not wrap its content. After that come the layout param,
                    // then mMaxWidth or mMaxHeight, and finally the screen size.
                    if (imageAware.b && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        viewWidth = widthView.getWidth();
                    } else {
                        viewWidth = 0;
                    }
                    if (viewWidth <= 0 && params != null) {
                        viewWidth = params.width;
                    }
                } else {
                    viewWidth = 0;
                }
                // Example: width layout param 300 and measured size unused gives 300. A
                // WRAP_CONTENT height gives -2, so the mMaxHeight value is tried, and if that is
                // not positive the screen height is used.
                if (viewWidth <= 0) {
                    ImageView maxWidthView = (ImageView) imageAware.a.get();
                    if (maxWidthView != null) {
                        viewWidth = c3.b_2.c(maxWidthView, "mMaxWidth");
                    }
                }
                if (viewWidth > 0) {
                    width = viewWidth;
                }

                View heightView = imageAware.a.get();
                int viewHeight;
                if (heightView != null) {
                    ViewGroup.LayoutParams params = heightView.getLayoutParams();
                    if (imageAware.b && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        viewHeight = heightView.getHeight();
                    } else {
                        viewHeight = 0;
                    }
                    if (viewHeight <= 0 && params != null) {
                        viewHeight = params.height;
                    }
                } else {
                    viewHeight = 0;
                }
                if (viewHeight <= 0) {
                    ImageView maxHeightView = (ImageView) imageAware.a.get();
                    if (maxHeightView != null) {
                        viewHeight = c3.b_2.c(maxHeightView, "mMaxHeight");
                    }
                }
                // Unlike the width, which was already replaced, the height falls back to the
                // screen height at this point.
                int targetHeight = viewHeight > 0 ? viewHeight : height;
                ImageSize targetSize = new ImageSize(width, targetHeight);

                // The memory cache key includes the target size, so a URI "u" at 300 by 1920
                // becomes "u_300x1920". The same image at another size is cached apart.
                String memoryCacheKey = uri + "_" + targetSize.getWidth() + "x" + targetSize.getHeight();
                // Records the key this view now expects under imageAware.a() in instance.b.e,
                // replacing any earlier key for the same view.
                instance.b.e.put(imageAware.a(), memoryCacheKey);
                imageAware.d();

                // Cache miss or recycled bitmap: show the loading drawable (options.a resource,
                // else options.d, or null when options.g is set), then run a load task.
                Bitmap bmp = instance.a.i.get(memoryCacheKey);
                if (bmp == null || bmp.isRecycled()) {
                    Drawable loadingDrawable = options.d;
                    if (loadingDrawable != null || options.a != 0) {
                        Resources resources = instance.a.a;
                        imageAware.b(options.a != 0 ? resources.getDrawable(options.a) : loadingDrawable);
                    } else if (options.g) {
                        imageAware.b(null);
                    }
                    x2.g_2 engine = instance.b;
                    // One ReentrantLock per URI, created on first use and kept in engine.f, so
                    // every task for the same URI gets the same lock.
                    ReentrantLock loadFromUriLock = engine.f.get(uri);
                    if (loadFromUriLock == null) {
                        loadFromUriLock = new ReentrantLock();
                        engine.f.put(uri, loadFromUriLock);
                    }
                    com.google.android.material.datepicker.c_2 loadingInfo = new com.google.android.material.datepicker.c_2(uri, imageAware, targetSize, memoryCacheKey,
                            options, listener, null, loadFromUriLock);
                    Handler handler = x2.d_2.a(options);
                    x2.i_2 displayTask = new x2.i_2(instance.b, loadingInfo, handler);
                    // When options.s is true the task runs on the calling thread. Otherwise it
                    // runs on engine2.d through an x2.f_2 wrapper.
                    if (options.s) {
                        displayTask.run();
                    } else {
                        x2.g_2 engine2 = instance.b;
                        engine2.d.execute(new x2.f_2(engine2, displayTask));
                    }
                } else {
                    L.d("Load image from memory cache [%s]", memoryCacheKey);
                    // Cache hit: with options.p set, an x2.k_2 task gets the bitmap, either inline
                    // or on engine2.c after engine2.a(). Otherwise options.q.a applies it at once.
                    if (options.p != null) {
                        x2.g_2 engine = instance.b;
                        ReentrantLock loadFromUriLock = engine.f.get(uri);
                        if (loadFromUriLock == null) {
                            loadFromUriLock = new ReentrantLock();
                            engine.f.put(uri, loadFromUriLock);
                        }
                        com.google.android.material.datepicker.c_2 loadingInfo = new com.google.android.material.datepicker.c_2(uri, imageAware, targetSize, memoryCacheKey,
                                options, listener, null, loadFromUriLock);
                        Handler handler = x2.d_2.a(options);
                        x2.k_2 displayTask2 = new x2.k_2(instance.b, bmp, loadingInfo, handler);
                        if (options.s) {
                            displayTask2.run();
                        } else {
                            x2.g_2 engine2 = instance.b;
                            engine2.a();
                            engine2.c.execute(displayTask2);
                        }
                    } else {
                        options.q.a(bmp, imageAware);
                        imageAware.d();
                    }
                }
            }
            // setTime can reset startTime to 0 while the popup stays open. A tap on the image then
            // restarts the timer.
            findViewById(R.id.img_code).setOnClickListener(v -> {
                if (startTime == 0) {
                    startTime = deviceHelper.getCurrentTime();
                }
            });
            // The timer starts as soon as this setup runs, so the deadline onStart checks is
            // counted from here.
            if (startTime == 0) {
                startTime = deviceHelper.getCurrentTime();
            }
            // Runs again each time this setup runs, sending the chosen task index and code index.
            request(MainActivity.this, currentIndex, helpIndex);
            confirmButton.setOnClickListener(v -> {
                Log.e("天道", "显示二维码" + imageUrl);
                Map<String, Object> map = new HashMap<>();
                map.put("app名称", appName);
                TalkingDataSDK.onEvent(MainActivity.this, "去助力", map);
                // Copies appName, which holds the task's appName field, not the code URL.
                outerActivity().deviceHelper.copyToClipboard(appName);
                m(); // 关闭当前弹窗
            });
        }

        final MainActivity outerActivity() {
            return MainActivity.this;
        }

    }

    /**
     * Center popup for the 看视频 task when its app is missing: the confirm button opens appUrl, and
     * the code button only shows a prompt to download first.
     */
    public class DownloadAppPopup extends CenterPopupView {

        public String appName;
        public String titleText;
        public String confirmText;
        public String appUrl;
        public String codeText;
        public String codeButtonText;

        /**
         * Parameter order differs from field order: titleText comes third and appUrl second,
         * matching the call in the 看视频 branch.
         */
        public DownloadAppPopup(Context context, String appName, String appUrl, String titleText, String confirmText, String codeText, String codeButtonText, String content) {
            super(context);
            this.appName = appName;
            this.titleText = titleText;
            this.confirmText = confirmText;
            this.appUrl = appUrl;
            this.codeText = codeText;
            this.codeButtonText = codeButtonText;
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.dialog_ts; // 返回自定义弹窗的布局
        }

        @Override
        public int getMaxWidth() {
            return super.getMaxWidth();
        }

        @Override
        public int getMaxHeight() {
            return super.getMaxHeight();
        }

        @Override
        public int getPopupWidth() {
            return 0;
        }

        @Override
        public int getPopupHeight() {
            return 0;
        }


        @Override
        public k2.b_2 getPopupAnimator() {
            return super.getPopupAnimator();
        }

        @Override
        public void v() {
            // 绑定视图元素
            View cancelButton = findViewById(R.id.tv_close1);
            // tv_close1 and tv_close both run m().
            cancelButton.setOnClickListener(v -> m());

            View cancelButton2 = findViewById(R.id.tv_close);
            cancelButton2.setOnClickListener(v -> m());

            TextView tvXzTs = findViewById(R.id.tv_xz_ts);
            tvXzTs.setText(titleText);

            TextView confirmButton = findViewById(R.id.xz_btn);
            confirmButton.setText(confirmText);

            TextView tvCodeTs = findViewById(R.id.tv_code_ts);
            tvCodeTs.setText(codeText);

            TextView codeButton = findViewById(R.id.code_btn);
            codeButton.setText(codeButtonText);

            // 设置按钮点击事件
            codeButton.setOnClickListener(v -> {
                // Only shows a toast, so this popup never hands out a code.
                Toast.makeText(MainActivity.this, "请先下载" + appName, Toast.LENGTH_SHORT).show();
            });

            confirmButton.setOnClickListener(v -> {
                // Opens appUrl through deviceHelper, sends the analytics event, then calls m().
                outerActivity().deviceHelper.openUrl(appUrl);

                Map<String, Object> map = new HashMap<>();
                map.put("app名称", appName);
                TalkingDataSDK.onEvent(MainActivity.this, "下载助力app", map);
                m(); // 关闭当前弹窗
            });
        }

        final MainActivity outerActivity() {
            return MainActivity.this;
        }

    }


    @Override
    public void onStart() {
        super.onStart();

        Log.e("天道", "呵呵");
        // Timed dismissal applies only to a running timer and a tracked popup that is not yet
        // dismissed. The deadline is the same startTime + delaySeconds × 1000 used on taps.
        if (startTime > 0) {
            if (popup != null && popup.f != BasePopupView.STATUS_DISMISSED) {
                long endTime = delaySeconds * 1000 + startTime;
                // Integer division truncates toward zero. A deadline 10500 ms ahead gives 10, so
                // the dismissal comes after 10000 ms. A deadline 400 ms past gives 0, not a
                // negative number.
                long remainingTime = (endTime - deviceHelper.getCurrentTime()) / 1000;
                // Only a deadline at least 1000 ms past is handled here at once. Anything else is
                // left to message 666.
                if (remainingTime < 0) {
                    popup.m();
                    popup = null;
                } else {
                    // Each onStart can queue another 666. Each one acts on whatever popup holds
                    // when it runs, and does nothing once popup is null.
                    handler.sendEmptyMessageDelayed(666, remainingTime * 1000);
                }
            }
        }
    }


}
