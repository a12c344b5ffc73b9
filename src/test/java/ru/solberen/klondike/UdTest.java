/*
 * Plays UD in Robolectric through the Launch rule. lay() writes a position into UD's statics: the
 * left pile Ca_KolodaL_i/Ca_KolodaL_j with Och_Niz as its next free slot, the right pile's count
 * Och_Ver, the finished suits Ca_bi[1..8], and the columns Ca_ai/Ca_aj[column][depth] with "##"
 * and 99 for empty. It then draws a frame, and tapColumn, tapLeft and tapRight play by taps at the
 * piles' coordinates. Results are read from those arrays and from the view's XX, Moves, Pula, Win
 * and Res; the first test also walks the rules popup and a change of game.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.solberen.klondike.Launch.rank;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.solberen.units.UD;

/**
 * UD (SolInd 17): eight columns on one card each; a column on an ace builds up, any other down,
 * in its suit; the right pile turns onto the left one; a column ace to king goes to the top row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class UdTest {

    @Rule
    public final Launch app = new Launch();
    MainActivity.GraphicsView v;

    /**
     * Every column tap hits the height KCardsy[2] + 50, whatever the column holds.
     */
    void tapColumn(int i) { app.play(UD.KCardsx[i] + 35, UD.KCardsy[2] + 50); }
    void tapRight() { app.play(UD.KKolodaRx + 35, UD.KKoloda0y + 50); }
    void tapLeft() { app.play(UD.KKolodaLx + 35, UD.KKoloda0y + 50); }

    /** Lays the left pile (bottom first), the done suits and the columns ("" = empty), right pile empty. */
    void lay(String left, String done, String... cols) {
        // Empties both piles over all 104 slots; with Och_Ver 0, the right pile counts as empty.
        for (int i = 1; i <= 104; i++) { UD.Ca_KolodaL_i[i] = "##"; UD.Ca_KolodaR_i[i] = "##"; }
        UD.Och_Ver = 0;
        // Och_Niz is the left pile's next free slot: 1 for an empty pile, 3 after a two-card pile.
        // The second test sees it fall back to 1 once both cards leave.
        UD.Och_Niz = 1;
        for (String c : left.split(" ")) {
            // Splitting an empty string yields one empty token, so "" lays an empty pile or
            // column.
            if (c.isEmpty()) continue;
            UD.Ca_KolodaL_i[UD.Och_Niz] = c; UD.Ca_KolodaL_j[UD.Och_Niz] = rank(c); UD.Och_Niz++;
        }
        for (int i = 1; i <= 8; i++) {
            // One suit letter per finished slot and "#" for the rest, so seven letters fill slots
            // 1 to 7 and leave slot 8 for the last test's win.
            UD.Ca_bi[i] = i <= done.length() ? done.substring(i - 1, i) : "#";
            for (int j = 1; j <= 13; j++) { UD.Ca_ai[i][j] = "##"; UD.Ca_aj[i][j] = 99; }
            int j = 1;
            for (String c : cols[i - 1].split(" ")) {
                if (c.isEmpty()) continue;
                UD.Ca_ai[i][j] = c; UD.Ca_aj[i][j] = rank(c); j++;
            }
        }
        app.frames(1);
    }

    @Test
    public void udFromTheMenuDealsTurnsThePileByTapsAndTheMenuButtonLeaves() throws Exception {
        v = app.deal(2, "Alice");
        assertEquals(17, v.SolInd);
        // The deal: one card on each column, 96 in the right pile, each card of two packs twice.
        Map<String, Integer> seen = new HashMap<>();
        for (int i = 1; i <= 8; i++) {
            assertEquals(1, UD.LenZep(UD.Ca_ai[i], 13));
            assertEquals(rank(UD.Ca_ai[i][1]), UD.Ca_aj[i][1]);
            seen.merge(UD.Ca_ai[i][1], 1, Integer::sum);
        }
        // 104 cards minus one on each of the eight columns.
        assertEquals(96, UD.Och_Ver);
        for (int i = 1; i <= 96; i++) seen.merge(UD.Ca_KolodaR_i[i], 1, Integer::sum);
        Launch.assertTwoDecks(seen);

        // No column is empty: a tap on the right pile turns its top card onto the left pile.
        String top = UD.Ca_KolodaR_i[96];
        tapRight();
        assertEquals(95, UD.Och_Ver);
        // The top card is the one at index Och_Ver, 96, and it lands in slot 1 of the empty left
        // pile.
        assertEquals(top, UD.Ca_KolodaL_i[1]);
        assertEquals(1, v.Moves);

        // Info opens and closes; the rules (seven pages) open, page right and left, close.
        assertEquals(7, v.MaxPageR);
        app.infoAndRules(() -> UD.ShowInfo);

        // The rules left on page 7: after a change to Klondike, its rules open on page 1.
        app.tapMid(v.aPopupRules, v.bPopupRules, v.cPopupRules, v.dPopupRules);
        for (int p = 2; p <= 7; p++) app.play((v.aRulesRight + v.cRulesRight) / 2, (v.bRulesRight + v.dRulesRight) / 2);
        // Six taps on the right arrow go from page 1 to page 7, the last page.
        assertEquals(7, v.NPageR);
        app.play((v.aRulesClose + v.cRulesClose) / 2, (v.bRulesClose + v.dRulesClose) / 2);
        app.menuButton();
        assertEquals(6, app.activity.Mode);
        app.tap(700, 240); // Options open on page 4 again: Book, Tulip, Klondike, Ok
        // Three taps on the game item step through the three games the comment above names, ending
        // on Klondike.
        for (int i = 0; i < 3; i++) { app.tap(359, 244); app.frames(1); }
        app.tap(400, 450);
        app.newPlayer(337, "Alice");
        assertEquals(71, v.SolInd);
        app.play((v.aPopupRules + v.cPopupRules) / 2, (v.bPopupRules + v.dPopupRules) / 2);
        // NPageR is back at 1 for the new game, although the rules were closed on page 7.
        assertEquals(1, v.NPageR);
    }

    @Test
    public void cardsGoUpOnAnAceDownOnAnythingElseAndOnlyInTheirSuit() throws Exception {
        v = app.deal(2, "Alice");
        lay("Тч 7к", "", "8к", "Тп 2п", "5п 4п 3п", "3ч 2ч", "Кб", "1б", "8б", "7п 6п");
        // The left pile's 7 of clubs does not go on the ace-2 of spades, but on the 8 of clubs.
        tapLeft();
        tapColumn(2);
        // XMetka 11 shows the left pile still marked after the refused move; the right pile's mark
        // is 9, as below.
        assertEquals(11, UD.XMetka);
        assertEquals("##", UD.Ca_ai[2][3]);
        tapColumn(1);
        assertEquals("7к", UD.Ca_ai[1][2]);

        // Column 3 (5,4,3 of spades) onto column 2: the popup asks up to which card; the 5 takes
        // all three, one by one.
        tapColumn(3);
        tapColumn(2);
        assertEquals(5, v.XX);
        // The popup entry for a rank sits at aPopup0 and dPopup0 indexed by that rank; the tap is
        // 25 px in and 7 px above dPopup0.
        app.play(UD.aPopup0[rank("5п")] + 25, UD.dPopup0[rank("5п")] - 7); // below the rules button
        // Column 2 now holds ace and 2, then the 3, 4 and 5 at depths 3 to 5, taken one at a time
        // from the top of column 3.
        assertEquals("5п", UD.Ca_ai[2][5]);
        assertEquals("##", UD.Ca_ai[3][1]);
        // A column goes onto no empty column, whatever the column before it holds.
        tapColumn(8);
        tapColumn(3);
        // XX 3 shows that no popup opened and the move was refused outright.
        assertEquals(3, v.XX);
        assertEquals("##", UD.Ca_ai[3][1]);
        tapColumn(8);
        // A second tap on the marked column drops the mark.
        assertEquals(0, UD.XMetka);

        // With column 3 empty, the right pile's top goes there, not onto the left pile.
        UD.Ca_KolodaR_i[1] = "6б"; UD.Ca_KolodaR_j[1] = rank("6б"); UD.Och_Ver = 1;
        tapRight();
        assertEquals(9, UD.XMetka);
        tapColumn(3);
        assertEquals("6б", UD.Ca_ai[3][1]);
        assertEquals(0, UD.Och_Ver);

        // The ace of hearts goes under the 3,2 of hearts, which then build up from it.
        tapLeft();
        tapColumn(4);
        assertEquals("Тч 2ч 3ч", UD.Ca_ai[4][1] + " " + UD.Ca_ai[4][2] + " " + UD.Ca_ai[4][3]);
        // Och_Niz is back at 1: the left pile is empty after giving up the 7 and the ace.
        assertEquals(1, UD.Och_Niz);

        // Close ends the app, with the game's score as the exit status.
        app.step("tap " + (v.aPopupClose + 25) + " " + (v.bPopupClose + 25));
        assertEquals(Integer.valueOf(v.Res), app.exited);
    }

    @Test
    public void aStuckThirdDealLosesAndTheLastKingWins() throws Exception {
        v = app.deal(2, "Alice");
        // Third deal, right pile empty, nothing fits: lost, 50 - 1 card left + 0 suits.
        lay("2б", "", "Кч", "1ч", "8ч", "6ч", "Кп", "1п", "8п", "6п");
        assertFalse(UD.Konez);
        // Pula is set after lay, so lay's frame still sees an earlier deal and Konez stays false
        // until the two frames below.
        v.Pula = 3;
        app.frames(2);
        assertTrue(UD.Konez);
        assertFalse(v.Win);
        assertEquals(4, v.XX);
        assertEquals(49, v.Res);
        app.menuButton();
        assertEquals(6, app.activity.Mode);
        assertEquals(0, v.Sco[1]); // demo: the score is not kept

        // Seven suits done, spades ace to queen on column 1, the king on the left pile.
        app.newPlayer(337, "Alice");
        lay("Кп", "чбкпчбк", "Тп 2п 3п 4п 5п 6п 7п 8п 9п 1п Вп Дп", "", "", "", "", "", "", "");
        tapLeft();
        tapColumn(1);
        app.settle();
        // The finished spades column shows up as slot 8's suit letter, completing all eight.
        assertEquals("п", UD.Ca_bi[8]);
        assertTrue(UD.Konez);
        assertTrue(v.Win);
        // 500 - 1 move + 100 for each of the two deals left.
        assertEquals(699, v.Res);
    }
}
