/*
 * Drives the launch as one test. It builds the splash, saves a snapshot, advances real and looper
 * time, then builds whichever activity the splash's start intent names and snapshots that too.
 */
package com.obsavan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obsavan.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README), not part of the test run: with the stand-in server up, launches
 * SplashActivity in MyApplication, lets its 1000 ms pass, opens the screen that the splash started
 * and writes a PNG of each screen to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shot(splash, "SplashActivity");
        // The Config record is read over the network in real time, then the splash's 1000 ms pass.
        Thread.sleep(1000);
        // Advances the looper past the splash delay so its delayed start can fire.
        runFor(1000);
        // getNextStartedActivity gives null if the splash has started nothing yet, and the next
        // line would then fail.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is resolved by name from the intent, so the test works whichever screen the
        // splash chooses.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        // Gives the opened screen two seconds of looper time to load its content before the
        // snapshot.
        runFor(2000);
        shot(opened, screen.getSimpleName());
        System.out.println("The splash opened " + screen.getSimpleName() + "; screens are in target/*.png");
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Needs a laid-out decor view; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist; the quality
        // of 100 has no effect on lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
