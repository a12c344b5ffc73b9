/*
 * Checks MainActivity's network features against the game server that the Launch rule runs on
 * 127.0.0.1. Data is written through GAMES and SOLIT0 calls, the view's button rectangles are
 * tapped with tapMid, and the tests read GAMES statics, preferences, toasts and pixels. ann() has
 * to run after app.start, because it points GAMES.PHPPath at app.server's port. same() and reds()
 * recognise changed counter rows and red error text by pixels alone. The last tests take the
 * server away: with app.start(false), with an unreachable port, and by stopping it after login.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ru.solberen.klondike.Launch.prefs;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.SOLIT0;

/**
 * The online jobs through MainActivity with the game-server stand-in: statistics, world table,
 * sending a result, the account game session, the start; then the server-down paths. What lies
 * behind the licence check is reached by setting the licence state here (never a key).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OnlineTest {

    @Rule
    public final Launch app = new Launch();
    /**
     * Set from toMenu in each test; changedRows reads its layout fields, so it must be assigned
     * first.
     */
    MainActivity.GraphicsView v;

    /** Account Ann made on the stand-in through the app's own call and saved on the device. */
    void ann() {
        GAMES.PHPPath = "http://127.0.0.1:" + app.server.port() + "/";
        GAMES.TDiDUser u = new GAMES.TDiDUser();
        u.Nick = "Ann"; u.Pw = "pw1234"; u.City = "Kazan"; u.Country1 = "Russia";
        GAMES.UsersCreateAc(u);
        // ResultPOST "0" is the success answer. The credentials saved under "Account" are the ones
        // a start logs in with.
        assertEquals("0", GAMES.ResultPOST);
        prefs("Account").edit().putString("Nick", "Ann").putString("Pw", "pw1234").commit();
    }

    /** Plays the started Klondike game out (its own end flag, as after the third pass of the deck) and presses END. */
    void endGame() {
        // Setting Konez directly and drawing two frames lets the game see its end before END is
        // pressed.
        KLONDIKE.Konez = true;
        app.frames(2);
        app.closeInfoAndEnd();
    }

    static boolean same(Bitmap a, Bitmap b, int x1, int y1, int x2, int y2) {
        // Compares every pixel of [x1, x2) by [y1, y2) and returns false at the first mismatch.
        for (int x = x1; x < x2; x++)
            for (int y = y1; y < y2; y++) if (a.getPixel(x, y) != b.getPixel(x, y)) return false;
        return true;
    }

    static int reds(Bitmap a, int x1, int y1, int x2, int y2) {
        int n = 0;
        for (int x = x1; x < x2; x++)
            for (int y = y1; y < y2; y++) {
                int c = a.getPixel(x, y);
                // Strong red only: for example, 0xFFDC2020 counts (220 > 180, and 32 < 90 twice).
                if (Color.red(c) > 180 && Color.green(c) < 90 && Color.blue(c) < 90) n++;
            }
        return n;
    }

    /** Rows (1..6) of the statistics page whose value changed between two frames. */
    String changedRows(Bitmap a, Bitmap b) {
        String s = "";
        for (int k = 1; k <= 6; k++) {
            // Row k's baseline is bWTSv + P(125 + 30(k-1)), so row 1 is at P(125) and row 6 at
            // P(275). The strip runs from the page's middle to P(95) short of its right edge, and
            // from P(18) above to P(5) below the baseline, so only the value column is compared.
            int y = v.bWTSv + v.P(125 + 30 * (k - 1));
            if (!same(a, b, (v.aWTSv + v.cWTSv) / 2, y - v.P(18), v.cWTSv - v.P(95), y + v.P(5))) s += k;
        }
        return s;
    }

    /** Adds wins, losses, runs, installs of a game on the stand-in, through the app's own call. */
    static void addStat(int game, int wins, int losses, int runs, int installs) {
        // X_G is swapped so that ServerWriteStat3 writes under the given game, then restored so
        // that the app's current game is unchanged.
        int x = GAMES.X_G;
        GAMES.X_G = game;
        GAMES.ServerWriteStat3(new int[] {0, wins, losses, runs, installs});
        GAMES.X_G = x;
    }

    @Test
    public void statisticsShowEachCounterOnItsRowAndLikeIsSentOnce() throws Exception {
        app.start(true);
        v = app.toMenu();
        app.tapMid(v.aStat, v.bStat, v.cStat, v.dStat);
        app.frames(2);
        assertEquals(10, app.activity.Mode);
        Bitmap a = app.frames(1);
        addStat(12, 0, 0, 3, 0);                 // runs of another of the five games are summed
        Bitmap b = app.frames(1);
        // Adding runs changes only row 1, and adding installs changes only row 2.
        assertEquals("1", changedRows(a, b));
        addStat(17, 0, 0, 0, 2);
        Bitmap c = app.frames(1);
        assertEquals("2", changedRows(b, c));
        app.tapMid(v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike);
        Bitmap d = app.frames(1);
        assertEquals("34", changedRows(c, d));   // likes and the last liker
        // OWasLike is saved as "1", which is what stops a second like.
        assertEquals("1", prefs("Champions").getString("OWasLike", ""));
        app.tapMid(v.aBtnLike, v.bBtnLike, v.cBtnLike, v.dBtnLike);
        Bitmap e = app.frames(1);
        assertEquals("", changedRows(d, e));     // sent once
        addStat(71, 1, 0, 0, 0);                 // this solitaire's wins ...
        Bitmap f = app.frames(1);
        // Row 5 counts wins and row 6 losses of game 71 only; the same counts added to game 12
        // change nothing.
        assertEquals("5", changedRows(e, f));
        addStat(12, 1, 1, 0, 0);                 // ... not another's
        Bitmap g = app.frames(1);
        assertEquals("", changedRows(f, g));
        addStat(71, 0, 1, 0, 0);
        assertEquals("6", changedRows(g, app.frames(1)));
        assertEquals(10, app.activity.Mode);
    }

    @Test
    public void worldTableShowsWindow2ThenAfterTheToggleWindow3() throws Exception {
        app.start(true);
        v = app.toMenu();
        ann();
        // Bob and Eve are written as plain results, Ann's with her account. Window 2 lists Eve
        // first with 700, Bob second, and "#" where a third row would be.
        GAMES.ServerWriteRes("Bob", "Russia", "Kazan", "M", 500, "#", "#");
        GAMES.ServerWriteRes("Eve", "France", "Paris", "W", 700, "#", "#");
        GAMES.AcUser.Nick = "Ann"; GAMES.AcUser.Pw = "pw1234";
        GAMES.ServerWriteResAc("Ann", "Russia", "Kazan", "W", 900, "#", "#");
        app.tapMid(v.aEarth, v.bEarth, v.cEarth, v.dEarth);
        Bitmap w2 = app.frames(2);
        assertEquals(7, app.activity.Mode);
        assertEquals("1 Eve W France Paris 700", GAMES.WTPlace[1] + " " + GAMES.WTNick[1] + " " + GAMES.WTR07[1]
                + " " + GAMES.WTCountry[1] + " " + GAMES.WTCity[1] + " " + GAMES.WTScore[1]);
        assertEquals("2 Bob 500 #", GAMES.WTPlace[2] + " " + GAMES.WTNick[2] + " " + GAMES.WTScore[2] + " " + GAMES.WTNick[3]);
        app.tapMid(v.aReadWTAc, v.bReadWTAc, v.cReadWTAc, v.dReadWTAc);
        Bitmap w3 = app.frames(1);
        assertEquals(7, app.activity.Mode);
        assertEquals(3, GAMES.ShowWindows);
        // After the toggle, window 3 holds only the account result: Ann with 900, then "#".
        assertEquals("Ann 900 #", GAMES.WTNick[1] + " " + GAMES.WTScore[1] + " " + GAMES.WTNick[2]);
        // row 2 is drawn only in window 2; the count line reads 2, then 1
        assertFalse(same(w2, w3, v.aWTSv + v.P(100), v.PV(148), v.cWTSv - v.P(100), v.PV(168)));
        assertFalse(same(w2, w3, 0, v.PV(330), v.Wi, v.PV(356)));
    }

    @Test
    public void sendShowsTheClockThenThePlaceAFailedSendIsRetriedPassportOpensTheForm() throws Exception {
        // The saved slot-1 record for game 071 has Kon 9, so the coming game is the slot's tenth.
        prefs("Champions").edit().putString("Play1_Name_071", "Bob").putString("Play1_Score_071", "300")
                .putString("Play1_Kon_071", "9").putString("Play1_Country_071", "Russia")
                .putString("Play1_City_071", "Kazan").putString("Play1_Sex_071", "M").commit();
        app.start(true);
        GAMES.LicStat = 0;                       // licence state set here, outside demo
        v = app.toMenu();
        app.tapMid(v.aBtnPl1, v.bBtnPl1, v.cBtnPl1, v.dBtnPl1);
        app.frames(2);
        endGame();                               // the tenth game of the slot: a record
        app.frames(1);
        assertEquals(4, app.activity.ModeMenu);
        // Exit on the record page moves to ModeMenu 5, where Send and Passport are.
        app.tapMid(v.aBtnExit, v.bBtnExit, v.cBtnExit, v.dBtnExit);
        Bitmap idle = app.frames(1);
        assertEquals(5, app.activity.ModeMenu);
        String server = GAMES.PHPPath;
        GAMES.PHPPath = "http://127.0.0.1:9/";   // the server out of reach
        app.tapMid(v.aBtnSend, v.bBtnSend, v.cBtnSend, v.dBtnSend);
        Bitmap clock = app.frames(1);
        int cx = v.Wi / 2, cy = v.bSvitok + v.P(200);
        // Between the tap and the reply, a clock is drawn at Wi/2, P(200) below bSvitok.
        assertFalse(same(idle, clock, cx - v.P(15), cy, cx + v.P(15), cy + v.P(30)));
        app.frames(1);
        // The failed send leaves "No Connect", and the next Send, with the server back, places the
        // result first.
        assertEquals("No Connect", GAMES.WTPlaceX);
        GAMES.PHPPath = server;
        app.tapMid(v.aBtnSend, v.bBtnSend, v.cBtnSend, v.dBtnSend);
        app.frames(2);
        assertEquals("1", GAMES.WTPlaceX);
        app.tapMid(v.aBtnSend, v.bBtnSend, v.cBtnSend, v.dBtnSend);
        app.frames(2);
        assertEquals("1", GAMES.ServerReadKols(2));   // a placed result is not sent again
        app.tapMid(v.aBtnPasp, v.bBtnPasp, v.cBtnPasp, v.dBtnPasp);
        app.frames(1);
        assertEquals(4, app.activity.Mode);
        // Passport opens Mode 4. The first button1 shows the form with the record's name Bob;
        // typing Carl and pressing button1 again sets NewName and returns to ModeMenu 5.
        app.step("click button1");
        assertEquals("Bob", app.text("EditText01"));
        app.step("type EditText01 Carl");
        app.step("click button1");
        app.frames(1);
        assertEquals(6, app.activity.Mode);
        assertEquals(5, app.activity.ModeMenu);
        assertEquals("Carl", app.activity.NewName);
    }

    @Test
    public void accountSessionChargesTheRatingThenSavesTheSessionAndPaysTheBonus() throws Exception {
        app.start(true);
        ann();
        SOLIT0.TDiDGame g = new SOLIT0.TDiDGame();
        // The saved session has 14 games, so the tap starts the fifteenth.
        g.Kon = 14; g.KonL = 9; g.Score = 900; g.Rating = 100;
        SOLIT0.UsersSaveGameSOL("Ann", "pw1234", "solkl", g);
        GAMES.LicStat = 0; GAMES.Demo = false;  // licence state set here
        v = app.toMenu();
        // AcOpen 3 means logged in with an account game open, because LicStat 0 and Demo false
        // were set before the menu.
        assertEquals(3, GAMES.AcOpen);
        app.tapMid(v.aBtnPl3, v.bBtnPl3, v.cBtnPl3, v.dBtnPl3);
        app.frames(2);
        assertEquals(1, app.activity.Mode);
        assertTrue(GAMES.AcGameOn);
        assertEquals(15, SOLIT0.AcGame.Kon);
        assertEquals(90.0, SOLIT0.AcGame.Rating, 1e-9);  // 100 - 100/min(15, 10)
        assertEquals(9, SOLIT0.AcGame.KonL);
        assertEquals(900, SOLIT0.AcGame.Score);
        endGame();                               // the tenth game of the session
        app.frames(3);
        // Only a lower bound on the total is known, because the score the game adds is read from
        // the view.
        int res = v.Res;                         // the session's total
        assertTrue(res >= 900);
        assertEquals(5, app.activity.ModeMenu);
        assertTrue(GAMES.WTAccount);
        assertEquals("1", GAMES.WTPlaceX);
        // The bonus is paid into R04 and announced in the latest toast.
        assertEquals(SOLIT0.Bonus1, GAMES.AcUser.R04);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(" " + SOLIT0.Bonus1 + " DiDs!!!"));
        SOLIT0.UsersReadGameSOL("Ann", "pw1234", "solkl");
        SOLIT0.TDiDGame s = SOLIT0.AcGame;
        // The saved session gets Kon 15, KonL and Score cleared, Best equal to the total and one
        // session. The rating rose by (res - 900)/10, for example 120 for res 1200.
        assertEquals("15 0 0 " + res + " 1", s.Kon + " " + s.KonL + " " + s.Score + " " + s.Best + " " + s.Sessions);
        assertEquals(90.0 + (res - 900) / 10.0, s.Rating, 1e-9);
    }

    @Test
    public void atStartTheStatsAreWrittenTheSavedAccountLogsInAndTheLicenceLineFollowsLicStat() throws Exception {
        app.start(true);
        ann();
        app.frames(1);
        Bitmap refused = app.frames(1);
        assertEquals(3, GAMES.LicStat);
        assertEquals(2, GAMES.AcOpen);           // logged in, no account game in demo
        assertEquals("Kazan", GAMES.AcUser.City);
        GAMES.ServerReadStat();
        // This start counted one run and one install.
        assertEquals("1 1", GAMES.Stat1 + " " + GAMES.Stat2);   // runs, installs
        GAMES.LicStat = 0;                       // licence state set here; the start screen redraws
        Bitmap full = app.frames(1);
        assertEquals(3, GAMES.AcOpen);
        assertFalse(GAMES.Demo);
        assertNotEquals(refused.getPixel(15, 30), full.getPixel(15, 30));  // no warning band
        assertEquals(full.getPixel(15, 240), full.getPixel(15, 30));
        // The check below counts red pixels only, without reading the label text.
        assertTrue(reds(full, 250, 30, 550, 70) > 20);                   // "License: Full"
        GAMES.ServerReadStat();
        assertEquals(1, GAMES.Stat2);            // installed once
    }

    @Test
    public void withTheServerDownTheStartStatisticsAndWorldTableSayNoConnectAndTheAppGoesOn() throws Exception {
        prefs("Account").edit().putString("Nick", "Ann").putString("Pw", "pw1234").commit();
        // With credentials saved, start(false) gives no licence answer (LicStat 2) and AcOpen 1.
        app.start(false);
        v = app.toMenu();
        assertEquals(6, app.activity.Mode);      // the start's OK still opens the menu
        assertEquals(2, GAMES.LicStat);          // no licence answer
        assertEquals(1, GAMES.AcOpen);
        app.tapMid(v.aStat, v.bStat, v.cStat, v.dStat);
        Bitmap st = app.frames(2);
        assertEquals(10, app.activity.Mode);
        // Red text in the middle of the statistics page is the connection error.
        assertTrue(reds(st, v.Wi / 2 - v.P(60), v.bWTSv + v.P(170), v.Wi / 2 + v.P(60), v.bWTSv + v.P(195)) > 20);
        int lx = (v.aBtnLike + v.cBtnLike) / 2, ly = (v.bBtnLike + v.dBtnLike) / 2;
        // The Like button's centre matches the background at aWTSv + P(60), so the button is not
        // drawn, and tapping there changes nothing.
        assertEquals(st.getPixel(v.aWTSv + v.P(60), ly), st.getPixel(lx, ly));  // no Like button
        app.tap(lx, ly);
        app.frames(1);
        assertFalse(v.OWasLike);                 // a failed like is not remembered
        // (20, 460) leaves the page and returns to the menu.
        app.tap(20, 460);
        app.frames(1);
        assertEquals(6, app.activity.Mode);
        app.tapMid(v.aEarth, v.bEarth, v.cEarth, v.dEarth);
        Bitmap wt = app.frames(2);
        assertEquals(7, app.activity.Mode);
        assertTrue(reds(wt, v.Wi / 2 - v.P(60), v.PV(200), v.Wi / 2 + v.P(60), v.PV(225)) > 20);
        app.tap(20, 460);
        app.frames(1);
        assertEquals(6, app.activity.Mode);
    }

    @Test
    public void withTheServerGoneAnAccountGameDoesNotStart() throws Exception {
        app.start(true);
        ann();
        GAMES.LicStat = 0;
        v = app.toMenu();
        assertEquals(3, GAMES.AcOpen);
        // The server is stopped after login, so the account tap fails: Mode stays 6, no account
        // game is on, and the toast reads "No Connect!".
        app.server.stop();
        app.server = null;
        app.tapMid(v.aBtnPl3, v.bBtnPl3, v.cBtnPl3, v.dBtnPl3);
        app.frames(1);
        assertEquals(6, app.activity.Mode);
        assertFalse(GAMES.AcGameOn);
        assertEquals("No Connect!", ShadowToast.getTextOfLatestToast());
    }

    /** While fewer than MaxKons games are played, the rating is the plain average of their scores. */
    @Test
    public void ratingOfTheFirstGamesIsTheirAverage() {
        // Each step lowers the rating by AcRatingDown and then raises it by AcRatingUp for game n.
        // The scores 30, 10 and 50 give 30, (30+10)/2 = 20 and (30+10+50)/3 = 30.
        double r = GAMES.AcRatingUp(GAMES.AcRatingDown(0, 1, 1.0, 0, 10), 1, 30, 0, 10);
        assertEquals(30, r, 1e-9);
        r = GAMES.AcRatingUp(GAMES.AcRatingDown(r, 2, 1.0, 0, 10), 2, 10, 0, 10);
        assertEquals(20, r, 1e-9);
        r = GAMES.AcRatingUp(GAMES.AcRatingDown(r, 3, 1.0, 0, 10), 3, 50, 0, 10);
        assertEquals(30, r, 1e-9);
    }
}
