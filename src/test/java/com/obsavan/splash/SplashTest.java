/*
 * Checks SplashActivity's start-up choice and ContentActivity's web page under Robolectric. The
 * splash asks for storage write permission. It then either opens MainActivity after one second or,
 * when the Config record is enabled, opens ContentActivity with that record's url. One test writes
 * that record into a temporary data folder named by stubserver.data. The ContentActivity tests
 * hand it a Config through the intent and check back navigation, the double-press exit and the
 * handling of finished downloads.
 */
package com.obsavan.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.obsavan.AppTest;
import com.obsavan.main.MainActivity;
import com.telnonor.yingyongbao068305.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

public class SplashTest extends AppTest {

    @Test
    public void withNoEnabledConfigMainOpensAfterOneSecond() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Even after a full second of real time, the jump still waits for 1000 ms of looper time:
        // 900 leaves the splash open and 100 more opens MainActivity.
        Thread.sleep(1000);
        runFor(900);
        assertFalse(splash.isFinishing());
        runFor(100);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A Config reply that comes after the jump opens nothing more.
        shadow.clearNextStartedActivities();
        // Posting what 2 with an enabled Config by hand plays that late reply into the handler
        // after the jump has already happened.
        splash.mHandler.sendMessage(splash.mHandler.obtainMessage(2, new Config("http://m.zhcw.com/", true, false)));
        runFor(0);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void aPauseOverTheJumpTimeJumpsOnResume() {
        // pause() right after setup lets the 1000 ms pass while paused; the jump is held back
        // until resume, which then finishes the splash at once.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup().pause();
        runFor(1000);
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void anEnabledConfigOpensItsUrlInContentActivity() throws Exception {
        File data = Files.createTempDirectory("stubdata").toFile();
        // Writes one enabled Config object (show true) under the object id the splash queries. The
        // data folder is read again on every request, so setting the property here takes effect at
        // once, and the finally block clears it for the other tests.
        Files.write(new File(data, "leancloud.json").toPath(),
                "{\"Config\":{\"5bbf159aac502e006302ad51\":{\"url\":\"http://m.zhcw.com/\",\"show\":true}}}".getBytes());
        System.setProperty("stubserver.data", data.getPath());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The reply arrives from a background thread, so the test polls until the splash
            // finishes instead of advancing a fixed time.
            waitFor(splash::isFinishing);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
            // The intent the splash started is replayed into a fresh ContentActivity to check
            // which url its web view loads.
            ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
            CustomWebView web = content.findViewById(R.id.web_content);
            assertEquals("http://m.zhcw.com/", shadowOf(web).getLastLoadedUrl());
        } finally {
            System.clearProperty("stubserver.data");
        }
    }

    @Test
    public void contentBackWalksWebHistoryThenExitsOnASecondPressWithinTwoSeconds() throws Exception {
        Intent intent = new Intent().putExtra(ContentActivity.CONTENT_URL_KEY, new Config("http://m.zhcw.com/", true, false));
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf((CustomWebView) content.findViewById(R.id.web_content));
        // With web history, back steps back in the page, counted once by the shadow, instead of
        // leaving the screen.
        web.setCanGoBack(true);
        content.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        // Without history, the first press only toasts the exit prompt.
        content.onBackPressed();
        assertEquals(content.getString(R.string.exit_confirm), ShadowToast.getTextOfLatestToast());
        // After 2.1 s of real time the earlier press has expired, so this press counts as a first
        // one again and only the press after it exits.
        Thread.sleep(2100);
        content.onBackPressed();
        assertFalse(content.isFinishing());
        content.onBackPressed();
        assertTrue(content.isFinishing());
    }

    @Test
    public void aFinishedDownloadOfThePageIsOpened() {
        Intent intent = new Intent().putExtra(ContentActivity.CONTENT_URL_KEY, new Config("http://m.zhcw.com/", true, false));
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // Firing the web view's download listener with an apk link must queue exactly one
        // DownloadManager request.
        shadowOf((CustomWebView) content.findViewById(R.id.web_content)).getDownloadListener()
                .onDownloadStart("http://m.zhcw.com/a.apk", "", "", "application/vnd.android.package-archive", 10);
        DownloadManager manager = (DownloadManager) content.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        shadowOf(downloads.getRequest(0)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Id 7 matches no queued request and must open nothing. Id 0, which the test takes as the
        // queued request's id, must lead to one ACTION_VIEW of a uri ending in /0.
        content.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        content.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The broadcasts are handled on the main looper, so it is idled before the started
        // activities are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(content).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("/0"));
        assertNull(shadowOf(content).getNextStartedActivity());
    }
}
