package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import ru.solberen.units.PG;
import ru.solberen.units.SOLIT;

public class MainActivity extends Activity {

    //звуки
    private int S_CardUp, S_Clicks, S_Stopka, S_KoBads, S_KoGood;

    public class GraphicsView extends View
    {
        int  x_FlyCard,x_FlyTo,x_FlyFrom,y_FlyCard,y_FlyTo,y_FlyFrom;
        String CardFlyI;
        byte CardFlyJ;
        byte NadoWait;
        boolean Move;
        boolean SaveMove;
        byte O_Speed;
        Bitmap BMBG;

        Bitmap BMCard_Light,BMCard_NoA,BMCard_NoC;
        // имена и значения карт колоды
        String[] cardNames;
        byte[] cardValues;

        byte  GuardSlu;
        int Res;
        boolean Win;

        byte Och;

        boolean CanToMenu;
        byte XX;
        byte YY;

        //полный перерисовщик экрана
        public Bitmap DrawGame_PG(Bitmap BMIn)
        {
            // SaveMove holds the previous frame's Move, so the background is reloaded once, on the
            // first frame after a flight ends, dropping the board snapshot baked into BMBG during
            // the flight.
            if (SaveMove & !Move) LoadBG();
            SaveMove=Move;
            Canvas c=new Canvas(BMIn);

            Paint p=new Paint();
            p.setAntiAlias(true); // устанавливает возможные опции
            p.setDither(true);
            p.setFilterBitmap(true);

            //в переданную в процедуру канву перерисовываем фоновую

            c.drawBitmap(BMBG, 0, 0, null);

            // Пауза перед отрисовкой, если требуется
            if (NadoWait == 1)
            {
                // These sleeps block the drawing thread. NadoWait 1 waits 1000 ms and 2 waits 300
                // ms, and it is reset so each pause happens once.
                try { Thread.sleep(1000); } catch (InterruptedException e) { }
                NadoWait = 0;
            }
            if (NadoWait == 2)
            {
                try { Thread.sleep(300); } catch (InterruptedException e) { }
                NadoWait = 0;
            }

            // Начальная раскладка и отрисовка
            if (XX <=2)
            {
                //Раздача карт
                if (YY == 1)
                {
                    int k;
                    shuffleDeck();
                    k = 1;
                    {
                        byte col;
                        //очистка всех ячеек
                        for (byte row = 0; row <= 4; row++)
                        {
                            for (col = 0; col <= 10; col++)
                            {
                                for (byte depth = 0; depth <= 8; depth++)
                                {
                                    // "##" and 99 mark an empty slot. The arrays must be at least
                                    // 5 rows by 11 columns by 9 deep.
                                    PG.AA[row][col][depth] = "##";
                                    PG.BB[row][col][depth] = 99;
                                }
                            }
                        }
                        //заполнение колоды пасьянса
                        for (byte row = 1; row <= 3; row++)
                        {
                            for (col = 2; col <= 9; col++)
                            {
                                // Rows 1 to 3 get 8 cards each (columns 2 to 9) and row 4 gets 10,
                                // using names 1 to 34. Index 0 is not used.
                                PG.AA[row][col][1] = cardNames[k];
                                PG.BB[row][col][1] = cardValues[k];
                                k++;
                            }
                        }
                        //карты 4-го ряда
                        for (col = 1; col <= 10; col++)
                        {
                            PG.AA[4][col][1] = cardNames[k];
                            PG.BB[4][col][1] = cardValues[k];
                            k++;
                        }
                    }
                    //в каждой ячейке лежит по одной карте
                    {
                        byte col;
                        for (byte row = 0; row <= 4; row++)
                        {
                            for (col = 1; col <= 10; col++)
                            {
                                // CC holds the depth index of the top card in each cell, so 1
                                // means a single card at depth 1.
                                PG.CC[row][col] = 1;
                            }
                        }
                    }
                    //посмотреть какие карты лежат наверху и расставить флажки возможности подсветки
                    for (byte row = 0; row <= 3; row++)
                    {
                        for (byte col = 2; col <= 9; col++)
                        {
                            PG.DD[row][col] = false;
                            boolean canLight = false;
                            byte rowCopy = row;
                            // Row 0 is always highlightable. Rows 1 to 3 are highlightable only
                            // when the top card's first character is "2", "3" or "4" respectively.
                            if (rowCopy == 0) canLight = true;
                            rowCopy = row;
                            if (rowCopy == 1)
                            {
                                if ((PG.AA[row][col][PG.CC[row][col]]).substring(0,1).equals("2")) canLight = true;
                            }
                            rowCopy = row;
                            if (rowCopy == 2)
                            {
                                if ((PG.AA[row][col][PG.CC[row][col]]).substring(0,1).equals("3")) canLight = true;
                            }
                            rowCopy = row;
                            if (rowCopy == 3)
                            {
                                if ((PG.AA[row][col][PG.CC[row][col]]).substring(0,1).equals("4")) canLight = true;
                            }
                            if (canLight)
                            {
                                PG.DD[row][col] = true;
                            }
                        }
                    }
                    //при начальной загрузке
                    if (XX == 0)
                    {
                        // These run only on the first load (XX 0). A redeal with XX 1 or 2 keeps
                        // these values.
                        PG.KolStop=7;
                        PG.ColorSvet=1;
                        PG.XMetka=0;
                        PG.YMetka=0;
                        Move=false;
                        PG.XTo=0;
                        PG.YTo=0;
                        PG.Konez=false;
                        PG.ShowInfo=false;
                        PG.LCards=80;
                        PG.LPacks=24;
                        PG.LGelds=300;
                    }
                    if (XX == 0) { Zv_Sound(S_Clicks); };
                }

                BMIn=PG.DrawAllCards(BMIn,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                //инфопанель должна быть наверху игры
                if (XX <=1) BMIn=DrawKnops_PG(BMIn,(byte)0);
                if (XX ==2) BMIn=DrawKnops_PG(BMIn,(byte)1);
                if (PG.ShowInfo) BMIn=DrawInfo_PG(BMIn);

                CanToMenu=false;
                Och=1;
                GuardSlu=0;
                if (XX ==2)
                {
                    // Setup state 2 switches to play after being drawn once, and YY 2 stops the
                    // deal from repeating on the next frame.
                    XX=3;
                }

                YY=2;
                return BMIn;
            }

            //Если идет игра и карта не летит - рисуем поле
            if (XX == 3 & !Move & PG.XTo == 0)
            {
                if (PG.XMetka != 0)
                {
                    // GuardSlu records that a card was selected when this frame was drawn.
                    GuardSlu=1;
                }
                BMIn = PG.DrawAllCards(BMIn,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                BMIn = DrawKnops_PG(BMIn,(byte)1);
                PG.ColorSvet=0;
                // B1 keeps Konez from before this frame, so the panel and the end sound trigger
                // only on the frame where the game ends. After that the panel stays while ShowInfo
                // is set.
                boolean B1 = PG.Konez;
                Win = PG.IsWin();
                // The end of the game is tested only once the deck is empty.
                if (PG.KolStop == 0) PG.Konez = PG.GameOver() | (Win);
                Res=PG.MakeScore(Win);

                //показ инфопанели при окончании игры
                if ((!B1 & (PG.Konez)) | (PG.ShowInfo))
                {
                    BMIn = DrawInfo_PG(BMIn);
                    PG.ShowInfo = true;
                }
                if (!B1 & (PG.Konez))
                {
                    XX = 4;
                    if (Win)
                    {
                        Zv_Sound(S_KoGood);
                    }
                    else
                    {
                        Zv_Sound(S_KoBads);
                    }
                }
            }
            else
            {
                //если нужно показать движущуюся на столе карту
                if (XX == 3 & !Move & (PG.XTo != 0) & (PG.XTo != 11))
                {
                    //запоминаем летящую карту и начальную точку
                    CardFlyI = PG.AA[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]];
                    CardFlyJ = PG.BB[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]];
                    x_FlyCard = PG.aStol[PG.XMetka];
                    y_FlyCard = PG.bStol[PG.YMetka];
                    x_FlyFrom = x_FlyCard;
                    y_FlyFrom = y_FlyCard;
                    //выставляем переменные для случая, когда летим в свободный столбец
                    if (PG.XTo == 1 & PG.YTo == 1)
                    {
                        byte count = 0;
                        for (byte col = 2; col <= 9; col++)
                        {
                            if (!PG.AA[0][col][1].equals("##")) count++;
                        }
                        x_FlyTo = PG.aStol[1];
                        // The target height grows by count*10, one step per card already stored in
                        // row 0.
                        y_FlyTo = PG.bStol[1] + (P(count * 10));
                    }
                    //обычный ход на стол
                    if (PG.XTo > 1 & PG.YTo < 4)
                    {
                        x_FlyTo = PG.aStol[PG.XTo];
                        y_FlyTo = PG.bStol[PG.YTo];
                    }
                    //ставим флажок, что на месте откуда мы ушли, ничего не должно быть
                    PG.AA[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]] = "##";
                    // The source slot is emptied before the flight so the baked background does
                    // not show the card twice. CC never goes below 0.
                    PG.BB[PG.YMetka][PG.XMetka][PG.CC[PG.YMetka][PG.XMetka]] = 99;
                    if (PG.CC[PG.YMetka][PG.XMetka] >= 1) PG.CC[PG.YMetka][PG.XMetka]--;
                    if (PG.YMetka <= 3) PG.DD[PG.YMetka][PG.XMetka] = true;
                    PG.XMetka = 0;
                    PG.YMetka = 0;
                    Move = true;
                }
                //если неоходимо показать перелет карты с колоды на столбец
                if (XX == 3 & !Move & PG.XTo == 11)
                {
                    //индекс карты из остатка колоды
                    byte deckIndex = (byte)(((7 - PG.KolStop) * 10) + 34 + YY);
                    // The first 34 cards (indices 1 to 34) go to the initial layout, so the rest
                    // of the deck starts at 35 and each round of 10 uses the next ten indices.
                    // Example: KolStop 7 and YY 1 give 35; YY 10 gives 44 and drops KolStop to 6,
                    // so the next round starts at 45. With KolStop starting at 7, the highest
                    // index is 104.
                    if (YY == 10) PG.KolStop--;
                    CardFlyI = cardNames[deckIndex];
                    CardFlyJ = cardValues[deckIndex];
                    x_FlyCard = PG.aStol[10];
                    y_FlyCard = PG.bStol[1] + (P(( PG.KolStop-1) * 10));
                    x_FlyFrom = x_FlyCard;
                    y_FlyFrom = y_FlyCard;
                    //выставляем переменные для случая, когда летим в доп.столбец к колоде
                    x_FlyTo = PG.aStol[YY];
                    // The target rises by CC*2 for each card already in the extra column.
                    y_FlyTo = PG.bStol[4] - (P(PG.CC[4][YY] * 2));
                    Move = true;
                }

                //рисуем движущуюся карту в конкретном месте и показываем ее только если она сделала шаг
                if (XX == 3 & Move)
                {
                    if (!SaveMove)
                    {
                        // This is baked once per flight. The board, already without the moving
                        // card, is drawn into the background, so each animation frame only draws
                        // BMBG and the flying card.
                        BMBG=PG.DrawAllCards(BMBG,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                        BMBG=DrawKnops_PG(BMBG,(byte)1);
                        c.drawBitmap(BMBG, 0, 0, null);
                        SaveMove=true;
                    }
                    //за один кадр карта делает не более (O_Speed - 1) * 10 + 1 шагов по пикселю
                    byte step = 1;
                    // Each step moves one pixel along the longer axis and interpolates the other,
                    // so exactly one branch fires per step and the card ends exactly on the
                    // target. Example: from (100,50) to (140,70), at x 120 the y is 50 + 20*20/40
                    // = 60.
                    do
                    {
                        // step is a byte, so this limit is reachable only while O_Speed is at most
                        // 13. O_Speed 1 gives one pixel per frame, and 3 gives 21.
                        if (step > ((O_Speed - 1) * 10) + 1) break;

                        if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo >= x_FlyFrom)
                        {
                            x_FlyCard++;
                            y_FlyCard = y_FlyFrom + ((y_FlyTo - y_FlyFrom) * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom));
                        }
                        if (Math.abs(x_FlyTo - x_FlyFrom) >= Math.abs(y_FlyTo - y_FlyFrom) & x_FlyTo < x_FlyFrom)
                        {
                            x_FlyCard--;
                            y_FlyCard = y_FlyFrom + ((y_FlyTo - y_FlyFrom) * (x_FlyCard - x_FlyFrom) / (x_FlyTo - x_FlyFrom));
                        }
                        if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo >= y_FlyFrom)
                        {
                            y_FlyCard++;
                            x_FlyCard = x_FlyFrom + ((x_FlyTo - x_FlyFrom) * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom));
                        }
                        if (Math.abs(x_FlyTo - x_FlyFrom) < Math.abs(y_FlyTo - y_FlyFrom) & y_FlyTo < y_FlyFrom)
                        {
                            y_FlyCard--;
                            x_FlyCard = x_FlyFrom + ((x_FlyTo - x_FlyFrom) * (y_FlyCard - y_FlyFrom) / (y_FlyTo - y_FlyFrom));
                        }

