/*
 * Launches the app as a user would, following each started activity up to the top one. It then
 * prints that activity's visible view tree and draws its decor view into a PNG. launch() is public
 * and static, and StartTest calls it. start() builds and idles one activity, and print() recurses
 * over view groups.
 */
package com.syvetor.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, run by hand (README): launches the manifest's launcher through the Application, follows the activities
 * it starts, runs the main looper, prints the visible screen's view tree and writes target/screen.png.
 * Not a test: surefire's default includes leave it out; `mvn test -Dtest=AppLauncher` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** Starts the launcher and every activity it goes on to start; returns the one on top. */
    public static Activity launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher comes first, and each later intent queued on the Application replaces top.
        // So top is the last activity started, or the launcher if nothing else was started.
        Activity top = start(intent);
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            top = start(next);
        }
        return top;
    }

    private static Activity start(Intent intent) {
        try {
            // The class is taken from the intent's component name and must be an Activity,
            // otherwise asSubclass throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling runs work posted during setup, which may queue the next activity that
            // launch() then picks up.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void print(View view, String indent, StringBuilder out) {
        // Invisible and gone views are both skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids not defined in resources have no entry name. The exception is swallowed, and
                // the line then shows only the class name.
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException ignored) {
            }
        }
        if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ", out);
        }
    }

    @Test
    public void launchAndShow() throws Exception {
        Activity top = launch();
        View root = top.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder("Screen: " + top.getClass().getName() + "\n");
        print(root, "", tree);
        System.out.println(tree);
        // Bitmap.createBitmap rejects a zero width or height, so a root that was never laid out
        // still gets a 1 by 1 bitmap.
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
