package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity  {

	/**
	 * This is shown in place of server data whenever GAMES.WTGood is false.
	 */
	String NOCONNECT0 = "No Connect";

	byte W_L = 0;

	public class GraphicsView extends View {

		Bitmap BMA29L,BMA29R,BMA29T,BMBG,BMClock;
		Bitmap BMG29L,BMG29R,BMG29T;
		Bitmap BMN29L,BMN29R,BMN29T;
		Bitmap BMO29L,BMO29R,BMO29T;
		Bitmap BMR29L,BMR29R,BMR29T;
		Bitmap BMStat,BMSvitok;
		Bitmap BMV29L,BMV29R,BMV29T;
		Bitmap BMWTEarth,BMWTMan,BMWTWoman;
		Bitmap BMY29L,BMY29R,BMY29T;

		int Hi, Wi;

		/**
		 * Each a/b/c/d quadruple is left, top, right, bottom, in the order Rect takes them.
		 */
		int aWTSv = 30;int bWTSv = 30; int cWTSv = 770; int dWTSv = 410; 
		int aBtnLike = 250; int bBtnLike = 320; int cBtnLike = 550; int dBtnLike = 360; 

		/**
		 * These are refilled by DrawReadWT each time, so they hold the last drawn icon rectangles.
		 */
		int aReadWTAn = 0; int bReadWTAn = 0; int cReadWTAn = 0; int dReadWTAn = 0; 
		int aReadWTAc = 0; int bReadWTAc = 0; int cReadWTAc = 0; int dReadWTAc = 0; 

		float KK = 1.0f;

		int xBtnEr,yBtnEr;

		boolean OWasLike;

		int SolInd;

		/**
		 * Draws onto BMIn and returns the same bitmap. x, y and W1, H1 are the left, top, right
		 * and bottom edges, not sizes.
		 */
		public Bitmap DrawButton (Bitmap BMIn, int x, int y, int W1, int H1, String S1, String S2,String S3,           
				String Col, int Flag, boolean Enabled){
			int W = W1 - x;int H = H1 - y;

			Canvas c = new Canvas();
			c.setBitmap(BMIn);

			// Red is the default, so an unknown colour name still draws a red button.
			Bitmap BMLL = BMR29L; Bitmap BMRR = BMR29R;Bitmap BMTT = BMR29T;


			if (Col.equals("red")){BMLL = BMR29L;BMRR = BMR29R;BMTT = BMR29T;};
			if (Col.equals("navy")){BMLL = BMN29L;BMRR = BMN29R;BMTT = BMN29T;};

			if (Col.equals("violet")){BMLL = BMV29L;BMRR = BMV29R;BMTT = BMV29T;};


			if (Col.equals("aqua")){BMLL = BMA29L;BMRR = BMA29R;BMTT = BMA29T;};


			if (Col.equals("orang")){BMLL = BMO29L;BMRR = BMO29R;BMTT = BMO29T;};

			if (Col.equals("green")){BMLL = BMG29L;BMRR = BMG29R;BMTT = BMG29T;};

			if (Col.equals("yellow")){BMLL = BMY29L;BMRR = BMY29R;BMTT = BMY29T;};

			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);
			p.setFilterBitmap(true);
			// The end caps are a third of the button height, rounded up to even. For example, H=29
			// gives 9, which becomes 10. The middle slice stretches between the two caps.
			int j =(int) (H/3);if (j%2 == 1) {j = j + 1;}
			c.drawBitmap(BMLL, null, new Rect(x,y,x+j,y+H),p);
			c.drawBitmap(BMRR, null, new Rect(x+W-j*1,y,x+W,y+H),p);
			c.drawBitmap(BMTT, null, new Rect(x+j,y,x+W-j,y+H),p);

			p.setAntiAlias(true);
			p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			float F = 15 * KK;
			// The text size stays 15*KK, while F becomes 0.6 of it and is used only to centre the
			// baseline. With KK=1 and H=29, the baseline lands at y+10+9.
			p.setTextSize(F);F= 6 * F/10;

			if (Enabled){p.setColor(Color.YELLOW);}else{p.setColor(Color.LTGRAY);}



			Rect bounds = new Rect(0,0,0,0);

			// Flag selects the layout: 0 centres S1, 1 and 2 split the text across the button, and
			// any other value leaves it blank.
			if (Flag == 0){
				p.getTextBounds(S1, 0, S1.length(), bounds);
				c.drawText(S1,x+(W-bounds.width())/2,y+(H-F)/2 + F,p);
			}

			if (Flag == 1){
				// Layout 1 always uses yellow text, whatever Enabled is.
				p.setColor(Color.YELLOW);
				p.getTextBounds(S2, 0, S2.length(), bounds);
				c.drawText(S1,x+P(40),y+(H-F)/2 + F,p);
				c.drawText(S2,x+W-P(40)-bounds.width(),y+(H-F)/2 + F,p);
			}


			if (Flag == 2){
				if (Col.equals("yellow")){p.setColor(Color.WHITE);}
				if (Col.equals("navy")){p.setColor(Color.CYAN);}

				p.getTextBounds(S2, 0, S2.length(), bounds);
				c.drawText(S1,x+30*KK,y+(H-F)/2 + F,p);
				c.drawText(S2,x+W-90*KK-bounds.width(),y+(H-F)/2 + F,p);
				p.getTextBounds(S3, 0, S3.length(), bounds);
				c.drawText(S3,x+W-30*KK-bounds.width(),y+(H-F)/2 + F,p);
			}

			return BMIn;
		}

		public Bitmap DrawMW(Bitmap BMIn, String S, int x1, int y1, int x2, int y2) {
			Canvas c = new Canvas();


			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);

			// Only "M" or "W" draw an icon; any other value leaves the spot blank.
			if (S.equals("M")){c.drawBitmap(BMWTMan, null, new Rect(x1,y1,x2,y2),p);}
			if (S.equals("W")){c.drawBitmap(BMWTWoman, null, new Rect(x1,y1,x2,y2),p);}


			return BMIn;
		}


		public Bitmap DrawLogo(Bitmap BMIn, int x1, int y1, int x2, int y2, int LSolInd, boolean BG) {
			Canvas c = new Canvas();

			Bitmap Logo = null;

			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);


			// The background goes first so the game logo is drawn over it in the same rectangle.
			if (BG) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logosbg);
				c.drawBitmap(Logo, null, new Rect(x1,y1,x2,y2),p);
			}


			if (SolInd == 71) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logoklondike2);// drawlogo
			}
			if (SolInd == 12) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logopg);// drawlogo
			}
			if (SolInd == 17) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logoud);// drawlogo
			}
			if (SolInd == 18) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logobook);// drawlogo
			}
			if (SolInd == 19) {
				Logo = BitmapFactory.decodeResource(getResources(), R.drawable.logotulip);// drawlogo
			}


			c.drawBitmap(Logo, null, new Rect(x1,y1,x2,y2),p);

			return BMIn;
		}


		public Bitmap DrawReadWT(Bitmap BMIn, byte State) {

			Canvas c = new Canvas();
			c.setBitmap(BMIn);

			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);


			c.drawBitmap(BMBG, null, new Rect(0,0,Wi,Hi),p);

			// The scroll is rotated a quarter turn into a temporary copy, which is recycled once
			// drawn.
			Matrix M = new Matrix(); 
			M.postRotate(90);
			Bitmap Sv = Bitmap.createBitmap(BMSvitok, 0, 0, BMSvitok.getWidth(),BMSvitok.getHeight(), M, true);

			c.drawBitmap(Sv, null, new Rect(aWTSv,bWTSv, cWTSv, dWTSv),p);
			Sv.recycle();



			BMIn = DrawLogo(BMIn,cWTSv - P(90),bWTSv - P(15),cWTSv - P(90) + P(105),bWTSv - P(15) + P(105), SolInd, true);

			BMIn = MyWrite3D(BMIn, "WORLD TOP TEN", P(30), Color.BLUE, 0, Wi, PV(110),(byte)4);


			c.drawBitmap(BMWTEarth, null, new Rect(aWTSv+P(100),bWTSv+P(30), aWTSv+P(100) + P(60), bWTSv+P(30) + P(60)),p);





			// Any value other than 2 or 3 falls back to 2, so exactly one of the two source icons
			// below is always outlined.
			if ((GAMES.ShowWindows != 2) & (GAMES.ShowWindows != 3)){GAMES.ShowWindows = 2;} // Поумолчанию

			aReadWTAn = cWTSv-P(150)-P(40);bReadWTAn = bWTSv+P(40);cReadWTAn = cWTSv-P(150);dReadWTAn = bWTSv+P(40)+P(40);
			aReadWTAc = cWTSv-P(100)-P(40);bReadWTAc = bWTSv+P(40);cReadWTAc = cWTSv-P(100);dReadWTAc = bWTSv+P(40)+P(40);

			Bitmap BM = BitmapFactory.decodeResource(getResources(), R.drawable.and128);
			c.drawBitmap(BM, null, new Rect(aReadWTAn, bReadWTAn, cReadWTAn, dReadWTAn),p);
			BM.recycle();

			BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
			c.drawBitmap(BM, null, new Rect(aReadWTAc, bReadWTAc, cReadWTAc, dReadWTAc),p);
			BM.recycle();


			p.setStyle(Paint.Style.STROKE);
			p.setColor(Color.RED);
			p.setStrokeWidth(P(2));

			if (GAMES.ShowWindows == 2) c.drawRoundRect(new RectF(aReadWTAn-P(3),bReadWTAn-P(3),cReadWTAn+P(3),dReadWTAn+P(3)), P(5), P(5), p);
			if (GAMES.ShowWindows == 3) c.drawRoundRect(new RectF(aReadWTAc-P(3),bReadWTAc-P(3),cReadWTAc+P(3),dReadWTAc+P(3)), P(5), P(5), p);




			if (State == 1){//Загрузка

				c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15),P(200),Wi/2+P(15),P(200)+P(30)),p);
			}


			if (State == 2){//Чтение

				String K = GAMES.ServerReadKols(GAMES.ShowWindows);
				// The label resource is chosen by language suffix, so W_L=0 reads "L_WTAll_0".
				if (GAMES.WTGood) {
					BMIn = MyWrite(BMIn, getString(getResources().getIdentifier(
							"L_WTAll_" + W_L, "string", getPackageName()))
							+" " + K, P(20), Color.MAGENTA, 0, Wi, PV(350), (byte)1);
				} else {
					BMIn = MyWrite(BMIn,
							NOCONNECT0, P(20), Color.MAGENTA,0,
							Wi, PV(350), (byte) 1);
				}


				GAMES.ServerReadTop10(GAMES.ShowWindows);

				if (GAMES.WTGood) {

					int i = 0;

					// Entries are read from index 1 to 10, so the arrays need at least 11 slots.
					// Row i sits at PV(i*22+120), from PV(142) down to PV(340).
					for (i = 1; i <= 10; i++) {

						// A "#" nick marks an empty slot, and its row is skipped.
						if (!(GAMES.WTNick[i].equals("#"))) {

							BMIn = MyWrite(BMIn, GAMES.WTPlace[i] + ".", P(16),
									Color.RED, aWTSv + P(100), Wi, PV(i * 22 + 120),
									(byte) 5);

							BMIn = DrawMW(BMIn, GAMES.WTR07[i], aWTSv
									+ P(130), PV(i * 22 + 120 - 15), aWTSv
									+ P(130) + P(18), PV(i * 22 + 120 - 15)
									+ P(18));


							BMIn = MyWrite(BMIn, GAMES.WTNick[i]+" ", P(16),
									Color.RED, aWTSv + P(155), Wi, PV(i * 22 + 120),
									(byte) 5);

							BMIn = MyWrite(BMIn,  GAMES.WTCountry[i]+" ", P(16),
									Color.RED, aWTSv + P(300), Wi, PV(i * 22 + 120),
									(byte) 5);


							BMIn = MyWrite(BMIn, GAMES.WTCity[i]+" ",P(16), Color.RED, aWTSv
									+ P(450), Wi, PV(i * 22 + 120), (byte) 5);


							BMIn = MyWrite(BMIn, GAMES.WTScore[i]+" ", P(16),
									Color.RED, PG(0), cWTSv-P(100),
									PV(i * 22 + 120), (byte) 6);
						}
					}




				}
				else{
					BMIn = MyWrite(BMIn,
							NOCONNECT0, P(20), Color.RED,0,
							Wi, PV(200), (byte) 1);
				}
			}



			return BMIn;
		}






		public Bitmap DrawStat(Bitmap BMIn, byte State) {

			Canvas c = new Canvas();
			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);



			// The background is drawn at its own size here, not stretched to Wi by Hi as in the
			// other screens.
			c.drawBitmap(BMBG, 0, 0, null);
			Matrix M = new Matrix(); 
			M.postRotate(90);
			Bitmap Sv = Bitmap.createBitmap(BMSvitok, 0, 0, BMSvitok.getWidth(),BMSvitok.getHeight(), M, true);
			c.drawBitmap(Sv, null, new Rect(aWTSv,bWTSv, cWTSv, dWTSv),p);
			Sv.recycle();

			BMIn = DrawLogo(BMIn,cWTSv-P(100),bWTSv-P(5),cWTSv-P(100)+P(105),bWTSv-P(5)+P(105), SolInd, true);

			BMIn = MyWrite3D(BMIn, "WORLD STATS", P(30), Color.BLUE, 0, Wi, PV(110),(byte)4);



			c.drawBitmap(BMStat, null, new Rect(aWTSv+P(110),bWTSv+P(50), aWTSv+P(110) + P(50), bWTSv+P(50) + P(50)),p);



			if (State == 1){//Загрузка

				c.drawBitmap(BMClock, null, new Rect(Wi/2-P(15),P(200),Wi/2+P(15),P(200)+P(30)),p);
			}




			if (State == 2){//Чтение
				int Stat01 = 0; int Stat02 = 0; int Stat03 = 0; String Stat04 = "";
				int Stat05 = 0; int Stat06 = 0;

				// X_G is switched for each ServerReadStat call and restored at the end, so the
				// current game setting is unchanged afterwards.
				int SaveXG = GAMES.X_G;

				// Stat1 and Stat2 are summed over all five games. Stat3, Stat4 and the
				// Stat[3]/Stat[4] additions come from game 71 only.
				GAMES.X_G = 71; GAMES.ServerReadStat();Stat01=GAMES.Stat1; Stat02=GAMES.Stat2; Stat03=GAMES.Stat3; Stat04=GAMES.Stat4;
				// Stat05 and Stat06 are taken only from the game equal to the saved X_G. If it is
				// none of the five, they stay 0.
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];
				Stat01=Stat01+GAMES.Stat[3]; Stat02=Stat02+GAMES.Stat[4];


				GAMES.X_G = 12;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = 17;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = 18;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = 19;GAMES.ServerReadStat();Stat01=Stat01+GAMES.Stat1; Stat02=Stat02+GAMES.Stat2;
				if (SaveXG == GAMES.X_G) Stat05 = GAMES.Stat[1]; if (SaveXG == GAMES.X_G) Stat06 = GAMES.Stat[2];

				GAMES.X_G = SaveXG;


				if (GAMES.WTGood) {



					// The MyWrite calls run innermost first: the six labels, then the six values,
					// then the Like button on top. The button is enabled only while OWasLike is
					// false.
					BMIn = DrawButton(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(GAMES.MyWrite(BMIn, GetStr("L_Stat1_",W_L), P(20),
							Color.RED,
							aWTSv + P(100), Wi, bWTSv+P(125), (byte)5),
							GetStr("L_Stat2_",W_L), P(20), Color.RED,
							aWTSv + P(100), Wi,bWTSv+P(155), (byte)5),
							GetStr("L_Stat3_",W_L), P(20), Color.argb(255,0,128,0),
							aWTSv + P(100), Wi,bWTSv+P(185), (byte)5),
							GetStr("L_Stat4_",W_L), P(20), Color.argb(255,0,128,0),
							aWTSv + P(100), Wi,bWTSv+P(215), (byte)5),
							GetStr("L_Stat5_",W_L), P(20), Color.BLUE,
							aWTSv + P(100), Wi,bWTSv+P(245), (byte)5),
							GetStr("L_Stat6_",W_L), P(20), Color.BLUE,
							aWTSv + P(100), Wi,bWTSv+P(275), (byte)5),
							Stat01+"", P(20), Color.RED,
							0, cWTSv - P(100),bWTSv+P(125), (byte)6),
							Stat02+"", P(20), Color.RED,
							0, cWTSv - P(100),bWTSv+P(155), (byte)6),
							Stat03+"", P(20), Color.argb(255,0,128,0),
							0, cWTSv - P(100), bWTSv+P(185), (byte)6),
							Stat04, P(20), Color.argb(255,0,128,0),
							0, cWTSv - P(100),bWTSv+P(215), (byte)6),
							Stat05+"", P(20), Color.BLUE,
							0, cWTSv - P(100),bWTSv+P(245), (byte)6),
							Stat06+"", P(20), Color.BLUE,
							0, cWTSv - P(100),bWTSv+P(275), (byte)6),
							aBtnLike, bBtnLike, cBtnLike, dBtnLike, GetStr("L_Like_",W_L), "","","red",0,!OWasLike);



				} else {
					BMIn = GAMES.MyWrite(BMIn,
							NOCONNECT0, P(20), Color.RED,0,
							Wi, bWTSv+P(170), (byte) 1);
				}
			}

			return BMIn;
		}



		public Bitmap DrawError(Bitmap BMIn) {
			// Position of the "Ok" button
			xBtnEr = (Wi-190)/2;
			// These are raw pixels, not scaled with P(). The button is 190 wide and 29 high, so
			// Wi=800 puts its left edge at 305.
			yBtnEr = 120;


			Canvas c = new Canvas();
			c.setBitmap(BMIn);
			Paint p = new Paint();
			p.setAntiAlias(true);p.setDither(true);p.setFilterBitmap(true);

			c.drawBitmap(BMBG, null, new Rect(0,0,Wi,Hi),p);



			BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error" +1, "string", getPackageName())), 14,Color.YELLOW, 0, Wi,30,(byte)1);
			BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error" +2, "string", getPackageName())), 14,Color.YELLOW, 0, Wi,55,(byte)1);
			BMIn = MyWrite(BMIn,getString(getResources().getIdentifier("error" +3, "string", getPackageName())), 14,Color.YELLOW, 0, Wi,80,(byte)1);



			BMIn = DrawButton(BMIn,xBtnEr, yBtnEr, xBtnEr+190, yBtnEr+29,"Ok","","","violet",0,true);


			return BMIn;
		}







	}


}
