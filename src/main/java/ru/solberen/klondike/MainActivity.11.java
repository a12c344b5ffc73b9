package ru.solberen.klondike;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;
import ru.solberen.units.GAMES;
import ru.solberen.units.SOLIT;
import ru.solberen.units.SOLIT0;

//////////////////////////////////////////////////////////////////////////////

public class MainActivity extends Activity {

	// ===========================================================
	// Fields
	// ===========================================================
	
	private int S_FiBads;
	private int S_FiGood;

	// Modes Program
	int		ModeMenu =	1; 		// 1-menu 2-about 3-options 4-result 5-WTResult

	//============================================================
	String	NewName = "", NewCity = "", NewCountry = "", NewSex = "M";
	//============================================================

	String	NOCONNECT0 = "No Connect";

	/**
	 * Only 0 and 1 are valid. The value is the suffix of every string resource name and an index
	 * into the two-element L_Me and L_Date arrays.
	 */
	byte	W_L = 	0;	// 0-eng ; 1-rus

	
	//////////////////////////////////////////////////////////
	public class GraphicsView extends View {

		//  GraphicTools
		Bitmap	BMCaption, BMBG, BMFirma, BMHelp, BMMyAdv, BMSolInd, BMOptBG, BMStat, BMKeyL;
		Bitmap	BMIcon;
		Bitmap	BMMedalBg, BMMedalBg1, BMMedalBg2, BMMedalBg3, BMMedal1, BMMedal2, BMMedal3;

		Bitmap	BMOptSound, BMOptSpeed, BMOptGame;
		Bitmap	BMSvitok, BMNext, BMArrowL, BMArrowR;
		Bitmap	BMOptY, BMOptN, BMOptFlagEng, BMOptFlagRus;

		Bitmap	BMWTEarth, BMWTWoman, BMWTMan, BMClock;

		int	Res;
		int	Wi;
		String	Version_G = "V 2.0S";
		
		String[]	L_Me = {"A. Brown", "А. Браун"};
		String[]	L_Date = {"21 March, 2024", "21 Марта, 2024"};

		String	L_Link12 = "www.solitaire-author.example/progr/solitaires.html";
		String	L_Link22 = "www.games-maker.example/progr/solitaires.php";
		/**
		 * 2 selects L_Link22 on the About page; any other value selects L_Link12.
		 */
		byte	N_Link = 1;

		/**
		 * Anchors for the left and right candle groups. The flame offsets are added to them in
		 * DrawMenu.
		 */
		int		aSvechiL = 41, bSvechiL = 3;
		int		aSvechiR = 641, bSvechiR = 3;

		// Touch buttons
		int		aBtnAb = 25, bBtnAb = 206, cBtnAb = 175, dBtnAb = 235;
		int		aBtnOp = 625, bBtnOp = 206, cBtnOp = 775, dBtnOp = 235;
		int		aCaption = 175, bCaption = 10;
		/**
		 * Rectangles are kept as a = left, b = top, c = right, d = bottom, the order new Rect
		 * takes. For example, this row is 400 by 29.
		 */
		int		aBtnCh1 = 200, bBtnCh1 = 100, cBtnCh1 = 600, dBtnCh1 = 129;
		int		aBtnCh2 = 200, bBtnCh2 = 130, cBtnCh2 = 600, dBtnCh2 = 159;
		int		aBtnCh3 = 200, bBtnCh3 = 160, cBtnCh3 = 600, dBtnCh3 = 189;
		int		aElite = 225, bElite = 202, cElite = 575, dElite = 242;
		int		aBtnPl0 = 200, bBtnPl0 = 250, cBtnPl0 = 600, dBtnPl0 = 279;
		int		aBtnPl1 = 200, bBtnPl1 = 295, cBtnPl1 = 600, dBtnPl1 = 324;
		int		aBtnPl2 = 200, bBtnPl2 = 325, cBtnPl2 = 600, dBtnPl2 = 354;
		int		aBtnPl3 = 200, bBtnPl3 = 355, cBtnPl3 = 600, dBtnPl3 = 384;
		int		aBtnExit = 325, bBtnExit = 400, cBtnExit = 475, dBtnExit = 429;
		int		aSvitok = 250, bSvitok = 20, cSvitok = 550, dSvitok = 400;
		int		aAbCap = 292, bAbCap = 70, cAbCap = 512, dAbCap = 109;
		int		bAbVer = 140, bAbDate = 170, bAbMe = 200, bAbLink1 = 225;
		int		aAbFirma = 300, bAbFirma = 280, cAbFirma = 364, dAbFirma = 344;
		int		aAbIcon = 440, bAbIcon = 280, cAbIcon = 504, dAbIcon = 344;
		int		aBtnTh = 300, bBtnTh = 240, cBtnTh = 500, dBtnTh = 270;
		int		bOpCap = 85, bOpKat = 115;
		
