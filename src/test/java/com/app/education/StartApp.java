/*
 * Drives a full start-up in one JVM: builds Splash, reads the intent it started, resolves that
 * screen's class by name and builds it with the same intent. Simulated time is advanced about ten
 * seconds while real time passes, so delayed tasks and stub-server replies both land. It then
 * walks the window's view tree for visible text and renders the window into a bitmap written as
 * PNG. The server is stopped in finally, so a failure does not leave it running.
 */
package com.app.education;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.education.Views.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app the way the launcher does, against the server replacement: Splash, then the first
 * screen it opens, whose visible texts are printed and whose picture goes to target/start.png.
 * Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend backend = TestBackend.start();
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertNotNull("Splash opened no screen", next);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity first = Robolectric.buildActivity(screen, next).setup().get();
            // Each round advances the main looper's clock by one second, running any posted or
            // delayed work due by then, and sleeps so network threads can answer. Ten rounds cover
            // timers up to ten seconds.
            for (int second = 0; second < 10; second++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
                Thread.sleep(250);
            }
            View root = first.getWindow().getDecorView();
            System.out.println("First screen: " + screen.getSimpleName());
            printTexts(root);
            // The window's size comes from the configured 360 by 720 dp screen, and native
            // graphics mode is what lets draw() put real pixels into this bitmap.
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
