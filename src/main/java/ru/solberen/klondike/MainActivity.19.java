package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import ru.solberen.units.BOOK;
import ru.solberen.units.SOLIT;

public class MainActivity extends Activity {
    private int S_CardUp;
    private int S_Clicks;
    private int S_KoBads;
    private int S_KoGood;

    /**
     * Draws the two-deck layout: an upper and a lower deck, eight ace piles and eight columns. It
     * animates one move at a time.
     */
    public class GraphicsView extends View {
        int WCard = 71, HCard = 96; // ширина и высота базовой карты

        // обозначения и значения карт колоды
        String[] d;
        byte[] e;
        // Карты
        Bitmap BMCard_N, BMCard_Light, BMCard_Light2, BMCard_Light3,
                BMCard_NoA, BMCard_NoK;
        Bitmap BMBG;

        byte XX, YY, Och;
        int Res;
        String CardFlyI;
        byte CardFlyJ;
        int x_FlyCard, y_FlyCard;
        int x_FlyFrom, y_FlyFrom;
        int x_FlyTo, y_FlyTo;

        byte NadoWait;

        byte O_Speed;
        boolean Move;
        boolean SaveMove;
        boolean CanToMenu;
        boolean Win;
        byte Pula;
        int Moves;

        /**
         * Renders one frame into BMIn and advances the state. Setup runs while XX is 2 or less, XX
         * 3 is play, and XX 4 is game over.
         */
        public Bitmap DrawGame_Book(Bitmap BMIn) {
            // SaveMove holds the previous frame's Move, so this runs exactly once, on the first
            // frame after a flight ends, to replace the BMBG that was painted during the flight.
            if (!Move & SaveMove)
                LoadBG();
            SaveMove = Move;
            Canvas cv0 = new Canvas(BMIn);
            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setDither(true);
            p.setFilterBitmap(true);
            cv0.drawBitmap(BMBG, 0, 0, null);
            byte i, j, t;

            // These sleeps block the drawing thread. Resetting NadoWait to 0 makes each request
            // pause exactly one frame.
            if (NadoWait == 1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                NadoWait = 0;
            }

            if (NadoWait == 2) {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                }
                NadoWait = 0;
            }

            if (XX <= 2) {
                if (YY == 1) {
                    b104();

                    for (i = 1; i <= 8; i++)
                        for (j = 1; j <= 13; j++) {
                            // "##" with 99 marks an empty slot. Later code finds cards by testing
                            // for "##", so every vacated slot must get both values.
                            BOOK.Ca_bi[i][j] = "##";
                            BOOK.Ca_bj[i][j] = 99;
                        }
                    for (i = 1; i <= 8; i++)
                        for (j = 1; j <= 17; j++) {
                            BOOK.Ca_ai[i][j] = "##";
                            BOOK.Ca_aj[i][j] = 99;
                        }
                    for (i = 1; i <= 8; i++)
                        for (j = 1; j <= 5; j++) {
                            // Deal five cards to each of the eight columns from d[1..40]. Column
                            // i, row j takes index (i - 1) * 5 + j, so column 3, row 2 takes
                            // d[12]. The arrays are used from index 1, so d and e need at least
                            // 105 entries.
                            BOOK.Ca_ai[i][j] = d[(i - 1) * 5 + j];
                            BOOK.Ca_aj[i][j] = e[(i - 1) * 5 + j];
                        }

                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaV_i[i] = "##";
                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaV_j[i] = 99;
                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaN_i[i] = "##";
                    for (i = 1; i <= 104; i++)
                        BOOK.Ca_KolodaN_j[i] = 99;
                    BOOK.Och_Ver = 64; // оставшиеся после раздачи карты уходят в колоду
                    // The other 64 cards, d[41..104], form the upper deck. Och_Ver points at its
                    // top card, so 40 + 64 covers all 104.
                    for (i = 1; i <= 64; i++)
                        BOOK.Ca_KolodaV_i[i] = d[i + 40];
                    for (i = 1; i <= 64; i++)
                        BOOK.Ca_KolodaV_j[i] = e[i + 40];
                    for (i = 1; i <= 8; i++)
                        BOOK.KolSt[i] = 5; // сколько карт в столбце
                    // Och_Niz is the next free slot of the lower deck, and its top card sits at
                    // Och_Niz - 1. A value of 1 means it is empty.
                    BOOK.Och_Niz = 1;
                    for (i = 1; i <= 8; i++)
                        BOOK.TuzN[i] = 1; // следующая свободная позиция в стопке туза
                    // Selection and end flags are reset only when XX is 0; XX 1 and 2 deal again
                    // but keep them.
                    if (XX == 0) {
                        BOOK.XMetka = 0;
                        BOOK.YMetka = 0;
                        Move = false;
                        BOOK.Konez = false;
                        BOOK.ShowInfo = false;
                    }
                    if (XX == 0)
                        Zv_Sound(S_Clicks);
                } // end YY==1
                Moves = 0;
                Pula = 1;
                Res = BOOK.MakeScore(Win);
                // ---------------------------------------
                BMIn = BOOK.DrawKoloda(BMIn, WCard, HCard, BMCard_N,
                        BMCard_Light);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawTuzi(BMIn, i, BMCard_NoA);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawStol(BMIn, i, WCard, HCard,
                            BMCard_NoK, BMCard_Light, BMCard_Light2,
                            BMCard_Light3);

                BMIn = DrawKnops_Book(BMIn);

                Bitmap BMOut = BOOK.ShowInfo ? DrawInfo_Book(BMIn) : BMIn;

                CanToMenu = false;
                BOOK.Act = 0;
                Och = 1;
                // Leaving XX at 3 and YY at 2 stops the next frame from dealing again.
                XX = 3;
                YY = 2;
                return BMOut;
            } // end XX<=2