		int		aOpItm11 = 335, bOpItm11 = 145, cOpItm11 = 383, dOpItm11 = 193;
		int		aOpItm12 = 335, bOpItm12 = 169, cOpItm12 = 359, dOpItm12 = 193;
		int		aOpItm13 = 385, bOpItm13 = 145;
		int		aOpItm14 = 385, bOpItm14 = 170;
		int		aOpItm21 = 335, bOpItm21 = 200, cOpItm21 = 383;

		
		//////////////////////////////////
		public Bitmap DrawMenu(Bitmap BMIn) {
			// Draws the current screen (ModeMenu 1 to 5) into BMIn and returns it. Each call also
			// advances the flame animation and, on the WT result screen, moves the send state and
			// can pay a bonus, so calling it does more than draw.
			Bitmap	BM;
			// The canvas stays bound to the bitmap passed in, while the helpers' results are
			// reassigned to BMIn. Canvas draws and helper draws reach the same image only while
			// the helpers return that same bitmap.
			Canvas	c = new Canvas(BMIn);
			Paint	paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

			// The background is built only on the first entry to the menu. Later calls reuse BMBG.
			if (FirstInMenu) {
				CreateBG();
				SaveMove = false;
			}
			// Drawn first on every call so it covers the previous frame before anything is layered
			// on top.
			c.drawBitmap(BMBG, 0, 0, null);

			if (ModeMenu == 1) {
				c.drawBitmap(BMCaption, aCaption, bCaption, null);
			}

			// Each flame is P(12) wide and P(30) high, placed P(6), P(53) and P(100) right of its
			// anchor. The middle flame sits P(13) lower.
			c.drawBitmap(BMFire[NSvechiL1], null, 
					new Rect(aSvechiL+P(6), bSvechiL+P(0),
							aSvechiL+P(6)+P(12), bSvechiL+P(0)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiL2], null, 
					new Rect(aSvechiL+P(53), bSvechiL+P(13),
							aSvechiL+P(53)+P(12), bSvechiL+P(13)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiL3], null, 
					new Rect(aSvechiL+P(100), bSvechiL+P(0),
							aSvechiL+P(100)+P(12), bSvechiL+P(0)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiR1], null, 
					new Rect(aSvechiR+P(6), bSvechiR+P(0),
							aSvechiR+P(6)+P(12), bSvechiR+P(0)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiR2], null, 
					new Rect(aSvechiR+P(53), bSvechiR+P(13),
							aSvechiR+P(53)+P(12), bSvechiR+P(13)+P(30)), null);
			c.drawBitmap(BMFire[NSvechiR3], null, 
					new Rect(aSvechiR+P(100), bSvechiR+P(0),
							aSvechiR+P(100)+P(12), bSvechiR+P(0)+P(30)), null);
			// Frames advance once per call, so the flame speed follows the redraw rate.
			NSvechiL1++;	NSvechiL2++;	NSvechiL3++;
			NSvechiR1++;	NSvechiR2++;	NSvechiR3++;
			
			// Indices cycle from 1 to 14. After a wrap, frame 0 is never shown again, so BMFire
			// needs at least 15 entries.
			if (NSvechiL1 >= 15)	NSvechiL1 = 1;
			if (NSvechiL2 >= 15)	NSvechiL2 = 1;
			if (NSvechiL3 >= 15)	NSvechiL3 = 1;
			
			if (NSvechiR1 >= 15)	NSvechiR1 = 1;
			if (NSvechiR2 >= 15)	NSvechiR2 = 1;
			if (NSvechiR3 >= 15)	NSvechiR3 = 1;
			
			
			c.drawBitmap(BMHelp, aHelp, bHelp, null);
			c.drawBitmap(BMMyAdv, aMyAdv, bMyAdv, null);

			if (ModeMenu == 1) { // Menu

				//
				//  About & Options buttons
				//
				BMIn = DrawButton (BMIn, aBtnAb, bBtnAb, cBtnAb, dBtnAb,
									getString(getResources()
									.getIdentifier("L_About_" + (int)W_L, "string", getPackageName())),
										"", "", "violet", 0, true);
				BMIn = DrawButton (BMIn, aBtnOp, bBtnOp, cBtnOp, dBtnOp,
                        getString(getResources().getIdentifier("L_Options_" + (int)W_L,
                                "string", getPackageName())),
                                "", "", "violet", 0, true);
				//
				// Chempioni
				//

				BMIn = DrawButton(BMIn, aBtnCh1, bBtnCh1, cBtnCh1, dBtnCh1, Cham[1][1], Cham[1][2], "", "red", 1, true);
				// The medal spans 15*KK to 41*KK from the button's left edge, 4 px below its top
				// and 2 px above its bottom. With KK = 1, on the first row that is 26 by 23 px.
				c.drawBitmap(BMMedal1, null,
						new Rect(aBtnCh1+(int)(15*KK), bBtnCh1+4, aBtnCh1+(int)(41*KK), dBtnCh1-2), paint);

				BMIn = DrawButton(BMIn, aBtnCh2, bBtnCh2, cBtnCh2, dBtnCh2, Cham[2][1], Cham[2][2], "", "red", 1, true);
				c.drawBitmap(BMMedal2, null,
						new Rect(aBtnCh2+(int)(15*KK), bBtnCh2+4, aBtnCh2+(int)(41*KK), dBtnCh2-2), paint);

				BMIn = DrawButton(BMIn, aBtnCh3, bBtnCh3, cBtnCh3, dBtnCh3, Cham[3][1], Cham[3][2], "", "red", 1, true);
				c.drawBitmap(BMMedal3, null,
						new Rect(aBtnCh3+(int)(15*KK), bBtnCh3+4, aBtnCh3+(int)(41*KK), dBtnCh3-2), paint);

				//
				// Elita
				//
				
				c.drawBitmap(BMSolInd, null, new Rect(aElite, bElite, cElite, dElite), paint);
				
				//
				// ScoreBoards
				//

				String SM1 = getString(getResources().getIdentifier("L_PlayerM_" + (int)W_L,
                        "string", getPackageName()));
				String SM2 = getString(getResources().getIdentifier("L_KonM_" + (int)W_L,
                        "string", getPackageName()));
				String SM3 = getString(getResources().getIdentifier("L_ScoreM_" + (int)W_L,
						"string", getPackageName()));
				String SM4 = getString(getResources().getIdentifier("L_Exit_" + (int)W_L,
						"string", getPackageName()));

				BMIn = DrawButton(BMIn, aBtnPl0, bBtnPl0, cBtnPl0, dBtnPl0, SM1, SM2, SM3, "yellow", 2, true);

				// Columns are passed in the order 1, 3, 2 so each row lines up with the header
				// above: player, Kon, score.
				BMIn = DrawButton(BMIn, aBtnPl1, bBtnPl1, cBtnPl1, dBtnPl1, Players[1][1], Players[1][3], Players[1][2], "navy", 2, true);
				BMIn = DrawButton(BMIn, aBtnPl2, bBtnPl2, cBtnPl2, dBtnPl2, Players[2][1], Players[2][3], Players[2][2], "navy", 2, true);
				
				// When GAMES.AcOpen is 3, the third row shows the open account's current game;
				// otherwise it shows the stored third player. Both use the same rectangle.
				if (GAMES.AcOpen != 3)
					BMIn = DrawButton(BMIn, aBtnPl3, bBtnPl3, cBtnPl3, dBtnPl3, Players[3][1], Players[3][3], Players[3][2], "navy", 2, true);

				if (GAMES.AcOpen == 3)
					BMIn = DrawButton(BMIn, aBtnPl3, bBtnPl3, cBtnPl3, dBtnPl3, GAMES.AcUser.Nick, "" + SOLIT0.AcGame.KonL, "" + SOLIT0.AcGame.Score, "red", 2, true);

				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit, SM4, "", "", "violet", 0, true);
				
				//
				//  Earth Icon
				//
				
				c.drawBitmap(BMWTEarth, null, new Rect(aEarth, bEarth, cEarth, dEarth), paint);
				c.drawBitmap(BMStat, aStat, bStat, null);
				c.drawBitmap(BMKeyL, aKeyL, bKeyL, null);

				//
				//  Show Acc Icon in Menu
				//

				BMIn = ShowAcc(BMIn, GAMES.AcOpen);
			} // ModeMenu ==Menu

