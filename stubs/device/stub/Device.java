// Stand-in for the phone under Robolectric: its installed apps, the user's permission answer, taps and screen.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class Device {

    /**
     * Installs a launchable app with the given label, first installed at the given time.
     */
    public static ComponentName installApp(String label, long firstInstallTime) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String pkg = "app.installed" + (label.hashCode() & 0x7fffffff);
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        info.firstInstallTime = firstInstallTime;
        // Only package-manager records are added; unlike an app on a phone, starting this
        // component runs nothing, and Robolectric merely records the started intent.
        shadowOf(pm).installPackage(info);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(component);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
        return component;
    }

    /**
     * Installs a browser that opens http and https links.
     */
    public static void installBrowser() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addIntentFilterForActivity(installApp("浏览器", 0), filter);
    }

    public static void grantStorage() {
        // Grants both storage permissions outright, where a phone asking at run time would show
        // the user a prompt that could be refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Runs the main looper until the condition holds, letting background calls finish; false on
     * time-out.
     */
    public static boolean idleUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * The topmost view in the activity's window with that id name, or null.
     */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", "com.imx.mp3x2");
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        View found = null;
        for (View view : all) {
            if (view.getId() == id && view.isShown()) found = view;
        }
        return found;
    }

    /**
     * The topmost shown view with that text, or null.
     */
    public static View findText(Activity activity, String text) {
        List<View> views = shown(activity, text);
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    /**
     * The shown views with that text, in drawing order.
     */
    public static List<View> shown(Activity activity, String text) {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        List<View> views = new ArrayList<>();
        for (View view : all) {
            if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) views.add(view);
        }
        return views;
    }

    /**
     * The texts shown in the activity's window, in drawing order.
     */
    public static List<String> texts(Activity activity) {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        List<String> texts = new ArrayList<>();
        for (View view : all) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    public static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Draws at a fixed 720 by 1280 pixels, not at the size of the emulated display, so the
        // image shows layouts measured for that size only.
        int width = 720;
        int height = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
