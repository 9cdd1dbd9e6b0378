/*
 * Walks the app screen by screen as a person would. Each activity is built from the intent the
 * previous one started, given time until it starts another, and recorded; if a close cross is
 * showing, it is clicked once. The walk ends when a screen starts no activity that has a
 * component. Recording draws the window into a PNG, with any open dialog of that activity centred
 * over it, and gathers the visible texts.
 */
package com.garrofen.numberlocation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: serves stubs/config-server on localhost:8089, launches SplashActivity in Robolectric (the
 * host), follows each activity the app starts, and for each screen prints its activity and visible
 * texts and saves a PNG under target/screens/. Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Map<String, byte[]> files = new HashMap<>();
        // The folder must exist: listFiles returns null otherwise and this loop throws. Each file
        // is served under "/" plus its name.
        for (File file : new File("stubs/config-server").listFiles()) {
            files.put("/" + file.getName(), Files.readAllBytes(file.toPath()));
        }
        // Stopped in the finally block, so port 8089 is freed even when a screen throws.
        HttpServer server = HostHelper.serve(files);
        new File("target/screens").mkdirs();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            // screen numbers the PNGs from 1; the loop goes on only while the previous screen
            // started an activity with a component.
            for (int screen = 1; intent != null; screen++) {
                // The intent is passed on, so its extras reach the new screen just as they would
                // on a real start.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // idleUntil allows up to 200 steps of 50 ms, so a last screen that starts nothing
                // uses the full 10 s before being recorded.
                HostHelper.idleUntil(LaunchApp::started);
                show(screen, activity);
                View close = activity.findViewById(R.id.closeCross);
                // isShown checks every ancestor too, so a cross inside a hidden frame is not
                // clicked.
                if (close != null && close.isShown()) {
                    System.out.println("  (the person closes the promotion)");
                    close.performClick();
                    HostHelper.idleUntil(LaunchApp::started);
                }
                intent = null;
                for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null) intent = next;
                }
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Peeks instead of popping, so the intent is still queued for the drain after show.
     */
    private static boolean started() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        // Sized to the laid-out decor view; a width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a showing dialog whose context wraps this very activity is drawn, so a dialog left
        // over from an earlier screen is not put on this one.
        if (dialog != null && dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == activity) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog: a 480x800 window and a 400x300 dialog give a translation of (40,
            // 250).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            texts.add("dialog:");
            collect(top, texts);
        }
        if (ShadowToast.getLatestToast() != null) {
            texts.add("toast: " + ShadowToast.getTextOfLatestToast());
            // Reset so the same toast is not reported again for the next screen.
            ShadowToast.reset();
        }
        File png = new File("target/screens", screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + ": " + name + " " + texts + " -> " + png);
    }

    /**
     * Depth-first, so texts come in layout order; a hidden view drops its whole subtree.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
