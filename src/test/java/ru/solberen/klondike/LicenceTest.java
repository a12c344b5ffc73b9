/*
 * Drives the licence-key form through the Launch rule against MainActivity under Robolectric.
 * openForm taps the menu's key icon and closeForm presses buttonK1 again and lets one frame run,
 * and the tests then check the form's fields, the label for each licence state, and what the key
 * check leaves in GAMES and the "Champions" preferences. Every assertion on Mode, LicStat, Demo or
 * DiDKey therefore comes after a closeForm. demoWarningSounded reads and then clears the sound
 * pool's played list, so it is called once before the action under test to drop earlier plays.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.solberen.klondike.Launch.prefs;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.solberen.units.GAMES;

/** The licence-key form (key icon, layout mkey) and the key check behind it (Mode 12). No key is made here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LicenceTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own Launch and its own
     * started activity.
     */
    @Rule
    public final Launch app = new Launch();

    /**
     * Starting and reaching the menu always happen together here; MenuTest's menu() shows that
     * this pair ends at Mode 6.
     */
    void startToMenu() throws Exception {
        app.start(true);
        app.toMenu();
    }

    void openForm() {
        // The icon is at (25, 70) on the 800x480 screen. After this helper the first test reads
        // Mode 11, with the form showing.
        app.tap(25, 70); // the key icon
        app.step("click buttonK1");
    }

    void closeForm() {
        app.step("click buttonK1");
        app.frames(1); // the key check runs with the next frame
    }

    /** Whether the demo warning sounded since the last call. */
    boolean demoWarningSounded() throws Exception {
        // Clearing after reading makes each call report only the plays since the previous call.
        boolean played = app.sounds().wasResourcePlayed(R.raw.demoli);
        app.sounds().clearPlayed();
        return played;
    }

    @Test
    public void formShowsAndCopiesTheCodeAndAWrongOrEmptyKeyLeavesTheDemo() throws Exception {
        startToMenu();
        assertEquals(3, GAMES.LicStat); // the licence stand-in refuses
        openForm();
        assertEquals(11, app.activity.Mode);
        String code = app.text("EditText01");
        assertFalse(code.isEmpty());
        // The device code cannot be edited; button2 copies it, which the clipboard check below
        // confirms.
        assertFalse(app.view("EditText01").isEnabled());
        assertEquals("Demo-version", app.text("TextView03"));

        app.step("click button2");
        assertEquals(code, app.clipboard());

        // Called only to discard the start screen's warning, so the assertion after the close sees
        // only the play this close causes.
        demoWarningSounded();
        app.step("type EditText02 ABCD-1234-WRONG");
        closeForm();
        assertEquals(6, app.activity.Mode);
        assertEquals("", GAMES.DiDKey);
        // getString would return "?" if the entry were absent, so reading "" shows that an empty
        // key was actually written.
        assertEquals("", prefs("Champions").getString("DiDKey", "?"));
        assertTrue(GAMES.Demo);
        assertEquals(3, GAMES.LicStat);
        assertTrue(demoWarningSounded());

        openForm();
        // Reopening shows the same device code, but the key field is empty because the rejected
        // key was not kept.
        assertEquals(code, app.text("EditText01"));
        assertEquals("", app.text("EditText02"));
        // Closing with an empty key goes the same way as a wrong key: back to the menu (Mode 6),
        // still demo, still LicStat 3.
        closeForm();
        assertEquals(6, app.activity.Mode);
        assertTrue(GAMES.Demo);
        assertEquals(3, GAMES.LicStat);
    }

    @Test
    public void labelAndCopyButtonFollowTheLicenceState() throws Exception {
        startToMenu();
        // Each row is LicStat, LicOnLine and the expected label. For example, {2, true} reads
        // "License: Online" but {2, false} reads "Demo-version", so at state 2 only the online
        // flag changes the label.
        Object[][] cases = {
            {0, false, "License: Full"}, {0, true, "License: Online+Full"},
            {1, true, "License: Online+FreeWare"}, {2, true, "License: Online"},
            {1, false, "License: FreeWare"}, {2, false, "Demo-version"}};
        for (Object[] c : cases) {
            GAMES.LicStat = (Integer) c[0];
            GAMES.LicOnLine = (Boolean) c[1];
            openForm();
            assertEquals(c[2], app.text("TextView03"));
            // The copy button is hidden only at LicStat 0, that is, with a full licence.
            assertEquals(GAMES.LicStat == 0 ? View.INVISIBLE : View.VISIBLE, app.view("button2").getVisibility());
            demoWarningSounded();
            closeForm();
            // the check never lowers a licence, and warns only an offline demo
            assertEquals(c[0], GAMES.LicStat);
            // Of these rows only {2, false} has LicStat >= 2 and is offline, so the warning is
            // expected only on the last pass.
            assertEquals(GAMES.LicStat >= 2 & !GAMES.LicOnLine, demoWarningSounded());
        }
    }

    @Test
    public void keyLanguageAndOptionsSurviveARestart() throws Exception {
        startToMenu();
        // Opens Options, toggles language and sound, then presses Ok at (400, 450); MenuTest shows
        // that these taps set W_L to 1 and O_SoundW to false.
        app.tap(700, 240); // Options
        app.frames(1);
        app.tap(358, 183); // language
        app.tap(358, 303); // sound
        app.tap(400, 450);
        app.frames(1);
        // a key kept from an earlier run (not a valid one: no key is made here)
        prefs("Champions").edit().putString("DiDKey", "ABCD-1234-KEPT").commit();

        app.restart();
        app.frames(2);
        assertEquals(1, app.activity.W_L);
        assertFalse(app.activity.myview2.O_SoundW);
        // DiDKey was written only to the preferences, so its value in GAMES shows that the start
        // reads it back. A kept key that fails the check still leaves Demo true.
        assertEquals("ABCD-1234-KEPT", GAMES.DiDKey);
        assertTrue(GAMES.Demo);
        app.tap(400, 240);
        app.frames(2);
        openForm();
        // The form fills its key field from the kept key, even though the demo stays on.
        assertEquals("ABCD-1234-KEPT", app.text("EditText02"));
    }
}
