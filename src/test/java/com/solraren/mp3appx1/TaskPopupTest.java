/*
 * Robolectric tests that start the app with one or more task templates and click the background
 * view iv_bj to bring up a task popup. They check what the popup's buttons copy, open, download or
 * log. The QR test follows the image download to the saved file. The code tests wait on the
 * server's use counts. The video tests check where the five data strings end up among the labels
 * and buttons.
 */
package com.solraren.mp3appx1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.Device;
import stub.StubServer;

/**
 * Each task's popup and what its buttons do.
 */
public class TaskPopupTest extends AppTestBase {

    Intent nextStarted() {
        // Takes and removes the next intent the activity started, and fails if there is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void qrTaskSavesTheQrImage() throws Exception {
        // With QR listed before CODE, the popup shows the QR task's title.
        start(QR + "," + CODE);
        click("iv_bj");
        assertEquals(1, shown("扫码助力").size());
        press("保存二维码");
        // Confirming starts the task timer at once, before the download has finished.
        assertTrue(activity.startTime > 0);
        assertTrue(Device.idleUntil(() -> ShadowToast.shownToastCount() > 0, 10000));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("二维码已保存到"));
        // The toast ends with the saved path, which is recovered by cutting off the fixed prefix.
        File saved = new File(toast.substring("二维码已保存到".length()));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // An equal length to the served file shows the bytes were written out in full.
        assertEquals(new File(StubServer.DIR, "images/qr.png").length(), saved.length());
    }

    @Test
    public void codeTaskCopiesTheCodeAndOpensTheApp() throws Exception {
        start(CODE, "助力宝");
        click("iv_bj");
        assertEquals(1, shown("复制助力码").size());
        press("去助力宝助力吧");
        // ZL-1 is already at its max of 3 uses, so the second code is the one copied.
        assertEquals("ZL-2", clipboard());
        assertEquals(Device.installApp("助力宝", 0).getPackageName(), nextStarted().getPackage());
        assertTrue(logged("去助力"));
        // The server records the use asynchronously, so the test waits for the count to reach 1.
        assertTrue(Device.idleUntil(() -> useCount(0, 1) == 1, 10000));
        // A second press only shows a toast instead of copying and launching again.
        press("去助力宝助力吧");
        assertEquals("助力成功即可全部解锁", ShadowToast.getTextOfLatestToast());
        press("取消");
        // After cancelling, f is expected to be 3 and the task's text is gone.
        assertEquals(3, activity.popup.f);
        assertTrue(shown("复制助力码").isEmpty());
    }

    @Test
    public void linkCodeShowsTheCodeImage() throws Exception {
        // A code that is a link makes the popup load it as an image. The counts are cut down to
        // one code with max 9 and no uses.
        start(CODE.replace("['ZL-1','ZL-2']", "['{server}/qr.png']").replace("[3,3]", "[9]").replace("[3,0]", "[0]"), "助力宝");
        click("iv_bj");
        ImageView code = (ImageView) Device.find(activity, "img_code");
        assertTrue(Device.idleUntil(() -> code.getDrawable() != null, 10000));
        assertEquals(1, shown("复制助力码").size());
        // Showing a link code starts the timer and counts a use without any button press.
        assertTrue(activity.startTime > 0);
        assertTrue(Device.idleUntil(() -> useCount(0, 0) == 1, 10000));
        click("xz_btn");
        // With a link code, xz_btn copies the app's name.
        assertEquals("助力宝", clipboard());
        assertEquals(3, activity.popup.f);
        assertTrue(shown("复制助力码").isEmpty());
    }

    @Test
    public void missingAppIsOfferedForDownload() throws Exception {
        start(CODE);
        click("iv_bj");
        // Without the task's app installed, the popup shows the download title, and its button
        // opens appUrl and logs the download event.
        assertEquals(1, shown("请先下载助力宝").size());
        press("下载助力宝");
        assertEquals("https://dl.example/zlb.apk", nextStarted().getDataString());
        assertTrue(logged("下载助力app"));
    }

    @Test
    public void videoTaskWithTheAppInstalled() throws Exception {
        start(VIDEO, "视频宝");
        click("iv_bj");
        // With the app installed, the data strings appear as text, and pressing d3 copies the
        // task's code and launches the app.
        assertEquals(1, shown("d2").size());
        press("d3");
        assertEquals("SP-1", clipboard());
        assertEquals(Device.installApp("视频宝", 0).getPackageName(), nextStarted().getPackage());
    }

    @Test
    public void videoTaskWithoutTheApp() throws Exception {
        start(VIDEO);
        click("iv_bj");
        // Without the app, d0, d2, d3 and d1 fill tv_xz_ts, tv_code_ts, code_btn and xz_btn.
        // code_btn only warns, while xz_btn opens the first appUrl entry.
        assertEquals("d0", text("tv_xz_ts"));
        assertEquals("d2", text("tv_code_ts"));
        assertEquals("d3", text("code_btn"));
        click("code_btn");
        assertEquals("请先下载视频宝", ShadowToast.getTextOfLatestToast());
        assertEquals("d1", text("xz_btn"));
        click("xz_btn");
        assertEquals("https://dl.example/spb.apk", nextStarted().getDataString());
        assertTrue(logged("下载助力app"));
        // After the download starts, xz_btn is no longer found among the activity's views.
        assertNull(Device.find(activity, "xz_btn"));
    }

    @Test
    public void installPromptOpensTheTasksLink() throws Exception {
        start(CODE, "助力宝");
        // An expiry stored one hour ahead makes the popup also show the install prompt, whose
        // download button opens toUrl.
        activity.deviceHelper.putLongPreference("code过期Time", System.currentTimeMillis() + 3600_000);
        click("iv_bj");
        assertEquals(1, shown("复制助力码").size());
        assertEquals(1, shown("请安装我们的永久免费无广告无限制的版本").size());
        press("下载");
        assertEquals("https://dl.example/free.apk", nextStarted().getDataString());
    }

    String text(String idName) {
        return ((android.widget.TextView) Device.find(activity, idName)).getText().toString();
    }
}