                        if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo) break;

                        step = (byte)(step + 1);
                    }
                    while (true);
                    //используя полученный результат рисуем карту в этой вычисленной точке
                    if (CardFlyI.equals("00"))
                    {
                        // The name "00" draws the card back rather than a face.
                        BMIn = SOLIT.Card_B(BMIn,x_FlyCard,y_FlyCard);
                    }
                    else
                    {
                        BMIn = SOLIT.Card_W(BMIn,CardFlyI,x_FlyCard,y_FlyCard);

                    }

                    //респозиция с переприсвоением мест завершения полета и рисованием (опускаем вниз) летящей карты окончательно
                    if (x_FlyCard == x_FlyTo & y_FlyCard == y_FlyTo)
                    {
                        Move = false;
                        Zv_Sound(S_CardUp);
                        //если перелетаем на 1 свободный столбец
                        if (PG.XTo == 1 & PG.YTo == 1)
                        {
                            byte count = 0;
                            for (byte col = 2; col <= 9; col++)
                            {
                                if (!PG.AA[0][col][1].equals("##")) count++;
                            }
                            // The card goes to column count+2, the same slot the flight aimed at
                            // through the count*10 offset.
                            PG.AA[0][count + 2][1] = CardFlyI;
                            PG.BB[0][count + 2][1] = CardFlyJ;

                            PG.XTo = 0;
                            PG.YTo = 0;
                        }
                        //если закончили обычный ход
                        if (PG.XTo > 1 & PG.YTo < 4)
                        {
                            // The top index is raised before the store so the card lands on top of
                            // the column.
                            PG.CC[PG.YTo][PG.XTo] = (byte)(PG.CC[PG.YTo][PG.XTo] + 1);
                            PG.AA[PG.YTo][PG.XTo][PG.CC[PG.YTo][PG.XTo]] = CardFlyI;
                            PG.BB[PG.YTo][PG.XTo][PG.CC[PG.YTo][PG.XTo]] = CardFlyJ;
                            //для валета, дамы и короля - отдельный звук
                            if (CardFlyI.substring(0,1).equals("\u0412") | CardFlyI.substring(0,1).equals("\u0414") |
                                    CardFlyI.substring(0,1).equals("\u041a")) Zv_Sound(S_Stopka);
                            PG.XTo = 0;
                            PG.YTo = 0;
                        }
                        //если перелетаем на дополнительную стопку
                        if (PG.XTo == 11)
                        {
                            PG.CC[4][YY] = (byte)(PG.CC[4][YY] + 1);
                            PG.AA[4][YY][PG.CC[4][YY]] = CardFlyI;
                            PG.BB[4][YY][PG.CC[4][YY]] = CardFlyJ;
                            // YY is the target column of the current deal round. The round covers
                            // columns 1 to 10 and finishes when YY reaches 11.
                            YY++;
                            if (YY == 11)
                            {
                                PG.XTo = 0;
                                PG.YTo = 0;
                            }
                        }
                    }
                    //выходим для продолжения анимации
                    try { Thread.sleep(3); } catch (InterruptedException e) { }
                    // This schedules the next frame and returns before the end-of-game branch, so
                    // the animation keeps running until the card lands.
                    invalidate();
                    return BMIn;
                }
                //если вывод инфоменю
                if ((XX == 4) & !Move)
                {
                    //рисуем обычное игровое поле
                    BMIn = PG.DrawAllCards(BMIn,XX,BMCard_NoA,BMCard_NoC,BMCard_Light);
                    BMIn = DrawKnops_PG(BMIn,(byte)2);
                    //если висит инфопанель - рисуем ее!
                    if (PG.ShowInfo) BMIn = DrawInfo_PG(BMIn);
                }
            }
            return(BMIn);
        }
    }
}
