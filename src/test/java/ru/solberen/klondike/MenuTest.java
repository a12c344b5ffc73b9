/*
 * Exercises MainActivity's screens outside the card games by tapping screen coordinates through
 * the Launch rule, then reading back the activity's Mode and ModeMenu, the view's option fields,
 * opened URLs, sound-pool plays and drawn frames. Most tests begin with menu(), which asserts Mode
 * 6. tap() sends one tap and returns the next frame, so pixel checks see the tap's result. Frames
 * are compared through Cut, a checksum of a region, or by single pixels against BMBG's corner.
 * Several tests write GAMES statics directly (LicStat, Demo, LicOnLine, ShowAdv) to reach a
 * branch, and these values stay set for the rest of that test.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.unity3d.ads.UnityAds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;

/**
 * The parts of the app outside the card games: the menu, options, About, help and own-ads pages,
 * a new player's name form, sounds, Back, pause, the key reset, Exit, the small-screen page and
 * the ad after a game. Coordinates are on the 800x480 screen (the menu's layout scaled by 480/440
 * in height).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {

    @Rule
    public final Launch app = new Launch();

    /**
     * Reads myview2 on every call, so after a restart it returns the new activity's view; tests
     * that keep a local copy reassign it from toMenu.
     */
    MainActivity.GraphicsView v() {
        return app.activity.myview2;
    }

    /** From the start to the menu, through the start screen's OK. */
    void menu() throws Exception {
        app.start(true);
        app.toMenu();
        assertEquals(6, app.activity.Mode);
    }

    Bitmap tap(int x, int y) {
        // Each tap is followed by exactly one frame, which lets the app react and also gives the
        // picture to compare.
        app.step("tap " + x + " " + y);
        return app.frames(1);
    }

    /** A slot still named "novichok": the name form, filled in and closed, starts the game. */
    void newPlayer(int slotY, String name, String country, String city, boolean woman) {
        // Country and city are typed into EditText02 and EditText03, and radio1 is chosen for a
        // woman, radio0 otherwise. XX reading 3 afterwards shows that the game started.
        app.newPlayer(slotY, name, "type EditText02 " + country, "type EditText03 " + city, "check " + (woman ? "radio1" : "radio0"));
        assertEquals(3, v().XX);
    }

    // ---- the jobs, each from the start ----

    @Test
    public void menuDrawsItsPartsAndTheFlamesMove() throws Exception {
        menu();
        Bitmap a = app.frames(1);
        // Two frames in a row must differ in the region (41..160, 3..50), which holds only if
        // something there animates.
        assertNotEquals(Cut(a, 41, 3, 160, 50), Cut(app.frames(1), 41, 3, 160, 50));
        // caption, champions, candles, menu corners, icons and buttons lie over the plain background
        int bg = v().BMBG.getPixel(5, 470);
        for (int[] p : new int[][] {{400, 50}, {400, 124}, {100, 150}, {100, 360}, {25, 27}, {25, 70}, {25, 114},
                {775, 27}, {775, 70}, {775, 114}, {100, 240}, {700, 240}, {400, 337}, {400, 369}, {400, 402}, {450, 450}}) {
            assertNotEquals("at " + p[0] + "," + p[1], bg, a.getPixel(p[0], p[1]));
        }
    }

    /** A crude pixel checksum of a region, to compare two frames. */
    static int Cut(Bitmap b, int x1, int y1, int x2, int y2) {
        int s = 0;
        // Samples every fourth pixel in each direction, excluding x2 and y2, and folds the samples
        // as s*31+pixel, letting int overflow wrap. For example, (41, 3)..(160, 50) gives 30 by
        // 12, so 360 samples. Equal regions always give equal sums, but different regions can
        // collide, so only an inequality is a firm result.
        for (int y = y1; y < y2; y += 4) for (int x = x1; x < x2; x += 4) s = s * 31 + b.getPixel(x, y);
        return s;
    }

    @Test
    public void optionsPagesChangeWhatTheyShowAndAreKeptOnTheNextStart() throws Exception {
        menu();
        MainActivity.GraphicsView v = v();
        tap(700, 240);
        assertEquals(3, app.activity.ModeMenu);
        // W_L is still 0 here, and for that language the caption string is "Options".
        assertEquals("Options", v.GetStr("L_Options_", app.activity.W_L));
        Bitmap caption = app.frames(1);
        tap(359, 184); // language
        assertEquals(1, app.activity.W_L);
        assertNotEquals(Cut(caption, 300, 70, 500, 100), Cut(app.frames(1), 300, 70, 500, 100));
        tap(359, 244); // speed
        assertEquals(11, v.O_Speed);
        tap(359, 304); // sound
        assertFalse(v.O_SoundW);
        // (494, 337) turns to the next options page, and (400, 293) changes that page's setting.
        tap(494, 337); // page 2: card set, the preview cards change
        Bitmap cards = app.frames(1);
        tap(400, 293);
        assertEquals(1, v.O_CardSet);
        assertNotEquals(Cut(cards, 305, 160, 500, 260), Cut(app.frames(1), 305, 160, 500, 260));
        tap(494, 337); // page 3: card back
        Bitmap back = app.frames(1);
        tap(400, 293);
        assertEquals(2, v.O_CardBack);
        assertNotEquals(Cut(back, 365, 160, 440, 260), Cut(app.frames(1), 365, 160, 440, 260));
        tap(494, 337); // page 4: which solitaire; caption, logo and rules pages follow
        // On the solitaire page each tap moves to the next game: SolInd and X_G take next[i], and
        // MaxPageR becomes that game's number of rules pages. For example, the first tap gives 12
        // with 6 pages.
        int[] next = {12, 17, 18, 19, 71};
        int[] pages = {6, 7, 6, 5, 6};
        for (int i = 0; i < 5; i++) {
            Bitmap elite = v.BMSolInd;
            tap(359, 244);
            assertEquals(next[i], v.SolInd);
            assertEquals(next[i], GAMES.X_G);
            assertEquals(pages[i], v.MaxPageR);
            // The preview must be a new bitmap with different pixels, so each game loads its own
            // picture.
            assertTrue(elite != v.BMSolInd && !elite.sameAs(v.BMSolInd));
        }
        // A sixth tap cycles back to 12, which is the SolInd expected after the restart.
        tap(359, 244); // PG again
        tap(494, 337); // page 5: background
        tap(359, 244);
        assertEquals(3, v.O_BG);
        tap(494, 337); // no page 6
        // NOpt stays at 5, so turning the page past the last page does nothing.
        assertEquals(5, v.NOpt);
        Bitmap bg = tap(400, 450); // Ok: the menu again, on the new background with its candles
        assertEquals(1, app.activity.ModeMenu);
        // After Ok, the new BMBG differs from its own corner at (100, 150), and the drawn frame's
        // corner equals BMBG's corner, so the menu is drawn on the new background.
        assertNotEquals(v.BMBG.getPixel(100, 150), v.BMBG.getPixel(5, 470));
        assertEquals(v.BMBG.getPixel(5, 470), bg.getPixel(5, 470));
        // each choice is kept ("Champions" preferences) when the app starts again
        app.restart();
        v = app.toMenu();
        assertEquals(6, app.activity.Mode);
        assertEquals(1, app.activity.W_L);
        assertEquals(11, v.O_Speed);
        assertFalse(v.O_SoundW);
        assertEquals(1, v.O_CardSet);
        assertEquals(2, v.O_CardBack);
        assertEquals(12, v.SolInd);
        // With SolInd 12 restored, the game id read back is "solpg".
        assertEquals("solpg", GAMES.AcGameID);
        assertEquals(3, v.O_BG);
    }

    @Test
    public void aboutHelpAndOwnAdsOpenTheirPagesInTheBrowser() throws Exception {
        menu();
        MainActivity.GraphicsView v = v();
        tap(25, 27);
        assertEquals(v.LinkHelp, app.url());
        tap(100, 240);
        assertEquals(2, app.activity.ModeMenu);
        tap(400, 245);
        // The About link depends on N_Link: L_Link21 when it is 2, otherwise L_Link11.
        assertEquals(v.N_Link == 2 ? v.L_Link21 : v.L_Link11, app.url());
        tap(400, 278);
        assertEquals(GAMES.LinkYandex, app.url());
        tap(600, 120); // off every link: nothing opens
        // url() reports only the latest tap's page, so a tap that opens nothing reads null even
        // after earlier links.
        assertNull(app.url());
        tap(400, 450);
        assertEquals(1, app.activity.ModeMenu);
        tap(775, 27);
        assertEquals(8, app.activity.Mode);
        String[] links = new String[4];
        // The four own ads sit at the quarter points of the page, and each must open an http link.
        int[][] at = {{200, 223}, {200, 387}, {600, 223}, {600, 387}};
        for (int i = 0; i < 4; i++) {
            tap(at[i][0], at[i][1]);
            links[i] = app.url();
            assertTrue(links[i], links[i].startsWith("http://"));
        }
        // Set.of throws IllegalArgumentException on duplicate elements, so a repeated link fails
        // here before the size is even compared.
        assertEquals(4, java.util.Set.of(links).size());
        tap(400, 450);
        assertEquals(6, app.activity.Mode);
    }

    @Test
    public void aNewPlayersNameFormStartsTheGameWithThatName() throws Exception {
        menu();
        // '#', '$' and the space are replaced by '_' ("Jo#n Smith" becomes "Jo_n_Smith"), while
        // the Cyrillic city is kept. The new player takes slot 1, and a woman is stored as "W".
        newPlayer(337, "Jo#n Smith", "Rus$ia", "Тверь", true);
        MainActivity.GraphicsView v = v();
        assertEquals(1, v.NPlayer);
        assertEquals("Jo_n_Smith", v.Players[1][1]);
        assertEquals("Rus_ia", v.Players[1][4]);
        assertEquals("Тверь", v.Players[1][5]);
        assertEquals("W", v.Players[1][6]);
        // the info panel shows the player
        tap(765, 447);
        assertTrue(KLONDIKE.ShowInfo);
    }

    @Test
    public void soundsPlayOnlyWhileSoundIsOn() throws Exception {
        menu();
        ShadowSoundPool pool = app.sounds();
        assertTrue(pool.wasResourcePlayed(R.raw.demoli)); // the demo warning of the start screen
        assertTrue(pool.wasResourcePlayed(R.raw.solclicks)); // its OK
        tap(700, 240);
        // Cleared after opening Options, so only the clicks below count.
        pool.clearPlayed();
        tap(359, 304); // sound off: this click is already silent
        // With sound off, the speed tap must play no click.
        tap(359, 244);
        assertFalse(pool.wasResourcePlayed(R.raw.solclicks));
        tap(359, 304); // on again
        // Turning sound back on already plays the click of that same tap.
        assertTrue(pool.wasResourcePlayed(R.raw.solclicks));
    }

    @Test
    public void backKeepsTheAppAndPauseResumeKeepsTheGameDrawn() throws Exception {
        menu();
        // Back on the menu neither finishes the activity nor leaves Mode 6.
        app.step("back");
        assertFalse(app.activity.isFinishing());
        assertEquals(6, app.activity.Mode);
        // a pause while the name form is open: closing it shows the dealt game
        app.newPlayer(369, "Ann", "pause", "resume");
        assertEquals(0, app.activity.MyStop);
        assertEquals(3, v().XX);
        Bitmap before = app.frames(1);
        app.step("pause");
        app.frames(1);
        app.step("resume");
        // MyStop reads 0 after the form closes and 2 after a pause and resume. The frame after
        // resuming must equal the frame before the pause.
        assertEquals(2, app.activity.MyStop);
        assertTrue(before.sameAs(app.frames(1)));
        // Back during the game also keeps the activity running; Mode reads 1, the mode the game
        // runs in.
        app.step("back");
        assertFalse(app.activity.isFinishing());
        assertEquals(1, app.activity.Mode);
    }

    @Test
    public void twentyTapsInARowOnTheCaptionResetTheKey() throws Exception {
        menu();
        GAMES.LicStat = 1; // freeware, outside demo: the reset shows
        GAMES.Demo = false;
        // Nineteen caption taps followed by one tap elsewhere leave DeleteKey at 0, so the count
        // starts again.
        for (int i = 0; i < 19; i++) tap(400, 50);
        tap(300, 300); // one tap elsewhere breaks the row
        assertEquals(0, v().DeleteKey);
        for (int i = 0; i < 19; i++) tap(400, 50);
        // After the break, nineteen taps still leave LicStat at 1; only the twentieth in a row
        // drops it to 3, turns the demo on and empties DiDKey.
        assertEquals(1, GAMES.LicStat);
        tap(400, 50);
        assertEquals(3, GAMES.LicStat);
        assertTrue(GAMES.Demo);
        assertEquals("", GAMES.DiDKey);
        // The reset also sets NewName to "Tester-QA", the name for which a game end shows no ad.
        assertEquals("Tester-QA", app.activity.NewName);
    }

    @Test
    public void exitEndsTheApp() throws Exception {
        menu();
        // exited stays null until the app ends and then holds the exit code 0; (300, 450) misses
        // the Exit button.
        tap(300, 450); // beside the button
        assertNull(app.exited);
        tap(400, 450);
        assertEquals(Integer.valueOf(0), app.exited);
    }

    @Test
    @Config(qualifiers = "w700dp-h400dp-land-mdpi")
    public void aSmallScreenShowsTheErrorPageWhoseOkEndsTheApp() throws Exception {
        app.start(true);
        app.frames(2);
        app.tap(350, 200);
        Bitmap page = app.frames(2);
        assertEquals(0, app.activity.Mode);
        assertNotEquals(page.getPixel(5, 390), page.getPixel(350, 135)); // the Ok button
        tap(100, 300);
        assertNull(app.exited);
        tap(350, 135);
        assertEquals(Integer.valueOf(0), app.exited);
    }

    /** A Klondike game of a new player, played to its end (no deals left), then END. */
    void gameToItsEnd(String name) {
        newPlayer(337, name, "", "", false);
        // Pula and Och_Ver are set before the tap at (45, 50); after that tap XX reads 4 and
        // closeInfoAndEnd brings back the menu.
        v().Pula = 3;
        KLONDIKE.Och_Ver = 0;
        tap(45, 50);
        app.frames(1);
        assertEquals(4, v().XX);
        app.closeInfoAndEnd();
        assertEquals(6, app.activity.Mode);
        assertEquals(1, app.activity.ModeMenu);
    }

    @Test
    public void theEndOfAGameShowsAnAdAsTheCodeDecides() throws Exception {
        menu();
        // Offline demo with ShowAdv true: the game end must add exactly one ad show.
        GAMES.LicOnLine = false;
        assertTrue(GAMES.ShowAdv);
        int shows = UnityAds.shows;
        gameToItsEnd("Ann");
        assertEquals(shows + 1, UnityAds.shows);
    }

    // ---- the branches the jobs rest on ----

    @Test
    public void nameFormFallsBackToTheDefaultsForNamesOfAtMostOneCharacter() throws Exception {
        menu();
        // One-character entries and an empty city fall back to NAME0, COUNTRY0 and CITY0, and
        // woman false is stored as "M".
        newPlayer(337, "A", "R", "", false);
        MainActivity.GraphicsView v = v();
        assertEquals(app.activity.NAME0, v.Players[1][1]);
        assertEquals(app.activity.COUNTRY0, v.Players[1][4]);
        assertEquals(app.activity.CITY0, v.Players[1][5]);
        assertEquals("M", v.Players[1][6]);
    }

    @Test
    public void noAdForTheTesterAnOnlineLicenceAFullLicenceOrWhenTheServerSaysNo() throws Exception {
        menu();
        int shows = UnityAds.shows;
        // Four game ends, each with one condition that blocks the ad: the name Tester-QA,
        // LicOnLine true, LicStat 0, and ShowAdv false. The count must not rise.
        gameToItsEnd("Tester-QA");
        GAMES.LicOnLine = true;
        gameToItsEnd("Ann");
        GAMES.LicOnLine = false;
        GAMES.LicStat = 0;
        gameToItsEnd("Ann");
        GAMES.LicStat = 3;
        GAMES.ShowAdv = false;
        gameToItsEnd("Ann");
        assertEquals(shows, UnityAds.shows);
        // ShowAdv is a static left set for later tests, and the ad test asserts that it is true.
        GAMES.ShowAdv = true;
    }

    @Test
    public void everyMenuScreenAndRulesPageOpensInRussian() throws Exception {
        menu();
        MainActivity.GraphicsView v = v();
        MainActivity a = app.activity;
        tap(700, 240);
        tap(359, 184);
        assertEquals(1, a.W_L);
        for (int p = 2; p <= 5; p++) tap(494, 337); // options pages 2..5
        // After four page turns, (314, 337) goes back one page to the solitaire choice, where
        // (359, 244) cycles the game as in the options test.
        tap(314, 337);
        for (int g = 0; g < 5; g++) { // rules of each solitaire, every page
            tap(359, 244);
            // Mode is forced to 9 to draw every rules page from NPageR 1 to MaxPageR, then set
            // back to 6 so the next tap reaches the options again.
            a.Mode = 9;
            for (v.NPageR = 1; v.NPageR <= v.MaxPageR; v.NPageR++) app.frames(1);
            v.NPageR = 1;
            a.Mode = 6;
        }
        tap(400, 450);
        tap(100, 240); // About
        tap(400, 450);
        tap(775, 27); // own ads
        tap(400, 450);
        tap(775, 70); // world table
        app.frames(1);
        // (5, 470) leaves the world table and the statistics page.
        tap(5, 470);
        tap(775, 114); // statistics
        app.frames(1);
        tap(5, 470);
        for (int place = 0; place <= 2; place++) { // the champions' result and the record page
            // ModeMenu 4 is drawn once for each of NewMesto 0, 1 and 2.
            v.NewMesto = place;
            app.activity.ModeMenu = 4;
            app.frames(1);
        }
        // WTPlaceX "-1" and WTState 0 are set before ModeMenu 5 is drawn.
        GAMES.WTPlaceX = "-1";
        GAMES.WTState = 0;
        app.activity.ModeMenu = 5;
        app.frames(1);
        app.activity.ModeMenu = 1;
        for (int m = 22; m <= 24; m++) { // the account pages
            a.Mode = m;
            app.frames(1);
        }
        a.Mode = 6;
        app.frames(1);
        // The only check is that the language is still 1; a page that fails to draw fails the test
        // by throwing during frames().
        assertEquals(1, a.W_L);
    }
}
