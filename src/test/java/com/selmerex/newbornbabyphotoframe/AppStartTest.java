/*
 * Drives the app's startup under Robolectric with native graphics. The first test resolves the
 * launcher activity from the package manager and advances the main looper's clock by 3 s so that
 * the splash's delayed start runs. It then checks that the dashboard was started and the splash is
 * finishing, builds the dashboard, draws its decor view into a bitmap and writes it as a PNG. The
 * second test recreates the splash before its delay elapses and checks that exactly one dashboard
 * start is recorded.
 */
package com.selmerex.newbornbabyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone does: the manifest's launcher activity, the splash's 3 s, then the
 * screen it opens. Prints that screen and writes a PNG of it (-DshotFile=..., default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherSplashOpensDashboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher entry, so the test follows
        // whatever activity is declared there instead of naming one.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name from the intent's component is loaded reflectively and narrowed with
        // asSubclass so buildActivity accepts it; setup runs create, start, resume and visible in
        // that order.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashScreenActivity);

        // idleFor advances the paused main looper's clock and runs every message posted with a
        // delay of up to 3000 ms; with a shorter span the splash's start would not have run yet
        // and getNextStartedActivity would return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity screen = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // Runs pending main-thread work so the decor view is laid out with a non-zero size;
        // createBitmap below throws if either dimension is zero.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The parent directory of the chosen path must already exist, or FileOutputStream throws
        // before anything is written.
        File out = new File(System.getProperty("shotFile", "target/start.png"));
        try (OutputStream os = new FileOutputStream(out)) {
            // The quality argument is ignored for lossless PNG; compress returns false on failure,
            // which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + " (" + screen.getTitle()
                + "); screenshot " + out.getAbsolutePath());
    }

    @Test
    public void splashTurnedBeforeItsLaunchOpensTheDashboardOnce() {
        ActivityController<SplashScreenActivity> c = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Recreating the activity before the delay elapses leaves the torn-down instance's pending
        // work in the queue when the clock advances.
        c.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(DashboardActivity.class.getName(), shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // The previous call popped the one recorded start, so null here proves no second dashboard
        // start was queued.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }
}
