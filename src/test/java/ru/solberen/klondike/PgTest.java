/*
 * Drives the PG game of the app in Robolectric through the Launch rule, tapping at points taken
 * from PG's cell coordinates aStol (columns) and bStol (rows), and checks the outcome in PG's
 * static arrays and in the game view v. Those arrays are shared global state: AA holds card names
 * and BB a value per slot, both indexed [row][column][depth]; CC holds the top depth of each cell,
 * DD the framed flag and KolStop the stock deals left. Each test first calls pickPG, which sets v.
 * clear and cell then overwrite the dealt layout, so the tests call them only after pickPG and
 * play.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertArrayEquals;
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
import ru.solberen.units.PG;

/**
 * PG (SolInd 12), two decks: three upper rows of eight cells built by suit in steps of three
 * (2-5-8-J, 3-6-9-Q, 4-7-10-K), the aces put away in the first column, a bottom row of ten piles
 * fed from the stock in the last column (seven deals of ten).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PgTest {

    @Rule
    public final Launch app = new Launch();
    /**
     * Null until pickPG assigns it, so each test calls pickPG before play() or any check on v.
     */
    MainActivity.GraphicsView v;

    /** From the start: Options, page 4, the game item once (Klondike to PG), Ok, player 1's name form. */
    void pickPG() throws Exception {
        v = app.deal(1, "Bob");
        // SolInd 12 confirms that the menu path reached PG, so a wrong pick fails here and not at
        // a later tap.
        assertEquals(12, v.SolInd);
    }

    /** Cell of row r (1-3 upper rows, 4 the bottom row) and column c; row 1 of column 1 takes the aces. */
    Bitmap tapCell(int r, int c) {
        // The point lies 35 px right of and 40 px below the cell's corner, on the face of a card
        // there. Row 0 is never tapped: an ace is put away by tapping row 1 of column 1.
        return app.play(PG.aStol[c] + 35, PG.bStol[r] + 40);
    }

    void play() {
        // The menu button starts play from the deal screen, whether XX is 0 after the deal or 1
        // after a redeal; the tests tap cards only in XX 3.
        app.menuButton();
        assertEquals(3, v.XX);
    }

    /** An empty table and stock; then each cell gets its cards, the last one on top. */
    void clear() {
        // Fills every slot the tests use (rows 0 to 4, columns 0 to 10, depths 0 to 8), so no card
        // of the deal survives; "##" and 99 mark an empty slot.
        for (int r = 0; r <= 4; r++)
            for (int c = 0; c <= 10; c++) {
                for (int d = 0; d <= 8; d++) { PG.AA[r][c][d] = "##"; PG.BB[r][c][d] = 99; }
                // An emptied cell's top index is 0; row 0 keeps each ace at index 1.
                PG.CC[r][c] = (byte) (r == 0 ? 1 : 0);
                // Only rows 0 to 3 and columns 0 to 9 get DD true; the bottom row and column 10
                // keep what the deal left there.
                if (r <= 3 & c <= 9) PG.DD[r][c] = true;
            }
        // No deals left means the stock is empty, which the third test's stuck position needs.
        PG.KolStop = 0;
    }

    /**
     * Writes depths 1 to 8 only and pads with "##", so a ninth card is dropped; BB and depth 0
     * keep what clear() set. Example: a 2 in row 1 gives CC 1 and DD true, since row r's sequence
     * starts with r + 1, while a 7 there gives DD false.
     */
    void cell(int r, int c, String... cards) {
        for (int d = 1; d <= 8; d++) PG.AA[r][c][d] = d <= cards.length ? cards[d - 1] : "##";
        PG.CC[r][c] = (byte) (r == 0 ? 1 : cards.length);
        // A cell is framed (built on) when its first card starts its row's sequence.
        if (r >= 1 & r <= 3 & cards.length > 0) PG.DD[r][c] = cards[0].startsWith("" + (r + 1));
    }

    @Test
    public void pgFromTheMenuDealsRedealsPlaysAndLeavesByTheMenu() throws Exception {
        pickPG();
        // XX is 0 right after the deal; the redeal below is made from this state and moves XX to
        // 1.
        assertEquals(0, v.XX);
        assertEquals(1, PG.ColorSvet);
        // Seven deals are left in the stock, one for each later tap on column 10 of row 1.
        assertEquals(7, PG.KolStop);
        // The dealt cells are drawn: the face of row 1, column 2 is white at its top.
        Bitmap bm = app.frames(1);
        // OR-ing 0x0F0F0F sets the low four bits of each colour channel, so an off-white such as
        // 0xFFF0F0F0 still equals Color.WHITE, 0xFFFFFFFF. The point is 5 px below the top of the
        // cell.
        assertEquals(Color.WHITE, bm.getPixel(PG.aStol[2] + 35, PG.bStol[1] + 5) | 0x0F0F0F);
        // The second light's button deals the layout anew.
        String[] before = {PG.AA[1][2][1], PG.AA[1][3][1], PG.AA[2][2][1], PG.AA[3][2][1], PG.AA[4][1][1]};
        app.play(v.aPopupClose + 25, v.bPopupClose + 25);
        assertEquals(1, v.XX);
        assertEquals(2, PG.ColorSvet);
        // The five top cards cover all four rows and are compared as one joined string, so the
        // check passes when any one of them changed after the redeal.
        assertNotEquals(String.join("", before),
                PG.AA[1][2][1] + PG.AA[1][3][1] + PG.AA[2][2][1] + PG.AA[3][2][1] + PG.AA[4][1][1]);
        play();
        // The stock deals ten cards, one onto each bottom pile.
        tapCell(1, 10);
        // One tap on row 1, column 10 spends one deal: 7 becomes 6.
        assertEquals(6, PG.KolStop);
        for (int c = 1; c <= 10; c++) {
            assertEquals(2, PG.CC[4][c]);
            // The layout took shuffle cards 1 to 34, so this first deal puts cards 35 to 44 on
            // piles 1 to 10: pile c gets card 34 + c above the one it had.
            assertEquals(v.cardNames[34 + c], PG.AA[4][c][2]);
        }
        // A card selected, the menu button shows and leads back to the menu.
        tapCell(4, 1);
        // XMetka holds the column of the selected card; the third test shows YMetka holding its
        // row.
        assertEquals(1, PG.XMetka);
        app.menuButton();
        // Mode 6 is the menu, which StartTest also reaches after the start screen.
        assertEquals(6, app.activity.Mode);
    }

    @Test
    public void theDealAndTheStockAreTwoFullDecks() throws Exception {
        pickPG();
        // The shuffle holds each of the 52 cards twice; the layout takes its first 34 cards ...
        Map<String, Integer> n = new HashMap<>();
        // Counts each name over shuffle positions 1 to 104 before Launch.assertTwoDecks checks the
        // counts.
        for (int k = 1; k <= 104; k++) n.merge(v.cardNames[k], 1, Integer::sum);
        Launch.assertTwoDecks(n);
        // k walks the shuffle in deal order: rows 1 to 3 of columns 2 to 9 take cards 1 to 24, and
        // the bottom piles take cards 25 to 34.
        int k = 1;
        for (int r = 1; r <= 3; r++)
            for (int c = 2; c <= 9; c++) assertEquals(v.cardNames[k++], PG.AA[r][c][1]);
        for (int c = 1; c <= 10; c++) assertEquals(v.cardNames[k++], PG.AA[4][c][1]);
        // ... and the stock's seven deals the other 70: the last deal ends with card 104.
        play();
        // With KolStop set to 1, the tap makes the last deal, which takes cards 95 to 104, against
        // cards 35 to 44 for the first deal in the test above.
        PG.KolStop = 1;
        tapCell(1, 10);
        assertEquals(0, PG.KolStop);
        for (int c = 1; c <= 10; c++) assertEquals(v.cardNames[94 + c], PG.AA[4][c][2]);
        // The empty stock deals no more.
        tapCell(1, 10);
        // CC stays 2: each bottom pile keeps its one dealt card and the one from the last deal.
        assertEquals(2, PG.CC[4][1]);
    }

    @Test
    public void cardsMoveOnlyWhereTheRulesLetThemAndAStuckGameEnds() throws Exception {
        pickPG();
        play();
        clear();
        cell(1, 2, "2\u043F");              // a framed 2 of spades
        cell(1, 3, "7\u043A");              // a 7 of clubs out of place
        cell(4, 1, "5\u043F");              // bottom: 5 of spades, 5 of hearts, ace of diamonds, 2 of clubs
        cell(4, 2, "5\u0447");
        cell(4, 3, "\u0422\u0431");
        cell(4, 4, "2\u043A");

        // The 5 of hearts does not go onto the 2 of spades: the tap selects the 2 instead.
        tapCell(4, 2);
        tapCell(1, 2);
        // Still one card, because the 5 of hearts was not added on the 2.
        assertEquals(1, PG.CC[1][2]);
        // The selection becomes column 2, row 1, the 2 just tapped.
        assertArrayEquals(new byte[] {2, 1}, new byte[] {PG.XMetka, PG.YMetka});
        tapCell(1, 2);
        assertEquals(0, PG.XMetka);
        // The 5 of spades does.
        tapCell(4, 1);
        tapCell(1, 2);
        assertEquals("5\u043F", PG.AA[1][2][2]);
        // After the move, CC of pile 1 is 0, so this reads depth 0, which clear() set to "##".
        assertEquals("##", PG.AA[4][1][PG.CC[4][1]]);
        // The ace goes to the first column.
        tapCell(4, 3);
        tapCell(1, 1);
        // Aces land in row 0 from column 2 on, at depth 1, the depth that row 0's CC of 1 points
        // at.
        assertEquals("\u0422\u0431", PG.AA[0][2][1]);
        // A 2 goes into an empty cell of the first row, not of the second.
        tapCell(4, 4);
        tapCell(2, 4);
        assertEquals("##", PG.AA[2][4][1]);
        tapCell(1, 4);
        assertEquals("2\u043A", PG.AA[1][4][1]);

        // Stock empty, no card can move: the game is over. 100 - 1 card left - 5 for each of
        // the 24 unfinished piles.
        assertTrue(PG.Konez);
        assertFalse(v.Win);
        assertEquals(4, v.XX);
        // 100 - 1 - 120 = -21; the 24 piles are the three upper rows of eight columns.
        assertEquals(100 - 1 - 24 * 5, v.Res);
        // Demo: the info closed, the end button leads to the menu and the score is not kept.
        app.closeInfoAndEnd();
        assertEquals(6, app.activity.Mode);
        assertEquals(0, v.Sco[1]);
        assertEquals(0, v.Kon[1]);
    }

    @Test
    public void aWinScores200AndOutsideDemoEntersTheChampions() throws Exception {
        pickPG();
        play();
        clear();
        String suits = "\u0447\u0431\u043A\u043F\u0447\u0431\u043A\u043F";
        String[][] rows = {{"2", "5", "8", "\u0412"}, {"3", "6", "9", "\u0414"}, {"4", "7", "1", "\u041A"}};
        // Column c takes suit letter c - 2 of suits, so columns 2 to 9 hold each suit twice, with
        // one ace in row 0 and a full four-card sequence in each of rows 1 to 3.
        for (int c = 2; c <= 9; c++) {
            String s = suits.substring(c - 2, c - 1);
            cell(0, c, "\u0422" + s);
            for (int r = 1; r <= 3; r++)
                cell(r, c, rows[r - 1][0] + s, rows[r - 1][1] + s, rows[r - 1][2] + s, rows[r - 1][3] + s);
        }
        // Overwrites row 3 of column 9 with three cards. It still starts with 4, so DD stays true
        // and one move finishes the layout.
        cell(3, 9, "4\u043F", "7\u043F", "1\u043F"); // the last king is still in the bottom row
        cell(4, 1, "\u041A\u043F");
        // Licence status 0 and no demo make the result count for the player, so the champions
        // table below gets written.
        GAMES.LicStat = 0;
        GAMES.Demo = false;
        // The tenth game of the series
        v.Kon[1] = v.MaxKons;
        tapCell(4, 1);
        // The king selected from bottom pile 1 goes onto row 3 of column 9, the last card the
        // position lacks.
        tapCell(3, 9);
        assertTrue(PG.Konez);
        assertTrue(v.Win);
        assertEquals(200, v.Res);
        app.closeInfoAndEnd();
        assertEquals(6, app.activity.Mode);
        assertEquals(4, app.activity.ModeMenu);
        // Row 1 of Cham gets the player's name and the score as text.
        assertEquals("Bob", v.Cham[1][1]);
        assertEquals("200", v.Cham[1][2]);
    }
}
