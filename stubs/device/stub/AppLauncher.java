// The start: runs the app on Robolectric (its host here) against StubServer, as a user would.
package stub;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solraren.mp3appx1.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Settings (system properties): stub.config the config file to serve, stub.apps the labels of the
 * installed apps, stub.clicks the views to click one after another: an id name of the app, or else the
 * text of the topmost shown view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    int logsSeen;
    int toastsSeen;

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File(System.getProperty("stub.config", new File(StubServer.DIR, "config.json").getPath())));
        server.pointApp();
        Device.installBrowser();
        for (String label : System.getProperty("stub.apps", "").split(",")) {
            if (!label.isEmpty()) Device.installApp(label, System.currentTimeMillis());
        }
        Device.grantStorage();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idleUntil(() -> activity.configLoaded && activity.bgImage.getDrawable() != null, 10000);
        report(activity, "start");
        for (String click : System.getProperty("stub.clicks", "").split(",")) {
            if (click.isEmpty()) continue;
            boolean idName = activity.getResources().getIdentifier(click, "id", "com.imx.mp3x2") != 0;
            View view = idName ? Device.find(activity, click) : Device.findText(activity, click);
            if (view == null) {
                System.out.println("== no view " + click + " on the screen");
                continue;
            }
            // performClick calls the view's click listener directly, unlike a user's tap on a
            // phone, which first goes through touch dispatch, so touch listeners and any view
            // covering this one are bypassed.
            view.performClick();
            Device.idleUntil(() -> false, 500);
            report(activity, "click " + click);
        }
        Device.screenshot(activity, new File("target/screen.png"));
        System.out.println("== screenshot: target/screen.png");
        server.stop();
    }

    void report(MainActivity activity, String step) {
        System.out.println("== " + step);
        System.out.println("screen: " + Device.texts(activity));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData").subList(logsSeen, ShadowLog.getLogsForTag("TalkingData").size())) {
            System.out.println("event: " + item.msg);
        }
        logsSeen = ShadowLog.getLogsForTag("TalkingData").size();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsSeen = ShadowToast.shownToastCount();
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started: " + started);
        }
    }
}
