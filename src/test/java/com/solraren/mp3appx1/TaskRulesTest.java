/*
 * Robolectric tests of how MainActivity chooses and times tasks. They cover which code index is
 * picked, how finished tasks are recorded and then skipped, when an older install skips a task,
 * and when returning to the activity closes the popup. Each test starts from AppTestBase templates
 * edited by string replacement.
 */
package com.solraren.mp3appx1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stub.Device;

/**
 * The rules behind the tasks: which code is chosen, the task timer and closing a timed popup.
 */
public class TaskRulesTest extends AppTestBase {
    static final String PROMPT = "请安装我们的永久免费无广告无限制的版本";

    @Test
    public void randomCodePrefersOneUnderItsMax() throws Exception {
        // With isRandomCode set, index 1 is picked, because it holds the only code still under its
        // max.
        start(CODE.replace("'zlTime'", "'isRandomCode':true,'zlTime'"), "助力宝");
        click("iv_bj");
        assertEquals(1, activity.helpIndex);
        assertEquals("ZL-2", activity.helpUrl);
    }

    @Test
    public void fullCodesFallBackToTheFirst() throws Exception {
        // With both codes at their max of 3, the first code, ZL-1, is chosen.
        start(CODE.replace("[3,0]", "[3,3]"), "助力宝");
        click("iv_bj");
        assertEquals("ZL-1", activity.helpUrl);
    }

    @Test
    public void codesWithoutCountsAreDrawnUniformly() throws Exception {
        // Without count arrays, each click draws either code. The chance that all 30 draws give
        // the same code is 2 in 2^30.
        start(CODE.replace(",'zlMaxCount':[3,3],'zlUseCount':[3,0]", ""), "助力宝");
        Set<String> drawn = new HashSet<>();
        for (int i = 0; i < 30; i++) {
            // Clearing helpUrl before each click makes drawn record only that click's choice.
            activity.helpUrl = "";
            click("iv_bj");
            drawn.add(activity.helpUrl);
        }
        assertEquals(Set.of("ZL-1", "ZL-2"), drawn);
    }

    @Test
    public void emptyTaskListOnlyRefreshesTheExpiry() throws Exception {
        start("");
        // Rewriting 'config' after load with an empty zl string takes the no-task path: no popup
        // appears, yet the expiry moves into the future.
        App.config.addProperty("config", "{\"ks\":\"[]\",\"zl\":\"\"}");
        click("iv_bj");
        assertNull(activity.popup);
        assertTrue(activity.deviceHelper.getLongPreference("code过期Time") > System.currentTimeMillis());
    }

    /**
     * Shows the code task's popup and confirms it, which starts the task timer.
     */
    void startTimer() throws Exception {
        start(CODE, "助力宝");
        click("iv_bj");
        press("去助力宝助力吧");
    }

    @Test
    public void finishedTaskIsRecordedThenSkipped() throws Exception {
        startTimer();
        // Pushing startTime back 60 000 ms passes the task's 30-second end time. The next click
        // records the task under zl_ plus app name and index, and resets the timer to 0.
        activity.startTime -= 60_000;
        click("iv_bj");
        assertTrue(activity.deviceHelper.getLongPreference("zl_助力宝_0") > 0);
        assertEquals(0, activity.startTime);
        assertEquals(1, shown(PROMPT).size());
        click("iv_bj");
        // The second click skips the recorded task and shows the code popup again, so the prompt
        // is now shown twice.
        assertEquals(1, shown("复制助力码").size());
        assertEquals(2, shown(PROMPT).size());
        assertTrue(activity.deviceHelper.getLongPreference("code过期Time") > System.currentTimeMillis());
    }

    @Test
    public void appInstalledOverAnHourAgoIsSkipped() throws Exception {
        // The first task needs its app installed within the last hour. Installed two hours back,
        // it is skipped, and the second task, whose app is missing, offers its download.
        start(CODE.replace("'zlTime'", "'isAppInstall':true,'zlTime'") + "," + CODE.replace("助力宝", "扫码宝"));
        Device.installApp("助力宝", System.currentTimeMillis() - 2 * 3600_000);
        click("iv_bj");
        assertEquals(1, shown("下载扫码宝").size());
        assertTrue(shown("去助力宝助力吧").isEmpty());
    }

    @Test
    public void returningClosesAPopupWhoseTimeIsOver() throws Exception {
        startTimer();
        activity.startTime -= 60_000;
        // Coming back through restart closes a popup whose time ran out while the activity was
        // stopped.
        controller.pause().stop().restart();
        assertNull(activity.popup);
        assertTrue(shown("复制助力码").isEmpty());
    }

    @Test
    public void returningClosesAPopupWhenItsTimeRunsOut() throws Exception {
        startTimer();
        controller.pause().stop().restart().resume();
        assertEquals(1, shown("复制助力码").size());
        // After resume, the popup stays until 31 seconds have passed, one more than zlEndTime's
        // 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(activity.popup);
        assertTrue(shown("复制助力码").isEmpty());
    }
}
