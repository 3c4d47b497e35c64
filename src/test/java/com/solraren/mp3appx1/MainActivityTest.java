/*
 * Robolectric tests of how MainActivity starts: the background image and config load, each
 * possible answer to the storage permission request, and a background click before any config has
 * arrived. answer() opens the app without granting storage and takes the permission request the
 * activity starts for result. It then feeds back a result intent with the chosen grant codes for
 * write and read, in that order.
 */
package com.solraren.mp3appx1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;

import com.imx.mp3x2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.Device;

/**
 * Start, the storage permission outcomes and clicks before the config has loaded.
 */
public class MainActivityTest extends AppTestBase {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;

    @Test
    public void startShowsTheBackgroundAndLoadsTheConfig() throws Exception {
        start(CODE);
        // bgImage is the view with id iv_bj, which the task tests click to open a popup.
        assertEquals(R.id.iv_bj, activity.bgImage.getId());
        // The background image loads asynchronously, so the test idles until a drawable is set
        // before checking its bitmap's width.
        assertTrue(Device.idleUntil(() -> activity.bgImage.getDrawable() != null, 10000));
        assertEquals(360, ((BitmapDrawable) activity.bgImage.getDrawable()).getBitmap().getWidth());
        assertTrue(logged("应用打开"));
        // App.config's 'config' member holds the task list as a single string, which still
        // contains the code ZL-1.
        assertTrue(App.config.get("config").getAsString().contains("ZL-1"));
    }

    /**
     * Opens the app without the permissions and answers the system's request.
     */
    ShadowActivity answer(int writeResult, int readResult) throws Exception {
        open(CODE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Without granted storage, the activity starts the permission request for result instead
        // of loading the config.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull(request);
        Intent data = new Intent();
        // The extras follow the system permission result format: parallel arrays of permission
        // names and their grant results.
        data.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{WRITE, READ});
        data.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{writeResult, readResult});
        shadow.receiveResult(request.intent, Activity.RESULT_OK, data);
        return shadow;
    }

    @Test
    public void grantedPermissionsFetchTheConfig() throws Exception {
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertTrue(Device.idleUntil(() -> activity.configLoaded, 10000));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deniedPermissionsFinish() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // With a rationale marked for both permissions, a denial is treated as ordinary and the
        // app finishes. The next test leaves these false to reach the permanent-denial branch.
        shadowOf(pm).setShouldShowRequestPermissionRationale(WRITE, true);
        shadowOf(pm).setShouldShowRequestPermissionRationale(READ, true);
        answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("权限获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionsDeniedForGoodOpenTheAppSettings() throws Exception {
        ShadowActivity shadow = answer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals("被永久拒绝授权，请手动授予", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        // A permanent denial opens this app's details screen in Settings with request code 1025
        // and then finishes the activity.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(1025, settings.requestCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void partlyGrantedPermissionsFinish() throws Exception {
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast("获取部分权限成功，但部分权限未正常授予"));
        assertTrue(activity.isFinishing());
        // A partial grant finishes the activity without fetching the config.
        assertFalse(activity.configLoaded);
    }

    @Test
    public void clickBeforeTheConfigDoesNothing() throws Exception {
        open(CODE, "助力宝");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // open() skips grantStorage, so the config never loads. The click must then show no popup
        // and no task text, and must log no install event.
        click("iv_bj");
        assertNull(activity.popup);
        assertTrue(shown("去助力宝助力吧").isEmpty());
        assertFalse(logged("应用安装"));
    }
}
