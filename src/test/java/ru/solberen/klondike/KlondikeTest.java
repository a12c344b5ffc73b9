/*
 * Runs the default Klondike game by tapping screen pixels through the shared Launch rule, which
 * restores fresh statics before each test. deal reaches a dealt game from the menu. column and
 * decks then overwrite KLONDIKE's static columns, stock and waste to set up a position. The tap
 * helpers turn a column and slot, or a foundation, into a pixel inside that card, using KLONDIKE's
 * layout and each column's HSt spacing. column must recompute HSt before tapCard is used on that
 * column.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;

/**
 * Klondike (SolInd 71, the default game), two decks: ten columns of 1..10 cards, the stock and
 * waste at the top left, eight foundations. Cards are placed by taps on the 800x480 screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class KlondikeTest {

    @Rule
    public final Launch app = new Launch();
    /**
     * Set by deal and read by column for the card height.
     */
    MainActivity.GraphicsView v;

    /** From the start: the menu, player 1's name form, and the dealt game. */
    Bitmap deal() throws Exception {
        // n = 0 skips pickGame and stays on Klondike.
        v = app.deal(0, "Alice");
        assertEquals(71, v.SolInd);
        // XX is 3 here, while a game is running; the later tests see 4 once it ends.
        assertEquals(3, v.XX);
        return app.frames(1);
    }

    /** Column c gets these cards from slot 1; a leading "-" lays a card face down. */
    void column(int c, String... cards) {
        // All 22 slots are cleared first, so a shorter column leaves no stale cards behind it.
        for (int j = 1; j <= 22; j++) {
            KLONDIKE.Ca_ai[c][j] = "##"; KLONDIKE.Ca_aj[c][j] = 99;
            KLONDIKE.Ca_av[c][j] = false; KLONDIKE.Ca_az[c][j] = false;
        }
        for (int j = 1; j <= cards.length; j++) {
            // Ca_av and Ca_az are set together. column(1, "-K", "8") lays slot 1 face down, slot 2
            // face up, and sets KolSt to 2.
            boolean up = !cards[j - 1].startsWith("-");
            String n = cards[j - 1].substring(up ? 0 : 1);
            KLONDIKE.Ca_ai[c][j] = n;
            KLONDIKE.Ca_aj[c][j] = Launch.rank(n);
            KLONDIKE.Ca_av[c][j] = up; KLONDIKE.Ca_az[c][j] = up;
        }
        KLONDIKE.KolSt[c] = cards.length;
        // HSt is the vertical step between cards in this column. It is recomputed from the new
        // length because tapCard positions taps with it.
        KLONDIKE.HSt[c] = KLONDIKE.SetHSt((byte) c, v.HCard);
    }

    /** Stock (left) and waste (right) with these cards, the last one on top. */
    void decks(String[] stock, String... waste) {
        // There are 104 slots, two decks' worth; slots past the given cards get "##".
        for (int i = 1; i <= 104; i++) {
            KLONDIKE.Ca_KolodaL_i[i] = i <= stock.length ? stock[i - 1] : "##";
            KLONDIKE.Ca_KolodaR_i[i] = i <= waste.length ? waste[i - 1] : "##";
        }
        // Both counts are stored as bytes, and the lengths here stay at or below 104. Och_Niz is
        // the next free waste slot, so an empty waste gives 1.
        KLONDIKE.Och_Ver = (byte) stock.length;
        KLONDIKE.Och_Niz = (byte) (waste.length + 1);
    }

    /** A tap on card j of column c (on the drop place of an empty column for j = 1). */
    Bitmap tapCard(int c, int j) {
        // y lands 10 px into card j's visible strip: KCardsz plus j - 1 steps of HSt. With j = 1
        // it hits the top of the column, which is the drop place when the column is empty.
        return app.play(KLONDIKE.KCardsx[c] + 35, KLONDIKE.KCardsz + (j - 1) * KLONDIKE.HSt[c] + 10);
    }

    Bitmap tapFoundation(int f) {
        // Stock and waste use columns 1 and 2, so foundation f sits at KCardsx[f + 2] in the top
        // row.
        return app.play(KLONDIKE.KCardsx[f + 2] + 35, KLONDIKE.KCardsy + 40);
    }

    Bitmap tapStock() {
        return app.play(KLONDIKE.KCardsx[1] + 35, KLONDIKE.KCardsy + 40);
    }

    Bitmap tapWaste() {
        return app.play(KLONDIKE.KCardsx[2] + 35, KLONDIKE.KCardsy + 40);
    }

    @Test
    public void aDealtGameIsPlayedByTapsAndLeftByTheMenu() throws Exception {
        Bitmap bm = deal();
        // Column 10: nine backs and its face-up card on top; a face is white, a back is not.
        int x = KLONDIKE.KCardsx[10] + 35, y = KLONDIKE.KCardsz + 9 * KLONDIKE.HSt[10] + 5;
        // OR-ing 0x0F0F0F sets the low bits of every colour channel, so a near-white pixel still
        // compares equal to WHITE. y is 5 px into slot 10, nine HSt steps down.
        assertEquals(Color.WHITE, bm.getPixel(x, y) | 0x0F0F0F);
        // The same x at the column's top falls on the first card, which is a back.
        assertNotEquals(Color.WHITE, bm.getPixel(x, KLONDIKE.KCardsz + 5) | 0x0F0F0F);
        // The stock's top card goes face up onto the waste.
        String top = KLONDIKE.Ca_KolodaL_i[49];
        tapStock();
        assertEquals(48, KLONDIKE.Och_Ver);
        assertEquals(top, KLONDIKE.Ca_KolodaR_i[1]);
        assertEquals(1, v.Moves);
        // The popup menu button leads back to the menu.
        app.menuButton();
        assertEquals(6, app.activity.Mode);
    }

    @Test
    public void theDealIsTwoFullDecks() throws Exception {
        deal();
        Map<String, Integer> n = new HashMap<>();
        for (int c = 1; c <= 10; c++) {
            assertEquals(c, KLONDIKE.LenZep(KLONDIKE.Ca_ai[c]));
            for (int j = 1; j <= c; j++) {
                // Only the last card of each column is face up.
                assertEquals(j == c, KLONDIKE.Ca_av[c][j]);
                // The rank code the run rule compares: ace 0, two 1 ... king 12
                assertEquals(Launch.rank(KLONDIKE.Ca_ai[c][j]), KLONDIKE.Ca_aj[c][j]);
                n.merge(KLONDIKE.Ca_ai[c][j], 1, Integer::sum);
            }
        }
        assertEquals(49, KLONDIKE.Och_Ver);
        for (int i = 1; i <= 49; i++) n.merge(KLONDIKE.Ca_KolodaL_i[i], 1, Integer::sum);
        Launch.assertTwoDecks(n);
    }

    @Test
    public void cardsMoveOnlyWhereTheRulesLetThem() throws Exception {
        deal();
        // Columns 4..10 are emptied. Column 5 is refilled just below.
        for (int c = 4; c <= 10; c++) column(c);
        column(1, "-\u041A\u043F", "8\u043F"); // a king face down, 8 of spades
        column(2, "9\u0447");                  // 9 of hearts
        column(3, "9\u043F");                  // 9 of spades
        column(5, "1\u043F");                  // 10 of spades
        decks(new String[0], "2\u043F", "\u0422\u0447"); // waste: 2 of spades, ace of hearts on top

        // Black 8 onto black 9: refused, the 8 stays selected.
        tapCard(1, 2);
        tapCard(3, 1);
        assertEquals(1, KLONDIKE.LenZep(KLONDIKE.Ca_ai[3]));
        // XMetka 1 shows column 1 still holds the selection after the refused drop.
        assertEquals(1, KLONDIKE.XMetka);
        // Onto the red 9: moved, and the king under it turns face up.
        tapCard(2, 1);
        assertEquals("8\u043F", KLONDIKE.Ca_ai[2][2]);
        // Column 1's remaining card was face down and is now flipped.
        assertTrue(KLONDIKE.Ca_av[1][1]);
        // A king goes into an empty column, a 9 does not.
        tapCard(3, 1);
        // Column 3's 9 is selected and dropped on empty column 4: refused.
        tapCard(4, 1);
        assertEquals("##", KLONDIKE.Ca_ai[4][1]);
        // This tap deselects column 3. The next tap picks up the now face-up card in column 1.
        tapCard(3, 1);
        tapCard(1, 1);
        tapCard(4, 1);
        assertEquals("\u041A\u043F", KLONDIKE.Ca_ai[4][1]);
        // The run 9 of hearts, 8 of spades moves as a whole onto the 10 of spades.
        tapCard(2, 1);
        assertEquals(2, KLONDIKE.ZMetka);
        tapCard(5, 1);
        // The two cards land in slots 2 and 3, above the 10 in slot 1.
        assertEquals("8\u043F", KLONDIKE.Ca_ai[5][3]);
        assertEquals(0, KLONDIKE.LenZep(KLONDIKE.Ca_ai[2]));
        // The waste's ace onto a foundation; the 2 of spades does not follow it there.
        tapWaste();
        tapFoundation(1);
        assertEquals("\u0422\u0447", KLONDIKE.Ca_bi[1][1]);
        tapWaste();
        tapFoundation(1);
        assertEquals("##", KLONDIKE.Ca_bi[1][2]);
        // Och_Niz 2 means one card is still on the waste.
        assertEquals(2, KLONDIKE.Och_Niz);
    }

    @Test
    public void theStockTurnsOverTwiceThenEndsTheGameAndDemoKeepsNoScore() throws Exception {
        deal();
        // One card in the stock and an empty waste. The first tapStock moves that card onto the
        // waste.
        decks(new String[] {"5\u0447"});
        tapStock();
        for (int pula = 2; pula <= 3; pula++) {
            // The waste's card selected, the empty stock turns the waste over: the selection goes.
            tapWaste();
            // XMetka 11 marks the waste as selected.
            assertEquals(11, KLONDIKE.XMetka);
            tapStock();
            // Pula counts the deals through the stock: 2 after the first turnover, 3 after the
            // second.
            assertEquals(pula, v.Pula);
            assertEquals(0, KLONDIKE.XMetka);
            assertEquals(1, KLONDIKE.Och_Niz);
            tapFoundation(1);
            // The turned-over card is dealt back onto the waste for the next round.
            tapStock();
            assertEquals("5\u0447", KLONDIKE.Ca_KolodaR_i[1]);
        }
        // After the third deal the empty stock ends the game: 300 - cards left - moves - 5 per
        // column still closed (the deal's 45 face-down cards in 9 columns).
        tapStock();
        assertTrue(KLONDIKE.Konez);
        assertEquals(4, v.XX);
        assertFalse(v.Win);
        // The 45 face-down cards are 0 + 1 + ... + 9, lying in columns 2..10. So 300 - 46 - 3 - 45
        // = 206.
        assertEquals(300 - (1 + 45) - 3 - 9 * 5, v.Res);
        // Demo: the info closed, the end button leads to the menu and the player's score is
        // not kept.
        app.closeInfoAndEnd();
        assertEquals(6, app.activity.Mode);
        assertEquals(0, v.Sco[1]);
        // Demo also leaves the series' game count at 0.
        assertEquals(0, v.Kon[1]);
    }

    @Test
    public void aWinScoresTheBonusAndOutsideDemoEntersTheChampions() throws Exception {
        deal();
        for (int c = 3; c <= 10; c++) column(c);
        column(1, "-\u041A\u0447", "\u0414\u043F"); // king of hearts face down, queen of spades
        column(2, "\u041A\u0431");                  // king of diamonds
        decks(new String[0]);
        // LicStat 0 and Demo false replace the fresh-install values, 2 and true, that Launch.fresh
        // sets.
        GAMES.LicStat = 0;
        GAMES.Demo = false;
        // The tenth game of the series
        v.Kon[1] = v.MaxKons;
        tapCard(1, 2);
        // The queen moves onto the king, which flips the face-down king under it and leaves every
        // card open.
        tapCard(2, 1);
        // Every card open, stock and waste empty: a win in the first deal, 300 + 300 points.
        assertTrue(v.Win);
        assertTrue(KLONDIKE.Konez);
        assertEquals(600, v.Res);
        app.closeInfoAndEnd();
        assertEquals(6, app.activity.Mode);
        // ModeMenu 4 is the screen showing the champions table checked next.
        assertEquals(4, app.activity.ModeMenu);
        assertEquals("Alice", v.Cham[1][1]);
        assertEquals("600", v.Cham[1][2]);
    }
}
