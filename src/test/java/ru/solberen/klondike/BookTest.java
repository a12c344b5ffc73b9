/*
 * Runs Book (SolInd 18) end to end through the shared Launch rule, so every test starts from fresh
 * statics. Each test deals from the menu and may rewrite BOOK's static board with lay. It then
 * taps rows, stocks and foundations at computed pixels and checks the statics and the view's
 * counters. The tap helpers read BOOK's layout arrays, which Launch.fresh resets to their design
 * values. v must be set by app.deal before any tap helper runs, because tapRow reads v.WCard.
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

import ru.solberen.units.BOOK;
import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;

/** Book (SolInd 18): eight fanned rows, eight foundations, an upper and a lower stock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BookTest {

    @Rule
    public final Launch app = new Launch();
    /**
     * The dealt game's view. It is null until app.deal returns.
     */
    MainActivity.GraphicsView v;

    // Row r slot i: left rows fan leftwards from KCardsx[1], right rows rightwards from KCardsx[4], 12 px a card.
    void tapRow(int r, int i) {
        // Rows 1 and 5 share y KCardsy[1] because (r - 1) % 4 + 1 maps 5..8 onto 1..4. For row 5
        // slot 1 with fresh values: x = 427 + 0 + 6 = 433 and y = 10 + 48 = 58. Left rows step 12
        // px left for each later slot, so slot i sits further from KCardsx[1] + WCard.
        app.play(r <= 4 ? BOOK.KCardsx[1] + v.WCard - 12 * i + 6 : BOOK.KCardsx[4] + 12 * (i - 1) + 6, BOOK.KCardsy[(r - 1) % 4 + 1] + 48);
    }

    /**
     * Both stocks share x 714 + 35 = 749. The upper one is tapped at y 58, the lower one at y 166.
     */
    void tapUpper() { app.play(BOOK.KKoloda0x + 35, BOOK.KKolodaVy + 48); }
    void tapLower() { app.play(BOOK.KKoloda0x + 35, BOOK.KKolodaNy + 48); }

    void tapFoundation(int k) {
        // Odd foundations lie in column KCardsx[2] and even ones in KCardsx[3]. Each pair shares a
        // row, (k + 1) / 2. Foundation 2 is tapped at x 352 + 35 = 387, y 10 + 48 = 58.
        app.play((k % 2 == 1 ? BOOK.KCardsx[2] : BOOK.KCardsx[3]) + 35, BOOK.KCardsy[(k + 1) / 2] + 48);
    }

    /** Empties the table and stocks, then lays the given rows ("r:card card ...") and lower stock. */
    void lay(String lower, String... rows) {
        // Rows have 17 slots and foundations 13. "##" with rank 99 marks an empty slot, so LenZep
        // counts only the laid cards.
        for (int i = 1; i <= 8; i++) {
            for (int j = 1; j <= 17; j++) { BOOK.Ca_ai[i][j] = "##"; BOOK.Ca_aj[i][j] = 99; }
            for (int j = 1; j <= 13; j++) { BOOK.Ca_bi[i][j] = "##"; BOOK.Ca_bj[i][j] = 99; }
            BOOK.TuzN[i] = 1;
        }
        for (int i = 1; i <= 104; i++) {
            BOOK.Ca_KolodaV_i[i] = "##"; BOOK.Ca_KolodaN_i[i] = "##";
        }
        // Och_Ver counts the upper stock, so 0 empties it. Och_Niz is the next free lower slot, so
        // 1 means empty, and two laid cards leave it at 3.
        BOOK.Och_Ver = 0;
        BOOK.Och_Niz = 1;
        for (String c : lower.split(" ")) {
            // "".split(" ") yields one empty string. Skipping it lets lay("") leave the lower
            // stock empty.
            if (c.isEmpty()) continue;
            BOOK.Ca_KolodaN_i[BOOK.Och_Niz] = c; BOOK.Ca_KolodaN_j[BOOK.Och_Niz] = rank(c); BOOK.Och_Niz++;
        }
        for (String r : rows) {
            // The row digit is char 0 and the cards start after "r:" at index 2, so only rows 1..9
            // can be written this way.
            int row = r.charAt(0) - '0', j = 1;
            for (String c : r.substring(2).split(" ")) { BOOK.Ca_ai[row][j] = c; BOOK.Ca_aj[row][j] = rank(c); j++; }
        }
        // One frame lets the view pick up the new board before the first tap.
        app.frames(1);
    }

    @Test
    public void bookFromTheMenuDealsTakesTapsAndTheMenuButtonLeaves() throws Exception {
        // deal(3, ...) steps the game item three times on from Klondike, which lands on Book.
        v = app.deal(3, "Alice");
        assertEquals(18, v.SolInd);
        // The deal: five cards in each of the eight rows, 64 in the upper stock, each card of the
        // two packs exactly twice.
        Map<String, Integer> seen = new HashMap<>();
        for (int r = 1; r <= 8; r++) {
            // Exactly five cards, counted up to the 17-slot limit.
            assertEquals(5, BOOK.LenZep(BOOK.Ca_ai[r], 17));
            for (int j = 1; j <= 5; j++) {
                seen.merge(BOOK.Ca_ai[r][j], 1, Integer::sum);
                assertEquals(rank(BOOK.Ca_ai[r][j]), BOOK.Ca_aj[r][j]);
            }
        }
        assertEquals(64, BOOK.Och_Ver);
        for (int i = 1; i <= 64; i++) seen.merge(BOOK.Ca_KolodaV_i[i], 1, Integer::sum);
        // The 40 row cards and 64 stock cards make 104, each card counted twice.
        Launch.assertTwoDecks(seen);

        // A tap on the upper stock turns its top card onto the lower stock.
        String top = BOOK.Ca_KolodaV_i[64];
        tapUpper();
        assertEquals(63, BOOK.Och_Ver);
        assertEquals(2, BOOK.Och_Niz);
        assertEquals(top, BOOK.Ca_KolodaN_i[1]);
        assertEquals(1, v.Moves);

        // Info opens and closes; the rules open, page right and left, close.
        app.infoAndRules(() -> BOOK.ShowInfo);

        // The menu button goes back to the menu and gives up the player's series.
        app.menuButton();
        assertEquals(6, app.activity.Mode);
        assertEquals("0", v.Players[1][3]);
    }

    @Test
    public void movesFollowTheRulesAndARunLandsAfterALongRow() throws Exception {
        v = app.deal(3, "Alice");
        // Row 1 holds 14 cards, K down to 4 on four others; row 5 holds a 3 and a 3;
        // the lower stock an ace under a 2.
        lay("Тч 2ч", "1:2б 5к 9б 1п Кп Дч Вп 1ч 9п 8ч 7п 6ч 5п 4ч", "5:3п", "6:3ч");

        // A 2 cannot start a foundation: the selection stays and nothing moves.
        tapLower();
        // XMetka 11 marks the lower stock as selected. Tapping it again at the next check clears
        // it to 0.
        assertEquals(11, BOOK.XMetka);
        tapFoundation(1);
        assertEquals("##", BOOK.Ca_bi[1][1]);
        assertEquals(3, BOOK.Och_Niz);
        tapLower();
        assertEquals(0, BOOK.XMetka);

        // A red 3 does not go onto a red 4.
        tapRow(6, 1);
        // Selecting a row sets XMetka to that row's number.
        assertEquals(6, BOOK.XMetka);
        tapRow(1, 14);
        assertEquals("##", BOOK.Ca_ai[1][15]);
        assertEquals("3ч", BOOK.Ca_ai[6][1]);
        // This tap deselects row 6, so the next selection starts clean.
        tapRow(6, 1);

        // A black 3 goes onto the red 4 at the end of the 14-card row, after it.
        tapRow(5, 1);
        tapRow(1, 14);
        assertEquals("4ч", BOOK.Ca_ai[1][14]);
        assertEquals("3п", BOOK.Ca_ai[1][15]);
        assertEquals("##", BOOK.Ca_ai[5][1]);
        // Row 1 now holds 15 cards, still within its 17 slots.
        assertEquals(15, BOOK.LenZep(BOOK.Ca_ai[1], 17));

        // The lower stock's 2 goes onto the 3, the ace then starts a foundation.
        tapLower();
        tapRow(1, 15);
        assertEquals("2ч", BOOK.Ca_ai[1][16]);
        tapLower();
        tapFoundation(1);
        assertEquals("Тч", BOOK.Ca_bi[1][1]);
        // Och_Niz back at 1 shows that both lower-stock cards have left.
        assertEquals(1, BOOK.Och_Niz);
    }

    @Test
    public void theEmptyStockEndsTheGameAndOnlyAFullLicenceKeepsTheScore() throws Exception {
        v = app.deal(3, "Alice");
        // Demo: tapping the empty upper stock ends the game; 100 - 2 cards left - 5 per
        // unordered row (rows 1 and 2).
        lay("5п Дб", "1:5ч 9п", "2:Кп 7ч", "3:9ч 8п 7б");
        // The upper stock was emptied by lay, so this tap finds nothing to turn.
        tapUpper();
        assertTrue(BOOK.Konez);
        assertFalse(v.Win);
        assertEquals(4, v.XX);
        // 100 - 2 - 10 = 88.
        assertEquals(100 - 2 - 2 * 5, v.Res);
        // A Klondike game left by the menu button with its info open leaves this flag set;
        // it must not lock the game-over button of another game.
        KLONDIKE.ShowInfo = true;
        app.menuButton(); // the game-over button
        assertEquals(6, app.activity.Mode);
        assertEquals(0, v.Sco[1]);
        assertEquals("0", v.Players[1][2]);

        // Full licence, tenth game of the series: a win (both stocks empty, all rows ordered)
        // scores 200 and enters the champions table.
        GAMES.Demo = false;
        // Kon[1] at 9 makes the next game the tenth.
        v.Kon[1] = 9;
        // Player 1's slot at y 337, reached from the menu, deals a new game with its name form.
        app.newPlayer(337, "Alice");
        // lay overwrites the freshly dealt board so that one move empties the lower stock.
        lay("Тб", "1:Кп Дч Вп", "5:9б 8к");
        tapLower();
        // Foundation 2 is the even column in row 1.
        tapFoundation(2);
        assertTrue(BOOK.Konez);
        assertTrue(v.Win);
        assertEquals(200, v.Res);
        app.menuButton();
        // ModeMenu 4 is the screen that shows the champions table checked below.
        assertEquals(4, app.activity.ModeMenu);
        assertEquals("Alice", v.Cham[1][1]);
        assertEquals("200", v.Cham[1][2]);
    }
}
