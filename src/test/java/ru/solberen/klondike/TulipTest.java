package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.solberen.units.TULIP;

/** Tulip (SolInd 19): four rows of 14 cells, 52 cards, each row built ace to king in one suit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TulipTest {

    final Launch app = new Launch();
    MainActivity.GraphicsView v;

    @After
    public void tearDown() {
        app.stop();
    }

    /** Start screen OK, Options, page 4, the game arrow four times (to Tulip), Ok, player 1's name form. */
    void pickTulipAndPlay() throws Exception {
        // Each start rescales TULIP's static layout in place: begin from the design values.
        for (int i = 1; i <= 14; i++) { TULIP.aStol[i] = 60 + 47 * (i - 1); TULIP.cStol[i] = TULIP.aStol[i] + 71; }
        for (int j = 1; j <= 4; j++) { TULIP.bStol[j] = 5 + 100 * (j - 1); TULIP.dStol[j] = TULIP.bStol[j] + 96; }
        app.start(true);
        app.frames(2);
        app.tap(400, 240); app.frames(1);
        app.tap(700, 240); app.frames(1);
        for (int i = 0; i < 3; i++) { app.tap(494, 338); app.frames(1); }
        for (int i = 0; i < 4; i++) { app.tap(359, 224); app.frames(1); }
        app.tap(400, 450); app.frames(1);
        app.tap(400, 336); app.frames(1);
        app.step("click button1");
        app.step("type EditText01 Alice");
        app.step("click button1");
        app.frames(3);
        v = app.activity.myview2;
    }

    void tap(int x, int y) {
        app.tap(x, y);
        app.frames(2);
        for (int i = 0; i < 100 && v.Move; i++) app.frames(1);
        app.frames(1);
    }

    /** Cell i (column 1..14) of row j: right of the strip the previous card covers. */
    void tapCell(int i, int j) {
        tap(TULIP.aStol[i] + 35, TULIP.bStol[j] + 50);
    }

    static final String SUITS = "чбкп", RANKS = "Т234567891ВДК";

    /** Lays rows "card card ## ..." (cells 1..14) on the table and draws a frame. */
    void lay(String... rows) {
        for (int j = 1; j <= 4; j++) {
            String[] c = rows[j - 1].split(" ");
            for (int i = 1; i <= 14; i++) {
                TULIP.AA[i][j] = c[i - 1];
                TULIP.BB[i][j] = c[i - 1].equals("##") ? 99 : (byte) RANKS.indexOf(c[i - 1].charAt(0));
            }
        }
        app.frames(1);
    }

    static String suitRow(char s, int upTo) {
        StringBuilder b = new StringBuilder();
        for (int r = 0; r < upTo; r++) b.append(RANKS.charAt(r)).append(s).append(' ');
        return b.toString();
    }

    Set<String> cards() {
        Set<String> s = new HashSet<>();
        for (int j = 1; j <= 4; j++)
            for (int i = 1; i <= 14; i++)
                if (!TULIP.AA[i][j].equals("##")) {
                    assertTrue(s.add(TULIP.AA[i][j]));
                    assertEquals(RANKS.indexOf(TULIP.AA[i][j].charAt(0)), TULIP.BB[i][j]);
                }
        return s;
    }

    @Test
    public void tulipFromTheMenuDealsAMoveByTapsAndTheMenuButtonLeaves() throws Exception {
        pickTulipAndPlay();
        assertEquals(1, app.activity.Mode);
        assertEquals(19, v.SolInd);
        // The deal: 52 different cards in cells 2..14, the first cell of each row empty.
        assertEquals(52, cards().size());
        for (int j = 1; j <= 4; j++) assertEquals("##", TULIP.AA[1][j]);

        // An ace, marked and then put in the empty first cell of row 1.
        int a = 0, b = 0;
        for (int j = 1; j <= 4; j++) for (int i = 2; i <= 14; i++) if (TULIP.AA[i][j].startsWith("Т")) { a = i; b = j; }
        String ace = TULIP.AA[a][b];
        tapCell(a, b);
        assertEquals(a, TULIP.XMetka);
        tapCell(1, 1);
        assertEquals(ace, TULIP.AA[1][1]);
        assertEquals("##", TULIP.AA[a][b]);
        assertEquals(1, v.Moves);

        // Info opens and closes; the rules open, page right and left, close.
        tap(v.aPopupInfo + 25, v.bPopupInfo + 25);
        assertTrue(TULIP.ShowInfo);
        tap((v.aCloseInfo + v.cCloseInfo) / 2, (v.bCloseInfo + v.dCloseInfo) / 2);
        assertFalse(TULIP.ShowInfo);
        tap(v.aPopupRules + 25, v.bPopupRules + 25);
        assertEquals(9, app.activity.Mode);
        tap((v.aRulesRight + v.cRulesRight) / 2, (v.bRulesRight + v.dRulesRight) / 2);
        assertEquals(2, v.NPageR);
        tap((v.aRulesLeft + v.cRulesLeft) / 2, (v.bRulesLeft + v.dRulesLeft) / 2);
        assertEquals(1, v.NPageR);
        tap((v.aRulesClose + v.cRulesClose) / 2, (v.bRulesClose + v.dRulesClose) / 2);
        assertEquals(1, app.activity.Mode);

        tap(v.aPopupMenu + 25, v.bPopupMenu + 25);
        assertEquals(6, app.activity.Mode);
    }

    @Test
    public void aCardGoesOnlyAfterTheNextLowerOfItsSuitAndTheLastSuchMoveWins() throws Exception {
        pickTulipAndPlay();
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
        assertEquals(1, v.Moves);
        // Every row is now ace to king: won in round 1, 300 - 1 move + 2 * 100.
        assertTrue(TULIP.Konez);
        assertTrue(v.Win);
        assertEquals(4, v.XX);
        assertEquals(499, v.Res);
        tap(v.aPopupMenu + 25, v.bPopupMenu + 25);
        assertEquals(6, app.activity.Mode);
        assertEquals(0, v.Sco[1]); // demo: the score is not kept
    }

    @Test
    public void aBlockedTableIsRedealtBehindTheRunsAndTheThirdRoundEndsTheGame() throws Exception {
        pickTulipAndPlay();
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

        // Blocked in round 3: lost, 50 - 12 cards out of order + 3 rows * 10.
        v.Pula = 3;
        lay(suitRow('ч', 13) + "##", suitRow('б', 13) + "##", suitRow('к', 13) + "##", blocked);
        assertTrue(TULIP.Konez);
        assertFalse(v.Win);
        assertEquals(68, v.Res);
    }
}
