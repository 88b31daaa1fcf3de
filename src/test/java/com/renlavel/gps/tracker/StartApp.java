/*
 * Runs as a single JUnit test through a custom runner that switches to native graphics on x86-64
 * hosts before Robolectric starts. The test finds the launcher activity through the package
 * manager, builds and sets it up, and drains the main looper so posted work finishes. It then
 * walks the decor view to print the visible texts and, on the same hosts, renders that view to a
 * PNG.
 */
package com.renlavel.gps.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program: the stand-in server, then the app under Robolectric from the manifest's
 * launcher intent, signed out. Prints the texts on the screen and, where Robolectric's native
 * graphics run (x86_64), writes the screen to target/start-screen.png.
 * Run with {@code mvn -q test -Dtest=StartApp} (not part of the test suite).
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    static boolean nativeGraphics() {
        String arch = System.getProperty("os.arch");
        // Both names are checked because the JVM reports x86-64 as amd64 on some systems and as
        // x86_64 on others.
        return "amd64".equals(arch) || "x86_64".equals(arch);
    }

    /** Draws with the native graphics (GraphicsMode NATIVE) where their library exists. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(graphics(testClass));
        }

        private static Class<?> graphics(Class<?> testClass) {
            if (nativeGraphics()) {
                // Set before the superclass constructor runs, because graphics() is evaluated as
                // its argument, so Robolectric sees the property when it starts.
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
            return testClass;
        }
    }

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestSupport.server().url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest must declare a launcher activity; otherwise launcher is null here.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // window has a laid-out decor view.
        Activity activity = Robolectric.buildActivity(screen, launcher).setup().get();
        // Runs the tasks posted to the main looper during start-up, so text set by posted work
        // shows up before printing.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (nativeGraphics()) {
            File file = new File("target/start-screen.png");
            // The qualifiers give a 360x640 dp screen, which at the xhdpi factor of 2 is 720x1280
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 has no effect on the file.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getAbsolutePath());
        }
    }

    /** The text of each shown text view, or its hint while it is empty. */
    private static void printTexts(View view) throws IOException {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts extend TextView, so their labels and contents print too.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field that has a hint prints the hint; a field with neither prints nothing.
            CharSequence shown = TextUtils.isEmpty(text.getText()) ? text.getHint() : text.getText();
            if (!TextUtils.isEmpty(shown)) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited in child order, so the output follows the view tree depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
