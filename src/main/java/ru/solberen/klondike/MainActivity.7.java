package ru.solberen.klondike;

import android.app.Activity;
import android.view.View;

import ru.solberen.units.BOOK;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.PG;
import ru.solberen.units.TULIP;
import ru.solberen.units.UD;

public class MainActivity extends Activity {

    /**
     * Every on-screen element is kept as four ints named a, b, c and d. RecountXY treats a and c
     * as x values (left and right) and b and d as y values (top and bottom). The values set here
     * are what RecountXY starts from.
     */
    public class GraphicsView extends View {

        /**
         * RecountXY reads Hi and Wi to pin the bottom bar, the mirrored BtnNe and the centred
         * AcDiDs rows to the bottom and right edges. They must be set before RecountXY runs, or
         * those items are placed against 0.
         */
        int Hi;
        int Wi;


        //Память под все кнопочки

        int aSvechiL = 41;//Фитильки слева
        int bSvechiL = 3;
        int cSvechiL = 159;
        int dSvechiL = 203;
        int aSvechiR = 641;//Фитильки справа
        int bSvechiR = 3;
        int cSvechiR = 759;
        int dSvechiR = 203;
        int aBtnAb = 25;// Кнопка Про программу слева
        int bBtnAb = 206;
        int cBtnAb = 175;
        int dBtnAb = 235;
        int aBtnOp = 625;// Кнопка Опции справа
        int bBtnOp = 206;
        int cBtnOp = 775;
        int dBtnOp = 235;
        int aMenuL = 20; // Меню слева
        int bMenuL = 258;
        int cMenuL = 180;
        int dMenuL = 418;
        int aMenuR = 620; // Меню справа
        int bMenuR = 258;
        int cMenuR = 780;
        int dMenuR = 418;
        int aCaption = 175; // Кнопка Цей день
        int bCaption = 10;
        int cCaption = 625;
        int dCaption = 90;
        int aBtnCh1 = 200;// Автосохранений
        int bBtnCh1 = 100;
        int cBtnCh1 = 600;
        int dBtnCh1 = 129;
        int aBtnCh2 = 200;// Відкрити
        int bBtnCh2 = 130;
        int cBtnCh2 = 600;
        int dBtnCh2 = 159;
        int aBtnCh3 = 200;// Зберегти
        int bBtnCh3 = 160;
        int cBtnCh3 = 600;
        int dBtnCh3 = 189;
        int aElite = 225; // Піклуватись про мене
        int bElite = 202;
        int cElite = 575;
        int dElite = 242;
        int aBtnPl0= 200;// Клондайк, 1 карта
        int bBtnPl0 = 250;
        int cBtnPl0 = 600;
        int dBtnPl0 = 279;
        int aBtnPl1= 200; // Клондайк, 3 карти
        int bBtnPl1 = 295;
        int cBtnPl1 = 600;
        int dBtnPl1 = 324;
        int aBtnPl2= 200; // Тюльпан
        int bBtnPl2 = 325;
        int cBtnPl2 = 600;
        int dBtnPl2 = 354;
        int aBtnPl3= 200; // Книга
        int bBtnPl3 = 355;
        int cBtnPl3 = 600;
        int dBtnPl3 = 384;
        int aBtnExit = 325;// Кнопка Выход
        int bBtnExit = 400;
        int cBtnExit = 475;
        int dBtnExit = 429;
        int aSvitok = 250;//Оповіщення - Свиток
        int bSvitok = 20;
        int cSvitok = 550;
        int dSvitok = 400;
        int aAbCap = 292; // Назва звеку в про- грамі і на екрані з інформацією
        int bAbCap = 70;
        int cAbCap = 512;
        int dAbCap = 109;
        int bAbVer = 140;
        int bAbDate = 170;
        int bAbMe = 200;
        int bAbLink1 = 225;
        int aAbLink3 = 280; // Координати кнопки Написати програмісту
        int bAbLink3 = 215;
        int cAbLink3 = 520;
        int dAbLink3 = 235;
        int aAbFirma = 300; // Назва фірми
        int bAbFirma = 280;
        int cAbFirma = 364;
        int dAbFirma = 344;
        int aAbIcon = 440; // Значок з альбомом
        int bAbIcon = 280;
        int cAbIcon = 504;
        int dAbIcon = 344;
        int aBtnTh = 300; // Поблагодарить
        int bBtnTh = 240;
        int cBtnTh = 500;
        int dBtnTh = 270;
        int bOpCap = 85; // positionKp, Вивід картинок
        int bOpKat = 115; // positionKp+30
        int aOpItm11 = 335; // Дуб
        int bOpItm11 =145; // positionKp+60
        int cOpItm11 =383; //aOpItm11+48
        int dOpItm11= 193; // bOpItm11+48
        int aOpItm12 = 335; // Вільха
        int bOpItm12 = 169; // positionKp+84
        int cOpItm12 = 359; // aOpItm12+24
        int dOpItm12 = 193; // bOpItm12+24
        /**
         * The starting values of aOpItm13, aOpItm14, aOpItm23, aOpItm24, aOpItm33, aOpItm34 and
         * their b values are overwritten by RecountXY from items 11, 21 and 31. Editing them here
         * changes nothing after a recount.
         */
        int aOpItm13 = 385; // aOpItm1(кан 1), aOpItm11+50(кан 3)
        int bOpItm13 =145; // bOpItm11
        int aOpItm14 = 385;// aOpItm13
        int bOpItm14 = 170; // bOpItm11+25
        int aOpItm21 = 335; // Осика
        int bOpItm21 = 200;// bOpItm11+55
        int cOpItm21 = 383; //aOpItm21+48
        int dOpItm21= 248; // bOpItm21+48
        int aOpItm22 = 335; // Берїза
        int bOpItm22 = 224; // bOpItm11+79
        int cOpItm22 = 359; // aOpItm22+24
        int dOpItm22 = 248; // bOpItm22+24
        int aOpItm23 = 385; // aOpItm23(кан 1), aOpItm21+50(кан 3)
        int bOpItm23 =200; // bOpItm21
        int aOpItm24 = 385;// aOpItm23
        int bOpItm24 = 225; // bOpItm21+25
        int aOpItm31 = 335; // Буцімка
        int bOpItm31 = 255;// bOpItm11+110
        int cOpItm31 = 383; //aOpItm31+48
        int dOpItm31= 303; // bOpItm31+48
        int aOpItm32 = 335; // Бац
        int bOpItm32 = 279; // bOpItm11+134
        int cOpItm32 = 359; // aOpItm32+24
        int dOpItm32 = 303; // bOpItm32+24
        int aOpItm33 = 385; // aOpItm33(кан 1), aOpItm31+50(кан 3)
        int bOpItm33 =255; // bOpItm31
        int aOpItm34 = 385;// aOpItm33
        int bOpItm34 = 280; // bOpItm31+25
        int bOpNiz = 315; // bOpItm11 + 170
        int aOpArL = 290;
        int bOpArL = 285; // bMenuL+27
        int cOpArL = 338;
        int dOpArL= 333; // bMenuL + 75
        int aOpArR = 470;
        int bOpArR = 285; // bMenuL+27
        int cOpArR = 518;
        int dOpArR= 333; // bMenuL + 75
        /**
         * The option cards have no c or d field. RecountXY takes their width and height from WCard
         * and HCard.
         */
        int aOpCard1= 305;
        int bOpCards = 145; //bOpItm11
        int aOpCard2 = 344;//aOpCard1 + 39
        int aOpCard3 = 383;//aOpCard1 + 78
        int aOpCard4 = 422; //aOpCard1 + 117
        int aOpBtn = 342;
        int bOpBtn = 255; // bOpItm31
        int cOpBtn = 462; //aOpBtn+ 120
        int dOpBtn = 284; //bOpBtn+ 29



