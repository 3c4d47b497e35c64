/*
 * Shared setup for the app's Robolectric tests. It writes a config whose 'zl' list holds the given
 * task JSON, serves it with StubServer and points the app at it. It then installs a browser and
 * the named apps and builds MainActivity. Subclasses drive views with click and press, which idle
 * the main looper so posted work runs. They read results from the clipboard, the TalkingData log
 * tag and the server's live config. The @After hook stops whichever server the test started.
 */
package com.solraren.mp3appx1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import stub.Device;
import stub.StubServer;

/**
 * Starts the app as the launcher does: the stand-in server, the device's apps, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Each template is one entry of the 'zl' list. In CODE, the use counts 3 and 0 against maxima
     * 3 and 3 leave only ZL-2 under its max.
     */
    static final String QR = "{'appName':'二维码','zlName':'二维码','zlTitle':'扫码助力','appUrl':'{server}/qr.png','zlTime':'3600','zlEndTime':'30'}";
    static final String CODE = "{'appName':'助力宝','zlName':'复制助力码','zlTitle':'请先下载助力宝','appUrl':'https://dl.example/zlb.apk',"
            + "'toUrl':'https://dl.example/free.apk','zlTime':'3600','zlEndTime':'30','zlCodes':['ZL-1','ZL-2'],'zlMaxCount':[3,3],'zlUseCount':[3,0]}";
    /**
     * VIDEO's data and appUrl are JSON arrays written inside strings, so the app has to parse them
     * a second time as string lists.
     */
    static final String VIDEO = "{'appName':'视频宝','tdType':'看视频','zlName':'视频宝','zlTitle':'看视频','zlTime':'3600','zlEndTime':'30',"
            + "'data':'[\"d0\",\"d1\",\"d2\",\"d3\",\"d4\"]','appUrl':'[\"https://dl.example/spb.apk\"]','zlCodes':['SP-1']}";

    StubServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Serves the tasks, installs the apps with those labels and opens the app with storage granted.
     */
    MainActivity start(String tasks, String... apps) throws IOException {
        open(tasks, apps);
        Device.grantStorage();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The config arrives over HTTP, so the test idles until configLoaded turns true, failing
        // if the limit of 10000 passed to idleUntil runs out first.
        assertTrue("config loaded", Device.idleUntil(() -> activity.configLoaded, 10000));
        return activity;
    }

    void open(String tasks, String... apps) throws IOException {
        File file = File.createTempFile("config", ".json");
        // The tasks string is spliced in raw, so several tasks are passed joined by commas, and an
        // empty string gives an empty list.
        Files.write(file.toPath(), ("{'ks':[],'zl':[" + tasks + "]}").getBytes(StandardCharsets.UTF_8));
        server = new StubServer(file);
        server.pointApp();
        Device.installBrowser();
        // Using the current time as the install time keeps these apps from counting as installed
        // over an hour ago.
        for (String app : apps) Device.installApp(app, System.currentTimeMillis());
    }

    void click(String idName) {
        View view = Device.find(activity, idName);
        assertNotNull(idName, view);
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the test makes its
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the topmost shown view with that text.
     */
    void press(String text) {
        View found = Device.findText(activity, text);
        assertNotNull(text, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> shown(String text) {
        return Device.shown(activity, text);
    }

    String clipboard() {
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingData")) {
            // The trailing space makes the match exact on the event name, so an event whose name
            // merely starts with another's does not count.
            if (item.msg.startsWith("onEvent: " + event + " ")) return true;
        }
        return false;
    }

    int useCount(int task, int index) {
        // The config is read while holding the server's lock, and the index picks one code's use
        // count within one task.
        synchronized (server) {
            return server.config.getAsJsonArray("zl").get(task).getAsJsonObject().getAsJsonArray("zlUseCount").get(index).getAsInt();
        }
    }
}
