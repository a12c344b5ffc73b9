package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import ru.solberen.units.GAMES;
import ru.solberen.units.SOLIT0;

public class MainActivity extends Activity {
	
    byte W_L=0;
	
public class GraphicsView extends View {
         
        int Hi,Wi; // View Size
        // Button Ve Controls
        int aBtnAc=0; int bBtnAc=0; int cBtnAc=0; int dBtnAc=0;
        /**
         * Left arrow rectangle: 20,15 to 85,50, so 65 wide and 35 high.
         */
        int aBtnPr=20; int bBtnPr=15; int cBtnPr=aBtnPr+65;  int dBtnPr=bBtnPr+35;  // Стрелка влево
        /**
         * All zero here, so the right arrow's rectangle is empty until these are assigned.
         */
        int aBtnNe=0; int bBtnNe=0; int cBtnNe=0; int dBtnNe=0;   // Стрелка вправо
        
        // Кнопки DiDs в аккаунте
	int aAcDiDs1=0;
	int bAcDiDs1=0;
	int cAcDiDs1=0;
	int dAcDiDs1=0;
	int aAcDiDs2=0;
	int bAcDiDs2=0;
	int cAcDiDs2=0;
	int dAcDiDs2=0;
        
        int[] Kon;
        
        int SolInd;      // Номер пасьянса
        /**
         * Draws account page N (22 = player info, 23 = top 10, 24 = DiDs) onto BMIn. Pages 22 and
         * 23 read from the server on every call, before any table is drawn.
         */
        public Bitmap DrawAccount(Bitmap BMIn, int N){
                int i;int j; // Локальные переменные
                Canvas c = new Canvas(BMIn);Paint paint = new Paint();
                Bitmap bitmap;Bitmap BG0;Bitmap ArL;
                paint.setAntiAlias(true); paint.setDither(true); paint.setFilterBitmap(true);
                Boolean InfoGGood; Boolean InfoGGood1; String Place;Boolean LestOpen;
                int T=0; int H=0; int F=0; int O=0;
                int W[] = new int[10];
                P(90);P(55);P(38);P(55);
                // ******************************************************************************************
                Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);               //
                // The background goes onto the canvas first so the title and tables are drawn over
                // it.
                BG0 = BitmapFactory.decodeResource(getResources(),R.drawable.bg);
               	c.drawBitmap(BG0,null, new Rect(0,0,Wi,Hi),paint); // Основной фон приложения
                  // ******************************************************************************************V
                bitmap=GAMES.MyWrite3D(BMIn, GetStr("L_AcClub1_",W_L), P(30),Color.YELLOW, 0, Wi, P(30),(byte)4);
                if (N>=22){
                        Bitmap.createBitmap(cBtnPr-aBtnPr, dBtnPr-bBtnPr, Bitmap.Config.ARGB_8888);               //
                        ArL = BitmapFactory.decodeResource(getResources(),R.drawable.accl);
                        c.drawBitmap(ArL,null, new Rect(aBtnPr,bBtnPr,cBtnPr,dBtnPr),paint); // Стрелка Влево
                }
                // Arrows depend on N: page 22 and page 23 get both arrows, page 24 gets only the
                // left arrow, and pages below 22 get only the right arrow.
                if (N<=23){
                        Bitmap.createBitmap(cBtnNe-aBtnNe, dBtnNe-bBtnNe, Bitmap.Config.ARGB_8888);               //
                        ArL = BitmapFactory.decodeResource(getResources(),R.drawable.accr);
                        c.drawBitmap(ArL,null, new Rect(aBtnNe,bBtnNe,cBtnNe,dBtnNe),paint); // Стрелка Вправо
                }
                // ******************************************************************************************
if (N==22){
                W[0] = P(10); W[1] = Wi/2; W[2] = Wi-P(10); T = P(70);
                H=P(33);F=P(23);O=P(30);
                // Считываем пользователя с сервера
                SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                // InfoGGood1 means the user read succeeded. InfoGGood also needs the place read to
                // succeed. Place stays "-" unless the place read runs.
                InfoGGood=false;InfoGGood1=InfoGGood;Place="-";
                if (SOLIT0.WTGood==true){
                        InfoGGood1=true;
                }
                if (InfoGGood1==true){
                        Place=GAMES.UsersReadPlace(SOLIT0.AcGame.Rating,GAMES.AcGameID);
                        if (GAMES.WTGood==true){
                                // parseInt throws NumberFormatException unless the returned place
                                // is a plain decimal integer.
                                SOLIT0.AcGame.Place=Integer.parseInt(Place);
                                InfoGGood=true;
                        }
                }
                // Формируем таблицу
               bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcInfoG_",W_L), P(24),Color.YELLOW, 0, Wi, P(55),(byte)4);
                // Nine rows: row i spans T+H*i to T+(i+1)*H. With T=P(70) and H=P(33), row 2
                // starts at P(70)+2*P(33). Odd rows get the red gradient and even rows the yellow
                // one.
                for (i=0;i<=8;i++){
                        if (((i%2)==1)){GAMES.Gradient(bitmap, 255, 100, 100, 255, 255, 255, W[0],T+H*i,W[2],T+(i+1)*H);}
                        if (((i%2)==0)){GAMES.Gradient(bitmap, 255, 255, 100, 255, 255, 255, W[0],T+H*i,W[2],T+(i+1)*H);}
                        paint.setColor(Color.argb(255,128,0,0));paint.setStyle(Paint.Style.STROKE);
                        // Two cells per row, between W[0], W[1] and W[2]. The +1 makes
                        // neighbouring frames share their edge line.
                        for (j=0;j<=1;j++){ c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);} // Рамка вокруг клетки
                        paint.setStyle(Paint.Style.FILL); String MYGAME="";
                        // Тексты первого столбца
                        if (SolInd==71){MYGAME=GetStr("L_Game071_",W_L);}
                        if (SolInd==12){MYGAME=GetStr("L_Game012_",W_L);}
                        if (SolInd==17){MYGAME=GetStr("L_Game017_",W_L);}
                        if (SolInd==18){MYGAME=GetStr("L_Game018_",W_L);}
                        if (SolInd==19){MYGAME=GetStr("L_Game019_",W_L);}
                        // Row text baseline is row top plus F. Labels start O inside the left
                        // cell, and values end O before the right edge.
                        if (i==0){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcGame_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==0){bitmap=GAMES.MyWrite3D(bitmap, MYGAME, P(24), Color.RED,W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                       if (i==1){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcPlayer_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==2){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcRating_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==3){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcPlace_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==4){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcKons_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==5){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcBest_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==6){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcZikls_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==7){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcCurrKon_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        if (i==8){bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcCurrSco_",W_L)+":", P(24), Color.RED, W[0]+O, W[1], (i)*H+T+F, (byte)5);}
                        // Тексты второго столбца если пользователь сыгран
                        LestOpen=false;boolean TOT; TOT=(!GAMES.AcUser.Nick.equals("")); LestOpen=(InfoGGood1&TOT); if ((GAMES.AcOpen>=2)&LestOpen){
                                if (i==1){bitmap=GAMES.MyWrite3D(bitmap, GAMES.AcUser.Nick, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==2){bitmap=GAMES.MyWrite3D(bitmap, GAMES.PlusZero2(SOLIT0.AcGame.Rating), P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==3){bitmap=GAMES.MyWrite3D(bitmap, Place, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==4){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Kon, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==5){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Best, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==6){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Sessions, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==7){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.KonL, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                                if (i==8){bitmap=GAMES.MyWrite3D(bitmap, ""+SOLIT0.AcGame.Score, P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                        }
                        // Row 0 keeps the game name. Rows 1 to 8 get "No Connect" whenever either
                        // server read failed.
                        if ((i>0)&(InfoGGood==false)){bitmap=GAMES.MyWrite3D(bitmap, "No Connect", P(24), Color.RED, W[1], W[2]-O, (i)*H+T+F, (byte)6);}
                }
} // ACcount22***************************************************************************************************
if (N==23){
                // Seven column edges give six columns: number, nick, country, sex, city, rating.
                W[0] = P(10); W[1] = P(50); W[2] = P(220); W[3] = P(400); W[4] = P(440); W[5] = P(620); W[6] = Wi-P(10); T = P(70);
                H=P(28);F=P(20);O=P(8);
                // Считываем топ-10 с сервера
                GAMES.UsersReadTop10(GAMES.AcGameID);
                InfoGGood=false;InfoGGood1=InfoGGood;
                if (GAMES.WTGood==true){
                        InfoGGood1=true;
                }
                // Формирование таблицы
                bitmap=GAMES.MyWrite3D(bitmap, GetStr("L_AcTop10R_",W_L), P(24),Color.YELLOW, 0, Wi, P(55),(byte)4);
                // Row 0 is the header and rows 1 to 10 are places 1 to 10, so AcTop10 is read at
                // indices 1 to 10.
                for (i=0;i<=10;i++){
                        if (i==0){GAMES.Gradient(bitmap, 255, 100, 100, 255, 255, 255, W[0],T+H*i,W[6],T+(i+1)*H);}
                        if (((i>0)&(((i%2)==1)))){GAMES.Gradient(bitmap, 100, 255, 100, 255, 255, 255, W[0],T+H*i,W[6],T+(i+1)*H);}
                        if (((i>0)&(((i%2)==0)))){GAMES.Gradient(bitmap, 255, 255, 100, 255, 255, 255, W[0],T+H*i,W[6],T+(i+1)*H);}
                        paint.setColor(Color.argb(255,128,0,0));paint.setStyle(Paint.Style.STROKE);
                        for (j=0;j<=5;j++){ c.drawRect(W[j],H*i+T,W[j+1]+1,(i+1)*H+T+1,paint);} // Рамка вокруг клетки
                        paint.setStyle(Paint.Style.FILL);
                        // Первая строка таблицы
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, "\u2116", P(20), Color.argb(255,128,0,0), W[0], W[1], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1Nick_",W_L), P(20), Color.argb(255,128,0,0), W[1], W[2], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, "C", P(20), Color.argb(255,128,0,0), W[2], W[3], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1Sex_",W_L), P(20), Color.argb(255,128,0,0), W[3], W[4], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_Ac1City_",W_L), P(20), Color.argb(255,128,0,0), W[4], W[5], (i)*H+T+F, (byte)4);}
                        if (i==0){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcRating_",W_L), P(20), Color.argb(255,128,0,0), W[5], W[6], (i)*H+T+F, (byte)4);}
                        // Остальные строки таблицы
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, i+".", P(20), Color.RED, W[0], W[1], (i)*H+T+F, (byte)4);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Nick, P(20), Color.RED, W[1]+O, W[2], (i)*H+T+F, (byte)5);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Country, P(20), Color.RED, W[2]+O, W[3], (i)*H+T+F, (byte)5);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].Sex, P(20), Color.RED, W[3], W[4], (i)*H+T+F, (byte)4);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.AcTop10[i].City, P(20), Color.RED, W[4]+O, W[5], (i)*H+T+F, (byte)5);}}
                        if ((i>=1)){if (((!GAMES.AcTop10[i].Nick.equals(""))&(InfoGGood1))){bitmap=GAMES.MyWrite(bitmap, GAMES.PlusZero2(GAMES.AcTop10[i].Rating), P(20), Color.RED, W[5], W[6]-P(10), (i)*H+T+F, (byte)6);}}
                        // "No Connect" goes into the nickname column of all ten rows when the
                        // top-10 read failed.
                        if ((i>=1)&(InfoGGood1==false)){bitmap=GAMES.MyWrite(bitmap, "No Connect", P(20), Color.RED, W[1], W[2], (i)*H+T+F, (byte)6);}
                }
} // TOP10***************************************************************************************************************
                if (N==24){
                        	bitmap = GAMES.MyWrite3D(bitmap, "DiDs", P(24),Color.YELLOW, 0, Wi, P(55),(byte)4);
                        	Bitmap.createBitmap(P(64), P(64), Bitmap.Config.ARGB_8888);
                        	ArL = BitmapFactory.decodeResource(getResources(),R.drawable.dids1);
                        	c.drawBitmap(ArL,null, new Rect(P(30),P(85),P(30)+P(64),P(85)+P(64)),paint); // Монетка DiDs   30,85  64x64
                        	Bitmap.createBitmap(P(160), P(160), Bitmap.Config.ARGB_8888);
                        	ArL = BitmapFactory.decodeResource(getResources(),R.drawable.dids2);
                        	// Centred picture: Wi/2 minus and plus P(80) gives a width of P(160),
                        	// matching its height.
                        	c.drawBitmap(ArL,null, new Rect(Wi/2-P(80),P(85),Wi/2+P(80),P(85)+P(160)),paint); // Картинка DiDs по центру, 160x160
                        	// The DiDs balance R04 is written at P(170), over the centred picture.
                        	bitmap=GAMES.MyWrite3D(bitmap, ""+GAMES.AcUser.R04, P(44),Color.YELLOW, 0, Wi, P(170),(byte)4);
                                        // Логика активных кнопок DiDs и лицензии
                                        LestOpen=(GAMES.AcUser.R04>=GAMES.Price);   LestOpen=(GAMES.Price!=0)&(LestOpen)&(GAMES.AcOpen>=2);   LestOpen=(!GAMES.LicOnLine)&LestOpen;
                                        // The top-up button needs only AcOpen at least 2,
                                        // regardless of balance or licence.
                                        Boolean PopolOpen=(GAMES.AcOpen>=2);
                                        bitmap = DrawButton(bitmap, aAcDiDs1, bAcDiDs1, cAcDiDs1, dAcDiDs1, GetStr("L_AcPopol_",W_L), "", "", "red", 0, PopolOpen);
                                        bitmap = DrawButton(bitmap, aAcDiDs2, bAcDiDs2, cAcDiDs2, dAcDiDs2, GetStr("L_AcBuyLic_",W_L), "", "", "red", 0, LestOpen);
                                        
                                // Состояние лицензии -------------------------------------------------------
                                        if (GAMES.LicOnLine){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsBuyLic2_",W_L), P(24),Color.YELLOW, 0, Wi, P(370),(byte)4);}
                                        // The three licence messages are mutually exclusive. A
                                        // negative Price with no licence online shows none of
                                        // them.
                                        if (!GAMES.LicOnLine&(GAMES.Price>0)){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsLicSt_",W_L)+" "+GAMES.Price+" DiDs", P(24),Color.YELLOW, 0, Wi, P(370),(byte)4);}
                                        if (!GAMES.LicOnLine&(GAMES.Price==0)){bitmap=GAMES.MyWrite(bitmap, GetStr("L_AcDiDsLicRd_",W_L), P(24),Color.YELLOW, 0, Wi, P(370),(byte)4);}
}
                // ******************************************************************************************
                bitmap = DrawButton(bitmap, aBtnAc, bBtnAc, cBtnAc, dBtnAc, "Ok", "", "", "red", 0, true);
                return(bitmap);
	
	} // Показ Аккаунта

        
} // Имя класса GraphicsView
} // Имя класса MainActivity
