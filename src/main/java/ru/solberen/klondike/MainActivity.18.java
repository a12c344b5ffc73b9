package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.SOLIT;

public class MainActivity extends Activity {
    // Звуки
    private int S_CardUp;
    private int S_Clicks;
    private int S_KoBads;
    private int S_KoGood;

    public class GraphicsView extends View {

        Bitmap BMBG, BMCard_Y, BMCard_N,
               BMCard_NoA, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3;

                // Видимые размеры карты
        int WCard=71, HCard=96;

        // Состояние игры и скорость полёта карты
        byte Och, XX, YY, O_Speed;

        // Задержка перед выводом: 1 - секунда, 2 - 0,3 секунды
        byte NadoWait;

        // Помечаем признак, что карта летит
        boolean Move, SaveMove;

        // Вычисленные реквизиты игры
        boolean Win, CanToMenu;
        int Moves, Res;
        byte Pula;

        // Анимированное перелетание одной карты

        String CardFlyI;
        /**
         * This card, with CardFlyI, is written into the destination when a single-card flight
         * lands.
         */
        byte CardFlyJ;
        /**
         * The From and To points stay fixed for the whole flight and define its line. x_FlyCard
         * and y_FlyCard are the current position.
         */
        int x_FlyCard, y_FlyCard, x_FlyFrom, y_FlyFrom, x_FlyTo, y_FlyTo;

        // Перетасовка
        byte[] cardValues;
        String[] cardNames;

        /**
         * Draws one frame into BMIn and advances the game according to XX, Move and KLONDIKE.Act,
         * then returns the bitmap to show. The branches below are separate ifs, so a move chosen
         * in this call also reaches the flight-start drawing in the same call.
         */
        public Bitmap DrawGame_Klondike(Bitmap BMIn) {
            boolean bRemake = false;
            // После окончания полёта перезагрузить фон
            if (((!Move) & (SaveMove))) {bRemake = true;}
            // A flight has just ended and BMBG still holds the board drawn when it started, so the
            // background is reloaded before it is used.
            if (bRemake) {LoadBG();}
            SaveMove = Move;
            // Вывод, собственно дела
            Canvas C = new Canvas(BMIn);
            Paint P = new Paint();
            P.setAntiAlias(true);
            P.setDither(true);
            P.setFilterBitmap(true);
            C.drawBitmap(BMBG, 0, 0, null);

            // Подождите секунду
            if (NadoWait == 1) {try {Thread.sleep(1000);} catch (InterruptedException e) {} NadoWait = 0;}
            // Подождите полсекунды
            if (NadoWait == 2) {try {Thread.sleep(300);} catch (InterruptedException e) {} NadoWait = 0;}
            // Новая игра, перетасовать, выдать
            byte i, j;
            if (XX <= 2) {
                if (YY == 1) {

                    // Перемешиваем карты
                    b104();

                    // Сбросить вообще всё игровое поле
                    for (i = 1; i <= 8; i++) {
                        for (j = 1; j <= 13; j++) {
                            // "##" and 99 mark an empty slot in every card array here.
                            KLONDIKE.Ca_bi[i][j] = "##";
                            KLONDIKE.Ca_bj[i][j] = 99;
                        }
                    }
                    for (i = 1; i <= 10; i++) {
                        for (j = 1; j <= 22; j++) {
                            KLONDIKE.Ca_ai[i][j] = "##";
                            KLONDIKE.Ca_aj[i][j] = 99;
                            KLONDIKE.Ca_av[i][j] = false;
                            // Column i is dealt i cards, so slot (i, i) is its last card and the
                            // only one face up. For example, column 3 gets slots 1 to 3 and slot 3
                            // is open.
                            if (i == j) {KLONDIKE.Ca_av[i][j] = true;}
                            KLONDIKE.Ca_az[i][j] = false;
                            if (i == j) {KLONDIKE.Ca_az[i][j] = true;}
                        }
                    }
                    // While dealing, this is a read index into the shuffle starting at 1. The deal
                    // takes 1+2+...+10 = 55 cards, so it ends at 56.
                    KLONDIKE.Och_Ver = 1;
                    // Распределить по распасовке
                    for (i = 1; i <= 10; i++) {
                        for (j = 1; j <= i; j++) {
                            KLONDIKE.Ca_ai[i][j] = cardNames[KLONDIKE.Och_Ver];
                            KLONDIKE.Ca_aj[i][j] = cardValues[KLONDIKE.Och_Ver];
                            KLONDIKE.Och_Ver++;
                        }
                    }

                    // Otboj klondike
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaR_i[i] = "##";}
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaR_j[i] = 99;}
                    // Koloda klondike
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaL_i[i] = "##";}
                    for (i = 1; i <= 104; i++) {KLONDIKE.Ca_KolodaL_j[i] = 99;}
                    // Остаток карт - в колоду
                    for (i = KLONDIKE.Och_Ver; i <= 104; i++) {KLONDIKE.Ca_KolodaL_i[i - KLONDIKE.Och_Ver + 1] = cardNames[i];}
                    for (i = KLONDIKE.Och_Ver; i <= 104; i++) {KLONDIKE.Ca_KolodaL_j[i - KLONDIKE.Och_Ver + 1] = cardValues[i];}
                    // Шаг по Y между картами столба
                    for (i = 1; i <= 10; i++) {KLONDIKE.HSt[i] = P(18);}
                    // Размерность столбцов
                    for (i = 1; i <= 10; i++) {KLONDIKE.KolSt[i] = i;}
                    // Счётчики отбоя и колоды
                    KLONDIKE.Och_Niz = 1;
                    // Here it becomes the deck size and the index of the top card: 104 - 55 = 49.
                    KLONDIKE.Och_Ver = (byte)(104 - (KLONDIKE.Och_Ver - 1));
                    // TuzN holds the next free slot of each of the 8 foundations, which have 13
                    // slots each.
                    for (i = 1; i <= 8; i++) {KLONDIKE.TuzN[i] = 1;}

