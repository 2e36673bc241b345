/*
 * Walks the real activity chain one screen at a time. Each screen's next Intent is read from its
 * Robolectric shadow and built as a new activity, until a MainActivity is reached. Each tab
 * handler is then invoked by reflection, and the window's decor view is rendered to a PNG.
 */
package com.ixvevik.zaihu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric plays Android's part. It creates MyApplication, opens
 * the launcher activity, follows the app through the splash and the first-run guide to the main
 * screen and saves a screenshot of each of the four tabs under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(GreetViewMainActivity.class).setup().get();
        while (!(screen instanceof MainActivity)) {
            Intent next = null;
            // Up to 50 rounds of 100 ms, about 5 s, for each screen to start the next one; each
            // round idles the main looper so that tasks posted to the main thread run.
            for (int i = 0; i < 50 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(screen).getNextStartedActivity();
                // The guide screen is moved on by calling its enter handler with a null view on
                // every round in which nothing has started yet.
                if (next == null && screen instanceof GuidanceViewMainActivity) {
                    ((GuidanceViewMainActivity) screen).enter(null);
                }
            }
            System.out.println("started: " + next.getComponent().getClassName());
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class),
                    next).setup().get();
        }
        // Names of MainActivity's public handlers that each take a View; reflection calls them
        // with a null view.
        String[] tabs = {"remindTab", "infoTab", "settingTab", "usersTab"};
        for (int i = 0; i < tabs.length; i++) {
            MainActivity.class.getMethod(tabs[i], View.class).invoke(screen, (View) null);
            shadowOf(Looper.getMainLooper()).idle();
            save(screen.getWindow().getDecorView(), "main_tab" + i + ".png");
        }
    }

    static void save(View view, String name) throws Exception {
        // Measures and lays out the view at a fixed 720 by 1280 px before drawing, so every PNG
        // has the same size whatever the window's own size is.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative, so the screenshots land under the directory the test runs from.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved: target/screens/" + name);
    }
}
