/*
 * Shared base for the Robolectric tests. It starts one local HTTP server from StubServer for each
 * test class and stops it afterwards, and it closes any progress dialog an earlier test left open.
 * Its static helpers move the paused main looper forward, either for a fixed span or until a
 * condition holds, and switch the shadow connectivity between a connected Wi-Fi network and none.
 */
package com.obsavan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.obsavan.splash.CustomDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric against the stand-in server of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static because JUnit's class-level hooks are static; all tests in a subclass share one
     * server.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void noDialogLeft() {
        CustomDialog.dismissProgressBarDialog();
    }

    /** Runs the main thread's work, giving background calls real time, until done holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds with 20 ms sleeps, about five seconds, before failing. The sleep gives
        // OkHttp's worker threads real time to finish, and idle then runs the main-thread
        // callbacks they posted.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    public static void setNetworkUp(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what WebFragment.isNetworkConnected treats as offline.
        shadowOf(manager).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Lets the main thread run for the given time, drawing frames and running what is due. */
    public static void runFor(long millis) {
        // Advances the looper's clock, so delayed messages that fall due within the span run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