                    // Новая игра
                    if (XX == 0) {
                        KLONDIKE.XMetka = 0;
                        KLONDIKE.YMetka = 0;

                        // Признак изменений
                        Move = false;
                        KLONDIKE.Konez = false;
                        KLONDIKE.ShowInfo = false;
                    }
                    if (XX == 0) {Zv_Sound(S_Clicks);}
                }

                // These are reset every time this branch runs, whether or not the cards were
                // reshuffled.
                Moves = 0;
                Pula = 1;
                Res = KLONDIKE.MakeScore(Win, Pula, Moves);

                // Вывод колоды и отбоя не пустыми
                BMIn = KLONDIKE.DrawKoloda(BMIn, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);

                // Вывод тузов
                for (i = 1; i <= 8; i++) {BMIn = KLONDIKE.DrawTuzi(BMIn, i, BMCard_NoA);}

                // Вывод столов
                for (i = 1; i <= 10; i++) {
                    BMIn = KLONDIKE.DrawStol(BMIn, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);
                }
                BMIn = DrawKnops_Klondike(BMIn);
                // Вывод текстовых полей
                // Вывод открытых при победе полей
                if (KLONDIKE.ShowInfo) {BMIn = DrawInfo_Klondike(BMIn);}
                // Отказаться от меню
                CanToMenu = false;
                KLONDIKE.Act = 0;

                // Setting XX to 3 and YY to 2 keeps the next frame out of the deal and lets the
                // move branches run.
                Och = 1;

