package ru.solberen.klondike;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here: does Android's part only. Starts the game-server stand-in, points the
 * app's server setting (prefs "Champions"/"PHPPath") at it, launches MainActivity on an 800x480
 * landscape screen, then plays the steps file given by -Dsteps=FILE (one step a line):
 * tap X Y | click ID | type ID TEXT | check ID | back | pause | resume | frames N.
 * After each step it draws frames, writes a numbered PNG into -Dout (default target/launch) and
 * prints what a user would see: toasts, started intents, the clipboard, System.exit.
 * Tests drive the app through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launch {

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    GameServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    File out;
    int shot = 0, toasts = 0, ads;
    String clip = "";
    Integer exited;

    /** Starts the server stand-in (unless noServer) and the app, and draws its first frames. */
    @SuppressWarnings("removal")
    void start(boolean withServer) throws Exception {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        String q = System.getProperty("qualifiers");
        if (q != null && !q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        Context app = RuntimeEnvironment.getApplication();
        String path = "http://127.0.0.1:9/"; // nothing listens there: the server is down
        if (withServer) {
            server = GameServer.start(0);
            path = "http://127.0.0.1:" + server.port() + "/";
        }
        app.getSharedPreferences("Champions", Context.MODE_PRIVATE).edit().putString("PHPPath", path).commit();
        ads = com.unity3d.ads.UnityAds.shows;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void stop() {
        if (server != null) server.stop();
        System.setSecurityManager(null);
    }

    /** Draws n frames of the whole window, as the device's screen would. */
    Bitmap frames(int n) {
        View root = activity.getWindow().getDecorView();
        Bitmap bm = null;
        for (int i = 0; i < n && exited == null; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bm));
            } catch (Exit e) {
                exited = e.status;
            }
        }
        return bm;
    }

    View view(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view '" + idName + "' on the screen");
        return v;
    }

    /** A finger down and up at x,y on the game's view. */
    void tap(int x, int y) {
        long t = SystemClock.uptimeMillis();
        View v = activity.myview2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Plays one step; returns the number of frames to draw after it. */
    int step(String line) {
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (w[0]) {
                case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "click":
                case "check": { View v = view(w[1]); if (v.isShown() & v.isEnabled()) v.performClick(); else System.out.println("  " + w[1] + ": hidden or disabled, no effect"); break; }
                case "type": ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                case "frames": return Integer.parseInt(w[1]);
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
        } catch (Exit e) {
            exited = e.status;
        }
        return 3;
    }

    /** What Android would have shown the user since the last call. */
    void report() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            System.out.println("  toast: " + toastText(shown.get(toasts)));
        }
        Intent i;
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  intent: " + i.getAction() + " " + i.getDataString());
        }
        ClipData c = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String now = c == null || c.getItemCount() == 0 ? "" : String.valueOf(c.getItemAt(0).getText());
        if (!now.equals(clip)) System.out.println("  clipboard: " + now);
        clip = now;
        for (; ads < com.unity3d.ads.UnityAds.shows; ads++) System.out.println("  ad: UnityAds.show");
        if (exited != null) System.out.println("  System.exit(" + exited + ")");
    }

    /** The text of one shown toast (the shadow keeps it in a private field). */
    static Object toastText(Toast t) {
        Object shadow = Shadow.extract(t);
        try {
            Field f = shadow.getClass().getDeclaredField("text");
            f.setAccessible(true);
            return f.get(shadow);
        } catch (ReflectiveOperationException e) {
            return ShadowToast.getTextOfLatestToast();
        }
    }

    void save(Bitmap bm) throws Exception {
        if (bm == null) return;
        File f = new File(out, String.format("%03d.png", shot++));
        try (FileOutputStream o = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("  screen: " + f.getPath() + " (Mode " + activity.Mode + ")");
    }

    @Test
    public void run() throws Exception {
        out = new File(System.getProperty("out", "target/launch"));
        out.mkdirs();
        String steps = System.getProperty("steps");
        start(!"false".equals(System.getProperty("server")));
        try {
            System.out.println("start");
            save(frames(1));
            save(frames(2));
            report();
            List<String> lines = steps == null ? List.of() : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (exited != null) break;
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                System.out.println(line.trim());
                int n = step(line);
                save(frames(n));
                report();
            }
        } finally {
            stop();
        }
    }
}
