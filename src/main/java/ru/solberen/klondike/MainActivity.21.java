package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import ru.solberen.units.SOLIT;
import ru.solberen.units.TULIP;

/** Klondike solitaire activity. */
public class MainActivity extends Activity {

    private int S_CardUp, S_Clicks, S_KoBads, S_KoGood, S_Stopka;

    public class GraphicsView extends View {

        boolean CanToMenu, Move, SaveMove;
        Bitmap BMCard_NoA, BMCard_Light, BMBG;
        byte Och, XX, YY, NadoWait, Pula;
        String[] cardNames;
        byte[] cardValues;

        int Moves, Res;
        int x_FlyCard, y_FlyCard, x_FlyFrom, y_FlyFrom, x_FlyTo, y_FlyTo;
        String CardFlyI;
        byte CardFlyJ;
        boolean Win;
        byte O_Speed;

        public Bitmap DrawGame_Tulip(Bitmap bm) {
            // Здесь все команды на отрисовку игры.
            if (Move == false && SaveMove == true) LoadBG();
            SaveMove = Move;
            Canvas canvas = new Canvas(bm);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(BMBG, 0.0F, 0.0F, null);
            // These pauses block the drawing thread for one frame, then clear so they do not
            // repeat.
            if (NadoWait == 1) {
                try {
                    Thread.sleep (1000);
                }
                catch (InterruptedException ex) {}
                NadoWait = 0;
            }
            if (NadoWait == 2) {
                try {
                    Thread.sleep (300);
                }
                catch (InterruptedException ex) {}
                NadoWait = 0;
            }
            if (XX <= 2) {
                if (YY == 1) {
                    dealDeck();
                    // Every cell of the 15x5 grid is cleared to "##"/99, including row 1 and
                    // column 0, which the deal leaves empty.
                    for (byte i = 0; i <= 14; i++) {
                            for (byte j = 0; j <= 4 ; j++) {
                                    TULIP.AA[i][j] = "##";
                                    TULIP.BB[i][j] = 99;
                            }
                    }
                    int k = 1;
                    // Rows 2 to 14 by columns 1 to 4 take 52 cards, with k running from 1 to 52.
                    // Index 0 of cardNames and cardValues is never read here.
                    for (byte i= 2; i <= 14; i++) {
                            for (byte j= 1; j <= 4; j++) {
                                    TULIP.AA[i][j] = cardNames[k];
                                    TULIP.BB[i][j] = cardValues[k];
                                    k++;
                            }
                    }
                    // Only XX 0 resets the marker and the counters; XX 1 and 2 redeal with the
                    // counters kept.
                    if (XX == 0) {
                        TULIP.XMetka = 0;
                        TULIP.YMetka = 0;
                        Move = false; TULIP.XTo = 0; TULIP.YTo = 0; TULIP.Konez = false; TULIP.ShowInfo = false;
                        TULIP.LCards = 80; TULIP.LPacks = 24; TULIP.LGelds = 300;
                    }
                    if (XX == 0) {
                        Zv_Sound(S_Clicks); }
                }
                bm = TULIP.DrawAllCards(bm, BMCard_NoA, BMCard_Light);
                Pula = 1;
                bm = DrawKnops_Tulip(bm);
                if (TULIP.ShowInfo) bm = DrawInfo_Tulip(bm);
                CanToMenu = false;
                Och = 1; TULIP.XMode = 1;
                XX = 3; YY = 2;
            } else {
                    if (XX == 3 && Move == false && TULIP.XTo == 0) {
                        if (TULIP.XMode == 3) {
                            dealDeck();
                            TULIP.NewKhvost(cardNames, cardValues);
                            TULIP.XMode = 1;
                            Pula++;
                        }
                        bm = TULIP.DrawAllCards(bm, BMCard_NoA, BMCard_Light);
                        if (TULIP.XMode == 2) {
                                bm = TULIP.DelKhvost(bm);
                                TULIP.XMode = 3;
                        }
                        bm = DrawKnops_Tulip(bm);
                        // B1 keeps the pre-frame end flag, so XX=4 and the end sound happen only
                        // on the frame where Konez first becomes true.
                        boolean B1 = TULIP.Konez;

                        // For each cell whose name starts with "К", k gains one for every empty
                        // cell directly below it, counting at most four cells down. The suit check
                        // runs only when the total is exactly 4.
                        int k= 0;
                        for (byte i= 1; i <= 14; i++) {
                            for (byte j= 1; j <= 4; j++) {
                                if (i <= 13) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##")) k++;
                                if (i <= 12) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##") & TULIP.AA[i+2][j].equals("##")) k++;
                                if (i <= 11) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##") & TULIP.AA[i+2][j].equals("##") & TULIP.AA[i+3][j].equals("##")) k++;
                                if (i <= 10) if (TULIP.AA[i][j].substring(0,1).equals("К") & TULIP.AA[i+1][j].equals("##") & TULIP.AA[i+2][j].equals("##") & TULIP.AA[i+3][j].equals("##") & TULIP.AA[i+4][j].equals("##")) k++;
                            }
                        }
                        if (k==4 & TULIP.XMode == 1) { // Проверка, собраны ли все масти по порядку
                            byte s = 0;
                            for (byte j= 1; j <= 4; j++) {
                                for (byte i= 1; i <= 12; i++) {
                                    // Every column must have the same second character in rows 1
                                    // to 13, with BB rising by one per row. Every AA entry must
                                    // therefore be at least two characters long.
                                    if (!TULIP.AA[i][j].substring(1,2).equals(TULIP.AA[i+1][j].substring(1,2)) |
                                        TULIP.BB[i][j]+1 !=TULIP.BB[i+1][j]) s = 1;
                                }
                            }
                            if (s == 0) {TULIP.Konez = true; Win = true;}
                            // On the first two rounds a failed layout sets XMode 2. The next frame
                            // removes the tail (XMode 3), and the frame after that deals a new
                            // tail and increments Pula. A failure on round 3 ends the game as
                            // lost.
                            if (s==1 & Pula <= 2) {Zv_Sound(S_Stopka); TULIP.XMode = 2; }
                            if (s==1 & Pula == 3) {TULIP.Konez = true; Win = false;}
                        }
                        Res = TULIP.MakeScore(Win, Moves, Pula);
                        if ((!B1 & TULIP.Konez) | TULIP.ShowInfo) {bm = DrawInfo_Tulip(bm); TULIP.ShowInfo = true;}
                        if (!B1 & TULIP.Konez) {XX = 4;
                                if (Win) Zv_Sound(S_KoGood); else Zv_Sound(S_KoBads);
                        }
                        return bm;
                    }
                    // The lifted card is taken off the grid and held in CardFlyI/CardFlyJ until it
                    // lands at XTo/YTo.
                    if (XX == 3 && Move == false && TULIP.XTo != 0) {
                            CardFlyI = TULIP.AA[TULIP.XMetka][TULIP.YMetka];
                            CardFlyJ = TULIP.BB[TULIP.XMetka][TULIP.YMetka];
                        x_FlyCard = TULIP.aStol[TULIP.XMetka];
                        y_FlyCard = TULIP.bStol[TULIP.YMetka];
                        x_FlyFrom = x_FlyCard;
                        y_FlyFrom = y_FlyCard;
                        x_FlyTo = TULIP.aStol[TULIP.XTo];
                        y_FlyTo = TULIP.bStol[TULIP.YTo];
                        TULIP.AA[TULIP.XMetka][TULIP.YMetka] = "##";
                        TULIP.BB[TULIP.XMetka][TULIP.YMetka] = 99;
                        TULIP.XMetka = 0;
                        TULIP.YMetka = 0;
                        Move = true;
                    }
                    if (XX == 3 & Move) {	// Перемещение карты
                        // On the first frame of a flight the board, without the lifted card, is
                        // drawn into BMBG. Later frames then only copy that bitmap and draw the
                        // flying card on top.
                        if (SaveMove == false) {
                                BMBG = TULIP.DrawAllCards(BMBG, BMCard_NoA, BMCard_Light);
                                BMBG = DrawKnops_Tulip(BMBG);
                                canvas.drawBitmap(BMBG, 0.0F, 0.0F, null);
                                SaveMove = true;
                        }
                        // Each frame moves the card (O_Speed-1)*10+1 pixels along its longer axis,
                        // so O_Speed 1 gives 1 pixel and O_Speed 3 gives 21 pixels. The other axis
                        // is interpolated with integer division, and the loop stops on arrival so
                        // the card never overshoots.
                        for (byte i = 1; i <= (O_Speed-1)*10+1; i++) {
                            if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo >= x_FlyFrom) {
                                x_FlyCard++;
                                y_FlyCard = y_FlyFrom + (y_FlyTo-y_FlyFrom) * (x_FlyCard-x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                            }
                            if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo < x_FlyFrom) {
                                x_FlyCard--;
                                y_FlyCard = y_FlyFrom + (y_FlyTo-y_FlyFrom) * (x_FlyCard-x_FlyFrom) / (x_FlyTo - x_FlyFrom);
                            }
                            if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo >= y_FlyFrom) {
                                y_FlyCard++;
                                x_FlyCard = x_FlyFrom + (x_FlyTo-x_FlyFrom) * (y_FlyCard-y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                            }
                            if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo < y_FlyFrom) {
                                y_FlyCard--;
                                x_FlyCard = x_FlyFrom + (x_FlyTo-x_FlyFrom) * (y_FlyCard-y_FlyFrom) / (y_FlyTo - y_FlyFrom);
                            }
                            if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo) break;
                        }
                        // The name "00" is drawn as a face-down card.
                        if (CardFlyI.equals("00")) bm = SOLIT.Card_B(bm, x_FlyCard, y_FlyCard);
                        else bm = SOLIT.Card_W(bm, CardFlyI, x_FlyCard, y_FlyCard);
                        if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo)
                        { // Конец перемещения
                            Move = false; Zv_Sound(S_CardUp);
                            TULIP.AA[TULIP.XTo][TULIP.YTo] = CardFlyI;
                            TULIP.BB[TULIP.XTo][TULIP.YTo] = CardFlyJ;
                            TULIP.XTo = 0; TULIP.YTo = 0;
                        }
                        // The short pause and invalidate() schedule the next animation frame.
                        try { Thread.sleep(3);}
                        catch (InterruptedException ex) {}
                        invalidate();
                        return bm;
                    }
                    if (XX == 4 & !Move){
                            bm = TULIP.DrawAllCards(bm, BMCard_NoA, BMCard_Light);
                            bm = DrawKnops_Tulip(bm);
                            if (TULIP.ShowInfo) bm = DrawInfo_Tulip(bm);

                    }
                }
            return bm;
        }

    }

}