			//
			//  About
			//

			if (ModeMenu == 2) {

				// Any N_Link other than 2 shows the first link.
				String LinkA = L_Link12;
				if (N_Link == 2) LinkA = L_Link22;
				
				String VG = Version_G;
				if (GAMES.Demo)	VG += " Demo";
				
				c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				c.drawBitmap(BMCaption, null, new Rect(aAbCap, bAbCap, cAbCap, dAbCap), paint);
				
				BMIn = GAMES.MyWrite(BMIn, VG, (int)(26f * KK), Color.RED, aSvitok, cSvitok, bAbVer, (byte) 4);
				BMIn = GAMES.MyWrite(BMIn, L_Date[W_L], (int)(26f * KK), Color.BLUE, aSvitok, cSvitok, bAbDate, (byte) 4);
				BMIn = GAMES.MyWrite(BMIn, L_Me[W_L], (int)(26f * KK), Color.RED, aSvitok, cSvitok, bAbMe, (byte) 4);
				BMIn = GAMES.MyWriteUL(BMIn, LinkA, (int)(11f * KK), Color.BLUE, aSvitok, cSvitok, bAbLink1, (byte) 4);
				
				c.drawBitmap(BMFirma, null, new Rect(aAbFirma, bAbFirma, cAbFirma, dAbFirma), paint);
				c.drawBitmap(BMIcon, null, new Rect(aAbIcon, bAbIcon, cAbIcon, dAbIcon), paint);
				
				BMIn = DrawButton(BMIn, aBtnTh, bBtnTh, cBtnTh, dBtnTh,
						GetStr("L_Thank_", W_L), "", "", "violet", 0, true);

                    // Memory class of the device
                    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // getMemoryClass gives the per-app heap limit in megabytes. It is written
                    // centred between 0 and Wi.
                    int memoryClass = am.getMemoryClass();
                BMIn = GAMES.MyWrite(BMIn, memoryClass + " Mb", P(12), Color.RED, 0,
                        Wi, P(350), (byte) 4);

				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit,
						"Ok", "", "", "violet", 0, true);
			} // ModeMenu ==About
			
