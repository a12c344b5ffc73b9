/*
 * Drives MainActivity the way a device would. start installs a SecurityManager that turns
 * System.exit into an Exit exception, points the "PHPPath" preference at a local server, and
 * builds the activity. After that, step, frames, save and report repeat for each scripted line.
 * exited is shared state: once an exit is caught, frames stops drawing and run stops reading
 * steps. As a JUnit rule, before resets the statics with fresh and after calls stop. Tests chain
 * deal, then play, which taps and calls settle, then menuButton, closeInfoAndEnd or infoAndRules,
 * all of which tap the centres of rectangles the view exposes.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.units.BOOK;
import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.PG;
import ru.solberen.units.SOLIT0;
import ru.solberen.units.TULIP;
import ru.solberen.units.UD;

/**
 * The app's start here: does Android's part only. Starts the game-server stand-in, points the
 * app's server setting (prefs "Champions"/"PHPPath") at it, launches MainActivity on an 800x480
 * landscape screen, then plays the steps file given by -Dsteps=FILE (one step a line):
 * tap X Y | click ID | type ID TEXT | check ID | back | pause | resume | frames N.
 * After each step it draws frames, writes a numbered PNG into -Dout (default target/launch) and
 * prints what a user would see: toasts, started intents, the clipboard, System.exit.
 * Tests drive the app through the same methods, with a Launch as their rule: each test begins
 * with the statics of a fresh install and ends with the server stand-in stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Launch extends ExternalResource {

    /** Thrown instead of ending the JVM when the app calls System.exit. */
    static class Exit extends SecurityException {
        /**
         * The code the app passed to System.exit, kept for report.
         */
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /**
     * Null when start used a given server or none, so stop skips it.
     */
    GameServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    File out;
    /**
     * shot numbers the PNGs. toasts is how many shown toasts were already printed. ads is the
     * UnityAds.shows count already reported.
     */
    int shot = 0, toasts = 0, ads;
    /**
     * The clipboard text last printed, so report prints only changes.
     */
    String clip = "";
    /**
     * Null until the app calls System.exit. Once set, no more frames are drawn and no more steps
     * are run.
     */
    Integer exited;

    /** Starts the server stand-in (unless noServer) and the app, and draws its first frames. */
    @SuppressWarnings("removal")
    void start(boolean withServer) throws Exception {
        // Every permission check passes because checkPermission does nothing. Only exit is
        // intercepted, by throwing Exit, which frames and step catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit(status);
            }
        });
        // -Dqualifiers overrides the @Config screen for this run.
        String q = System.getProperty("qualifiers");
        if (q != null && !q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
        // Port 9 is left as the server path when a test calls start(false) and no server property
        // is given.
        String path = "http://127.0.0.1:9/"; // nothing listens there: the server is down
        String given = System.getProperty("server", "");
        // A given local address is used as is, and no server is started. Otherwise
        // GameServer.start(0) asks for any free port.
        if (given.startsWith("http://127.0.0.1:")) path = given; // the stand-in run alone, with its data
        else if (withServer) {
            server = GameServer.start(0);
            path = "http://127.0.0.1:" + server.port() + "/";
        }
        // commit writes synchronously, so the preference is in place before the activity is
        // created and reads it.
        prefs("Champions").edit().putString("PHPPath", path).commit();
        // A baseline, so report prints only the ads shown after start.
        ads = com.unity3d.ads.UnityAds.shows;
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    void stop() {
        if (server != null) server.stop();
        // Removing the manager lets the JVM exit normally again after the test.
        System.setSecurityManager(null);
    }

    /** Draws n frames of the whole window, as the device's screen would. */
    Bitmap frames(int n) {
        View root = activity.getWindow().getDecorView();
        Bitmap bm = null;
        // Stops early once an exit is caught. bm stays null for n = 0 or an exit in the first
        // frame, and save skips null.
        for (int i = 0; i < n && exited == null; i++) {
            try {
                // Running the main looper's pending tasks first lets posted work and layout happen
                // before the draw.
                shadowOf(Looper.getMainLooper()).idle();
                // Before layout the root may measure 0 by 0, and Bitmap.createBitmap rejects a
                // zero size, hence the minimum of 1.
                bm = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bm));
            } catch (Exit e) {
                exited = e.status;
            }
        }
        return bm;
    }

    View view(String idName) {
        // getIdentifier returns 0 for an unknown name. That becomes null, which the next line
        // reports with the name.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = id == 0 ? null : activity.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view '" + idName + "' on the screen");
        return v;
    }

    /** A finger down and up at x,y on the game's view. */
    void tap(int x, int y) {
        // Both events share the down time t. The up event is stamped 50 ms later, at the same
        // point.
        long t = SystemClock.uptimeMillis();
        View v = activity.myview2;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Plays one step; returns the number of frames to draw after it. */
    int step(String line) {
        // A limit of 3 keeps the rest of a "type" line, spaces included, as one text.
        String[] w = line.trim().split("\\s+", 3);
        try {
            switch (w[0]) {
                case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "click":
                // A hidden or disabled view is only logged, so a script can go on past it.
                case "check": { View v = view(w[1]); if (v.isShown() & v.isEnabled()) v.performClick(); else System.out.println("  " + w[1] + ": hidden or disabled, no effect"); break; }
                // "type ID" with no text clears the field.
                case "type": ((EditText) view(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                // Only "frames N" changes how many frames follow the step. Every other step gets
                // 3.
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
        // toasts carries over between calls, so each toast is printed once.
        for (; toasts < shown.size(); toasts++) {
            System.out.println("  toast: " + toastText(shown.get(toasts)));
        }
        Intent i;
        // This drains the started-intent queue, so a later url() call sees only intents started
        // after it.
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  intent: " + i.getAction() + " " + i.getDataString());
        }
        String now = clipboard();
        if (!now.equals(clip)) System.out.println("  clipboard: " + now);
        clip = now;
        // Each show is printed once, and ads catches up to the current count.
        for (; ads < com.unity3d.ads.UnityAds.shows; ads++) System.out.println("  ad: UnityAds.show");
        if (exited != null) System.out.println("  System.exit(" + exited + ")");
    }

    /** The text of one shown toast (the shadow keeps it in a private field). */
    static Object toastText(Toast t) {
        // The text is read from the shadow's private "text" field. If that field cannot be
        // reached, it falls back to the latest toast's text.
        Object shadow = Shadow.extract(t);
        try {
            Field f = shadow.getClass().getDeclaredField("text");
            f.setAccessible(true);
            return f.get(shadow);
        } catch (ReflectiveOperationException e) {
            return ShadowToast.getTextOfLatestToast();
        }
    }

    String clipboard() {
        ClipData c = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // No clip, or a clip with no items, gives "", which matches the initial clip value.
        return c == null || c.getItemCount() == 0 ? "" : String.valueOf(c.getItemAt(0).getText());
    }

    void save(Bitmap bm) throws Exception {
        if (bm == null) return;
        // Files are named 000.png, 001.png and so on in step order.
        File f = new File(out, String.format("%03d.png", shot++));
        try (FileOutputStream o = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("  screen: " + f.getPath() + " (Mode " + activity.Mode + ")");
    }

    // ---- what the tests share ----

    static final String RANKS = "\u0422234567891\u0412\u0414\u041A"; // ace, 2..9, ten, jack, queen, king

    @Override
    protected void before() {
        fresh();
    }

    @Override
    protected void after() {
        stop();
    }

    /**
     * The statics a test may set, as a fresh install starts with them (statics outlive a test
     * here). Each start rescales the units' static layouts in place: back to the design values.
     */
    static void fresh() {
        GAMES.LicStat = 2; GAMES.Demo = true; GAMES.LicOnLine = false; GAMES.DiDKey = "";
        GAMES.AcOpen = 1; GAMES.AcIsOnDisk = false; GAMES.AcGameOn = false; GAMES.AcUser = new GAMES.TDiDUser();
        GAMES.WTAccount = false; GAMES.ShowWindows = 2; SOLIT0.AcGame = new SOLIT0.TDiDGame();
        KLONDIKE.Konez = false; KLONDIKE.ShowInfo = false;
        // Each start rescales these arrays in place, so they are rebuilt before every test.
        PG.aStol = new int[] {0, 9, 88, 167, 246, 325, 404, 483, 562, 641, 720};
        PG.bStol = new int[] {0, 5, 105, 205, 340};
        PG.cStol = new int[] {0, 80, 159, 238, 317, 396, 475, 554, 633, 712, 791};
        PG.dStol = new int[] {0, 101, 201, 301, 436};
        PG.aSvet = 12; PG.bSvet = 70; PG.cSvet = 76; PG.dSvet = 134;
        // UD.KCardsx runs 46, 137, 228, ... in steps of 91.
        for (int i = 1; i <= 8; i++) UD.KCardsx[i] = 46 + 91 * (i - 1);
        UD.KCardsy[1] = 10; UD.KCardsy[2] = 280;
        UD.KKolodaLx = 319; UD.KKolodaRx = 410; UD.KKoloda0y = 150;
        for (int i = 1; i <= 12; i++) {
            UD.aPopup0[i] = 45 + 60 * (i - 1); UD.cPopup0[i] = UD.aPopup0[i] + 50; UD.bPopup0[i] = 195; UD.dPopup0[i] = 245;
        }
        BOOK.KCardsx = new int[] {0, 202, 277, 352, 427};
        BOOK.KCardsy = new int[] {0, 10, 118, 226, 334};
        BOOK.KKoloda0x = 714; BOOK.KKolodaVy = 10; BOOK.KKolodaNy = 118;
        for (int i = 1; i <= 14; i++) { TULIP.aStol[i] = 60 + 47 * (i - 1); TULIP.cStol[i] = TULIP.aStol[i] + 71; }
        for (int j = 1; j <= 4; j++) { TULIP.bStol[j] = 5 + 100 * (j - 1); TULIP.dStol[j] = TULIP.bStol[j] + 96; }
    }

    /** The app ended and started again on this device: its preferences kept, the statics fresh. */
    void restart() {
        // The same application object keeps its SharedPreferences across this restart.
        controller.pause().stop().destroy();
        fresh();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The start screen's OK: the menu. */
    MainActivity.GraphicsView toMenu() {
        frames(2);
        // A tap at the centre of the 800x480 screen.
        tap(400, 240);
        frames(2);
        return activity.myview2;
    }

    /** On the menu: Options, page 4, the game item n times (Klondike, PG, UD, Book, Tulip in turn), Ok. */
    void pickGame(int n) {
        tap(700, 240); frames(1);
        // Three taps on the pager move from page 1 to page 4.
        for (int i = 0; i < 3; i++) { tap(494, 337); frames(1); }
        // Each tap steps the game item once, in the order given above.
        for (int i = 0; i < n; i++) { tap(359, 244); frames(1); }
        tap(400, 450); frames(1);
    }

    /** A slot still named "novichok" (y 337 is player 1's): the name form, filled in and closed, deals the game. */
    void newPlayer(int slotY, String name, String... steps) {
        tap(400, slotY); frames(1);
        // Mode 4 is the name form that the slot opens.
        assertEquals(4, activity.Mode);
        step("click button1");
        step("type EditText01 " + name);
        for (String s : steps) step(s);
        step("click button1");
        frames(3);
        // Mode 1 means a game is being played.
        assertEquals(1, activity.Mode);
    }

    /** From the start to player 1's dealt game, the game item n times on from Klondike. */
    MainActivity.GraphicsView deal(int n, String name) throws Exception {
        // start(true) starts a local GameServer unless a -Dserver address is given.
        start(true);
        toMenu();
        if (n > 0) pickGame(n);
        newPlayer(337, name);
        return activity.myview2;
    }

    /** Frames until no card flies (Klondike's move and PG's deal wait a frame between flights) and the board is drawn again. */
    Bitmap settle() {
        MainActivity.GraphicsView v = activity.myview2;
        frames(2);
        // The wait is capped at 300 frames so a card that never lands cannot hang the test. The
        // SolInd checks limit each wait flag to its own game.
        for (int i = 0; i < 300 && (v.Move || v.SolInd == 71 && KLONDIKE.Act != 0 || v.SolInd == 12 && PG.XTo != 0); i++) frames(1);
        // Three more frames redraw the board once the cards have landed, and that frame is
        // returned.
        return frames(3);
    }

    /** A tap in the game, then frames until the cards have landed. */
    Bitmap play(int x, int y) {
        tap(x, y);
        return settle();
    }

    void tapMid(int a, int b, int c, int d) {
        // Taps the centre of the rectangle with corners a,b and c,d.
        tap((a + c) / 2, (b + d) / 2);
    }

    /** The popup menu button (game over: END), which leads back to the menu. */
    void menuButton() {
        MainActivity.GraphicsView v = activity.myview2;
        // The centre of the popup menu button's rectangle.
        play((v.aPopupMenu + v.cPopupMenu) / 2, (v.bPopupMenu + v.dPopupMenu) / 2);
    }

    /** A game over: its info panel closed, then END. */
    void closeInfoAndEnd() {
        MainActivity.GraphicsView v = activity.myview2;
        // The info panel must close before the game-over button is tapped.
        play((v.aCloseInfo + v.cCloseInfo) / 2, (v.bCloseInfo + v.dCloseInfo) / 2);
        play((v.aPopupOver + v.cPopupOver) / 2, (v.bPopupOver + v.dPopupOver) / 2);
    }

    /** In a game: its info panel (shown: the unit's flag) opens and closes; the rules open, page right and left, close. */
    void infoAndRules(BooleanSupplier shown) {
        MainActivity.GraphicsView v = activity.myview2;
        // shown is the unit's own info flag, such as BOOK.ShowInfo, read after each tap.
        play((v.aPopupInfo + v.cPopupInfo) / 2, (v.bPopupInfo + v.dPopupInfo) / 2);
        assertTrue(shown.getAsBoolean());
        play((v.aCloseInfo + v.cCloseInfo) / 2, (v.bCloseInfo + v.dCloseInfo) / 2);
        assertFalse(shown.getAsBoolean());
        play((v.aPopupRules + v.cPopupRules) / 2, (v.bPopupRules + v.dPopupRules) / 2);
        // Mode 9 is the rules screen. NPageR tracks its page, from 1 to 2 and back.
        assertEquals(9, activity.Mode);
        play((v.aRulesRight + v.cRulesRight) / 2, (v.bRulesRight + v.dRulesRight) / 2);
        assertEquals(2, v.NPageR);
        play((v.aRulesLeft + v.cRulesLeft) / 2, (v.bRulesLeft + v.dRulesLeft) / 2);
        assertEquals(1, v.NPageR);
        play((v.aRulesClose + v.cRulesClose) / 2, (v.bRulesClose + v.dRulesClose) / 2);
        assertEquals(1, activity.Mode);
    }

    /** The rank code the rules compare: ace 0, two 1 ... king 12. */
    static byte rank(String card) {
        // The index of the first char in RANKS. A card starting with '9' gives 8, and a ten is
        // written with '1', giving 9. A char not in RANKS gives -1.
        return (byte) RANKS.indexOf(card.charAt(0));
    }

    /** Counted cards: each of the 52 twice. */
    static void assertTwoDecks(Map<String, Integer> n) {
        // Together with the loop, this requires exactly 52 distinct keys, each counted exactly
        // twice.
        assertEquals(52, n.size());
        // RANKS.split("") yields its 13 single chars, and each pairs with the four suit chars.
        for (String r : RANKS.split(""))
            for (String s : "\u0447\u0431\u043A\u043F".split(""))
                assertEquals(r + s, Integer.valueOf(2), n.get(r + s));
    }

    String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The URL of the page the app last opened in the browser, if any. */
    String url() {
        // This consumes the next started intent, the same queue report drains.
        Intent i = shadowOf(activity).getNextStartedActivity();
        return i == null ? null : i.getDataString();
    }

    /** The app's sound pool, to see which sounds played. */
    ShadowSoundPool sounds() throws Exception {
        // "Sounds" is private in MainActivity, hence the reflection.
        Field f = MainActivity.class.getDeclaredField("Sounds");
        f.setAccessible(true);
        return shadowOf((SoundPool) f.get(activity));
    }

    @Test
    public void run() throws Exception {
        out = new File(System.getProperty("out", "target/launch"));
        out.mkdirs();
        String steps = System.getProperty("steps");
        // The server is started unless -Dserver=false.
        start(!"false".equals(System.getProperty("server")));
        try {
            System.out.println("start");
            save(frames(1));
            save(frames(2));
            report();
            // With no steps file, only the two start frames are saved.
            List<String> lines = steps == null ? List.of() : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
            for (String line : lines) {
                if (exited != null) break;
                // Blank lines and "#" comments are skipped without a frame.
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                System.out.println(line.trim());
                int n = step(line);
                save(frames(n));
                report();
            }
        } finally {
            // The finally block removes the SecurityManager even if a step throws.
            stop();
        }
    }
}
