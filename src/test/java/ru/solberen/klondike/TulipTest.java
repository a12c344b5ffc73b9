/*
 * Plays Tulip in Robolectric through the Launch rule. app.deal picks the game and returns the view
 * v, and lay() writes a position straight into TULIP's static arrays AA (card names) and BB
 * (ranks, 99 for an empty cell), both indexed [cell][row]. lay() then draws a frame so the game
 * reacts, and tapCell plays by screen taps. cards() checks each position the game leaves: no card
 * appears twice and each BB matches its name. Results are read from TULIP's flags and from v's
 * Moves, Pula, Win, Res and XX.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.solberen.klondike.Launch.RANKS;
import static ru.solberen.klondike.Launch.rank;

import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.solberen.units.TULIP;

/** Tulip (SolInd 19): four rows of 14 cells, 52 cards, each row built ace to king in one suit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TulipTest {

    @Rule
    public final Launch app = new Launch();
    MainActivity.GraphicsView v;

    /** Cell i (column 1..14) of row j: right of the strip the previous card covers. */
    void tapCell(int i, int j) {
        app.play(TULIP.aStol[i] + 35, TULIP.bStol[j] + 50);
    }

    /** Lays rows "card card ## ..." (cells 1..14) on the table and draws a frame. */
    void lay(String... rows) {
        for (int j = 1; j <= 4; j++) {
            // Each row string must split into 14 tokens; a shorter one makes c[i - 1] throw.
            String[] c = rows[j - 1].split(" ");
            for (int i = 1; i <= 14; i++) {
                TULIP.AA[i][j] = c[i - 1];
                TULIP.BB[i][j] = c[i - 1].equals("##") ? 99 : rank(c[i - 1]);
            }
        }
        // The frame lets the game check the new layout at once, so a blocked table is redealt, or
        // in round 3 ends the game, before any tap.
        app.frames(1);
    }

    static String suitRow(char s, int upTo) {
        StringBuilder b = new StringBuilder();
        // Takes the first upTo rank letters of Launch.RANKS, each followed by suit s and a space,
        // so suitRow(s, 13) + "##" fills a whole row of 14.
        for (int r = 0; r < upTo; r++) b.append(RANKS.charAt(r)).append(s).append(' ');
        return b.toString();
    }

    Set<String> cards() {
        Set<String> s = new HashSet<>();
        for (int j = 1; j <= 4; j++)
            for (int i = 1; i <= 14; i++)
                if (!TULIP.AA[i][j].equals("##")) {
                    // Set.add returns false on a repeated name, so a card duplicated by a move or
                    // redeal fails here.
                    assertTrue(s.add(TULIP.AA[i][j]));
                    assertEquals(rank(TULIP.AA[i][j]), TULIP.BB[i][j]);
                }
        return s;
    }

    @Test
    public void tulipFromTheMenuDealsAMoveByTapsAndTheMenuButtonLeaves() throws Exception {
        v = app.deal(4, "Alice");
        assertEquals(19, v.SolInd);
        // The deal: 52 different cards in cells 2..14, the first cell of each row empty.
        assertEquals(52, cards().size());
        for (int j = 1; j <= 4; j++) assertEquals("##", TULIP.AA[1][j]);

        // An ace, marked and then put in the empty first cell of row 1.
        int a = 0, b = 0;
        // Keeps the last card whose name starts with the ace letter, scanning rows 1 to 4 and
        // cells 2 to 14.
        for (int j = 1; j <= 4; j++) for (int i = 2; i <= 14; i++) if (TULIP.AA[i][j].startsWith("Т")) { a = i; b = j; }
        String ace = TULIP.AA[a][b];
        tapCell(a, b);
        // XMetka holds the cell index of the marked card.
        assertEquals(a, TULIP.XMetka);
        tapCell(1, 1);
        assertEquals(ace, TULIP.AA[1][1]);
        assertEquals("##", TULIP.AA[a][b]);
        assertEquals(1, v.Moves);

        // Info opens and closes; the rules open, page right and left, close.
        app.infoAndRules(() -> TULIP.ShowInfo);

        app.menuButton();
        assertEquals(6, app.activity.Mode);
    }

    @Test
    public void aCardGoesOnlyAfterTheNextLowerOfItsSuitAndTheLastSuchMoveWins() throws Exception {
        v = app.deal(4, "Alice");
        lay(suitRow('ч', 13) + "##", suitRow('б', 13) + "##", suitRow('к', 13) + "##",
                suitRow('п', 11) + "## Кп Дп");
        // The queen does not go after the king of clubs.
        tapCell(14, 4);
        tapCell(14, 3);
        assertEquals("##", TULIP.AA[14][3]);
        assertEquals("Дп", TULIP.AA[14][4]);
        // A tap on the jack of spades puts the queen in the empty cell after it.
        tapCell(11, 4);
        assertEquals("Дп", TULIP.AA[12][4]);
        // One move only, because the refused attempt above was not counted.
        assertEquals(1, v.Moves);
        // Every row is now ace to king: won in round 1, 300 - 1 move + 2 * 100.
        assertTrue(TULIP.Konez);
        assertTrue(v.Win);
        assertEquals(4, v.XX);
        assertEquals(499, v.Res);
        app.menuButton();
        assertEquals(6, app.activity.Mode);
        assertEquals(0, v.Sco[1]); // demo: the score is not kept
        // The next game starts again at 0 moves.
        app.newPlayer(337, "Alice");
        assertEquals(0, v.Moves);
    }

    @Test
    public void aBlockedTableIsRedealtBehindTheRunsAndTheThirdRoundEndsTheGame() throws Exception {
        v = app.deal(4, "Alice");
        String blocked = "Тп 3п 2п 4п 5п 6п 7п 8п 9п 1п Вп Дп Кп ##";
        lay(suitRow('ч', 13) + "##", suitRow('б', 13) + "##", suitRow('к', 13) + "##", blocked);
        // Every gap follows a king: the rows' tails are dealt again, behind a gap after each run.
        app.frames(3);
        assertEquals(2, v.Pula);
        assertFalse(TULIP.Konez);
        assertEquals(52, cards().size());
        assertEquals("Кк", TULIP.AA[13][3]);
        assertEquals("Тп", TULIP.AA[1][4]);
        assertEquals("##", TULIP.AA[2][4]);

        // A row with no run (its first cell empty) is dealt again from cell 2: no card is lost.
        lay(suitRow('ч', 13) + "##", suitRow('б', 13) + "##", suitRow('к', 13) + "##", "## 3п 2п 4п 5п 6п 7п 8п 9п 1п Вп Дп Кп Тп");
        TULIP.XMode = 2;
        app.frames(3);
        assertEquals(52, cards().size());
        // Cell 1 stays empty, since no run is kept in front of the redealt cards.
        assertEquals("##", TULIP.AA[1][4]);

        // Blocked in round 3: lost, 50 - 12 cards out of order + 3 rows * 10.
        v.Pula = 3;
        lay(suitRow('ч', 13) + "##", suitRow('б', 13) + "##", suitRow('к', 13) + "##", blocked);
        assertTrue(TULIP.Konez);
        assertFalse(v.Win);
        assertEquals(68, v.Res);
    }
}