			//
			//  Options
			//
			
			if (ModeMenu == 3) { // Options
				c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				// Options have five pages, NOpt 1 to 5. Page 1 draws only the right arrow and page
				// 5 only the left one, which marks the ends of the paging.
				BMIn = MyWrite(BMIn, NOpt + "/5", (int)(16f * KK), Color.RED, aSvitok, cSvitok, bOpNiz, (byte) 1);
				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit,
						"Ok", "", "", "violet", 0, true);

                BMIn = MyWrite(BMIn, getString(getResources()
                        .getIdentifier("L_Options_" + (int)W_L, "string", getPackageName())),
                        (int)(24f * KK), Color.RED, aSvitok, cSvitok, bOpCap, (byte) 1);
				if (NOpt == 1) {
					//
					//  General: language, speed, sound
					//
					
					BMIn = MyWrite(BMIn, getString(getResources()
							.getIdentifier("L_General_" + (int)W_L,
                                    "string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);
					
					// A flag is drawn only for W_L 0 or 1.
					if (W_L == 0) c.drawBitmap(BMOptFlagEng, null, 
							new Rect(aOpItm11, bOpItm11, cOpItm11, dOpItm11), paint);
					if (W_L == 1) c.drawBitmap(BMOptFlagRus, null,
							new Rect(aOpItm11, bOpItm11, cOpItm11, dOpItm11), paint);
					
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm12, bOpItm12, cOpItm12, dOpItm12), paint);
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Lang_" + (int)W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm13, 0, bOpItm13, (byte) 2);
					
					if (W_L == 0) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Eng_" + (int)W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm14, 0, bOpItm14, (byte) 2);
					}
					
					if (W_L == 1) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Rus_" + (int)W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm14, 0, bOpItm14, (byte) 2);
					}

