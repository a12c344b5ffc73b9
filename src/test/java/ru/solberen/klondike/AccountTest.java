package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.solberen.units.GAMES;
import ru.solberen.units.SOLIT0;

/** The account form (account icon, layout macc) and the account pages 22-24, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AccountTest {

    /**
     * The rule provides the activity, the optional server, and the step, tap, frames, text and
     * view helpers every test uses.
     */
    @Rule
    public final Launch app = new Launch();

    /**
     * withServer false starts with no server, which the last test uses to walk every No Connect
     * path.
     */
    void startToMenu(boolean withServer) throws Exception {
        app.start(withServer);
        app.toMenu();
    }

    /**
     * Brings the app up again and returns to the menu, so a saved account is read back as at a new
     * start.
     */
    void restart() {
        app.restart();
        app.toMenu();
    }

    void openForm() {
        // The coordinates are in the 800 x 480 mdpi screen set by @Config, so they hold only for
        // that layout.
        app.tap(25, 112); // the account icon
        app.step("click buttonA1");
    }

    void fill(String nick, String pw, String mail, String city, String country) {
        // The fields A1..A5 take nick, password, e-mail, city and country.
        app.step("type EditTextA1 " + nick);
        app.step("type EditTextA2 " + pw);
        app.step("type EditTextA3 " + mail);
        app.step("type EditTextA4 " + city);
        app.step("type EditTextA5 " + country);
    }

    String string(int id) {
        return app.activity.getString(id);
    }

    @Test
    public void createChecksEachFieldThenCreatesAndCounts() throws Exception {
        startToMenu(true);
        openForm();
        assertEquals(21, app.activity.Mode);
        assertEquals("Members: 0", app.text("TextViewA1"));
        // Each row breaks one field, from nick to country, and message[i] is the text expected for
        // row i; the account stays closed (AcOpen 1) after every one.
        String[][] wrong = {
            {"x", "pass1", "a@b.ru", "Moscow", "Russia"}, {"Anna", "p1", "a@b.ru", "Moscow", "Russia"},
            {"Anna", "pass1", "nomail", "Moscow", "Russia"}, {"Anna", "pass1", "a@b.ru", "M", "Russia"},
            {"Anna", "pass1", "a@b.ru", "Moscow", "R"}};
        int[] message = {R.string.L_AcWr5_0, R.string.L_AcWr4_0, R.string.L_AcWr3_0, R.string.L_AcWr2_0, R.string.L_AcWr1_0};
        for (int i = 0; i < wrong.length; i++) {
            fill(wrong[i][0], wrong[i][1], wrong[i][2], wrong[i][3], wrong[i][4]);
            app.step("click buttoncreate");
            assertEquals(string(message[i]), app.text("TextViewMes"));
            assertEquals(1, GAMES.AcOpen);
        }
        fill("Anna", "pass1", "a@b.ru", "Moscow", "Russia");
        app.step("click buttoncreate");
        assertEquals(string(R.string.L_AcCreateY_0), app.text("TextViewMes"));
        assertEquals(2, GAMES.AcOpen);
        assertEquals("Members: 1", app.text("TextViewA1"));
        assertEquals("Log Out", app.text("buttonexit"));
    }

    @Test
    public void logOutThenLogInWithAWrongAndTheRightPassword() throws Exception {
        startToMenu(true);
        openForm();
        fill("Boris", "pass2", "b@x.org", "Kazan", "Russia");
        app.step("click buttoncreate");
        app.step("click buttonexit"); // log out
        assertEquals(1, GAMES.AcOpen);
        assertEquals("Log In", app.text("buttonexit"));
        // buttonA1 both closes and opens the form; after reopening, only the nick is still filled
        // in.
        app.step("click buttonA1"); // close, reopen: the form is emptied but the nick
        openForm();
        assertEquals("Boris", app.text("EditTextA1"));
        assertEquals("", app.text("EditTextA4"));

        app.step("type EditTextA2 pass9");
        app.step("click buttonexit");
        assertEquals(string(R.string.L_AcEnterErr_0), app.text("TextViewMes"));
        assertEquals(1, GAMES.AcOpen);

        // The right password logs in: the city comes back from the server, and the nick field is
        // locked while logged in.
        app.step("type EditTextA2 pass2");
        app.step("click buttonexit");
        assertEquals(2, GAMES.AcOpen);
        assertEquals("Kazan", app.text("EditTextA4"));
        assertFalse(app.view("EditTextA1").isEnabled());
        assertEquals("Log Out", app.text("buttonexit"));
    }

    @Test
    public void aSavedAccountLogsInAtTheNextStartUntilDeleted() throws Exception {
        startToMenu(true);
        openForm();
        fill("Vera", "pass3", "v@x.org", "Omsk", "Russia");
        app.step("click buttoncreate");
        // buttonsave writes the account to disk and disables itself; the next start logs in from
        // it until buttondelete removes it.
        app.step("click buttonsave");
        assertTrue(GAMES.AcIsOnDisk);
        assertFalse(app.view("buttonsave").isEnabled());

        restart();
        assertEquals(2, GAMES.AcOpen);
        assertEquals("Vera", GAMES.AcUser.Nick);
        assertEquals("Omsk", GAMES.AcUser.City);
        openForm();
        assertEquals("Log Out", app.text("buttonexit"));
        assertTrue(app.view("buttondelete").isEnabled());
        app.step("click buttondelete");
        assertFalse(GAMES.AcIsOnDisk);

        restart();
        assertEquals(1, GAMES.AcOpen);
    }

    @Test
    public void theLicenceBoxStaysLockedInDemoAndOpensBehindTheCheck() throws Exception {
        startToMenu(true);
        openForm();
        fill("Gleb", "pass4", "g@x.org", "Sochi", "Russia");
        app.step("click buttoncreate");
        // In demo the licence box is disabled, and a click on it leaves AcOpen at 2.
        assertFalse(app.view("checkBox1").isEnabled());
        app.step("click checkBox1");
        assertEquals(2, GAMES.AcOpen);

        // what lies behind the check: the licence state is set here, no key is made
        GAMES.LicStat = 0; GAMES.Demo = false;
        app.step("click buttonA1");
        openForm();
        assertTrue(app.view("checkBox1").isEnabled());
        app.step("click checkBox1");
        // With the licence set, the box toggles between playing the account game (3) and logged in
        // (2).
        assertEquals(3, GAMES.AcOpen);
        app.step("click checkBox1");
        assertEquals(2, GAMES.AcOpen);
    }

    @Test
    public void pagesShowRecordPlaceTop10AndDiDsAndTopUpOpensTheLink() throws Exception {
        startToMenu(true);
        openForm();
        fill("Dora", "pass5", "d@x.org", "Riga", "Latvia");
        app.step("click buttoncreate");
        // Saving straight through SOLIT0 gives the pages a record to show without playing a game.
        SOLIT0.TDiDGame g = new SOLIT0.TDiDGame(); // a record as an account session leaves it
        g.Kon = 7; g.Best = 300; g.Rating = 55.5;
        SOLIT0.UsersSaveGameSOL("Dora", "pass5", GAMES.AcGameID, g);

        app.step("click buttonA2");
        app.frames(2);
        assertEquals(22, app.activity.Mode);
        assertEquals(7, SOLIT0.AcGame.Kon);
        assertEquals(1, SOLIT0.AcGame.Place);
        // The tap at (748, 34) moves to the next page: 22 record, 23 top ten, 24 DiDs.
        app.tap(748, 34);
        app.frames(2);
        assertEquals(23, app.activity.Mode);
        assertEquals("Dora", GAMES.AcTop10[1].Nick);
        assertEquals(55.5, GAMES.AcTop10[1].Rating, 0.001);
        assertEquals("", GAMES.AcTop10[2].Nick);
        app.tap(748, 34);
        app.frames(2);
        assertEquals(24, app.activity.Mode);

        app.tap(400, 270); // top up
        // Topping up puts the nick followed by "#" on the clipboard and opens LinkYandex.
        assertTrue(app.clipboard().startsWith("Dora#"));
        assertEquals(GAMES.LinkYandex, app.url());
        // The tap at (400, 450) leaves the pages for Mode 6; the account icon then returns to page
        // 24, not 22.
        app.tap(400, 450);
        app.frames(2);
        assertEquals(6, app.activity.Mode);
        app.tap(25, 112); // the account button comes back to the last page
        app.frames(2);
        assertEquals(24, app.activity.Mode);
    }

    @Test
    public void aTakenNickAndABoughtLicenceAreRefused() throws Exception {
        startToMenu(true);
        openForm();
        fill("Egor", "pass6", "e@x.org", "Perm", "Russia");
        app.step("click buttoncreate");
        // Adds 250 DiDs on the server for the open account, so the login further down reads R04 as
        // 250.
        GAMES.UsersSaveDiDs(250); // DiDs topped up on the pay site
        app.step("click buttonexit");
        // The same nick with another password is refused as a taken nick, and no account opens.
        fill("Egor", "other7", "e@y.org", "Ufa", "Russia");
        app.step("click buttoncreate");
        assertEquals(string(R.string.L_AcEstNick_0), app.text("TextViewMes"));
        assertEquals(1, GAMES.AcOpen);

        app.step("type EditTextA2 pass6");
        app.step("click buttonexit");
        assertEquals(250, GAMES.AcUser.R04);
        app.step("click buttonA2");
        app.tap(748, 34);
        app.tap(748, 34);
        app.frames(2);
        assertEquals(24, app.activity.Mode);
        // The licence server's refusal leaves Demo and LicOnLine unchanged and shows no toast;
        // only the no-server case below shows "No Connect!".
        app.tap(400, 320); // buy the licence with DiDs: the licence server refuses it
        app.frames(2);
        assertFalse(GAMES.LicOnLine);
        assertTrue(GAMES.Demo);
        assertEquals(0, ShadowToast.shownToastCount());

        app.server.stop(); // and with the server gone the buy says so
        app.tap(400, 320);
        app.frames(2);
        assertEquals("No Connect!", ShadowToast.getTextOfLatestToast());
        assertFalse(GAMES.LicOnLine);
        assertTrue(GAMES.Demo);
        app.server = null;
    }

    @Test
    public void withTheServerDownTheFormAndPagesSayNoConnectAndTheAppGoesOn() throws Exception {
        startToMenu(false);
        openForm();
        assertEquals("Members: ?", app.text("TextViewA1"));
        fill("Fedor", "pass7", "f@x.org", "Tver", "Russia");
        app.step("click buttoncreate");
        assertEquals(string(R.string.L_AcCreateN_0), app.text("TextViewMes"));
        app.step("click buttonexit");
        assertEquals(string(R.string.L_AcEnterErr_0), app.text("TextViewMes"));
        assertEquals(1, GAMES.AcOpen);

        app.step("click buttonA2");
        app.frames(2);
        // Each page's read fails: SOLIT0.WTGood stays false for the record page, and GAMES.WTGood
        // with an empty AcTop10[1] for the top ten.
        assertFalse(SOLIT0.WTGood);
        app.tap(748, 34);
        app.frames(2);
        assertFalse(GAMES.WTGood);
        assertEquals("", GAMES.AcTop10[1].Nick);
        app.tap(400, 450);
        app.frames(2);
        assertEquals(6, app.activity.Mode);
    }
}