        // Пересчёт координат всех элементов под текущий размер экрана
        void RecountXY(){
            // Rescales every layout value in place, reading each one as it currently stands. A
            // second call would rescale values that are already rescaled. The KLONDIKE, BOOK, PG,
            // TULIP and UD values are static, so they are not reset when a new GraphicsView is
            // made and would compound across calls from any instance. All four edges are copied
            // first because a and b are overwritten before c and d are rebuilt. The width x2-x1
            // and height y2-y1 must come from the old values; reading cHelp-aHelp after aHelp
            // changes would mix new and old coordinates.
            int x1 = aHelp;
            int y1 = bHelp;
            int x2 = cHelp;
            int y2 = dHelp;
            aHelp = KKLeft(x1,x2-x1);
            bHelp = KKTops(y1,y2-y1);
            // The new right edge is the new left plus the old width times KK, cast to int, which
            // truncates. For example, left 100, width 29 and KK 1.5 give 143.5, stored as 143. The
            // same pattern repeats for every rectangle below.
            cHelp = (int)(aHelp + (x2-x1)*KK);
            dHelp = (int)(bHelp + (y2-y1)*KK);
            x1 = aMyAdv;
            y1 = bMyAdv;
            x2 = cMyAdv;
            y2 = dMyAdv;
            aMyAdv = KKLeft(x1,x2-x1);
            bMyAdv = KKTops(y1,y2-y1);
            cMyAdv = (int)(aMyAdv + (x2-x1)*KK);
            dMyAdv = (int)(bMyAdv + (y2-y1)*KK);
            x1 = aStat;
            y1 = bStat;
            x2 = cStat;
            y2 = dStat;
            aStat = KKLeft(x1,x2-x1);
            bStat = KKTops(y1,y2-y1);
            cStat = (int)(aStat + (x2-x1)*KK);
            dStat = (int)(bStat + (y2-y1)*KK);
            x1 = aBtnLike;
            y1 = bBtnLike;
            x2 = cBtnLike;
            y2 = dBtnLike;
            aBtnLike = KKLeft(x1,x2-x1);
            bBtnLike = KKTops(y1,y2-y1);
            cBtnLike = (int)(aBtnLike + (x2-x1)*KK);
            dBtnLike = (int)(bBtnLike + (y2-y1)*KK);
            x1 = aKeyL;
            y1 = bKeyL;
            x2 = cKeyL;
            y2 = dKeyL;
            aKeyL = KKLeft(x1,x2-x1);
            bKeyL = KKTops(y1,y2-y1);
            cKeyL = (int)(aKeyL + (x2-x1)*KK);
            dKeyL = (int)(bKeyL + (y2-y1)*KK);
            x1 = aAcc;
            y1 = bAcc;
            x2 = cAcc;
            y2 = dAcc;
            aAcc = KKLeft(x1,x2-x1);
            bAcc = KKTops(y1,y2-y1);
            cAcc = (int)(aAcc + (x2-x1)*KK);
            dAcc = (int)(bAcc + (y2-y1)*KK);
            x1 = aSvechiL;
            y1 = bSvechiL;
            x2 = cSvechiL;
            y2 = dSvechiL;
            aSvechiL = KKLeft(x1,x2-x1);
            bSvechiL = KKTops(y1,y2-y1);
            cSvechiL = (int)(aSvechiL + (x2-x1)*KK);
            dSvechiL = (int)(bSvechiL + (y2-y1)*KK);
            x1 = aSvechiR;
            y1 = bSvechiR;
            x2 = cSvechiR;
            y2 = dSvechiR;
            aSvechiR = KKLeft(x1,x2-x1);
            bSvechiR = KKTops(y1,y2-y1);
            cSvechiR = (int)(aSvechiR + (x2-x1)*KK);
            dSvechiR = (int)(bSvechiR + (y2-y1)*KK);
            x1 = aBtnAb;
            y1 = bBtnAb;
            x2 = cBtnAb;
            y2 = dBtnAb;
            aBtnAb = KKLeft(x1,x2-x1);
            bBtnAb = KKTops(y1,y2-y1);
            cBtnAb = (int)(aBtnAb + (x2-x1)*KK);
            dBtnAb = (int)(bBtnAb + (y2-y1)*KK);
            x1 = aBtnOp;
            y1 = bBtnOp;
            x2 = cBtnOp;
            y2 = dBtnOp;
            aBtnOp = KKLeft(x1,x2-x1);
            bBtnOp = KKTops(y1,y2-y1);
            cBtnOp = (int)(aBtnOp + (x2-x1)*KK);
            dBtnOp = (int)(bBtnOp + (y2-y1)*KK);
            x1 = aMenuL;
            y1 = bMenuL;
            x2 = cMenuL;
            y2 = dMenuL;
            aMenuL = KKLeft(x1,x2-x1);
            bMenuL = KKTops(y1,y2-y1);
            cMenuL = (int)(aMenuL + (x2-x1)*KK);
            dMenuL = (int)(bMenuL + (y2-y1)*KK);
            x1 = aMenuR;
            y1 = bMenuR;
            x2 = cMenuR;
            y2 = dMenuR;
            aMenuR = KKLeft(x1,x2-x1);
            bMenuR = KKTops(y1,y2-y1);
            cMenuR = (int)(aMenuR + (x2-x1)*KK);
            dMenuR = (int)(bMenuR + (y2-y1)*KK);
            x1 = aCaption;
            y1 = bCaption;
            x2 = cCaption;
            y2 = dCaption;
            aCaption = KKLeft(x1,x2-x1);
            bCaption = KKTops(y1,y2-y1);
            cCaption = (int)(aCaption + (x2-x1)*KK);
            dCaption = (int)(bCaption + (y2-y1)*KK);
            x1 = aBtnCh1;
            y1 = bBtnCh1;
            x2 = cBtnCh1;
            y2 = dBtnCh1;
            aBtnCh1 = KKLeft(x1,x2-x1);
            bBtnCh1 = KKTops(y1,y2-y1);
            cBtnCh1 = (int)(aBtnCh1 + (x2-x1)*KK);
            dBtnCh1 = (int)(bBtnCh1 + (y2-y1)*KK);
            x1 = aBtnCh2;
            y1 = bBtnCh2;
            x2 = cBtnCh2;
            y2 = dBtnCh2;
            aBtnCh2 = KKLeft(x1,x2-x1);
            bBtnCh2 = KKTops(y1,y2-y1);
            cBtnCh2 = (int)(aBtnCh2 + (x2-x1)*KK);
            dBtnCh2 = (int)(bBtnCh2 + (y2-y1)*KK);
            x1 = aBtnCh3;
            y1 = bBtnCh3;
            x2 = cBtnCh3;
            y2 = dBtnCh3;
            aBtnCh3 = KKLeft(x1,x2-x1);
            bBtnCh3 = KKTops(y1,y2-y1);
            cBtnCh3 = (int)(aBtnCh3 + (x2-x1)*KK);
            dBtnCh3 = (int)(bBtnCh3 + (y2-y1)*KK);
            x1 = aElite;
            y1 = bElite;
            x2 = cElite;
            y2 = dElite;
            aElite = KKLeft(x1,x2-x1);
            bElite = KKTops(y1,y2-y1);
            cElite = (int)(aElite + (x2-x1)*KK);
            dElite = (int)(bElite + (y2-y1)*KK);
            x1 = aBtnPl0;
            y1 = bBtnPl0;
            x2 = cBtnPl0;
            y2 = dBtnPl0;
            aBtnPl0 = KKLeft(x1,x2-x1);
            bBtnPl0 = KKTops(y1,y2-y1);
            cBtnPl0 = (int)(aBtnPl0 + (x2-x1)*KK);
            dBtnPl0 = (int)(bBtnPl0 + (y2-y1)*KK);
            x1 = aBtnPl1;
            y1 = bBtnPl1;
            x2 = cBtnPl1;
            y2 = dBtnPl1;
            aBtnPl1 = KKLeft(x1,x2-x1);
            bBtnPl1 = KKTops(y1,y2-y1);
            cBtnPl1 = (int)(aBtnPl1 + (x2-x1)*KK);
            dBtnPl1 = (int)(bBtnPl1 + (y2-y1)*KK);
            x1 = aBtnPl2;
            y1 = bBtnPl2;
            x2 = cBtnPl2;
            y2 = dBtnPl2;
            aBtnPl2 = KKLeft(x1,x2-x1);
            bBtnPl2 = KKTops(y1,y2-y1);
            cBtnPl2 = (int)(aBtnPl2 + (x2-x1)*KK);
            dBtnPl2 = (int)(bBtnPl2 + (y2-y1)*KK);
            x1 = aBtnPl3;
            y1 = bBtnPl3;
            x2 = cBtnPl3;
            y2 = dBtnPl3;
            aBtnPl3 = KKLeft(x1,x2-x1);
            bBtnPl3 = KKTops(y1,y2-y1);
            cBtnPl3 = (int)(aBtnPl3 + (x2-x1)*KK);
            dBtnPl3 = (int)(bBtnPl3 + (y2-y1)*KK);
            x1 = aBtnExit;
            y1 = bBtnExit;
            x2 = cBtnExit;
            y2 = dBtnExit;
            aBtnExit = KKLeft(x1,x2-x1);
            bBtnExit = KKTops(y1,y2-y1);
            cBtnExit = (int)(aBtnExit + (x2-x1)*KK);
            dBtnExit = (int)(bBtnExit + (y2-y1)*KK);
            x1 = aAdv1Pic;
            y1 = bAdv1Pic;
            x2 = cAdv1Pic;
            y2 = dAdv1Pic;
            aAdv1Pic = KKLeft(x1,x2-x1);
            bAdv1Pic = KKTops(y1,y2-y1);
            cAdv1Pic = (int)(aAdv1Pic + (x2-x1)*KK);
            dAdv1Pic = (int)(bAdv1Pic + (y2-y1)*KK);
            x1 = aAdv2Pic;
            y1 = bAdv2Pic;
            x2 = cAdv2Pic;
            y2 = dAdv2Pic;
            aAdv2Pic = KKLeft(x1,x2-x1);
            bAdv2Pic = KKTops(y1,y2-y1);
            cAdv2Pic = (int)(aAdv2Pic + (x2-x1)*KK);
            dAdv2Pic = (int)(bAdv2Pic + (y2-y1)*KK);
            x1 = aAdv3Pic;
            y1 = bAdv3Pic;
            x2 = cAdv3Pic;
            y2 = dAdv3Pic;
            aAdv3Pic = KKLeft(x1,x2-x1);
            bAdv3Pic = KKTops(y1,y2-y1);
            cAdv3Pic = (int)(aAdv3Pic + (x2-x1)*KK);
            dAdv3Pic = (int)(bAdv3Pic + (y2-y1)*KK);
            x1 = aAdv4Pic;
            y1 = bAdv4Pic;
            x2 = cAdv4Pic;
            y2 = dAdv4Pic;
            aAdv4Pic = KKLeft(x1,x2-x1);
            bAdv4Pic = KKTops(y1,y2-y1);
            cAdv4Pic = (int)(aAdv4Pic + (x2-x1)*KK);
            dAdv4Pic = (int)(bAdv4Pic + (y2-y1)*KK);
            x1 = aAdv1But;
            y1 = bAdv1But;
            x2 = cAdv1But;
            y2 = dAdv1But;
            aAdv1But = KKLeft(x1,x2-x1);
            bAdv1But = KKTops(y1,y2-y1);
            cAdv1But = (int)(aAdv1But + (x2-x1)*KK);
            dAdv1But = (int)(bAdv1But + (y2-y1)*KK);
            x1 = aAdv2But;
            y1 = bAdv2But;
            x2 = cAdv2But;
            y2 = dAdv2But;
            aAdv2But = KKLeft(x1,x2-x1);
            bAdv2But = KKTops(y1,y2-y1);
            cAdv2But = (int)(aAdv2But + (x2-x1)*KK);
            dAdv2But = (int)(bAdv2But + (y2-y1)*KK);
            x1 = aAdv3But;
            y1 = bAdv3But;
            x2 = cAdv3But;
            y2 = dAdv3But;
            aAdv3But = KKLeft(x1,x2-x1);
            bAdv3But = KKTops(y1,y2-y1);
            cAdv3But = (int)(aAdv3But + (x2-x1)*KK);
            dAdv3But = (int)(bAdv3But + (y2-y1)*KK);
            x1 = aAdv4But;
            y1 = bAdv4But;
            x2 = cAdv4But;
            y2 = dAdv4But;
            aAdv4But = KKLeft(x1,x2-x1);
            bAdv4But = KKTops(y1,y2-y1);
            cAdv4But = (int)(aAdv4But + (x2-x1)*KK);
            dAdv4But = (int)(bAdv4But + (y2-y1)*KK);
            x1 = aSvitok;
            y1 = bSvitok;
            x2 = cSvitok;
            y2 = dSvitok;
            aSvitok = KKLeft(x1,x2-x1);
            bSvitok = KKTops(y1,y2-y1);
            cSvitok = (int)(aSvitok + (x2-x1)*KK);
            dSvitok = (int)(bSvitok + (y2-y1)*KK);
            x1 = aAbCap;
            y1 = bAbCap;
            x2 = cAbCap;
            y2 = dAbCap;
            aAbCap = KKLeft(x1,x2-x1);
            bAbCap = KKTops(y1,y2-y1);
            cAbCap = (int)(aAbCap + (x2-x1)*KK);
            dAbCap = (int)(bAbCap + (y2-y1)*KK);
            // Only the top of these text rows is stored. The second argument is the row height,
            // passed to KKTops where other calls pass y2-y1. A taller row means changing 30, 40,
            // 40 or 18 here.
            bAbVer = KKTops(bAbVer,30);
            bAbDate = KKTops(bAbDate,40);
            bAbMe = KKTops(bAbMe,40);
            bAbLink1 = KKTops(bAbLink1,18);
            x1 = aAbLink3;
            y1 = bAbLink3;
            x2 = cAbLink3;
            y2 = dAbLink3;
            aAbLink3 = KKLeft(x1,x2-x1);
            bAbLink3 = KKTops(y1,y2-y1);
            cAbLink3 = (int)(aAbLink3 + (x2-x1)*KK);
            dAbLink3 = (int)(bAbLink3 + (y2-y1)*KK);
            x1 = aAbFirma;
            y1 = bAbFirma;
            x2 = cAbFirma;
            y2 = dAbFirma;
            aAbFirma = KKLeft(x1,x2-x1);
            bAbFirma = KKTops(y1,y2-y1);
            cAbFirma = (int)(aAbFirma + (x2-x1)*KK);
            dAbFirma = (int)(bAbFirma + (y2-y1)*KK);
            x1 = aAbIcon;
            y1 = bAbIcon;
            x2 = cAbIcon;
            y2 = dAbIcon;
            aAbIcon = KKLeft(x1,x2-x1);
            bAbIcon = KKTops(y1,y2-y1);
            cAbIcon = (int)(aAbIcon + (x2-x1)*KK);
            dAbIcon = (int)(bAbIcon + (y2-y1)*KK);
            x1 = aBtnTh;
            y1 = bBtnTh;
            x2 = cBtnTh;
            y2 = dBtnTh;
            aBtnTh = KKLeft(x1,x2-x1);
            bBtnTh = KKTops(y1,y2-y1);
            cBtnTh = (int)(aBtnTh + (x2-x1)*KK);
            dBtnTh = (int)(bBtnTh + (y2-y1)*KK);
            // Same single-value rule: bOpCap and bOpKat are treated as rows 30 high.
            bOpCap = KKTops(bOpCap,30);
            bOpKat = KKTops(bOpKat,30);
            x1 = aOpItm11;
            y1 = bOpItm11;
            x2 = cOpItm11;
            y2 = dOpItm11;
            aOpItm11 = KKLeft(x1,x2-x1);
            bOpItm11 = KKTops(y1,y2-y1);
            cOpItm11 = (int)(aOpItm11 + (x2-x1)*KK);
            dOpItm11 = (int)(bOpItm11 + (y2-y1)*KK);
            x1 = aOpItm12;
            y1 = bOpItm12;
            x2 = cOpItm12;
            y2 = dOpItm12;
            aOpItm12 = KKLeft(x1,x2-x1);
            bOpItm12 = KKTops(y1,y2-y1);
            cOpItm12 = (int)(aOpItm12 + (x2-x1)*KK);
            dOpItm12 = (int)(bOpItm12 + (y2-y1)*KK);
            // The third and fourth item of each options row are not scaled from their own values.
            // They are placed 25*KK to the right of the first item's new right edge, with the
            // fourth also 25*KK lower than the first. This depends on cOpItm11 and bOpItm11 having
            // been recounted just above.
            aOpItm13 = cOpItm11+(int)(KK*25.0F);
            bOpItm13 = bOpItm11;
            aOpItm14 = cOpItm11+(int)(KK*25.0F);
            bOpItm14 = bOpItm11+(int)(KK*25.0F);
            x1 = aOpItm21;
            y1 = bOpItm21;
            x2 = cOpItm21;
            y2 = dOpItm21;
            aOpItm21 = KKLeft(x1,x2-x1);
            bOpItm21 = KKTops(y1,y2-y1);
            cOpItm21 = (int)(aOpItm21 + (x2-x1)*KK);
            dOpItm21 = (int)(bOpItm21 + (y2-y1)*KK);
            x1 = aOpItm22;
            y1 = bOpItm22;
            x2 = cOpItm22;
            y2 = dOpItm22;
            aOpItm22 = KKLeft(x1,x2-x1);
            bOpItm22 = KKTops(y1,y2-y1);
            cOpItm22 = (int)(aOpItm22 + (x2-x1)*KK);
            dOpItm22 = (int)(bOpItm22 + (y2-y1)*KK);
            aOpItm23 = cOpItm21+(int)(KK*25.0F);
            bOpItm23 = bOpItm21;
            aOpItm24 = cOpItm21+(int)(KK*25.0F);
            bOpItm24 = bOpItm21+(int)(KK*25.0F);
            x1 = aOpItm31;
            y1 = bOpItm31;
            x2 = cOpItm31;
            y2 = dOpItm31;
            aOpItm31 = KKLeft(x1,x2-x1);
            bOpItm31 = KKTops(y1,y2-y1);
            cOpItm31 = (int)(aOpItm31 + (x2-x1)*KK);
            dOpItm31 = (int)(bOpItm31 + (y2-y1)*KK);
            x1 = aOpItm32;
            y1 = bOpItm32;
            x2 = cOpItm32;
            y2 = dOpItm32;
            aOpItm32 = KKLeft(x1,x2-x1);
            bOpItm32 = KKTops(y1,y2-y1);
            cOpItm32 = (int)(aOpItm32 + (x2-x1)*KK);
            dOpItm32 = (int)(bOpItm32 + (y2-y1)*KK);
            aOpItm33 = cOpItm31+(int)(KK*25.0F);
            bOpItm33 = bOpItm31;
            aOpItm34 = cOpItm31+(int)(KK*25.0F);
            bOpItm34 = bOpItm31+(int)(KK*25.0F);
            // bOpNiz keeps only its top, with a row height of 30.
            bOpNiz = KKTops(bOpNiz,30);
            x1 = aOpArL;
            y1 = bOpArL;
            x2 = cOpArL;
            y2 = dOpArL;
            aOpArL = KKLeft(x1,x2-x1);
            bOpArL = KKTops(y1,y2-y1);
            cOpArL = (int)(aOpArL + (x2-x1)*KK);
            dOpArL = (int)(bOpArL + (y2-y1)*KK);
            x1 = aOpArR;
            y1 = bOpArR;
            x2 = cOpArR;
            y2 = dOpArR;
            aOpArR = KKLeft(x1,x2-x1);
            bOpArR = KKTops(y1,y2-y1);
            cOpArR = (int)(aOpArR + (x2-x1)*KK);
            dOpArR = (int)(bOpArR + (y2-y1)*KK);
            // With no stored right or bottom edge, the option cards use WCard and HCard as their
            // extent. Cards 2 to 4 and aOpDeck share bOpCards, so only their x is recomputed. Each
            // is scaled from its own value, not from aOpCard1 plus a spacing.
            x1 = aOpCard1;
            y1 = bOpCards;
            x2 = aOpCard1+WCard;
            y2 = bOpCards+HCard;
            aOpCard1 = KKLeft(x1,x2-x1);
            bOpCards = KKTops(y1,y2-y1);
            x1 = aOpCard2;
            aOpCard2 = KKLeft(x1,aOpCard2+WCard-x1);
            x1 = aOpCard3;
            aOpCard3 = KKLeft(x1,aOpCard3+WCard-x1);
            x1 = aOpCard4;
            aOpCard4 = KKLeft(x1,aOpCard4+WCard-x1);
            x1 = aOpDeck;
            aOpDeck = KKLeft(x1,aOpDeck+WCard-x1);
            x1 = aOpBtn;
            y1 = bOpBtn;
            x2 = cOpBtn;
            y2 = dOpBtn;
            aOpBtn = KKLeft(x1,x2-x1);
            bOpBtn = KKTops(y1,y2-y1);
            cOpBtn = (int)(aOpBtn + (x2-x1)*KK);
            dOpBtn = (int)(bOpBtn + (y2-y1)*KK);
            x1 = aOpBtnN;
            y1 = bOpBtnN;
            x2 = cOpBtnN;
            y2 = dOpBtnN;
            aOpBtnN = KKLeft(x1,x2-x1);
            bOpBtnN = KKTops(y1,y2-y1);
            cOpBtnN = (int)(aOpBtnN + (x2-x1)*KK);
            dOpBtnN = (int)(bOpBtnN + (y2-y1)*KK);
            x1 = aMedalBg;
            y1 = bMedalBg;
            x2 = cMedalBg;
            y2 = dMedalBg;
            aMedalBg = KKLeft(x1,x2-x1);
            bMedalBg = KKTops(y1,y2-y1);
            cMedalBg = (int)(aMedalBg + (x2-x1)*KK);
            dMedalBg = (int)(bMedalBg + (y2-y1)*KK);
            x1 = aKrest;
            y1 = bKrest;
            x2 = cKrest;
            y2 = dKrest;
            aKrest = KKLeft(x1,x2-x1);
            bKrest = KKTops(y1,y2-y1);
            cKrest = (int)(aKrest + (x2-x1)*KK);
            dKrest = (int)(bKrest + (y2-y1)*KK);
            x1 = aEarth;
            y1 = bEarth;
            x2 = cEarth;
            y2 = dEarth;
            aEarth = KKLeft(x1,x2-x1);
            bEarth = KKTops(y1,y2-y1);
            cEarth = (int)(aEarth + (x2-x1)*KK);
            dEarth = (int)(bEarth + (y2-y1)*KK);
            x1 = aWTSv;
            y1 = bWTSv;
            x2 = cWTSv;
            y2 = dWTSv;
            aWTSv = KKLeft(x1,x2-x1);
            bWTSv = KKTops(y1,y2-y1);
            cWTSv = (int)(aWTSv + (x2-x1)*KK);
            dWTSv = (int)(bWTSv + (y2-y1)*KK);
            x1 = aBtnSend;
            y1 = bBtnSend;
            x2 = cBtnSend;
            y2 = dBtnSend;
            aBtnSend = KKLeft(x1,x2-x1);
            bBtnSend = KKTops(y1,y2-y1);
            cBtnSend = (int)(aBtnSend + (x2-x1)*KK);
            dBtnSend = (int)(bBtnSend + (y2-y1)*KK);
            x1 = aBtnPasp;
            y1 = bBtnPasp;
            x2 = cBtnPasp;
            y2 = dBtnPasp;
            aBtnPasp = KKLeft(x1,x2-x1);
            bBtnPasp = KKTops(y1,y2-y1);
            cBtnPasp = (int)(aBtnPasp + (x2-x1)*KK);
            dBtnPasp = (int)(bBtnPasp + (y2-y1)*KK);
            // Only indices 1 to 10 are touched and index 0 is left as it is, so the array needs at
            // least 11 slots. 71 is passed as each column's width.
            for(int j=1;j<=10;j++)
            {
                x1 = KLONDIKE.KCardsx[j];
                x2 = KLONDIKE.KCardsx[j]+71;
                KLONDIKE.KCardsx[j] = KKLeft(x1,x2-x1);
            }
            // These two go through P instead of KKTops, so they follow a different rule from the
            // column x values above.
            KLONDIKE.KCardsy = P(KLONDIKE.KCardsy);
            KLONDIKE.KCardsz = P(KLONDIKE.KCardsz);
            // BOOK cards 1 to 4 are rescaled on both axes, with 71 by 96 as the extent.
            for(int j=1;j<=4;j++)
            {
                x1 = BOOK.KCardsx[j];
                y1 = BOOK.KCardsy[j];
                x2 = BOOK.KCardsx[j]+71;
                y2 = BOOK.KCardsy[j]+96;
                BOOK.KCardsx[j] = KKLeft(x1,x2-x1);
                BOOK.KCardsy[j] = KKTops(y1,y2-y1);
            }
            x1 = BOOK.KKoloda0x;
            y1 = BOOK.KKolodaVy;
            x2 = BOOK.KKoloda0x+71;
            y2 = BOOK.KKolodaVy+96;
            BOOK.KKoloda0x = KKLeft(x1,x2-x1);
            // The deck's two y values are copied from the already rescaled BOOK.KCardsy[1] and
            // BOOK.KCardsy[2]. These lines must stay after the loop above. A later change to
            // KCardsy does not move the deck.
            BOOK.KKolodaVy = BOOK.KCardsy[1];
            BOOK.KKolodaNy = BOOK.KCardsy[2];
            // PG has 10 columns but only 4 rows, so x and y are recounted in separate loops. The
            // right and bottom edges are rebuilt from WCard and HCard, not from the old extent
            // times KK. The old c and d only serve as the extent passed to KKLeft and KKTops.
            for(int j=1;j<=10;j++)
            {
                x1 = PG.aStol[j];
                x2 = PG.cStol[j];
                PG.aStol[j] = KKLeft(x1,x2-x1);
                PG.cStol[j] = PG.aStol[j]+WCard;
            }
            for(int j=1;j<=4;j++)
            {
                y1 = PG.bStol[j];
                y2 = PG.dStol[j];
                PG.bStol[j] = KKTops(y1,y2-y1);
                PG.dStol[j] = PG.bStol[j]+HCard;
            }
            x1 = PG.aSvet;
            y1 = PG.bSvet;
            x2 = PG.cSvet;
            y2 = PG.dSvet;
            PG.aSvet = KKLeft(x1,x2-x1);
            PG.bSvet = KKTops(y1,y2-y1);
            PG.cSvet = (int)(PG.aSvet + (x2-x1)*KK);
            PG.dSvet = (int)(PG.bSvet + (y2-y1)*KK);
            // Same rule as PG, with 14 columns and 4 rows.
            for(int j=1;j<=14;j++)
            {
                x1 = TULIP.aStol[j];
                x2 = TULIP.cStol[j];
                TULIP.aStol[j] = KKLeft(x1,x2-x1);
                TULIP.cStol[j] = TULIP.aStol[j]+WCard;
            }
            for(int j=1;j<=4;j++)
            {
                y1 = TULIP.bStol[j];
                y2 = TULIP.dStol[j];
                TULIP.bStol[j] = KKTops(y1,y2-y1);
                TULIP.dStol[j] = TULIP.bStol[j]+HCard;
            }
            // Popup rectangles 1 to 12 are rescaled as full rectangles; index 0 is untouched.
            for(int j=1;j<=12;j++)
            {
                x1 = UD.aPopup0[j];
                y1 = UD.bPopup0[j];
                x2 = UD.cPopup0[j];
                y2 = UD.dPopup0[j];
                UD.aPopup0[j] = KKLeft(x1,x2-x1);
                UD.bPopup0[j] = KKTops(y1,y2-y1);
                UD.cPopup0[j] = (int)(UD.aPopup0[j] + (x2-x1)*KK);
                UD.dPopup0[j] = (int)(UD.bPopup0[j] + (y2-y1)*KK);
            }
            x1 = TULIP.aTulip1;
            y1 = TULIP.bTulip1;
            x2 = TULIP.cTulip1;
            y2 = TULIP.dTulip1;
            TULIP.aTulip1 = KKLeft(x1,x2-x1);
            TULIP.bTulip1 = KKTops(y1,y2-y1);
            TULIP.cTulip1 = (int)(TULIP.aTulip1 + (x2-x1)*KK);
            TULIP.dTulip1 = (int)(TULIP.bTulip1 + (y2-y1)*KK);
            x1 = TULIP.aTulip2;
            y1 = TULIP.bTulip2;
            x2 = TULIP.cTulip2;
            y2 = TULIP.dTulip2;
            TULIP.aTulip2 = KKLeft(x1,x2-x1);
            TULIP.bTulip2 = KKTops(y1,y2-y1);
            TULIP.cTulip2 = (int)(TULIP.aTulip2 + (x2-x1)*KK);
            TULIP.dTulip2 = (int)(TULIP.bTulip2 + (y2-y1)*KK);
            x1 = TULIP.aTulip3;
            y1 = TULIP.bTulip3;
            x2 = TULIP.cTulip3;
            y2 = TULIP.dTulip3;
            TULIP.aTulip3 = KKLeft(x1,x2-x1);
            TULIP.bTulip3 = KKTops(y1,y2-y1);
            TULIP.cTulip3 = (int)(TULIP.aTulip3 + (x2-x1)*KK);
            TULIP.dTulip3 = (int)(TULIP.bTulip3 + (y2-y1)*KK);
            x1 = TULIP.aTulip4;
            y1 = TULIP.bTulip4;
            x2 = TULIP.cTulip4;
            y2 = TULIP.dTulip4;
            TULIP.aTulip4 = KKLeft(x1,x2-x1);
            TULIP.bTulip4 = KKTops(y1,y2-y1);
            TULIP.cTulip4 = (int)(TULIP.aTulip4 + (x2-x1)*KK);
            TULIP.dTulip4 = (int)(TULIP.bTulip4 + (y2-y1)*KK);
            // UD uses 8 column x values and 2 row y values, each with the 71 by 96 extent.
            for(int j=1;j<=8;j++)
            {
                x1 = UD.KCardsx[j];
                x2 = UD.KCardsx[j]+71;
                UD.KCardsx[j] = KKLeft(x1,x2-x1);
            }
            for(int j=1;j<=2;j++)
            {
                y1 = UD.KCardsy[j];
                y2 = UD.KCardsy[j]+96;
                UD.KCardsy[j] = KKTops(y1,y2-y1);
            }
            x1 = UD.KKolodaLx;
            // UD.KKolodaLx+71-x1 is always 71, since x1 holds the old KKolodaLx; the same holds
            // for KKolodaRx below.
            UD.KKolodaLx = KKLeft(x1,UD.KKolodaLx+71-x1);
            x1 = UD.KKolodaRx;
            UD.KKolodaRx = KKLeft(x1,UD.KKolodaRx+71-x1);
            y1 = UD.KKoloda0y;
            int koloda0Bottom = UD.KKoloda0y+96;
            UD.KKoloda0y = KKTops(y1,y2-y1);
            x1 = aCloseInfo;
            y1 = bCloseInfo;
            x2 = cCloseInfo;
            y2 = dCloseInfo;
            aCloseInfo = KKLeft(x1,x2-x1);
            bCloseInfo = KKTops(y1,y2-y1);
            cCloseInfo = (int)(aCloseInfo + (x2-x1)*KK);
            dCloseInfo = (int)(bCloseInfo + (y2-y1)*KK);
            x1 = aPopupOver;
            y1 = bPopupOver;
            x2 = cPopupOver;
            y2 = dPopupOver;
            aPopupOver = KKLeft(x1,x2-x1);
            bPopupOver = KKTops(y1,y2-y1);
            cPopupOver = (int)(aPopupOver + (x2-x1)*KK);
            dPopupOver = (int)(bPopupOver + (y2-y1)*KK);
            x1 = aRulesClose;
            y1 = bRulesClose;
            x2 = cRulesClose;
            y2 = dRulesClose;
            aRulesClose = KKLeft(x1,x2-x1);
            bRulesClose = KKTops(y1,y2-y1);
            cRulesClose = (int)(aRulesClose + (x2-x1)*KK);
            dRulesClose = (int)(bRulesClose + (y2-y1)*KK);
            x1 = aRulesLeft;
            y1 = bRulesLeft;
            x2 = cRulesLeft;
            y2 = dRulesLeft;
            aRulesLeft = KKLeft(x1,x2-x1);
            bRulesLeft = KKTops(y1,y2-y1);
            cRulesLeft = (int)(aRulesLeft + (x2-x1)*KK);
            dRulesLeft = (int)(bRulesLeft + (y2-y1)*KK);
            x1 = aRulesRight;
            y1 = bRulesRight;
            x2 = cRulesRight;
            y2 = dRulesRight;
            aRulesRight = KKLeft(x1,x2-x1);
            bRulesRight = KKTops(y1,y2-y1);
            cRulesRight = (int)(aRulesRight + (x2-x1)*KK);
            dRulesRight = (int)(bRulesRight + (y2-y1)*KK);
            // The AcDiDs-free bottom bar BtnAc is not rescaled from stored values but rebuilt from
            // Hi and Wi on every call. It sits P(10) in from the left, right and bottom edges and
            // is P(40) tall.
            aBtnAc = P(10);
            bBtnAc = Hi-P(10)-P(40);
            cBtnAc = Wi-P(10);
            dBtnAc = bBtnAc+P(40);
            x1 = aBtnPr;
            y1 = bBtnPr;
            x2 = cBtnPr;
            y2 = dBtnPr;
            aBtnPr = KKLeft(x1,x2-x1);
            bBtnPr = KKTops(y1,y2-y1);
            cBtnPr = (int)(aBtnPr + (x2-x1)*KK);
            dBtnPr = (int)(bBtnPr + (y2-y1)*KK);
            // BtnNe mirrors BtnPr across Wi, so BtnPr must be recounted first. For example, with
            // Wi 800, aBtnPr 20 and cBtnPr 100, aBtnNe is 700 and cBtnNe is 780.
            aBtnNe = Wi-cBtnPr;
            bBtnNe = bBtnPr;
            cBtnNe = Wi-aBtnPr;
            dBtnNe = dBtnPr;
            // Both rows are centred on Wi/2 and span 2*P(150). Integer division drops the half for
            // odd Wi, so Wi 801 centres on 400.
            aAcDiDs1 = Wi/2-P(150);
            bAcDiDs1 = P(250);
            cAcDiDs1 = Wi/2+P(150);
            dAcDiDs1 = P(290);
            aAcDiDs2 = Wi/2-P(150);
            bAcDiDs2 = P(300);
            cAcDiDs2 = Wi/2+P(150);
            dAcDiDs2 = P(340);

        }
    }
}
