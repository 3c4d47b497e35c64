/*
 * Robolectric tests of DeviceHelper: opening links, finding installed apps by label, and reading
 * preferences that were never written. Device sets up a browser and labelled apps in the shadow
 * package manager before the helper is used.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.Device;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {
    final Application app = RuntimeEnvironment.getApplication();
    final DeviceHelper helper = new DeviceHelper(app);

    @Test
    public void opensLinksOnlyWhereABrowserIs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceHelper helper = new DeviceHelper(activity);
        helper.openUrl("dl.example/a.apk");
        assertEquals("没有找到可以打开此链接的应用", ShadowToast.getTextOfLatestToast());
        Device.installBrowser();
        helper.openUrl("dl.example/a.apk");
        assertEquals("https://dl.example/a.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void findsAppsByLabel() {
        Device.installApp("助力宝", 1234);
        // The install time comes back exactly as given to installApp; an unknown label gives 0,
        // and isAppInstalled gives false.
        assertEquals(1234, helper.getAppFirstInstallTime("助力宝"));
        assertEquals(0, helper.getAppFirstInstallTime("视频宝"));
        assertFalse(helper.isAppInstalled("视频宝"));
        helper.launchApp("助力宝");
        // installApp is called again only to read the package name it assigns to that label.
        assertEquals(Device.installApp("助力宝", 1234).getPackageName(), shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void missingPreferencesReadEmpty() {
        // A key that was never written reads as the empty string for strings and as 0 for longs;
        // after putLongPreference, the stored 5 is read back.
        assertEquals("", helper.getStringPreference("tdx"));
        assertEquals(0, helper.getLongPreference("code过期Time"));
        helper.putLongPreference("code过期Time", 5);
        assertEquals(5, helper.getLongPreference("code过期Time"));
    }
}
