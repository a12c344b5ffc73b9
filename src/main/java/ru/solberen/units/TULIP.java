package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class TULIP {

    public static int LCards, LPacks, LGelds;

    // Коэффициент масштабирования изображения
    public static  float KK = 1.0F;

    // Координаты четырёх областей TULIP
    public static  int aTulip1=750, bTulip1=30;
    public static  int cTulip1=(aTulip1+40), dTulip1=(bTulip1+46);
    public static  int aTulip2=750, bTulip2=(bTulip1+100);
    public static  int cTulip2=(aTulip2+40), dTulip2=(bTulip2+46);
    public static  int aTulip3=750, bTulip3=(bTulip2+100);
    public static  int cTulip3=(aTulip3+40), dTulip3=(bTulip3+46);
    public static  int aTulip4=750, bTulip4=(bTulip3+100);
    public static  int cTulip4=(aTulip4+40), dTulip4=(bTulip4+46);

    // параметры верхних левых и нижних правых углов ячеек стола
    public static  int [] aStol = {0, 60, 107, 154, 201, 248, 295, 342, 389, 436, 483, 530, 577, 624, 671},
            bStol = {0, 5, 105, 205, 305},
            cStol = {0, 131, 178, 225, 272, 319, 366, 413, 460, 507, 554, 601, 648, 695, 742},
            dStol = {0, 101, 201, 301, 401};

    // AA - названия карт, BB - их достоинства
    public static  String [][] AA = new String[15][5];
    public static  byte [][] BB = new byte[15][5];

    // Выбранная карта (метка) и ячейка, куда её перемещают
    public static byte XMetka = 0, YMetka = 0, XTo = 0, YTo = 0;

    public static  boolean Konez = false, ShowInfo = false;

    // Начало обрезанного хвоста в каждом ряду
    public static byte [] NachKhvost = new byte[5];

    // Карты, снятые из рядов при обрезке хвостов
    public static String [] GoodKar = new String[53];

    public static byte XMode = 1;

    public static final int P(int x){
    	// Scales a layout value to the screen; with KK = 1.5, P(12) = 18.
    	return Math.round(x*KK);
    }
    
    // Возвращает число карт, не участвующих в восстановлении до норм. вида

    public static final byte LeftRyd(byte NR) {
        byte Koli = 0, i;
        for (i = 1; i <= 14; i++)
            if (!AA[i][NR].equals("##")) Koli++;
        byte Result = 0;
        if (!AA[1][NR].equals("##")) {
        // Returns Koli - i at the first break: a row of 10 cards whose first 3 are in sequence
        // gives 7. An empty first cell makes every card in the row count.
        for (i = 1; i <= 13; i++)
            if ((BB[i][NR] + 1 != BB[i + 1][NR]) |
                    AA[i][NR].substring(1, 2).equals(AA[i + 1][NR].substring(1, 2))
                    == false) { Result = (byte) (Koli - i); return Result; }
        }
            else Result = Koli;
         return Result;
    }

    public static final byte GoodRyd(byte NR) {
        byte Koli = 0;
        for (byte i = 1; i <= 14; i++)
            if (!AA[i][NR].equals("##")) Koli++;
        // 13 means the row holds a complete run, which MakeScore counts as a collected pack.
        return (byte) (Koli - LeftRyd(NR));
    }

    // обрезает хвосты рядов
    public static final Bitmap DelKhvost(Bitmap BMIn) {
        int i, j, k, s = 1;
        for (i = 1; i <= 52; i++) GoodKar[i] = "##";
        for (j = 1; j <= 4; j++) for (i = 1; i <= 14; i++)
        {
            // Neighbouring cards must rise by one in value and share the suit letter at index 1;
            // the first mismatch ends the run.
            if ((BB[i][j] + 1 != BB[i + 1][j]) |
                    (AA[i][j].substring(1, 2).equals(
                            AA[i + 1][j].substring(1, 2)) == false)){
                // тут и вырезаем остановившийся Хвост; a row with an empty first cell has no run,
                // so its gap stays in cell 1
                NachKhvost[j] = (byte)(AA[1][j].equals("##") ? 1 : i + 1);
                // The in-order run 1..i of each row is collected in GoodKar; the tail drawn below
                // starts at NachKhvost[j], the first card after that run.
                for(k = 1; k <= i; k++) {
                    if(!AA[k][j].equals("##")) {
                        GoodKar[s] = AA[k][j];
                        s++;
                    }
                }
                break; }
        }
        for (j = 1; j <= 4; j++)
            for (i = NachKhvost[j]; i <= 14; i++)
                 if (!AA[i][j].equals("##"))
                    SOLIT.Card_B(BMIn, aStol[i], bStol[j]);
        return(BMIn);
    }

     // Восстанавливает хвосты рядов
    public static final void NewKhvost(String [] d, byte [] e) {
        int i, j, k;
        // Cards already standing in an ordered run, gathered in GoodKar by DelKhvost, are struck
        // from d, so only the remaining cards are dealt back.
        for(i = 1; i <= 52; i++) for(j = 1; j <= 52; j++)
            if(d[i].equals(GoodKar[j]) & (!GoodKar[j].equals("##"))) {
                d[i] = "##";
                e[i] = 99;
            }
        for(j = 1; j <= 4; j++) {
            // The first tail cell of each row is left empty, with value 99; dealing resumes one
            // cell further on.
            AA[NachKhvost[j]][j] = "##";
            BB[NachKhvost[j]][j] = 99;
        }
        // Each cell after the gap at NachKhvost[j] takes the next unused card of d in order, and
        // that card is blanked so it is placed only once; the caller's d and e are used up by this
        // call.
        for(j = 1; j <= 4; j++)
            for(i = NachKhvost[j]+1; i<=14; i++)
                for(k = 1; k <= 52; k++)
                    if(!d[k].equals("##")) {
                        AA[i][j] = d[k];
                        BB[i][j] = e[k];
                        d[k] = "##";
                        e[k] = 99;
                        break;
                    }
    }

    // Выясняет, какая карта (x,y) в действительности под пальцем
    // доп. значение окна и дает Колоду
public static final byte [] InKv(int xi, int yi, int WCard)
    { byte [] Result = new byte[3];
      Result[1] = 0; Result[2] = 0; Result[0] = 0;
      // Columns overlap horizontally (one card spans 60..131, the next starts at 107), so a point
      // can match two cells; the later column wins.
      for(int i = 1; i <= 14; i++)
        for(int j = 1; j <= 4; j++)
           if( (xi >= aStol[i]) & (xi <= cStol[i]) & (yi >= bStol[j]) & (yi <= dStol[j])) {
                Result[0] = 1; Result[1] = (byte) i; Result[2] = (byte) j;
            }
      // A tap on the visible strip of the previous card, over an empty cell, is moved back to that
      // card. Example: x=120, WCard=71, column 2 empty: 120 <= 60+71, so column 1 is reported.
      if((Result[1] >= 1) & (Result[1] <= 14)){
            if((AA[Result[1]][Result[2]].equals("##")) & (Result[1] != 1)
                    & (xi <= (aStol[Result[1]-1]+WCard))) {
                    if((Result[1] != 0) & (Result[1] != 1)) Result[1] = (byte)(Result[1]-1);
            }
      }
      return(Result);
    }

    // Рисует всю колоду
    public static final Bitmap DrawAllCards(Bitmap BMIn, Bitmap BMCard_NoA, Bitmap BMCard_Light) {
        Canvas c = new Canvas(BMIn);
        		        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setDither(true);
                        paint.setFilterBitmap(true);
                        
                        paint.setColor(Color.argb(255, 255, 128, 64));
                        paint.setStrokeWidth(P(3));
                        paint.setStyle(Paint.Style.STROKE);
                        
        for (int i = 1; i< 15; i++)
            for (int j = 1; j< 5; j++) {
               if (!AA[i][j].equals("##"))
                   SOLIT.Card_W(BMIn, AA[i][j], aStol[i], bStol[j]);
               else if((i==1) & (AA[i][j].equals("##")))
                   {
            	  		c.drawBitmap(BMCard_NoA, aStol[i], bStol[j], null); }
            }
        // Отрисовка метки (активна)
      if (XMetka != 0) {
    	  int 	x1 = aStol[XMetka] - P(12),
    			x2 = cStol[XMetka] + P(12);
        // && keeps AA[XMetka+1] within the 15 columns. When a card lies to the right, the frame
        // shrinks to the uncovered strip of the marked card.
        if( (XMetka <= 13) && !(AA[XMetka+1][YMetka].equals("##"))) {
                  x1 = aStol[XMetka] - P(8);
                  x2 = aStol[XMetka + 1] + P(9);
                }
    	  Rect r = new Rect(x1, bStol[YMetka] - P(10), x2, dStol[YMetka] + P(10));
    	  c.drawBitmap(BMCard_Light, null, r, paint);
                }
        return(BMIn); }

    // Процедура подсчёта очков
    public static final int MakeScore(boolean Win, int Moves, byte Pula) {
        // Расчёт числа карт в неправильных рядах
        LCards = 0; for (int j = 1; j <= 4; j++) LCards += LeftRyd((byte)j);
        // Подсчёт числа собранных рядов из четырёх
        LPacks = 4; for (int j = 1; j <= 4; j++) if (GoodRyd((byte)j)<13) LPacks--;
        // Example: a win in 40 moves with Pula 1 gives 300 - 40 + 200 = 460; a loss with LCards 20
        // and LPacks 2 gives 50 - 20 + 20 = 50.
        if(Win) LGelds = 300 - Moves + (3 - Pula) * 100;
        else LGelds = 50 - LCards + LPacks * 10;
        return LGelds; }

    public static  class TTulipTouch {
    	public boolean DoIt;
    	public int Moves;
    	public boolean S_Clicks;
    }
	
	// Обработка касания экрана
      public static final TTulipTouch Touch(boolean DoIt, float touchX, float touchY, int Mode, byte Pula,
                                   boolean Move, int WCard, int HCard, int aPopupInfo, int bPopupInfo,
                                   int cPopupInfo, int dPopupInfo, int aCloseInfo, int bCloseInfo,
                                   int cCloseInfo, int dCloseInfo, int Moves) {
	    TTulipTouch Result=new TTulipTouch();
		Result.S_Clicks = false;
		int i,j;
		boolean Boo;
		byte [] Resu;
		// Each branch below clears DoIt, so one tap does at most one thing: set the mark, clear
		// it, or choose a move target.
		if ( DoIt & (Mode == 1) & (!ShowInfo) & (!Move) ) {
		    if (!Konez) {
		        Resu = InKv((int)touchX, (int)touchY, WCard);
		        i = Resu[1];
		        j = Resu[2];
		        if(Resu[0] == 1 & XMode == 1){
		        	if (  !AA[i][j].equals("##") & DoIt & XMetka == 0 & YMetka == 0  ){ // Попытка поставить метку
	        			XMetka = (byte)i; YMetka = (byte)j;
	        			Result.S_Clicks = true; DoIt = false;}
	        		if (YMetka == j & DoIt & XMetka == i  ){ // Убираем метку
	        			XMetka =0; YMetka = 0; 
	        			Result.S_Clicks = true; DoIt = false;}
	        		// Перед перемещением надо убедиться в правильности хода
	        		if ( YMetka != 0 & DoIt & XMetka != 0  ) {
	        			if (  AA[i][j].equals("##")  ) {
	        				Boo = false;
	        			 // Ход в пустую ячейку: слева карта той же масти на единицу младше
	        			 if (( BB[i-1][j] + 1 == BB[XMetka][YMetka] ) &
	        					 (AA[i-1][j].substring(1, 2).equals(
	        			                    AA[XMetka][YMetka].substring(1, 2))))
	        				 Boo = true;
	        			 // Туз можно поставить в первую ячейку ряда
	        			 if (( ( i == 1) & AA[i][j].equals("##") &
	        					 AA[XMetka][YMetka].substring(0, 1).equals("Т")
	        					 ))
	        				 Boo = true;
	        		// The move is not carried out here; only the target cell XTo, YTo is recorded
	        		// and Moves is counted.
	        		if (Boo) {XTo = (byte)i;
	        				  YTo = (byte)j; DoIt = false;
	        				  Moves++;}
	        		}}
	        		// i <= 13 keeps AA[i+1] in range; the target is the cell right of the matching
	        		// card, which must be empty.
		        	if ( i <= 13 & DoIt & XMetka != 0 & YMetka != 0 & !AA[i][j].equals("##")  ) {
		        		// Ход на карту той же масти на единицу младше
		        		 Boo = false;
		        		 if (( BB[i][j] + 1 == BB[XMetka][YMetka] & // Меньше на единицу
		        				 (AA[i][j].substring(1, 2).equals(
		        	                    AA[XMetka][YMetka].substring(1, 2))) & // Такой же масти
	        				 AA[i+1][j].equals("##")
	        				 ))
		        			 Boo = true;
		        		if (Boo) {
		        			XTo = (byte)(i+1); YTo = (byte)j; DoIt = false;
		        			Moves++;}; }
		        	}
		        // В остальных режимах касание только поглощается
		        if(Resu[0] == 1 & XMode >= 2) {DoIt = false; Result.S_Clicks = true;}
		    }
		}
	    // Opening clears DoIt, so the close check below cannot fire on the same tap.
	    if(!Move) if (  DoIt & Mode == 1 & touchX > aPopupInfo & touchX < cPopupInfo & touchY > bPopupInfo & touchY < dPopupInfo 
	    		& !ShowInfo ) {
	    	DoIt = false; ShowInfo = true; Result.S_Clicks = true;}
        if(!Move) if (  DoIt & Mode == 1 & touchX > aCloseInfo & touchX < cCloseInfo & touchY > bCloseInfo & touchY < dCloseInfo 
        		& ShowInfo  ) {
        	DoIt = false; ShowInfo = false; Result.S_Clicks = true;}
		Result.DoIt = DoIt; Result.Moves = Moves;
		return Result;}
}