            if ((XX == 3) & !Move & (BOOK.Act == 0)) {
                Res = BOOK.MakeScore(Win);
                BMIn = BOOK.DrawKoloda(BMIn, WCard, HCard, BMCard_N,
                        BMCard_Light);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawTuzi(BMIn, i, BMCard_NoA);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawStol(BMIn, i, WCard, HCard,
                            BMCard_NoK, BMCard_Light, BMCard_Light2,
                            BMCard_Light3);
                BMIn = DrawKnops_Book(BMIn);

                // GameOver is checked only while idle. Konez is or-ed so a win stays recorded, and
                // the score is recomputed after Win is known.
                Win = BOOK.GameOver();
                BOOK.Konez |= Win;
                if (BOOK.Konez | BOOK.ShowInfo) {
                    Res = BOOK.MakeScore(Win);
                    BMIn = DrawInfo_Book(BMIn);
                    BOOK.ShowInfo = true;
                }
                if (BOOK.Konez) {
                    XX = 4;
                    if (Win)
                        Zv_Sound(S_KoGood);
                    else
                        Zv_Sound(S_KoBads);
                }
                return BMIn;
            } // end XX=3 Act=0

            // The top card of the upper deck is taken off before the flight. It is pushed onto the
            // lower deck only when it lands.
            if ((XX == 3) & !Move & (BOOK.Act == 10)) {
                // ДВИГАЕМ ЛОВКИЕ карты с колоды
                CardFlyI = BOOK.Ca_KolodaV_i[BOOK.Och_Ver];
                CardFlyJ = BOOK.Ca_KolodaV_j[BOOK.Och_Ver];
                // ---
                x_FlyCard = BOOK.KKoloda0x;
                y_FlyCard = BOOK.GetTopKolodaV();
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;
                x_FlyTo = BOOK.KKoloda0x;
                y_FlyTo = BOOK.GetTopKolodaN();
                // - - - - - - - - - - - -
                BOOK.Ca_KolodaV_i[BOOK.Och_Ver] = "##";
                BOOK.Ca_KolodaV_j[BOOK.Och_Ver] = 99;
                // - - - - - - - -
                BOOK.Och_Ver--;
                Moves++;
                Move = true;
            } // 10

            if ((XX == 3) & !Move & (BOOK.XMetka == 11)
                    & (BOOK.Act >= 11) & (BOOK.Act <= 20)) { // 11-20
                // ДВИГАЕМ ЛОВКИЕ карты с колоды
                CardFlyI = BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1];
                CardFlyJ = BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1];
                // ---
                x_FlyCard = BOOK.KKoloda0x;
                y_FlyCard = BOOK.GetTopKolodaN();
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;

