/*
 * Holds, in static fields that every method shares, the card layout of a solitaire game: ten table
 * columns, eight foundation piles of up to thirteen cards, and a left and a right deck of up to
 * 104 cards. Each slot holds a card code string, or "##" when empty, and the loops start at index
 * 1. Rule checks and hit tests read this state, and the draw methods paint it onto a Bitmap
 * through SOLIT helpers. MakeScore totals what is left. Touch turns a tap into a selection in
 * XMetka, YMetka and ZMetka, or into a move code in Act, and moves cards itself only when the deck
 * is turned over. GdeClick and DrawStol read per-column steps from HSt, so those must be set
 * before either runs.
 */
package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class KLONDIKE {
    /**
     * Scale factor applied by P; at the default of 1, P returns its argument unchanged.
     */
    public static float KK = 1;
    // Scales a layout value by the current scale factor
    public static final int P(int Ar) {
        // Rounds to the nearest pixel: with KK 1.5, P(18) is 27 and P(12) is 18.
        return Math.round(Ar * KK);
    }
    /**
     * Act holds the move Touch chooses: 11 takes from the left deck, 1 to 10 moves the selected
     * table run to that column, 13 to 20 and 23 to 30 send the right deck's top card or one table
     * card to foundation pile Act - 12 or Act - 22, and 31 to 40 put the right deck's top card on
     * column Act - 30. ZMetka counts the selected table cards, Och_Niz is one past the right
     * deck's top slot so 1 means empty, and Touch treats Och_Ver 0 as an empty left deck.
     */
    public static byte Act, Metka, ZMetka, Och_Niz, Och_Ver;
    // Column x positions; index 0 is unused
    public static int[] KCardsx = new int[] {0, 9, 88, 167, 246, 325, 404, 483, 562, 641, 720};
    /**
     * KCardsy is the top edge of the deck and foundation row, KCardsz is the top edge of the table
     * columns, and MaxH is the height, before scaling by P, that a column may fill.
     */
    public static int KCardsy = 12, KCardsz = 117, MaxH = 260;
    /**
     * Card codes for the two decks (slots 1 to 104), the table (columns 1 to 10, rows 1 to 22) and
     * the foundations (piles 1 to 8, slots 1 to 13). Ca_av marks table cards as face-up, Ca_aj
     * holds the numeric rank that the run check in Touch compares, and HSt holds each column's
     * vertical step between cards.
     */
    public static String [] Ca_KolodaR_i = new String[105]; public static byte [] Ca_KolodaR_j = new byte[105]; public static String [] Ca_KolodaL_i = new String[105]; public static byte [] Ca_KolodaL_j = new byte[105]; public static String [][] Ca_ai = new String[11][23]; public static byte [][] Ca_aj = new byte[11][23]; public static boolean [][] Ca_av = new boolean[11][23]; public static boolean [][] Ca_az = new boolean[11][23]; public static String [][] Ca_bi = new String[9][14]; public static byte [][] Ca_bj = new byte[9][14]; public static String [] Cai = new String[23]; public static byte [] Caj = new byte[23]; public static byte [] TuzN = new byte[9]; public static int [] KolSt = new int[11]; public static int [] HSt = new int[11];
    /**
     * Raises the stack by 2 pixels for each started group of ten cards in left-deck slots 1 to 50,
     * matching the layers DrawKoloda paints: 25 cards give layer 3 and a top of 12 - 4 = 8. The
     * layer is set inside the loop but depends only on the final count; an empty deck gives layer
     * 0 and a top of 14.
     */
    public static final int GetTopKolodaL() {
        int GetTopKolodaL = 0;
        int N = 0;
        for (int i = 1; i <= 50; i ++) {
            if(!KLONDIKE.Ca_KolodaL_i[i].equals("##")) {
                N++;
            }
            if (N >= 1) {
                GetTopKolodaL = 1;
            }
            if (N >= 11) {
                GetTopKolodaL = 2;
            }
            if (N >= 21) {
                GetTopKolodaL = 3;
            }
            if (N >= 31) {
                GetTopKolodaL = 4;
            }
            if (N >= 41) {
                GetTopKolodaL = 5;
            }
        }
        return KLONDIKE.KCardsy - (GetTopKolodaL - 1) * 2;
    } 
    /**
     * Applies the same layer rule to the right deck, so that a tap on that stack in GdeClick
     * matches where its top card is drawn.
     */
    public static final int GetTopKolodaR() {
        int GetTopKolodaR = 0;
        int N = 0;
        for (int i = 1; i <= 50; i ++) {
            if(!KLONDIKE.Ca_KolodaR_i[i].equals("##")) {
                N++;
            }
            if (N >= 1) {
                GetTopKolodaR = 1;
            }
            if (N >= 11) {
                GetTopKolodaR = 2;
            }
            if (N >= 21) {
                GetTopKolodaR = 3;
            }
            if (N >= 31) {
                GetTopKolodaR = 4;
            }
            if (N >= 41) {
                GetTopKolodaR = 5;
            }
        }
        return KLONDIKE.KCardsy - (GetTopKolodaR - 1) * 2;
    } 
    // Result: [0] drop target flag, [1] column or foundation, [2] row, [3] area (1 table, 2 foundations, 3 right deck)
    public static final byte [] GdeClick(int x, int y, int WCard, int HCard)
    {
        // Stays all zero when nothing is hit, so area 0 means a miss; later checks overwrite
        // earlier ones.
        byte [] Result = new byte[4];

        // Finds drop targets. In each column only the last occupied card, or row 1 of an empty
        // column, qualifies, and its whole card rectangle of height HCard counts, not just the
        // strip left visible above the next card. Reading row j + 1 up to 22 stays inside the
        // 23-wide arrays.
        for (byte i = 1; i <= 10; i++)
            for (byte j = 1; j <= 21; j++)
                if ((!KLONDIKE.Ca_ai[i][j].equals("##") & KLONDIKE.Ca_ai[i][j + 1].equals("##")) | (KLONDIKE.Ca_ai[i][j].equals("##") & (j == 1)))
                    if ((x > KCardsx[i] & x < KCardsx[i] + WCard) & (y > KCardsz + (j - 1) * KLONDIKE.HSt[i] & y < KCardsz + (j - 1) * KLONDIKE.HSt[i] + HCard))
                    {
                        Result[0] = 1;
                        Result[1] = i;
                        Result[2] = j;
                        Result[3] = 1;
                    }

        // Runs only when no drop target was hit, and tests each occupied card's visible strip,
        // from its row top down HSt pixels, so the strips never overlap. For example, with HSt 18,
        // row 3 covers y between 153 and 171. The lower part of a column's last card is reached
        // only through the first loop.
        for (byte i = 1; i <= 10; i++)
            for (byte j = 1; j <= 21; j++)
                if (Result[0] !=1) if ((x > KCardsx[i] & x < KCardsx[i] + WCard) & (y > KCardsz + (j - 1) * KLONDIKE.HSt[i] & y < KCardsz + KLONDIKE.HSt[i] * j))
                    if (!KLONDIKE.Ca_ai[i][j].equals("##"))
                    {
                        Result[0] = 0;
                        Result[1] = i;
                        Result[2] = j;
                        Result[3] = 1;
                    }

        // Foundation pile i sits above table column i + 2, so a tap in the top row over KCardsx[5]
        // gives pile 3.
        if (x > KCardsx[3] & x < KCardsx[10] & y > KCardsy & (y < KCardsy + HCard))
            for (byte i = 1; i <= 8; i++)
                if ((x > KCardsx[i + 2] & x < KCardsx[i + 2] + WCard) & (y >= KCardsy & y <= KCardsy + HCard))
                {
                    Result[0] = 1;
                    Result[1] = i;
                    Result[2] = 0;
                    Result[3] = 2;
                }

        // The right deck's hit box follows its drawn top, which rises 2 pixels for every ten
        // cards.
        if (x >= KCardsx[2] & x <= KCardsx[2] + WCard & y >= GetTopKolodaR() & y <= GetTopKolodaR() + HCard)
        {
            Result[0] = 1;
            Result[1] =0;
            Result[2] = 0;
            Result[3] = 3;
        }

        return Result;
    }
    // Checks whether a card can be put onto the given foundation pile
    public static final boolean PutTuzi(String Kar1, byte Stopka)
    {
        boolean PutTuzi = true;
        // Reads the rank index, 0 to 12, from the first character only. The code for index 9 is
        // recognised by its leading "1", and a character not listed leaves index 0.
        byte DoKar1 = 0;
        if (Kar1.substring(0, 1).equals("\u0422"))
            DoKar1 = 0;
        if (Kar1.substring(0, 1).equals("2"))
            DoKar1 = 1;
        if (Kar1.substring(0, 1).equals("3"))
            DoKar1 = 2;
        if (Kar1.substring(0, 1).equals("4"))
            DoKar1 = 3;
        if (Kar1.substring(0, 1).equals("5"))
            DoKar1 = 4;
        if (Kar1.substring(0, 1).equals("6"))
            DoKar1 = 5;
        if (Kar1.substring(0, 1).equals("7"))
            DoKar1 = 6;
        if (Kar1.substring(0, 1).equals("8"))
            DoKar1 = 7;
        if (Kar1.substring(0, 1).equals("9"))
            DoKar1 = 8;
        if (Kar1.substring(0, 1).equals("1"))
            DoKar1 = 9;
        if (Kar1.substring(0, 1).equals("\u0412"))
            DoKar1 = 10;
        if (Kar1.substring(0, 1).equals("\u0414"))
            DoKar1 = 11;
        if (Kar1.substring(0, 1).equals("\u041A"))
            DoKar1 = 12;

        // LostN becomes the highest occupied slot, which is the card count when the pile fills
        // from slot 1 without gaps; an empty pile gives 0.
        byte LostN = 0;
        for (int i = 1; i <= 13; i ++)
            if (!Ca_bi[Stopka][i].equals("##"))
                LostN = (byte) i;
        // Accepts the card whose rank index equals LostN, so an empty pile takes index 0 and a
        // pile of 3 takes index 3. Once the pile is started, the suit character must match its
        // first card. The single & and | evaluate both sides, so both substrings are always taken.
        // This works on an empty pile because "##" has two characters, but Kar1 must be at least
        // two characters long.
        if (!((DoKar1 == LostN) & ((LostN == 0) | (Kar1.substring(1, 2).equals(Ca_bi[Stopka][1].substring(1, 2))))))
			PutTuzi = false;
        return PutTuzi;
    }

    /**
     * Returns the highest row from 1 to 22 that is not "##", so a gap below it does not shorten
     * the result; it returns 0 when all rows are empty. Zep needs at least 23 entries.
     */
    public static final byte LenZep(String[] Zep)
    {
    	byte Result = 0;
            for (int poi = 1; poi <= 22; poi ++)
                if (!Zep[poi].equals("##"))
                    Result = (byte) poi;

    	return Result;
    }

    /**
     * Picks the vertical step for column N: a fixed P(18) for up to ten cards, otherwise a step
     * that fits the column into P(MaxH). With KK 1, HCard 100 and 17 cards, (260 - 100) / 16 = 10
     * after integer division, so the last card's bottom lands at 260.
     */
    public static final int SetHSt(byte N, int HCard)
    {
        int j = 0;
        int Result = 0;

        for (int poi = 1; poi <= 22; poi ++)
            if (!Ca_ai[N][poi].equals("##"))
                j++;
        if (j <= 10)
            Result = KLONDIKE.P(18);
        if (j >= 11)
            Result = (KLONDIKE.P(MaxH) - HCard) / (j - 1);

        return Result;
    }

    // Checks whether card Kar1 can be put onto card Kar2 on the table: other colour, one rank lower
    public static final boolean PutStol(String Kar1, String Kar2)
    {
        boolean PutStol = true;
        // Refuses same-colour pairs: each suit character belongs to one of two groups, and two
        // cards from the same group fail. A "#" suit from an empty "##" slot belongs to neither
        // group, so it passes this check.
        if ((Kar1.substring(1, 2).equals("\u0447") | (Kar1.substring(1, 2).equals("\u0431"))) & (Kar2.substring(1, 2).equals("\u0447") | Kar2.substring(1, 2).equals("\u0431"))) PutStol = false;
        if ((Kar1.substring(1, 2).equals("\u043A") | (Kar1.substring(1, 2).equals("\u043F"))) & (Kar2.substring(1, 2).equals("\u043A") | Kar2.substring(1, 2).equals("\u043F"))) PutStol = false;

        // The rank-0 card never goes on the table.
        if (Kar1.substring(0, 1).equals("\u0422"))
            PutStol = false;
        // Each rank needs Kar2 to start with the next rank's character, so a card starting with
        // "5" goes only on one starting with "6".
        if (Kar1.substring(0, 1).equals("2") & !Kar2.substring(0, 1).equals("3"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("3") & !Kar2.substring(0, 1).equals("4"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("4") & !Kar2.substring(0, 1).equals("5"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("5") & !Kar2.substring(0, 1).equals("6"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("6") & !Kar2.substring(0, 1).equals("7"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("7") & !Kar2.substring(0, 1).equals("8"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("8") & !Kar2.substring(0, 1).equals("9"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("9") & !Kar2.substring(0, 1).equals("1"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("1") & !Kar2.substring(0, 1).equals("\u0412"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("\u0412") & !Kar2.substring(0, 1).equals("\u0414"))
            PutStol = false;
        if (Kar1.substring(0, 1).equals("\u0414") & !Kar2.substring(0, 1).equals("\u041A"))
            PutStol = false;
        // The rank-12 card goes only where Kar2 starts with "#", which is the empty slot GdeClick
        // reports for row 1 of an empty column. Lower ranks never match "#", so only this card can
        // open an empty column.
        if ((Kar1.substring(0, 1).equals("\u041A")) & (!Kar2.substring(0, 1).equals("#")))
            PutStol = false;

        return PutStol;
    }
    /**
     * Draws both decks at the top left. One back image is drawn per started ten left-deck cards,
     * then up to five face-up right-deck cards, each layer 2 pixels higher, with the top card
     * highest. Relies on the right deck filling slots 1 to Och_Niz - 1 without gaps, so that with
     * 41 or more counted cards Och_Niz - 5 is still at least 1.
     */
    public static final Bitmap DrawKoloda(Bitmap BMIn, byte Pula, int WCard, int HCard, Bitmap BMCard_Y, Bitmap BMCard_N, Bitmap BMCard_Light)
    {
        int h = 0;
        int ir = KCardsx[1], jr = KCardsy;
        Canvas c = new Canvas(BMIn);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // The Y and N images show whether Pula still permits a turn-over, which Touch allows up to
        // Pula 2.
        if (Pula <= 2)
            c.drawBitmap(BMCard_Y, null, new Rect(ir, jr, ir + WCard, jr + HCard), paint);
        if (Pula >= 3)
            c.drawBitmap(BMCard_N, null, new Rect(ir, jr, ir + WCard, jr + HCard), paint);

        int N = 0;
        for (int i = 1; i <= 50; i ++)
            if (!Ca_KolodaL_i[i].equals("##"))
                N++;

        // Each started group of ten adds a back 2 pixels higher, so the stack's top matches
        // GetTopKolodaL.
        if (N >= 1)
            BMIn = SOLIT.Card_B(BMIn, ir, jr + 0);
        if (N >= 11)
            BMIn = SOLIT.Card_B(BMIn, ir, jr - 2);
        if (N >= 21)
            BMIn = SOLIT.Card_B(BMIn, ir, jr - 4);
        if (N >= 31)
            BMIn = SOLIT.Card_B(BMIn, ir, jr - 6);
        if (N >= 41)
            BMIn = SOLIT.Card_B(BMIn, ir, jr - 8);

        ir = KCardsx[2]; jr = KCardsy;

        N = 0;
        for (int i = 1; i <= 50; i ++)
            if (!Ca_KolodaR_i[i].equals("##"))
			{
    			N++;
    		}

        // h counts the layers above the first, so the highlight below surrounds the card drawn at
        // jr - h * 2, the topmost one.
        if (N <= 10 & N >= 1)
        {
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 1], ir, jr + 0);
            h = 0;
        }
        if (N <= 20 & N >= 11)
        {
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 2], ir, jr + 0);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 1], ir, jr - 2);
            h = 1;
        }

        if (N <= 30 & N >= 21)
        {
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 3], ir, jr + 0);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 2], ir, jr - 2);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 1], ir, jr - 4);
            h = 2;
        }

        if (N <= 40 & N >= 31)
        {
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 4], ir, jr + 0);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 3], ir, jr - 2);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 2], ir, jr - 4);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 1], ir, jr - 6);
            h = 3;
        }

        if (N <= 50 & N >= 41)
        {
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 5], ir, jr + 0);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 4], ir, jr - 2);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 3], ir, jr - 4);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 2], ir, jr - 6);
            BMIn = SOLIT.Card_W(BMIn, Ca_KolodaR_i[Och_Niz - 1], ir, jr - 8);
            h = 4;
        }
        // XMetka 11 marks the right deck's top card as selected; the highlight extends P(12) to
        // each side and P(10) above and below it.
        if (XMetka == 11)
            c.drawBitmap(BMCard_Light, null, new Rect(ir - P(12), jr - h * 2 - P(10), ir + WCard + P(12), jr - h * 2 + HCard + P(10)), paint);
        return BMIn;
    }

    /**
     * Draws foundation pile Gde above column Gde + 2. The empty-pile image goes first, then every
     * occupied slot in order at the same spot, so the highest slot ends on top.
     */
    public static final Bitmap DrawTuzi(Bitmap BMIn, byte Gde, Bitmap BMCard_NoA) {
        Canvas c=new Canvas(BMIn);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        int ir = KCardsx[Gde + 2], jr = KCardsy;
        c.drawBitmap(BMCard_NoA, ir,jr,null);
        for (int i = 1; i <= 13; i++)
            if (!Ca_bi[Gde][i].equals("##"))
                BMIn = SOLIT.Card_W(BMIn, Ca_bi[Gde][i], ir, jr);
        return BMIn;
    }

    /**
     * Draws column Gde: the empty-column image first, then each occupied row HSt[Gde] lower than
     * the last. A card is drawn as a back when Ca_av is false and as its face when true. Later
     * rows cover earlier ones, leaving each earlier card's strip visible.
     */
    public static final Bitmap DrawStol(Bitmap BMIn, byte Gde, int WCard, int HCard, Bitmap BMCard_NoK, Bitmap BMCard_Light, Bitmap BMCard_Light2, Bitmap BMCard_Light3) {
        Canvas c=new Canvas(BMIn);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        c.drawBitmap(BMCard_NoK, KCardsx[Gde], KCardsz, null);
        for (int i = 1; i <= 22; i++) {
            if (!Ca_ai[Gde][i].equals("##") & !Ca_av[Gde][i]) BMIn = SOLIT.Card_B(BMIn, KCardsx[Gde], KCardsz + (i - 1) * HSt[Gde]);
            if (!Ca_ai[Gde][i].equals("##") & Ca_av[Gde][i]) BMIn = SOLIT.Card_W(BMIn, Ca_ai[Gde][i], KCardsx[Gde], KCardsz + (i - 1) * HSt[Gde]);
        }
        // The highlight spans from the selected row YMetka to the run's last card, row YMetka +
        // ZMetka - 1, plus a margin. With YMetka 3, ZMetka 2 and HSt 18, it runs from 153 - P(10)
        // to 171 + HCard + P(10). Runs of 1 to 4, 5 to 8 and 9 to 13 cards get three different
        // images, and a longer run gets none.
        if ((XMetka == Gde) & (ZMetka >= 1) & (ZMetka <= 4))
            c.drawBitmap(BMCard_Light, null, new Rect(KCardsx[Gde] - P(12), KCardsz + (YMetka - 1) * HSt[Gde] - P(10), KCardsx[Gde] + WCard + P(12), KCardsz + (YMetka + ZMetka - 2) * HSt[Gde] + HCard + P(10)), paint);
        if ((XMetka == Gde) & (ZMetka >= 5) & (ZMetka <= 8))
            c.drawBitmap(BMCard_Light2, null, new Rect(KCardsx[Gde] - P(12), KCardsz + (YMetka - 1) * HSt[Gde] - P(10), KCardsx[Gde] + WCard + P(12), KCardsz + (YMetka + ZMetka - 2) * HSt[Gde] + HCard + P(10)), paint);
        if ((XMetka == Gde) & (ZMetka >= 9) & (ZMetka <= 13))
            c.drawBitmap(BMCard_Light3, null, new Rect(KCardsx[Gde] - P(12), KCardsz + (YMetka - 1) * HSt[Gde] - P(10), KCardsx[Gde] + WCard + P(12), KCardsz + (YMetka + ZMetka - 2) * HSt[Gde] + HCard + P(10)), paint);
    return BMIn;
    }

    /**
     * Counts the columns that reach at least row 2 and whose first card is still face-down; a
     * column holding a single face-down card is not counted.
     */
    public static final int LPackDo() {
        boolean [] BoSto = new boolean[11];

        for (int i = 1; i <= 10; i ++)
            BoSto[i] = true;
        for (int i  =1; i <= 10; i ++)
            if ((LenZep(Ca_ai[i]) >= 2) & !Ca_av[i][1])
                BoSto[i] = false;
        byte Pack = 0;
        for (int i = 1; i <= 10; i ++)
            if (!BoSto[i])
                Pack++;

        return Pack;
    }
    /**
     * Last totals from MakeScore: cards left in both decks plus face-down table cards, the LPackDo
     * count, and the score.
     */
    public static int LCards, LPacks, LGelds;

    /**
     * Starts from 300 and adds (4 - Pula) * 100 on a win. It subtracts one per card left in either
     * deck, one per face-down table card, one per move and five per column counted by LPackDo. For
     * example, a lost game with 20 deck cards, 15 face-down cards, 40 moves and 3 such columns
     * scores 300 - 20 - 15 - 40 - 15 = 210; a win at Pula 2 would add 200. The result can go below
     * zero.
     */
    public static final int MakeScore(boolean Win, byte Pula, int Moves)
    {
        int Left1 = 0, Left2 = 0, Prize = 0;
        for (int i = 1; i <= 104; i++)
            if (!Ca_KolodaR_i[i].equals("##"))
                Left1++;
        for (int i = 1; i <= 104; i++)
            if (!Ca_KolodaL_i[i].equals("##"))
                Left1++;
        for (int i = 1; i <= 10; i ++)
        for (int j = 1; j <= 22; j ++)
            if (!Ca_ai[i][j].equals("##") & !Ca_av[i][j])
                Left2++;
        if (Win)
            Prize = (4 - Pula) * 100;
        LCards = Left1 + Left2;
        LPacks = LPackDo();
        LGelds = 300 + Prize - Left1 - Left2 - Moves - LPackDo() * 5;
        return LGelds;
    }
    /**
     * XMetka is the selected source: 0 for none, 1 to 10 for a table column and 11 for the right
     * deck's top card. YMetka is the selected row. Konez is set once the left deck is empty with
     * no turn-over left, and ShowInfo while the info panel is open; both block the card handlers
     * in Touch.
     */
    public static byte XMetka = 0, YMetka = 0;
    public static boolean Konez = false;
    public static boolean ShowInfo = false;
    public static int SaveHSt;

    /**
     * Runs a chain of handlers in order. Each handler is entered only while DoIt is still true and
     * clears it when it acts, so a tap triggers at most one handler and cannot be undone by a
     * later one in the same call. Every handler needs Mode 1 and Move false. Pula is returned
     * because a turn-over raises this copy of it.
     */
    public static final TKlondikeTouch Touch(boolean DoIt, float touchX, float touchY, int Mode, byte Pula, boolean Move, int WCard, int HCard, int aPopupInfo, int bPopupInfo, int cPopupInfo, int dPopupInfo, int aCloseInfo, int bCloseInfo, int cCloseInfo, int dCloseInfo)
    {
        TKlondikeTouch Result = new TKlondikeTouch();
        Result.S_Clicks = false;
        Result.S_Stopka = false;
        if (DoIt)
            if (Mode == 1) if (!ShowInfo) if (!Move) if (!Konez)
                    if ((touchX >= KCardsx[1]) & (touchY >= KCardsy) & (touchX <= KCardsx[1] + WCard))
                        if (touchY <= KCardsy + HCard)
                        {
                            // A non-empty left deck asks for a card to be taken (Act 11) and drops
                            // any selection.
                            if (Och_Ver >= 1)
                            {
                                DoIt = false;
                                Act = 11;
                                XMetka = 0;
                            }
                            // With the left deck empty and Pula at 3 or more, no turn-over is
                            // left, so the game ends and the info panel opens.
                            if ((Pula >= 3) & (Och_Ver == 0))
                            {
                                DoIt = false;
                                Konez = true;
                                ShowInfo = true;
                            }
                            if ((Pula <= 2) & (Och_Ver == 0))
                            {
                                DoIt = false;

                                // Turn the right deck back over onto the left deck
                                for (int i = 1; i <= 104; i ++)
                                    if (Och_Niz - i > 0)
                                    {
                                        // Reverses the order, so the right deck's top slot,
                                        // Och_Niz - 1, becomes left slot 1. With Och_Niz 4, left
                                        // slots 1, 2 and 3 get right slots 3, 2 and 1, and Och_Ver
                                        // rises by 3. Emptied slots get "##" and the value 99.
                                        Ca_KolodaL_i[i] = Ca_KolodaR_i[Och_Niz - i];
                                        Ca_KolodaL_j[i] = Ca_KolodaR_j[Och_Niz - i];
                                        Och_Ver++;
                                        Ca_KolodaR_i[Och_Niz - i] = "##";
                                        Ca_KolodaR_j[Och_Niz - i] = 99;
                                    }
                                // Och_Niz 1 marks the right deck empty, so a selection of its
                                // top card goes too.
                                Och_Niz = 1;
                                XMetka = 0;
                                // Pula is raised even when the right deck was empty and nothing
                                // moved.
                                Pula++;
                                Result.S_Stopka = true;
                            }
                        }

        if (DoIt)
            if (Mode == 1) if (!ShowInfo) if (!Move) if (!Konez)
                    if ((Och_Niz > 1) & (touchX >= KCardsx[2]) & (touchY >= KCardsy) & (touchX <= KCardsx[2] + WCard) & (touchY <= KCardsy + HCard))
                    {
                        // Toggles the right deck's selection. The second test also checks DoIt, so
                        // a deselect is not followed at once by a fresh select. With a table
                        // column selected, neither branch runs and the tap falls through to later
                        // handlers.
                        if ((XMetka == 11) & DoIt)
                        {
                            DoIt = false;
                            XMetka = 0;
                            Result.S_Clicks = true;
                        }

                        if ((XMetka == 0) & DoIt)
                        {
                            DoIt = false;
                            XMetka = 11;
                            Result.S_Clicks = true;
                        }
                    }

        // With the right deck selected, a tap over foundation column i sends its top card to pile
        // i - 2 if PutTuzi allows it; for example, column 5 gives pile 3 and Act 15.
        if (DoIt)
            if (Mode == 1) if (!ShowInfo) if (!Move) if (!Konez) if ((touchX >= KCardsx[3]) & (touchY >= KCardsy) & (touchX <= KCardsx[10] + WCard) & (touchY <= KCardsy + HCard)) if (XMetka == 11)
                            for (int i = 3; i <= 10; i ++)
                                if (((touchX >= KCardsx[i]) & (touchX <= KCardsx[i] + WCard)) & PutTuzi(Ca_KolodaR_i[Och_Niz - 1], (byte) (i - 2)))
                                    if (DoIt)
                                    {
                                        DoIt = false;
                                        Act = (byte) (i + 10);
                                    }

        // Only a single selected table card, ZMetka 1, may go to a foundation; it yields Act i +
        // 20, such as 25 for column 5.
        if (DoIt)
            if (Mode == 1) if (!ShowInfo) if (!Move) if (!Konez) if ((touchX >= KCardsx[3]) & (touchY >= KCardsy) & (touchX <= KCardsx[10] + WCard) & (touchY <= KCardsy + HCard)) if ((XMetka >= 1) & (XMetka <= 10)) if (ZMetka == 1)
                            for (int i = 3; i <= 10; i ++)
                                if (((touchX >= KCardsx[i]) & (touchX <= KCardsx[i] + WCard)) & PutTuzi(KLONDIKE.Ca_ai[KLONDIKE.XMetka][KLONDIKE.YMetka], (byte) (i - 2)))
                                    if (DoIt)
                                    {
                                        DoIt = false;
                                        KLONDIKE.Act = (byte) (i + 20);
                                    }

        // Covers the table from the first column to the last and down P(MaxH) from its top;
        // GdeClick then resolves the touched card or drop target.
        if (DoIt)
            if (Mode == 1) if (!KLONDIKE.ShowInfo) if (!Move) if (!Konez) if ((touchX >= KCardsx[1]) & (touchY >= KCardsz) & (touchX <= KCardsx[10] + WCard)) if (touchY <= KCardsz + P(MaxH))
                        {
                            byte [] Resu = GdeClick((int) touchX, (int) touchY, WCard, HCard);
                            // Mo is true only when the touched card is face-up and heads a valid
                            // run; it gates both selecting and deselecting.
                            boolean Mo = false;

                            if (Resu[3] == 1)
                                if (Resu[1] != 0)
                                    if (Resu[2] != 0)
                                        if (Ca_av[Resu[1]][Resu[2]])
									{
                                            // The cards below the touched one must form an alternating descending run
                                            Mo = true;
                                            for (int i = Resu[2]; i <= 21; i ++)
                                                if ((!Ca_ai[Resu[1]][i].equals("##")) & (!Ca_ai[Resu[1]][i + 1].equals("##")))
												{
                                                    if ((Ca_ai[Resu[1]][i].substring(1, 2).equals("\u0447") | Ca_ai[Resu[1]][i].substring(1, 2).equals("\u0431")) & (Ca_ai[Resu[1]][i + 1].substring(1, 2).equals("\u0447") | Ca_ai[Resu[1]][i + 1].substring(1, 2).equals("\u0431")))
                                                        Mo = false;
                                                    if ((Ca_ai[Resu[1]][i].substring(1, 2).equals("\u043A") | Ca_ai[Resu[1]][i].substring(1, 2).equals("\u043F")) & (Ca_ai[Resu[1]][i + 1].substring(1, 2).equals("\u043A") | Ca_ai[Resu[1]][i + 1].substring(1, 2).equals("\u043F")))
                                                        Mo = false;
                                                    // Ca_aj must fall by exactly one per row, so ranks
                                                    // 7, 6, 5 pass and 7, 5 fails.
                                                    if (Ca_aj[Resu[1]][i] != Ca_aj[Resu[1]][i + 1] + 1) Mo = false;
                                                }
                                            // ZMetka counts every occupied row from the touched
                                            // one to 22; DrawStol sizes the highlight from it, and
                                            // the foundation handler requires it to be 1.
                                            if ((XMetka == 0) & Mo)
                                            {
                                                ZMetka = 0;
                                                for (int i = Resu[2]; i <= 22; i ++)
                                                    if (!Ca_ai[Resu[1]][i].equals("##"))
                                                        ZMetka++;
                                            }
                                        }
                            // Selecting clears DoIt, so the deselect test below cannot fire on the
                            // same tap.
                            if ((XMetka == 0) & Mo)
                                if (DoIt)
                                {
                                    DoIt = false;
                                    XMetka = Resu[1];
                                    YMetka = Resu[2];
                                    Result.S_Clicks = true;
                                }

                            // Tapping the selected card again clears the selection.
                            if (YMetka == Resu[2] & Mo & (XMetka == Resu[1]))
                                if (DoIt)
                                {
                                    DoIt = false;
                                    XMetka = 0;
                                    YMetka = 0;
                                    ZMetka = 0;
                                    Result.S_Clicks = true;
                                }

                            // A selected table run moves only to another column's drop target.
                            // PutStol checks the run's first card against the target's last card,
                            // or against "##" when the column is empty, and Act becomes the target
                            // column.
                            if ((XMetka >= 1) & (XMetka <= 10) & (Resu[1] != XMetka) & (Resu[0] == 1))
                                if (Resu[3] == 1)
                                    if (PutStol(KLONDIKE.Ca_ai[XMetka][YMetka], KLONDIKE.Ca_ai[Resu[1]][Resu[2]]))
                                        if (DoIt)
                                        {
                                            DoIt = false;
                                            Act = Resu[1];
                                        }

                            // The right deck's top card goes onto a column's drop target by the
                            // same rule, coded as Act 31 to 40.
                            if (((XMetka == 11) & (Resu[0] == 1)))
                                if (Resu[3] == 1)
                                    if (PutStol(KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz - 1], KLONDIKE.Ca_ai[Resu[1]][Resu[2]]))
                                        if (DoIt)
                                        {
                                            DoIt = false;
                                            Act = (byte) (Resu[1] + 30);
                                        }
                        }

        // Opens the info panel when the tap lies strictly inside the popup box, whose left, top,
        // right and bottom edges are the a, b, c and d values; this runs only while the panel is
        // closed.
        if (DoIt)
            if (Mode == 1) if (!ShowInfo) if (touchX > aPopupInfo) if (touchX < cPopupInfo) if (touchY > bPopupInfo) if (touchY < dPopupInfo) if (!Move)
                        {
                            DoIt = false;
                            ShowInfo = true;
                            Result.S_Clicks = true;
                        }


        // Closes the panel from its close box. Opening clears DoIt, so the same tap cannot open
        // and then close it.
        if (DoIt)
            if (Mode == 1) if (!Move) if (touchX > aCloseInfo) if (touchX < cCloseInfo) if (touchY > bCloseInfo) if (touchY < dCloseInfo) if (ShowInfo)
                                {
                                    DoIt = false;
                                    ShowInfo = false;
                                    Result.S_Clicks = true;
                                }

        Result.DoIt = DoIt;
        Result.Pula = Pula;
        return Result;
    }
    /**
     * Result of Touch: DoIt is false when the tap was used, Pula may have been raised, S_Clicks is
     * set when a selection or the info panel changed, and S_Stopka is set when the deck was turned
     * over.
     */
    public static class TKlondikeTouch {
        public boolean DoIt;
        public byte Pula;
        public boolean S_Clicks;
        public boolean S_Stopka;
    }
}