					//
					c.drawBitmap(BMOptSpeed, null,
							new Rect(aOpItm21, bOpItm21, cOpItm21, dOpItm21), paint);
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm22, bOpItm22, cOpItm22, dOpItm22), paint);

					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Speed0_" + (int)W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm23, 0, bOpItm23, (byte) 2);
					
					BMIn = MyWrite(BMIn, O_Speed + "", (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);

					//
					c.drawBitmap(BMOptSound, null,
							new Rect(aOpItm31, bOpItm31, cOpItm31, dOpItm31), paint);

					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Sound_" + (int)W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm33, 0, bOpItm33, (byte) 2);
					
					// Exactly one of the two branches runs, so the text and the yes/no mark always
					// match O_SoundW.
					if (O_SoundW) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Enabled_" + (int)W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm34, 0, bOpItm34, (byte) 2);
						c.drawBitmap(BMOptY, null,
								new Rect(aOpItm32, bOpItm32, cOpItm32, dOpItm32), paint);
					}
					
					if (!O_SoundW) {
						BMIn = MyWrite(BMIn, getString(getResources()
										.getIdentifier("L_Disabled_" + (int)W_L,
												"string", getPackageName())),
								(int)(16f * KK), Color.BLUE, aOpItm34, 0, bOpItm34, (byte) 2);
						c.drawBitmap(BMOptN, null,
								new Rect(aOpItm32, bOpItm32, cOpItm32, dOpItm32), paint);
					}

					//
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);
				} // NOpt 1
				
				if (NOpt == 2) {
				
					BMIn = MyWrite(BMIn, getString(getResources()
							.getIdentifier("L_Cards_" + (int)W_L,
									"string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);
					// Four sample cards are drawn as a preview on the cards page.
					BMIn = SOLIT.Card_W(BMIn, "Вч", aOpCard1, bOpCards);
					BMIn = SOLIT.Card_W(BMIn, "Дб", aOpCard2, bOpCards);
					BMIn = SOLIT.Card_W(BMIn, "Кк", aOpCard3, bOpCards);
					BMIn = SOLIT.Card_W(BMIn, "Тп", aOpCard4, bOpCards);
					
					BMIn = DrawButton (BMIn, aOpBtn, bOpBtn, cOpBtn, dOpBtn, "", "", "", "violet", 0, true);
					
					c.drawBitmap(BMNext, null,
							new Rect(aOpBtnN, bOpBtnN, cOpBtnN, dOpBtnN), paint);

					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);

				} // 2

				
				if (NOpt == 3) { // Kolody
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Decks_" + (int)W_L,
											"string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);
					BMIn = SOLIT.Card_B(BMIn, aOpDeck, bOpCards);

					BMIn = DrawButton (BMIn, aOpBtn, bOpBtn, cOpBtn, dOpBtn, "", "", "", "violet", 0, true);
					
					c.drawBitmap(BMNext, null,
							new Rect(aOpBtnN, bOpBtnN, cOpBtnN, dOpBtnN), paint);

					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);

				} // 3

				if (NOpt == 4) { // Game Options
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_GameO_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);

					BitmapFactory.Options ops = new BitmapFactory.Options();
					ops.inScaled = false;
					
					c.drawBitmap(BMOptGame, null,
							new Rect(aOpItm21, bOpItm21, cOpItm21, dOpItm21), paint);
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm22, bOpItm22, cOpItm22, dOpItm22), paint);

					BMIn = MyWrite(BMIn, GetStr("L_Sol_", W_L), (int)(18f * KK), Color.RED, aOpItm23, 0, bOpItm23, (byte) 2);
					
					// Only SolInd values 71, 12, 17, 18 and 19 have a name. The resource name pads
					// the number to three digits, so 12 reads "L_Game012_". Any other value leaves
					// the field empty.
					if (SolInd == 71) BMIn = MyWrite(BMIn, GetStr("L_Game071_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 12) BMIn = MyWrite(BMIn, GetStr("L_Game012_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 17) BMIn = MyWrite(BMIn, GetStr("L_Game017_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 18) BMIn = MyWrite(BMIn, GetStr("L_Game018_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					if (SolInd == 19) BMIn = MyWrite(BMIn, GetStr("L_Game019_", W_L), (int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);
					c.drawBitmap(BMArrowR, null,
							new Rect(aOpArR, bOpArR, cOpArR, dOpArR), paint);

				} // 4
				
				if (NOpt == 5) { // Wallpaper
					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BG2_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.BLUE, aSvitok, cSvitok, bOpKat, (byte) 1);

					c.drawBitmap(BMOptBG, null,
							new Rect(aOpItm21, bOpItm21, cOpItm21, dOpItm21), paint);
					c.drawBitmap(BMNext, null,
							new Rect(aOpItm22, bOpItm22, cOpItm22, dOpItm22), paint);

					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGColor_" + (int)W_L,
											"string", getPackageName())),
							(int)(18f * KK), Color.RED, aOpItm23, 0, bOpItm23, (byte) 2);
					
					// O_BG runs from 1 to 7, with one name each. Any other value prints nothing.
					if (O_BG == 1) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGRed_" + (int)W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 2) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGGreen_" + (int)W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 3) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGOrang_" + (int)W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 4) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGYellow_" + (int)W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 5) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGBlue1_" + (int)W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 6) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGBlue2_" + (int)W_L,
											"string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);
					
					if (O_BG == 7) BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_BGFiolet_" + (int)W_L,
											"string",
											getPackageName())),
							(int)(16f * KK), Color.BLUE, aOpItm24, 0, bOpItm24, (byte) 2);

					c.drawBitmap(BMArrowL, null,
							new Rect(aOpArL, bOpArL, cOpArL, dOpArL), paint);

				} // 5
				
			} // ModeMenu ==Options

			//
			//  Medals
			//
			
			if (ModeMenu == 4) {
				c.drawBitmap(BMSvitok, null,
						new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				
				c.drawBitmap(BMMedalBg, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				
				// Places 1 to 3 add their own medal backing over the common one. Place 0 gets the
				// cross (BMOptN) further down instead.
				if (NewMesto == 1) c.drawBitmap(BMMedalBg1, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				if (NewMesto == 2) c.drawBitmap(BMMedalBg2, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				if (NewMesto == 3) c.drawBitmap(BMMedalBg3, null,
						new Rect(aMedalBg, bMedalBg, cMedalBg, dMedalBg), paint);
				
				if (NewMesto == 1) {
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Congr_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(80f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_YouBest_" + (int)W_L, "string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(105f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Resul_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(140f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, "" + Res,  (int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(167f * KK), (byte) 1);
				}
				
				// Every place from 2 up gets the "good" text, but only places 2 and 3 have a medal
				// backing.
				if (NewMesto >= 2) {					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Congr_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(80f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_YouGood_" + (int)W_L, "string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(105f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
							.getIdentifier("L_Resul_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(140f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, "" + Res,  (int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(167f * KK), (byte) 1);
				}
				
				if (NewMesto == 0) {					
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Sorry_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(80f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_YouBad_" + (int)W_L, "string", getPackageName())),
							(int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(105f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, getString(getResources()
									.getIdentifier("L_Resul_" + (int)W_L, "string", getPackageName())),
							(int)(20f * KK), Color.RED, aSvitok, cSvitok, bSvitok + (int)(140f * KK), (byte) 1);
					BMIn = MyWrite(BMIn, "" + Res,  (int)(16f * KK), Color.BLUE, aSvitok, cSvitok, bSvitok + (int)(167f * KK), (byte) 1);
					c.drawBitmap(BMOptN, null,
							new Rect(aKrest, bKrest, cKrest, dKrest), paint);
				}

				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit,
						"Ok", "", "", "violet", 0, true);
				
			} // ModeMenu == Medals


			if (ModeMenu == 5) { // WTResult
				
				c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok, dSvitok), paint);
				
				if (GAMES.WTAccount) {
					// Decoded on every draw of this screen and recycled right after use, so its
					// memory is freed each time. BM must not be drawn after recycle().
					BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
					c.drawBitmap(BM, null, new Rect(cSvitok - P(30) - P(50),
							bSvitok + P(40),cSvitok - P(30),
							bSvitok + P(40) + P(50)), paint);
					BM.recycle();
				}
				
				BMIn = MyWrite(BMIn, NewName, P(20), Color.RED, aSvitok, cSvitok, bSvitok + P(50), (byte) 1);
				BMIn = MyWrite(BMIn, NewCountry, P(20), Color.BLUE, aSvitok, cSvitok, bSvitok + P(80), (byte) 1);
				BMIn = MyWrite(BMIn, NewCity, P(20), Color.RED, aSvitok, cSvitok, bSvitok + P(110), (byte) 1);
				// Only "M" and "W" draw an icon; any other value leaves the spot empty. The icon
				// is centred on Wi/2, P(15) to each side.
				if (NewSex.equals("M"))
					c.drawBitmap(BMWTMan, null,
							new Rect(Wi/2-P(15), bSvitok + P(132),
									Wi/2+P(15), bSvitok + P(132) + P(30)), paint);
				if (NewSex.equals("W"))
					c.drawBitmap(BMWTWoman, null,
							new Rect(Wi/2-P(15), bSvitok + P(132),
									Wi/2+P(15), bSvitok + P(132) + P(30)), paint);
				BMIn = MyWrite(BMIn, "$: " + Res, P(20), Color.BLUE, aSvitok, cSvitok, bSvitok + P(170), (byte) 1);

				// State 2 is reached only on the pass after the state 1 block below has drawn the
				// clock, so the send runs with the waiting icon already on screen. Keep this check
				// above the state 1 check. If the order were swapped, both would run in one pass
				// and the clock would never show before the send.
				if (GAMES.WTState == 2) {

					// With an account the Ac variant is used. Either way, the answer becomes the
					// displayed place.
					if (!GAMES.WTAccount) GAMES.WTPlaceX = GAMES.ServerWriteRes(NewName, NewCountry, NewCity, NewSex, Res, "#", "#");
					if (GAMES.WTAccount) GAMES.WTPlaceX = GAMES.ServerWriteResAc(NewName, NewCountry, NewCity, NewSex, Res, "#", "#");

					// A failed send replaces the place with the NOCONNECT0 text. That text is
					// printed as the place and also enables the Send button again.
					if (!GAMES.WTGood) GAMES.WTPlaceX = NOCONNECT0;
					// Back to idle after one attempt, so a redraw does not send again. The Send
					// button below is the way to retry.
					GAMES.WTState = 0;
				}

				if (GAMES.WTState == 1) {
					c.drawBitmap(BMClock, null,
							new Rect(Wi/2 - P(15), bSvitok + P(200),
									Wi/2 + P(15), bSvitok + P(200) + P(30)), paint);
					GAMES.WTState = 2;
				}

				String S1;
				// "-1" means no place has been received yet. Any other value, including
				// NOCONNECT0, is printed as the place once no send is pending.
				boolean	Conn = GAMES.WTPlaceX.equals("-1") ? false : true;
				if (Conn & (GAMES.WTState != 2)) {

					S1 = getString(getResources()
							.getIdentifier("L_Place_" + (int)W_L, "string", getPackageName()));
					BMIn = MyWrite(BMIn, S1, P(20), Color.RED, aSvitok, cSvitok,
							bSvitok + P(200), (byte) 1);
					BMIn = MyWrite(BMIn, GAMES.WTPlaceX, P(20), Color.BLUE, aSvitok, cSvitok,
							bSvitok + P(230), (byte) 1);

					int Place = 0;
					// Only a successful reply is parsed. After a failure, or on later redraws,
					// Place stays 0 and no bonus is paid. Conn is reused below: first it means not
					// demo, then it holds the result of the save.
					if (GAMES.WTGood) Place = Integer.parseInt(GAMES.WTPlaceX);
					Conn = !GAMES.Demo;
					// A bonus is paid only for places 1 to 10, with an account, outside the demo.
					// Example: place 1 pays SOLIT0.Bonus1, place 7 pays SOLIT0.Bonus2, and place
					// 12 pays nothing.
					if (Conn & (Place <= 10) & GAMES.WTAccount & (Place >= 1)) {

						int	GameOverDiDs = 0;
						if (Place == 1) GameOverDiDs = SOLIT0.Bonus1;
						if ((Place <= 10) & (Place >= 2)) GameOverDiDs = SOLIT0.Bonus2;

						GAMES.UsersSaveDiDs(GameOverDiDs);
						Conn = GAMES.WTGood;
						// The toast is built here but shown only when the save reported success.
						Toast toast = Toast.makeText(MainActivity.this.getApplicationContext(),
								GetStr("L_AcDiDsWin_", W_L) + " "
										+ GameOverDiDs + " DiDs!!!",
								Toast.LENGTH_LONG);
						if (Conn) {
							toast.show();

							GAMES.UsersReadDiDs();
							// The account's R04 is replaced from the server reply only when the
							// read succeeded.
							if (GAMES.WTGood) GAMES.AcUser.R04 = Integer.parseInt(GAMES.ResultPOST); // Копирую себе новые

						}

						if ((Place <= 10) & (Place >= 1))
							Zv_Sound(S_FiGood);
						if (Place >= 11)
							Zv_Sound(S_FiBads);

					}
					// Cleared after the first display, so on later redraws Place stays 0. The
					// bonus, toast and sound then run only once per result.
					GAMES.WTGood = false;

				//
				}
				//////////////////////////

				S1 = getString(getResources()
						.getIdentifier("L_Send_" + (int)W_L, "string", getPackageName()));
				// Send is enabled while no place exists ("-1") or after a failed send, and never
				// while a send is pending (state 2).
				Conn = GAMES.WTPlaceX.equals("-1") ? true : false;
				BMIn = DrawButton(BMIn, aBtnSend, bBtnSend, cBtnSend, dBtnSend, S1, "", "", "red", 0,
						((GAMES.WTPlaceX.equals(NOCONNECT0)) | Conn) & (GAMES.WTState != 2));

				S1 = getString(getResources()
						.getIdentifier("L_Passport_" + (int)W_L, "string", getPackageName()));
				// The passport button is enabled only when no account is open.
				BMIn = DrawButton(BMIn, aBtnPasp, bBtnPasp, cBtnPasp, dBtnPasp, S1, "", "", "red", 0, !GAMES.WTAccount);
				S1 = getString(getResources()
						.getIdentifier("L_WTClose_" + (int)W_L, "string", getPackageName()));
				BMIn = DrawButton(BMIn, aBtnExit, bBtnExit, cBtnExit, dBtnExit, S1, "", "", "red", 0, true);
			}

			return BMIn;
		}
	} // ////////////////////////////
}