                //  Установить действие
                XX = 3;
                YY = 2;
                return BMIn;
            }

            // Нет действия - просто перерисовать
            if (((XX == 3) & (!Move)) & (KLONDIKE.Act == 0)) {
                // Рассчитать результат
                Res = KLONDIKE.MakeScore(Win, Pula, Moves);
                // Вывод колоды и отбоя не пустыми
                BMIn = KLONDIKE.DrawKoloda(BMIn, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);
                // Вывод тузов
                for (i = 1; i <= 8; i++) {BMIn = KLONDIKE.DrawTuzi(BMIn, i, BMCard_NoA);}
                // Вывод столов
                for (i = 1; i <= 10; i++) {
                    BMIn = KLONDIKE.DrawStol(BMIn, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);
                }
                // Вывод кнопок
                BMIn = DrawKnops_Klondike(BMIn);
                // Победа, если не осталось ни карт, ни колоды
                Win = ((KLONDIKE.LCards == 0) & (KLONDIKE.LPacks == 0));
                    // Konez is only ever switched on here, so a finished game stays finished.
                    KLONDIKE.Konez |= Win;
                // Вывод текстовых полей
                if (KLONDIKE.Konez | KLONDIKE.ShowInfo) {
                    // Рассчитать результат
                    Res = KLONDIKE.MakeScore(Win, Pula, Moves);
                    // Вывод открытых при победе полей
                    BMIn = DrawInfo_Klondike(BMIn);
                    KLONDIKE.ShowInfo = true;
                }
                // Leaving state 3 means the ending sound plays only once.
                if (KLONDIKE.Konez) {XX = 4; if (Win) {Zv_Sound(S_KoGood);} else {Zv_Sound(S_KoBads);}}
                return BMIn;}

            // Карта из колоды в отбой
            if ((((XX == 3) & (!Move)) & (KLONDIKE.Act == 11))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_KolodaL_i[KLONDIKE.Och_Ver];
                // The top deck card is at Och_Ver. It is removed from the deck before it flies so
                // the board drawn at flight start no longer shows it.
                CardFlyJ = KLONDIKE.Ca_KolodaL_j[KLONDIKE.Och_Ver];

                // Новые адреса
                // начальный адрес
                x_FlyCard = KLONDIKE.KCardsx[1]; y_FlyCard = KLONDIKE.GetTopKolodaL();
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;;
                // конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[2]; y_FlyTo = KLONDIKE.GetTopKolodaR();
                // Поправка к высоте на каждой десятой карте отбоя
                if (((KLONDIKE.Och_Niz - 1) % 10) == 0) {y_FlyTo -= 2;}
                // Указание, что этой карты больше нет в колоде
                KLONDIKE.Ca_KolodaL_i[KLONDIKE.Och_Ver] = "##"; KLONDIKE.Ca_KolodaL_j[KLONDIKE.Och_Ver] = 99;
                // Снижаем счетчик
                KLONDIKE.Och_Ver--; Moves++; Move = true;}

            // Выводить из отбоя в туза
            if ((((XX == 3) & (!Move)) & (KLONDIKE.XMetka == 11))& ((KLONDIKE.Act >= 13)&(KLONDIKE.Act <= 20))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1];
                // Och_Niz is the next free discard slot, so the top discard card sits at
                // Och_Niz-1.
                CardFlyJ = KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1];
                
                // Новые адреса
                // начальный адрес
                x_FlyCard = KLONDIKE.KCardsx[2]; y_FlyCard = KLONDIKE.KCardsy;
                // Act 13 to 20 targets foundation Act-12, and its x is KCardsx[Act-10], which
                // covers positions 3 to 10.
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;;
                // конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act-10]; y_FlyTo = KLONDIKE.KCardsy;
                // Указание, что этой карты больше нет в отбое
                KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1] = "##"; KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1] = 99;
                // Снижаем счетчик
                KLONDIKE.Och_Niz--; KLONDIKE.XMetka = 0; Move = true;}

            // Выводить столом в тузы
            if (((( XX == 3) &(!Move)) & ((KLONDIKE.XMetka >= 1) & (KLONDIKE.XMetka <= 10))) & ((KLONDIKE.Act >= 23) & (KLONDIKE.Act <= 30))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_ai[KLONDIKE.XMetka][KLONDIKE.YMetka];
                CardFlyJ = KLONDIKE.Ca_aj[KLONDIKE.XMetka][KLONDIKE.YMetka];
                // Начальный адрес x, y берем от данных стола
                x_FlyCard = KLONDIKE.KCardsx[KLONDIKE.XMetka];
                // This is the y of the picked card. With YMetka 4 it lies 3 steps of HSt below
                // KCardsz.
                y_FlyCard = KLONDIKE.KCardsz+(KLONDIKE.YMetka-1)*KLONDIKE.HSt[KLONDIKE.XMetka];
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;
                // Конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act-20]; y_FlyTo = KLONDIKE.KCardsy;
                // Указание, что этих карт больше нет в столбце
                byte m = 1;
                // Cai and Caj are emptied first so they hold only the cards lifted from YMetka
                // down, packed from index 1. m ends one past the count, which is why m-1 is
                // subtracted from KolSt.
                for (i = 1; i <=22; i++) {KLONDIKE.Cai[i] = "##";}
                for (i = 1; i <=22; i++) {KLONDIKE.Caj[i] = 99;}
                for (i = KLONDIKE.YMetka; i <= 22; i++) {
                    if (!KLONDIKE.Ca_ai[KLONDIKE.XMetka][i].equals("##")) {
                        KLONDIKE.Cai[m] = KLONDIKE.Ca_ai[KLONDIKE.XMetka][i];
                        KLONDIKE.Caj[m] = KLONDIKE.Ca_aj[KLONDIKE.XMetka][i];
                        KLONDIKE.Ca_ai[KLONDIKE.XMetka][i] = "##";
                        KLONDIKE.Ca_aj[KLONDIKE.XMetka][i] = 99;
                        KLONDIKE.Ca_av[KLONDIKE.XMetka][i] = false;
                        KLONDIKE.Ca_az[KLONDIKE.XMetka][i] = false;
                        m++;
                    }
                }
                // Снижаем размеры стобца
                KLONDIKE.KolSt[KLONDIKE.XMetka] = KLONDIKE.KolSt[KLONDIKE.XMetka]-(m-1);
                // Верхняя оставшаяся карта открывается
                    KLONDIKE.Ca_av[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                    KLONDIKE.Ca_az[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                // Пересчитать расстояние по Y

                KLONDIKE.HSt[KLONDIKE.XMetka] = KLONDIKE.SetHSt(KLONDIKE.XMetka, HCard);
                // Сбросить выделение
                KLONDIKE.XMetka = 0; KLONDIKE.YMetka = 0; KLONDIKE.ZMetka = 0; Move = true;}

            // Выводить столом в столы
            if (((( XX == 3) &(!Move)) & ((KLONDIKE.XMetka >= 1) & (KLONDIKE.XMetka <= 10))) & ((KLONDIKE.Act >= 1)&(KLONDIKE.Act <= 10))) {
                // Начальный адрес x, y берем от данных стола
                x_FlyCard = KLONDIKE.KCardsx[KLONDIKE.XMetka];
                y_FlyCard = KLONDIKE.KCardsz+(KLONDIKE.YMetka-1)*KLONDIKE.HSt[KLONDIKE.XMetka];
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;
                // Конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act]; y_FlyTo = KLONDIKE.KCardsz+KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act])*KLONDIKE.HSt[KLONDIKE.Act];
                // Указание, что этих карт больше нет в столбце
                byte m = 1;
                for (i = 1; i <=22; i++) {KLONDIKE.Cai[i] = "##";}
                for (i = 1; i <=22; i++) {KLONDIKE.Caj[i] = 99;}
                for (i = KLONDIKE.YMetka; i <= 22; i++) {
                    if (!KLONDIKE.Ca_ai[KLONDIKE.XMetka][i].equals("##")) {
                        KLONDIKE.Cai[m] = KLONDIKE.Ca_ai[KLONDIKE.XMetka][i];
                        KLONDIKE.Caj[m] = KLONDIKE.Ca_aj[KLONDIKE.XMetka][i];
                        KLONDIKE.Ca_ai[KLONDIKE.XMetka][i] = "##";
                        KLONDIKE.Ca_aj[KLONDIKE.XMetka][i] = 99;
                        KLONDIKE.Ca_av[KLONDIKE.XMetka][i] = false;
                        KLONDIKE.Ca_az[KLONDIKE.XMetka][i] = false;
                        m++;
                    }
                }
                // Снижаем размеры стобца
                KLONDIKE.KolSt[KLONDIKE.XMetka] = KLONDIKE.KolSt[KLONDIKE.XMetka]-(m-1);
                // Сохраняем расстояние по Y
                KLONDIKE.SaveHSt = KLONDIKE.HSt[KLONDIKE.XMetka];
                // Верхняя оставшаяся карта открывается
                    KLONDIKE.Ca_av[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                    KLONDIKE.Ca_az[KLONDIKE.XMetka][KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.XMetka])] = true;
                // Пересчитать расстояние по Y
                KLONDIKE.HSt[KLONDIKE.XMetka] = KLONDIKE.SetHSt(KLONDIKE.XMetka, HCard);
                // Сбросить выделение
                KLONDIKE.XMetka = 0; KLONDIKE.YMetka = 0; Move = true;}

            // Выводить из отбоя в столы
            if (((( XX == 3) &(!Move)) & (KLONDIKE.XMetka == 11)) & ((KLONDIKE.Act >= 31)&(KLONDIKE.Act <= 40))) {
                // Начальное значение координаты
                CardFlyI = KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1];
                CardFlyJ = KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1];
                // Новые адреса
                // начальный адрес
                x_FlyCard = KLONDIKE.KCardsx[2]; y_FlyCard = KLONDIKE.KCardsy;
                x_FlyFrom = x_FlyCard; y_FlyFrom = y_FlyCard;;
                // конечный адрес
                x_FlyTo = KLONDIKE.KCardsx[KLONDIKE.Act-30]; y_FlyTo = KLONDIKE.KCardsz+KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act-30])*KLONDIKE.HSt[KLONDIKE.Act-30];
                // Указание, что этой карты больше нет в отбое
                KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz-1] = "##"; KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz-1] = 99;
                // Снижаем счетчик
                KLONDIKE.Och_Niz--; KLONDIKE.XMetka = 0; Move = true;}


            // Начало полёта: нарисовать поле на фоне
            if ((((XX == 3) & Move) & (!SaveMove))) {
                // Изображение доски
                // Фон
                BMBG = KLONDIKE.DrawKoloda(BMBG, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);
                // This part runs in the same call that set Move, after the source slot was
                // cleared. BMBG therefore holds the board without the moving cards, and later
                // frames only copy BMBG and draw the flying card over it.
                for (i = 1; i <= 8; i++) {BMBG = KLONDIKE.DrawTuzi(BMBG, i, BMCard_NoA);}
                for (i = 1; i <= 10; i++) {BMBG = KLONDIKE.DrawStol(BMBG, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);}
                // Кнопки
                BMBG = DrawKnops_Klondike(BMBG);
                // На экран
                C.drawBitmap(BMBG, 0, 0, null);
                SaveMove = true;
            }
            // Сдвинуть летящую карту
            if (((XX == 3) & Move)) {
                // The number of steps per frame grows with O_Speed: 1 gives 1 step and 3 gives 21.
                // The break below stops early so the last frame never passes the target.
                for (j = 1; j <= ((O_Speed-1)*10+1); j++) {
                    // Новые x, y
                    if (((Math.abs(x_FlyTo-x_FlyFrom)>=(Math.abs(y_FlyTo-y_FlyFrom)))& (x_FlyTo >= x_FlyFrom))) {x_FlyCard++; y_FlyCard = y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom);}
                    if (((Math.abs(x_FlyTo-x_FlyFrom)>=(Math.abs(y_FlyTo-y_FlyFrom)))& (x_FlyTo < x_FlyFrom))) {x_FlyCard--; y_FlyCard = y_FlyFrom+(y_FlyTo-y_FlyFrom)*(x_FlyCard-x_FlyFrom)/(x_FlyTo-x_FlyFrom);}
                    if (((Math.abs(x_FlyTo-x_FlyFrom)<(Math.abs(y_FlyTo-y_FlyFrom)))& (y_FlyTo >= y_FlyFrom))) {y_FlyCard++; x_FlyCard = x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom);}
                    if (((Math.abs(x_FlyTo-x_FlyFrom)<(Math.abs(y_FlyTo-y_FlyFrom)))& (y_FlyTo < y_FlyFrom))) {y_FlyCard--; x_FlyCard = x_FlyFrom+(x_FlyTo-x_FlyFrom)*(y_FlyCard-y_FlyFrom)/(y_FlyTo-y_FlyFrom);}
                    if (((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))) {break;
                    }
                }
                // Нарисовать летящую карту
                if (KLONDIKE.Act >= 11) {if (CardFlyI.equals("00")) {BMIn = SOLIT.Card_B(BMIn, x_FlyCard, y_FlyCard);} else {BMIn = SOLIT.Card_W(BMIn, CardFlyI, x_FlyCard, y_FlyCard);}}
                // Нарисовать летящие карты столбца
                if (KLONDIKE.Act <= 10){for (i = 1; i <= KLONDIKE.ZMetka; i++) {BMIn = SOLIT.Card_W(BMIn, KLONDIKE.Cai[i], x_FlyCard, y_FlyCard+(i-1)*KLONDIKE.SaveHSt);}}
                // Ещё летит
                if (!((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))) {
                    // The card is still in flight, so the call waits 3 ms, asks for another frame
                    // and returns before the landing code.
                    try {Thread.sleep(3);} catch (InterruptedException e) {}
                    invalidate();return BMIn;}
                // Act decides where the card lands and is then reset to 0, so the next frame
                // returns to the plain redraw. The discard and foundation counters are advanced
                // after the card is written into their free slot.
                if (((x_FlyCard == x_FlyTo) & (y_FlyCard == y_FlyTo))) {
                    // Стереть флажок
                    Move = false;
                    Zv_Sound(S_CardUp);
                    // Карта из колоды легла в отбой
                    if ((KLONDIKE.Act) == 11) {KLONDIKE.Ca_KolodaR_i[KLONDIKE.Och_Niz] = CardFlyI; KLONDIKE.Ca_KolodaR_j[KLONDIKE.Och_Niz] = CardFlyJ; KLONDIKE.Och_Niz++; KLONDIKE.Act = 0;}
                    // Кладем карту в туза
                    if ((KLONDIKE.Act >= 13) & (KLONDIKE.Act <= 20)) {KLONDIKE.Ca_bi[KLONDIKE.Act-12][KLONDIKE.TuzN[KLONDIKE.Act-12]] = CardFlyI; KLONDIKE.Ca_bj[KLONDIKE.Act-12][KLONDIKE.TuzN[KLONDIKE.Act-12]] = CardFlyJ; KLONDIKE.TuzN[KLONDIKE.Act-12]++; KLONDIKE.Act = 0;}
                    // Кладем карту в туза из стола
                    if ((KLONDIKE.Act >= 23) & (KLONDIKE.Act <= 30)) {KLONDIKE.Ca_bi[KLONDIKE.Act-22][KLONDIKE.TuzN[KLONDIKE.Act-22]] = CardFlyI; KLONDIKE.Ca_bj[KLONDIKE.Act-22][KLONDIKE.TuzN[KLONDIKE.Act-22]] = CardFlyJ; KLONDIKE.TuzN[KLONDIKE.Act-22]++; KLONDIKE.Cai[1] = "##"; KLONDIKE.Caj[1] = 99; KLONDIKE.Act = 0;}
                    // Карту из стола в стол
                    if ((KLONDIKE.Act >= 1) & (KLONDIKE.Act <= 10)) {
                        // Карту положить в заданный вектор
                        byte m = 1;
                        // LenZep of a column is used as the position of its last card. The lifted
                        // cards are added after it and are all face up.
                        for (j = (byte)(KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act])+1); j <= (KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act])+KLONDIKE.LenZep(KLONDIKE.Cai)); j++) {KLONDIKE.Ca_ai[KLONDIKE.Act][j] = KLONDIKE.Cai[m]; KLONDIKE.Ca_aj[KLONDIKE.Act][j] = KLONDIKE.Caj[m]; KLONDIKE.Ca_av[KLONDIKE.Act][j] = true; KLONDIKE.Ca_az[KLONDIKE.Act][j] = true; KLONDIKE.Cai[m] = "##"; KLONDIKE.Caj[m] = 99; m++;}
                        // Пересчитать расстояние по Y
                        KLONDIKE.HSt[KLONDIKE.Act] = KLONDIKE.SetHSt(KLONDIKE.Act, HCard);
                        // ZMetka is cleared only after the stack lands, because each frame draws
                        // that many flying cards. The move to a foundation clears it at once,
                        // since only one card flies there.
                        KLONDIKE.Act = 0;KLONDIKE.ZMetka = 0;}
                    // Кладем карту из отбоя в стол
                    if ((KLONDIKE.Act >= 31) & (KLONDIKE.Act <= 40)) {
                        // Карту положить в заданный вектор
                        byte m = 1;
                        int k = KLONDIKE.LenZep(KLONDIKE.Ca_ai[KLONDIKE.Act-30])+1;
                        // This loop runs once, for slot k only.
                        for (j = (byte) k; j <= k; j++) {KLONDIKE.Ca_ai[KLONDIKE.Act-30][j] = CardFlyI; KLONDIKE.Ca_aj[KLONDIKE.Act-30][j] = CardFlyJ; KLONDIKE.Ca_av[KLONDIKE.Act-30][j] = true;
                            KLONDIKE.Ca_az[KLONDIKE.Act-30][j] = true; m++;}
                        // Пересчитать расстояние по Y
                        KLONDIKE.HSt[KLONDIKE.Act-30] = KLONDIKE.SetHSt((byte)(KLONDIKE.Act-30), HCard);
                        KLONDIKE.Act = 0;}
                    try {Thread.sleep(3);} catch (InterruptedException e) {}
                    // This frame leaves Move false and SaveMove true, so the next call reloads the
                    // background before drawing.
                    invalidate();
                    // Убрать флажок и играть дальше
                    return BMIn;}}
            // Игра окончена - перерисовать поле
            if ((XX == 4) & (!Move)) {
                // When the game is over the board is redrawn without checking for a win again or
                // playing a sound.
                BMIn = KLONDIKE.DrawKoloda(BMIn, Pula, WCard, HCard, BMCard_Y, BMCard_N, BMCard_Light);
                for (i = 1; i <= 8; i++) {BMIn = KLONDIKE.DrawTuzi(BMIn, i, BMCard_NoA);}
                for (i = 1; i <= 10; i++) {BMIn = KLONDIKE.DrawStol(BMIn, i, WCard, HCard, BMCard_NoK, BMCard_Light, BMCard_Light2, BMCard_Light3);}
                BMIn = DrawKnops_Klondike(BMIn);
                // Вывод открытых при победе полей
                if (KLONDIKE.ShowInfo) {BMIn = DrawInfo_Klondike(BMIn);}}
            return BMIn;}
    }
}