                // Act 11..18 targets ace pile Act - 10. Odd piles use column KCardsx[2], even
                // piles use KCardsx[3], and piles 2k-1 and 2k share row KCardsy[k]. For example,
                // Act 15 targets pile 5 at KCardsx[2], KCardsy[3].
                if ((BOOK.Act == 11) | (BOOK.Act == 13) | (BOOK.Act == 15) | (BOOK.Act == 17))
                    x_FlyTo = BOOK.KCardsx[2];
                if ((BOOK.Act == 12) | (BOOK.Act == 14) | (BOOK.Act == 16) | (BOOK.Act == 18))
                    x_FlyTo = BOOK.KCardsx[3];

                if ((BOOK.Act == 11) | (BOOK.Act == 12))
                    y_FlyTo = BOOK.KCardsy[1];
                if ((BOOK.Act == 13) | (BOOK.Act == 14))
                    y_FlyTo = BOOK.KCardsy[2];
                if ((BOOK.Act == 15) | (BOOK.Act == 16))
                    y_FlyTo = BOOK.KCardsy[3];
                if ((BOOK.Act == 17) | (BOOK.Act == 18))
                    y_FlyTo = BOOK.KCardsy[4];

                // - - - - - - - - - - - -
                BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1] = "##";
                BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1] = 99;
                // - - - - - - - -
                BOOK.Och_Niz--;
                // Clearing XMetka makes a deck move start only once per selection.
                BOOK.XMetka = 0;
                Move = true;
            } // 11-20

            if ((XX == 3) & !Move & (BOOK.XMetka >= 1) & (BOOK.XMetka <= 8)
                    & (BOOK.Act >= 21) & (BOOK.Act <= 30)) {
                // ДВИГАЕМ ЛОВКИЕ карты со столов
                CardFlyI = BOOK.Ca_ai[BOOK.XMetka][BOOK.YMetka];
                CardFlyJ = BOOK.Ca_aj[BOOK.XMetka][BOOK.YMetka];
                // ---
                if (BOOK.XMetka <= 4)
                    x_FlyCard = BOOK.KCardsx[1] - (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka >= 5)
                    x_FlyCard = BOOK.KCardsx[4] + (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka <= 4)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka];
                if (BOOK.XMetka >= 5)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka - 4];
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;

                if ((BOOK.Act == 21) | (BOOK.Act == 23) | (BOOK.Act == 25) | (BOOK.Act == 27))
                    x_FlyTo = BOOK.KCardsx[2];
                if ((BOOK.Act == 22) | (BOOK.Act == 24) | (BOOK.Act == 26) | (BOOK.Act == 28))
                    x_FlyTo = BOOK.KCardsx[3];
                if ((BOOK.Act == 21) | (BOOK.Act == 22))
                    y_FlyTo = BOOK.KCardsy[1];
                if ((BOOK.Act == 23) | (BOOK.Act == 24))
                    y_FlyTo = BOOK.KCardsy[2];
                if ((BOOK.Act == 25) | (BOOK.Act == 26))
                    y_FlyTo = BOOK.KCardsy[3];
                if ((BOOK.Act == 27) | (BOOK.Act == 28))
                    y_FlyTo = BOOK.KCardsy[4];

                // - - - - - - - - - - - -
                for (t = 1; t <= 13; t++)
                    BOOK.Cai[t] = "##";
                for (t = 1; t <= 13; t++)
                    BOOK.Caj[t] = 99;
                t = 1;
                // Everything from YMetka to the end of the column is moved into Cai in order and
                // cleared from the column, together with its Ca_az flag.
                for (i = BOOK.YMetka; i <= 17; i++) {
                    if (!BOOK.Ca_ai[BOOK.XMetka][i].equals("##")) {
                        BOOK.Cai[t] = BOOK.Ca_ai[BOOK.XMetka][i];
                        BOOK.Caj[t] = BOOK.Ca_aj[BOOK.XMetka][i];
                        BOOK.Ca_ai[BOOK.XMetka][i] = "##";
                        BOOK.Ca_aj[BOOK.XMetka][i] = 99;
                        BOOK.Ca_az[BOOK.XMetka][i] = false;
                        t++;
                    }
                }
                // t - 1 is the number of cards taken out. Taking from row 3 of a 5-card column
                // leaves t at 4, so KolSt drops from 5 to 2.
                BOOK.KolSt[BOOK.XMetka] = BOOK.KolSt[BOOK.XMetka] - (t - 1);
                BOOK.XMetka = 0;
                BOOK.YMetka = 0;
                BOOK.ZMetka = 0;
                Move = true;
            } // 21-30

            if ((XX == 3) & !Move & (BOOK.XMetka >= 1) & (BOOK.XMetka <= 8)
                    & (BOOK.Act >= 1) & (BOOK.Act <= 8)) { // 1-8, Cai[]
                if (BOOK.XMetka <= 4)
                    x_FlyCard = BOOK.KCardsx[1] - (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka >= 5)
                    x_FlyCard = BOOK.KCardsx[4] + (BOOK.YMetka + BOOK.ZMetka - 2)
                            * P(BOOK.WSt);
                if (BOOK.XMetka <= 4)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka];
                if (BOOK.XMetka >= 5)
                    y_FlyCard = BOOK.KCardsy[BOOK.XMetka - 4];
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;
                // Act 1..8 sends the group in Cai to column Act, landing just past that column's
                // last card.
                if ((BOOK.Act <= 4) & (BOOK.XMetka <= 4))
                    x_FlyTo = BOOK.KCardsx[1]
                            - (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17) + BOOK.ZMetka - 1)
                            * P(BOOK.WSt);
                if ((BOOK.Act <= 4) & (BOOK.XMetka >= 5))
                    x_FlyTo = BOOK.KCardsx[1]
                            - BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17)
                            * P(BOOK.WSt);
                if ((BOOK.Act >= 5) & (BOOK.XMetka <= 4))
                    x_FlyTo = BOOK.KCardsx[4]
                            + BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17)
                            * P(BOOK.WSt);
                if ((BOOK.Act >= 5) & (BOOK.XMetka >= 5))
                    x_FlyTo = BOOK.KCardsx[4]
                            + BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 17)
                            * P(BOOK.WSt);
                if (BOOK.Act <= 4)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act];
                if (BOOK.Act >= 5)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act - 4];
                // - - - - - - - - - - - -
                for (t = 1; t <= 13; t++)
                    BOOK.Cai[t] = "##";
                for (t = 1; t <= 13; t++)
                    BOOK.Caj[t] = 99;
                t = 1;
                for (i = BOOK.YMetka; i <= 17; i++) {
                    if (!BOOK.Ca_ai[BOOK.XMetka][i].equals("##")) {
                        BOOK.Cai[t] = BOOK.Ca_ai[BOOK.XMetka][i];
                        BOOK.Caj[t] = BOOK.Ca_aj[BOOK.XMetka][i];
                        BOOK.Ca_ai[BOOK.XMetka][i] = "##";
                        BOOK.Ca_aj[BOOK.XMetka][i] = 99;
                        BOOK.Ca_az[BOOK.XMetka][i] = false;
                        t++;
                    }
                }
                BOOK.KolSt[BOOK.XMetka] = BOOK.KolSt[BOOK.XMetka] - (t - 1);
                BOOK.XMetka = 0;
                BOOK.YMetka = 0;
                Move = true;
            } // 1-8

            if ((XX == 3) & !Move & (BOOK.XMetka == 11)
                    & (BOOK.Act >= 31) & (BOOK.Act <= 40)) { // 31-40
                // ДВИГАЕМ ЛОВКИЕ карты с колоды
                CardFlyI = BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1];
                CardFlyJ = BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1];
                // ---
                x_FlyCard = BOOK.KKoloda0x;
                y_FlyCard = BOOK.GetTopKolodaN();
                // --
                x_FlyFrom = x_FlyCard;
                y_FlyFrom = y_FlyCard;

                // Act 31..38 moves the lower deck's top card to column Act - 30. Act 36 lands in
                // column 6, rightward from KCardsx[4] in row KCardsy[2].
                if (BOOK.Act <= 34)
                    x_FlyTo = BOOK.KCardsx[1] - BOOK.LenZep(BOOK.Ca_ai[BOOK.Act - 30], 17)
                            * P(BOOK.WSt);
                if (BOOK.Act >= 35)
                    x_FlyTo = BOOK.KCardsx[4] + BOOK.LenZep(BOOK.Ca_ai[BOOK.Act - 30], 17)
                            * P(BOOK.WSt);

                if (BOOK.Act <= 34)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act - 30];
                if (BOOK.Act >= 35)
                    y_FlyTo = BOOK.KCardsy[BOOK.Act - 34];

                // - - - - - - - - - - - -
                BOOK.Ca_KolodaN_i[BOOK.Och_Niz - 1] = "##";
                BOOK.Ca_KolodaN_j[BOOK.Och_Niz - 1] = 99;
                // - - - - - - - -
                BOOK.Och_Niz--;
                BOOK.XMetka = 0;
                Move = true;
            } // 31-40

            if ((XX == 3) & Move) {
                // фон без летящих карт рисуется один раз на начало полёта
                if (!SaveMove) {
                    BMBG = BOOK.DrawKoloda(BMBG, WCard, HCard, BMCard_N,
                            BMCard_Light);
                    for (i = 1; i <= 8; i++)
                        BMBG = BOOK.DrawTuzi(BMBG, i, BMCard_NoA);
                    for (i = 1; i <= 8; i++)
                        BMBG = BOOK.DrawStol(BMBG, i, WCard, HCard,
                                BMCard_NoK, BMCard_Light, BMCard_Light2,
                                BMCard_Light3);
                    BMBG = DrawKnops_Book(BMBG);
                    cv0.drawBitmap(BMBG, 0, 0, null);
                    SaveMove = true;
                }
                // -
                for (i = 1; i <= ((O_Speed - 1) * 10 + 1); i++) {
                    if ((Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom))
                            & (x_FlyTo >= x_FlyFrom)) {
                        x_FlyCard++;
                        y_FlyCard = y_FlyFrom + (y_FlyTo - y_FlyFrom)
                                * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                    }
                    if ((Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom))
                            & (x_FlyTo < x_FlyFrom)) {
                        x_FlyCard--;
                        y_FlyCard = y_FlyFrom + (y_FlyTo - y_FlyFrom)
                                * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                    }
                    if ((Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom))
                            & (y_FlyTo >= y_FlyFrom)) {
                        y_FlyCard++;
                        x_FlyCard = x_FlyFrom + (x_FlyTo - x_FlyFrom)
                                * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                    }
                    if ((Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom))
                            & (y_FlyTo < y_FlyFrom)) {
                        y_FlyCard--;
                        x_FlyCard = x_FlyFrom + (x_FlyTo - x_FlyFrom)
                                * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                    }
                    // Stop as soon as the target is reached so the card never overshoots inside
                    // one frame.
                    if ((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))
                        break;
                }
                // end i
                if (BOOK.Act >= 10)
                    if (CardFlyI.equals("00"))
                        BMIn = SOLIT.Card_B(BMIn, x_FlyCard, y_FlyCard);
                    else
                        BMIn = SOLIT.Card_W(BMIn, CardFlyI, x_FlyCard, y_FlyCard);

                // ZMetka cards are drawn. For columns 1..4, Cai[1] is drawn rightmost, and for
                // 5..8 it is drawn leftmost, so the first card always sits nearest the column's
                // base.
                if (BOOK.Act <= 4)
                    for (i = 1; i <= BOOK.ZMetka; i++)
                        BMIn = SOLIT.Card_W(BMIn, BOOK.Cai[i],
                                x_FlyCard + (BOOK.ZMetka - i) * BOOK.WSt,
                                y_FlyCard);
                if ((BOOK.Act >= 5) & (BOOK.Act <= 8))
                    for (i = 1; i <= BOOK.ZMetka; i++)
                        BMIn = SOLIT.Card_W(BMIn, BOOK.Cai[i],
                                x_FlyCard + (i - 1) * BOOK.WSt, y_FlyCard);

                // On arrival the card is written into its destination and Act is reset to 0. The
                // next frame then takes the idle branch, which redraws and checks for game over.
                if ((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo)) {
                    Move = false;
                    Zv_Sound(S_CardUp);

                    if (BOOK.Act == 10) {
                        BOOK.Ca_KolodaN_i[BOOK.Och_Niz] = CardFlyI;
                        BOOK.Ca_KolodaN_j[BOOK.Och_Niz] = CardFlyJ;
                        BOOK.Och_Niz++;
                        BOOK.Act = 0;
                    }

                    if ((BOOK.Act >= 11) & (BOOK.Act <= 20)) {
                        BOOK.Ca_bi[BOOK.Act - 10][BOOK.TuzN[BOOK.Act - 10]] = CardFlyI; // tuzi
                        BOOK.Ca_bj[BOOK.Act - 10][BOOK.TuzN[BOOK.Act - 10]] = CardFlyJ;
                        BOOK.TuzN[BOOK.Act - 10]++;
                        BOOK.Act = 0;
                    }
                    if ((BOOK.Act >= 21) & (BOOK.Act <= 30)) {
                        BOOK.Ca_bi[BOOK.Act - 20][BOOK.TuzN[BOOK.Act - 20]] = CardFlyI; // tuzi
                        BOOK.Ca_bj[BOOK.Act - 20][BOOK.TuzN[BOOK.Act - 20]] = CardFlyJ;
                        BOOK.TuzN[BOOK.Act - 20]++;
                        BOOK.Cai[1] = "##";
                        BOOK.Caj[1] = 99;
                        BOOK.Act = 0;
                    }

                    if ((BOOK.Act >= 1) & (BOOK.Act <= 8)) {
                        // вывод карт на стол
                        t = 1;
                        // Cai is appended after the column's last card and each copied entry is
                        // cleared. A column holding 4 cards that receives 3 gets them in slots
                        // 5..7.
                        for (i = (byte) (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 13) + 1); i <= (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act], 13) + BOOK
                                .LenZep(BOOK.Cai, 13)); i++) {
                            BOOK.Ca_ai[BOOK.Act][i] = BOOK.Cai[t];
                            BOOK.Ca_aj[BOOK.Act][i] = BOOK.Caj[t];
                            BOOK.Ca_az[BOOK.Act][i] = true;
                            BOOK.Cai[t] = "##";
                            BOOK.Caj[t] = 99;
                            t++;
                        }

                        BOOK.Act = 0;
                        BOOK.ZMetka = 0;
                    }

                    if ((BOOK.Act >= 31) & (BOOK.Act <= 40)) {
                        // вывод карты на стол
                        t = 1;
                        i = (byte) (BOOK.LenZep(BOOK.Ca_ai[BOOK.Act - 30], 17) + 1);
                        {
                            BOOK.Ca_ai[BOOK.Act - 30][i] = CardFlyI;
                            BOOK.Ca_aj[BOOK.Act - 30][i] = CardFlyJ;
                            BOOK.Ca_az[BOOK.Act - 30][i] = true;
                            t++;
                        }
                        BOOK.Act = 0;
                    }

                    // --
                    try {
                        // A short pause, then invalidate() asks for the next frame. This keeps the
                        // flight animating without input.
                        Thread.sleep(3);
                    } catch (InterruptedException e) {
                    }
                    invalidate();
                    return BMIn;
                }
                try {
                    Thread.sleep(3);
                } catch (InterruptedException e) {
                }
                invalidate();
                return BMIn;
            }

            // After game over only redrawing is done, and no moves are started.
            if ((XX == 4) & !Move) { // Gameover
                BMIn = BOOK.DrawKoloda(BMIn, WCard, HCard, BMCard_N,
                        BMCard_Light);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawTuzi(BMIn, i, BMCard_NoA);
                for (i = 1; i <= 8; i++)
                    BMIn = BOOK.DrawStol(BMIn, i, WCard, HCard,
                            BMCard_NoK, BMCard_Light, BMCard_Light2,
                            BMCard_Light3);

                BMIn = DrawKnops_Book(BMIn);
                return BOOK.ShowInfo ? DrawInfo_Book(BMIn) : BMIn;
            } // конец gameover

            return BMIn;
        }
    }
}
