/*
 * Holds the shared static state of a card board and draws and updates it: fixed layout
 * coordinates, two 104-slot decks, eight table columns of up to 13 cards and eight pack slots.
 * Card strings carry a rank character then a suit character, "##" marks an empty card slot and "#"
 * an empty pack slot, and a parallel byte array holds each card's value (99 when empty). The Draw
 * methods paint the decks, pack slots and columns onto a given bitmap, Touch turns one tap into a
 * selection change or an Act code for the caller, and GameOver and MakeScore judge and score the
 * final position. Most methods read and write the same static fields, so the arrays must be filled
 * before they run.
 */
package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class UD
{
	
	/**
	 * Scale factor used by P; layout coordinates below are stored unscaled, and P is applied only
	 * to offsets, frame sizes and text sizes inside the draw methods.
	 */
	public static float KK=1;

	/**
	 * Scales a size by KK and rounds to the nearest int, e.g. with KK=1.5, P(25) gives 37.5,
	 * rounded to 38.
	 */
	final static public int P(int xin){
		return Math.round(xin*KK);
	}
	
	
	/**
	 * Column x positions (index 1..8, 91 apart) and row y positions: KCardsy[1] is the pack-slot
	 * row and KCardsy[2] the table row; entries start at index 1.
	 */
	public static int[] KCardsx, KCardsy;
	/**
	 * The left deck sits over column 4 and the right deck over column 5, both at y=150, between
	 * the pack-slot row and the table row.
	 */
	public static int KKolodaLx, KKolodaRx, KKoloda0y;
	/**
	 * Left, top, right and bottom edges of the 12 popup cells tested in Touch; cell i spans x
	 * 45+60(i-1) to 95+60(i-1) and y 195 to 245, in unscaled units.
	 */
	public static int[] aPopup0, bPopup0, cPopup0, dPopup0;
	/**
	 * Card strings of the left and right decks in slots 1..104; Och_Niz-1 is the left top slot and
	 * Och_Ver the right top slot.
	 */
	public static String[] Ca_KolodaL_i, Ca_KolodaR_i;
	/**
	 * Card values parallel to the deck strings, compared by +1 or -1 to test whether a card fits
	 * onto a column.
	 */
	public static byte[] Ca_KolodaL_j, Ca_KolodaR_j;
	/**
	 * Table columns as Ca_ai[column 1..8][position 1..13] with values in Ca_aj; position 1 is the
	 * first card and LenZep finds the last.
	 */
	public static String[][] Ca_ai;
	public static byte[][] Ca_aj;
	/**
	 * Pack slot per column: a suit character once filled (DrawTuzi then draws the К card of that
	 * suit), "#" while empty.
	 */
	public static String[] Ca_bi;
	public static String[] Cai;
	public static byte[] Caj;

	/**
	 * Builds the fixed layout tables and allocates the card arrays; the string arrays hold nulls
	 * until filled, and the readers here call equals on their entries, so they throw before that.
	 */
	static 
	{	
		KCardsx = new int [9];
		KCardsx[1]=46;
		KCardsx[2]=137;
		KCardsx[3]=228;
		KCardsx[4]=319;
		KCardsx[5]=410;
		KCardsx[6]=501;
		KCardsx[7]=592;
		KCardsx[8]=683;
		KCardsy = new int [3];
		KCardsy[1]=10;
		KCardsy[2]=280;
		KKolodaLx=KCardsx[4];
		KKolodaRx=KCardsx[5];
		KKoloda0y=150;
		//Popup cells
		aPopup0 = new int [13];
		aPopup0[1]=45;
		aPopup0[2]=105;
		aPopup0[3]=165;
		aPopup0[4]=225;
		aPopup0[5]=285;
		aPopup0[6]=345;
		aPopup0[7]=405;
		aPopup0[8]=465;
		aPopup0[9]=525;
		aPopup0[10]=585;
		aPopup0[11]=645;
		aPopup0[12]=705;
		bPopup0 = new int [13];
		bPopup0[1]=195;
		bPopup0[2]=195;
		bPopup0[3]=195;
		bPopup0[4]=195;
		bPopup0[5]=195;
		bPopup0[6]=195;
		bPopup0[7]=195;
		bPopup0[8]=195;
		bPopup0[9]=195;
		bPopup0[10]=195;
		bPopup0[11]=195;
		bPopup0[12]=195;
		cPopup0 = new int [13];
		cPopup0[1]=95;
		cPopup0[2]=155;
		cPopup0[3]=215;
		cPopup0[4]=275;
		cPopup0[5]=335;
		cPopup0[6]=395;
		cPopup0[7]=455;
		cPopup0[8]=515;
		cPopup0[9]=575;
		cPopup0[10]=635;
		cPopup0[11]=695;
		cPopup0[12]=755;
		dPopup0 = new int [13];
		dPopup0[1]=245;
		dPopup0[2]=245;
		dPopup0[3]=245;
		dPopup0[4]=245;
		dPopup0[5]=245;
		dPopup0[6]=245;
		dPopup0[7]=245;
		dPopup0[8]=245;
		dPopup0[9]=245;
		dPopup0[10]=245;
		dPopup0[11]=245;
		dPopup0[12]=245;
		Ca_KolodaL_i = new String[105];
		Ca_KolodaL_j = new byte[105];
		Ca_KolodaR_i = new String[105];
		Ca_KolodaR_j = new byte[105];
		Ca_ai = new String[9][14];
		Ca_aj = new byte[9][14];
		Ca_bi = new String[9];
		Cai = new String[14];
		Caj = new byte[14];
	}


	/**
	 * Results of the last MakeScore call: cards left in both decks, filled packs and score.
	 */
	public static int LCards, LPacks, LGelds;
	/**
	 * Act is the move code Touch hands to the caller; Och_Ver is the right deck count and Och_Niz
	 * one past the left top slot; XMetka is the selection (0 none, 1..8 a column, 9 right deck, 11
	 * left deck) and YMetka the column kept for a chosen column move.
	 */
	public static byte Act, Och_Ver, Och_Niz, XMetka, YMetka;
	/**
	 * Value chosen for a column move: the popup cell number, or the selected column's single card
	 * value when no popup is needed.
	 */
	public static byte SaveOnTuz;
	/**
	 * Konez blocks all game taps in Touch; ShowInfo blocks them while the info panel is open.
	 */
	public static
	boolean Konez, ShowInfo;
	static
	{
		XMetka = 0;
		YMetka = 0;
		Konez = false;
		ShowInfo=false;
	}

	/**
	 * Samples slots 1, 17, 33, 49, 65 and 81, keeps the last filled one and lifts the top 2 pixels
	 * per sample, e.g. 40 cards fill slot 33, so vR=3 and the result is 150-4=146.
	 */
	final public static int GetTopKolodaL()
	{
		int vR,i;
		vR=1;
		for (i=1; i<=6; i++) if (!Ca_KolodaL_i[(i-1)*16+1].equals("##")) vR=i;
		return KKoloda0y-(vR-1)*2;
	}

	/**
	 * Same rule as GetTopKolodaL, for the right deck.
	 */
	final public static int GetTopKolodaR()
	{
		int vR,i;
		vR=1;
		for (i=1; i<=6; i++) if (!Ca_KolodaR_i[(i-1)*16+1].equals("##")) vR=i;
		return KKoloda0y-(vR-1)*2;
	}

	/**
	 * Returns the highest index in 1..L that is not "##", or 0 if all are empty; gaps are not
	 * counted, so it is the last position rather than a count.
	 */
	final public static byte LenZep(String[] Zep, int L)
	{
		int i;
		byte Result;
		Result=0;
		for (i=1; i<=L; i++) if (!Zep[i].equals("##")) Result=(byte)i;
		return Result;
	}

	final public static Bitmap DrawKoloda(Bitmap BMIn,byte Pula,int WCard,int HCard,Bitmap BMFrame,
			Bitmap BMCard_Y,Bitmap BMCard_N,Bitmap BMCard_Light)
	{
		 Bitmap BMResult;
		 int i,ir,jr,XX=0;
		 Canvas c;
		 Paint paint;
		 // The Canvas draws straight into BMIn, while the SOLIT and GAMES calls return the bitmap
		 // to keep using.
		 BMResult = BMIn;
		 c = new Canvas(BMIn);
		 paint = new Paint();
	     paint.setAntiAlias(true);
	     paint.setDither(true);
	     paint.setFilterBitmap(true);
		 Rect r_ibm;
		 ir = KKolodaRx;		//Koloda Right
		 jr = KKoloda0y;
		 // An empty right deck shows BMCard_Y while Pula is 2 or less and BMCard_N at Pula 3,
		 // matching the recycle rule in Touch.
		 if ((Pula<=2)&(Och_Ver==0)) {
			 r_ibm = new Rect(ir,jr,ir+WCard,jr+HCard);
			 c.drawBitmap(BMCard_Y, null, r_ibm, paint);
		 }
		 if ((Pula==3)&(Och_Ver==0)) {
			 r_ibm = new Rect(ir,jr,ir+WCard,jr+HCard);
			 c.drawBitmap(BMCard_N, null, r_ibm, paint);
		 }

		 // One card back per 16 cards, each 2 pixels higher; e.g. Och_Ver=40 passes the 1, 17 and
		 // 33 tests, so three backs are drawn and XX ends at 4.
		 if (Och_Ver>=1) { XX=0;  BMResult = SOLIT.Card_B(BMResult,ir,jr-XX); }
		 if (Och_Ver>=17) { XX=2;  BMResult = SOLIT.Card_B(BMResult,ir,jr-XX); }
		 if (Och_Ver>=33) { XX=4;  BMResult = SOLIT.Card_B(BMResult,ir,jr-XX); }
		 if (Och_Ver>=49) { XX=6;  BMResult = SOLIT.Card_B(BMResult,ir,jr-XX); }
		 if (Och_Ver>=65) { XX=8;  BMResult = SOLIT.Card_B(BMResult,ir,jr-XX); }
		 if (Och_Ver>=81) { XX=10; BMResult = SOLIT.Card_B(BMResult,ir,jr-XX); }
		 // Frame centered above the deck, 50 scaled pixels wide, holding the card count.
		 r_ibm = new Rect(ir+WCard/2-P(25),jr-P(12)-P(27),ir+WCard/2+P(25),jr-P(12));
		 c.drawBitmap(BMFrame,null,r_ibm,paint);  
		 BMResult = GAMES.MyWrite(BMResult,String.valueOf(Och_Ver),P(16),Color.BLUE,ir,ir+WCard,jr-P(20),(byte)4);
		 // When the right deck is selected its top card is shown face up at the stack's top
		 // offset, then outlined.
		 if (XMetka==9) BMResult = SOLIT.Card_W(BMResult,Ca_KolodaR_i[Och_Ver],ir,jr-XX);
		 if (XMetka==9) //Если выбрали карту в Koloda Right
		 {
			 r_ibm  = new Rect(ir-P(12),jr-XX-P(10),ir+WCard+P(12),jr-XX+HCard+P(10));
		     c.drawBitmap(BMCard_Light, null, r_ibm, paint);
		 }
		 ir = KKolodaLx;		//Koloda Left
		 jr = KKoloda0y;		//Koloda Left
	     // The left deck shows one card face per 16 slots, using the card in that slot; XX tracks
	     // the highest one drawn.
	     for (i=1; i<=6; i++)
	     {
	    	 if (!Ca_KolodaL_i[(i-1)*16+1].equals("##"))
	    	 {
	    		 BMResult = SOLIT.Card_W(BMResult,Ca_KolodaL_i[(i-1)*16+1],ir,jr-(i-1)*2);
	    		 XX=(i-1)*2; 
	    	 };
	      };
	     // The top slot Och_Niz-1 is drawn last so it covers the stack; Och_Niz 1 means the left
	     // deck is empty.
	     if (Och_Niz!=1) BMResult = SOLIT.Card_W(BMResult ,Ca_KolodaL_i[Och_Niz-1],ir,jr-XX); 
	     
	     
		 r_ibm = new Rect(ir+WCard/2-P(25),jr-P(12)-P(27),ir+WCard/2+P(25),jr-P(12));
		 c.drawBitmap(BMFrame,null,r_ibm,paint);  
		 BMResult = GAMES.MyWrite(BMResult,String.valueOf(Och_Niz-1),P(16),Color.BLUE,ir,ir+WCard,jr-P(20),(byte)4); 
		 
		 
		 
	     if (XMetka==11)                 //Если выбрали карту на Koloda Left
	     {
			 r_ibm  = new Rect(ir-P(12),jr-XX-P(10),ir+WCard+P(12),jr-XX+HCard+P(10));
		     c.drawBitmap(BMCard_Light, null, r_ibm, paint);
	     }
	     return(BMResult);
	}

	/**
	 * Draws pack slot Gde on the top row as an empty card frame, then, if Ca_bi holds one of the
	 * four suit characters, the К card of that suit over it.
	 */
	final public static Bitmap DrawTuzi(Bitmap BMIn,byte Gde,Bitmap BMCard_NoA){
		 Bitmap BMResult;
		 int ir, jr;
		 Canvas c;
		 Paint paint;
		 BMResult = BMIn;
		 c = new Canvas(BMResult);
		 paint = new Paint();
	     paint.setAntiAlias(true);
	     paint.setDither(true);
	     paint.setFilterBitmap(true);
	     ir = KCardsx[Gde]; jr = KCardsy[1];
	     c.drawBitmap(BMCard_NoA,ir,jr,null);
		 if (Ca_bi[Gde].equals("ч")) BMResult = SOLIT.Card_W(BMResult,"Кч",ir,jr);
		 if (Ca_bi[Gde].equals("б")) BMResult = SOLIT.Card_W(BMResult,"Кб",ir,jr);
		 if (Ca_bi[Gde].equals("к")) BMResult = SOLIT.Card_W(BMResult,"Кк",ir,jr);
		 if (Ca_bi[Gde].equals("п")) BMResult = SOLIT.Card_W(BMResult,"Кп",ir,jr);
	     return(BMResult);
	}
	
	/**
	 * Draws column Gde on the table row: base card, each filled position 2 pixels higher than the
	 * one before, a marker below and the rank label of its first card; XX keeps the last card's
	 * offset for the highlight.
	 */
	final public static Bitmap DrawStol(Bitmap BMIn,byte Gde,int WCard,int HCard,Bitmap BMCard_Light
			,Bitmap BMArrow,Bitmap BMRound,Bitmap BMCard_0 )
	{	
		 Bitmap BMA;
		 int i,ir,jr,XX=0;
		 Canvas c;
		 Paint paint;
		 BMA = BMIn;
		 c = new Canvas(BMA);
		 paint = new Paint();
	     paint.setAntiAlias(true);
	     paint.setDither(true);
	     paint.setFilterBitmap(true);
	     Rect r_ibm;
	     ir = KCardsx[Gde]; jr = KCardsy[2];
	     r_ibm = new Rect(ir,jr,ir+WCard,jr+HCard);
	     c.drawBitmap(BMCard_0, null, r_ibm, paint);
	     // Positions are drawn in order so later cards cover earlier ones; gaps are skipped but
	     // later cards still shift by their own index.
	     for (i=1; i<=13; i++)
	     {
	    	 if (!Ca_ai[Gde][i].equals("##"))
	    	 {
	    		 BMA = SOLIT.Card_W(BMA,Ca_ai[Gde][i],ir,jr-2*(i-1));
	    		 XX = (i-1)*2; 
	    	 };
	     };
	   
	   
	     // A column whose first card starts with "Т" gets an arrow; any other, including an empty
	     // column whose first character is "#", gets a round marker.
	     if (Ca_ai[Gde][1].substring(0,1).equals("Т"))  c.drawBitmap(BMArrow,null, new Rect(KCardsx[Gde]+WCard/2-P(25)
	    		 ,KCardsy[2]+HCard+P(4),KCardsx[Gde]+WCard/2+P(25),KCardsy[2]+HCard+P(4)+P(50)),paint); 
	     if (!Ca_ai[Gde][1].substring(0,1).equals("Т")) c.drawBitmap(BMRound,null,new Rect(KCardsx[Gde]+WCard/2-P(25)
	    		 ,KCardsy[2]+HCard+P(4),KCardsx[Gde]+WCard/2+P(25),KCardsy[2]+HCard+P(4)+P(50)),paint);
	     // Rank label of the first card: digits 2..9 as they are, "1" as "10", and В, Д, К as J,
	     // Q, K; no label for "Т" or an empty column.
	     if (Ca_ai[Gde][1].substring(0,1).equals("2"))
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"2",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("3")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"3",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("4")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"4",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	  
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("5")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"5",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	  
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("6")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"6",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	 
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("7")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"7",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("8")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"8",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	 
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("9")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"9",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	 
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("1")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"10",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	 
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("В")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"J",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	 
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("Д")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"Q",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	    	 
	     };
	     if (Ca_ai[Gde][1].substring(0,1).equals("К")) 
	     {
	    	 BMA = GAMES.MyWrite3D(BMA,"K",P(25),Color.YELLOW,KCardsx[Gde],KCardsx[Gde]+WCard,KCardsy[2]+HCard+P(37),(byte)4);
	     };
	     // Highlight box 12 scaled pixels wider and 10 taller on each side, lifted by the column's
	     // top offset.
	     if (XMetka==Gde) //Если выбрали карту в массиве Ca_ai
	     {
	    	 r_ibm  = new Rect(KCardsx[Gde]-P(12),KCardsy[2]-XX-P(10),KCardsx[Gde]+WCard+P(12),KCardsy[2]-XX+HCard+P(10));
		     c.drawBitmap(BMCard_Light, null, r_ibm, paint);
	     }
	     return(BMA);
	}


	/**
	 * Counts pack slots 1..8 that are not "#".
	 */
	final public static byte LPackDo()
	{
		byte i, Pack;
		Pack = 0;
		for (i=1; i<=8; i++) if (!Ca_bi[i].equals("#")) Pack=(byte)(Pack+1);
		return Pack;
	}

	/**
	 * Bo starts true and each open move found resets it to false; eight filled packs force true at
	 * the end, whatever else was found.
	 */
	final public static boolean GameOver(byte Pula)
	{
		 boolean Bo;
		 String[] Ki = new String[9];
		 byte[] Kj = new byte[9];
		 byte[] Kn = new byte[9];
		 byte i, j;
		 boolean Tuz;
		 Bo = true;
		 // Moves remain while Pula is below 3, the right deck holds cards, or any column is empty.
		 if (Pula!=3) Bo = false;
		 if (!Ca_KolodaR_i[(1-1)*16+1].equals("##")) Bo = false;
		 if (Och_Ver!=0) Bo = false;
		 for (i=1; i<=8; i++)
		 	if (Ca_ai[i][1].equals("##")) Bo = false;
		 // Ki, Kj and Kn take each column's last card, value and position; an empty column keeps
		 // "##", 99 and 0.
		 for (j=1; j<=8; j++)
		 {
			 Ki[j] = "##";
		     Kj[j] = 99;
		     Kn[j] = 0;
			 for (i=1; i<=13; i++)
			 if (!Ca_ai[j][i].equals("##"))
		     {
		    	 Ki[j] = Ca_ai[j][i];
		         Kj[j] = Ca_aj[j][i];
		         Kn[j] = i;
		     }
		 }
		 // The left top card fits a "Т" column when it matches that column's last card in suit and
		 // is one higher, e.g. last value 5, left value 6.
		 if (Och_Niz>1) {
			 for (i=1; i<=8; i++)
			 { Tuz = Ca_ai[i][1].substring(0,1).equals("Т");
				 if ((Ca_KolodaL_i[Och_Niz-1].substring(1,2).equals(Ki[i].substring(1,2))&Tuz)
				 & Ca_KolodaL_j[Och_Niz-1]==Kj[i]+1) Bo = false;
			 }
		 }
		 // On any other column it fits when one lower.
		 if (Och_Niz>1) {
			 for (i=1; i<=8; i++) {
				 boolean NeTuz;
				 NeTuz = !Ca_ai[i][1].substring(0,1).equals("Т");
				 if ((Ca_KolodaL_i[Och_Niz-1].substring(1,2).equals(Ki[i].substring(1,2))&NeTuz)
						 & Ca_KolodaL_j[Och_Niz-1]==Kj[i]-1) Bo = false;
			 }
		 }
		 // Column i (not "Т") can move onto column j (not "Т") when its first card matches j's
		 // last card in suit and is one lower.
		 for (j=1; j<=8; j++) {
			 for (i=1; i<=8; i++)
			 {
				 if (i!=j & !Ca_ai[i][1].substring(0,1).equals("Т")
						 & (!Ca_ai[j][1].substring(0,1).equals("Т"))
						 & (Ca_ai[i][1].substring(1,2).equals(Ki[j].substring(1,2))) & Ca_aj[i][1]==Kj[j]-1) Bo = false;
			 }
		 }
		 // Column j ("Т") can take column i's last card when the suits match and j's last value is
		 // one less than i's.
		 for (j=1; j<=8; j++) {
			 for (i=1; i<=8; i++)
			 {
				 if (i!=j & !Ca_ai[i][1].substring(0,1).equals("Т") & (Ca_ai[j][1].substring
						 (0,1).equals("Т")) & (Ki[j].substring(1,2).equals(Ki[i].substring(1,2))) & Kj[j]==Kj[i]-1) Bo = false;
			 }
		 }
		 //All eight packs are complete
		 byte Pack = 0;
		 // Pack resets to 0 on any "#", so it reaches 8 only when all eight slots are filled.
		 if (Ca_bi[1].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[2].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[3].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[4].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[5].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[6].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[7].equals("#")) Pack=0; else Pack++;
		 if (Ca_bi[8].equals("#")) Pack=0; else Pack++;
		 if (Pack==8) Bo = true;
		 return Bo;
	}

	/**
	 * A win scores 500 minus moves plus 100 for each step Pula is below 3, e.g. Moves=120, Pula=1
	 * gives 580; a loss scores 50 minus cards left plus 10 per pack, e.g. 30 left and 2 packs give
	 * 40.
	 */
	final public static int MakeScore(boolean Win,int Moves,byte Pula)
	{
		int i, Left, ScTmp;
		Left=0;
		for (i=1; i<=104; i++) if (!Ca_KolodaL_i[i].equals("##")) Left++;
		for (i=1; i<=104; i++) if (!Ca_KolodaR_i[i].equals("##")) Left++;
		if (Win)
			ScTmp=500-Moves+(3-Pula)*100;
		else
			ScTmp=50-Left+LPackDo()*10;
		LCards=Left;
		LPacks=LPackDo();
		LGelds=ScTmp;
		return(LGelds);
	}

	public static boolean NadoLoadBG ;               //!Need background
	static
	{
		NadoLoadBG = false;
	}

	/**
	 * Return bundle for Touch, needed since DoIt, Pula and XX are passed by value; S_Clicks
	 * reports a selection or info change, S_Stopka a deck recycle.
	 */
	public static class TUDTouch
	{
		public boolean S_Clicks, S_Stopka, DoIt;
		public byte Pula, XX;
	}
	
	/**
	 * Handles one tap in stages: right deck, left deck, table columns, popup cells, info open and
	 * close. Each stage runs only while DoIt is true and clears it when it acts, so a later stage
	 * does not act on the same tap. XX picks the stages: 3 enables deck and column taps, 5 the
	 * popup, 3 or 4 the info buttons.
	 */
	final public static TUDTouch Touch(boolean DoIt,float touchX, float touchY,int Mode,byte Pula,
			boolean Move, int WCard, int HCard,int  aPopupInfo,int  bPopupInfo,int  cPopupInfo,int  dPopupInfo
			,int aCloseInfo,int bCloseInfo,int cCloseInfo ,int  dCloseInfo,byte XX)
	{
		boolean Bo;
		 byte i, j, k, SaveXMetka;
		 String Ci;
		 byte Cj;
		 boolean Tuz;
		 byte[] JJ = new byte[13];
		 TUDTouch Result = new TUDTouch();
		 Result.S_Clicks = false;
		 k = 1;
		 Bo = (DoIt & Mode==1) & (XX==3);
		 Bo = Bo & (!ShowInfo) & !Move;
		 if (!Konez & Bo) //NOT ALREADY WON & not to close info
		 	 if (touchX >= KKolodaRx & touchY >= KKoloda0y
					 & touchX <= KKolodaRx+WCard & touchY <= KKoloda0y+HCard) //тыкнули кколоду
			  if ((XMetka==0)|(XMetka==9))  //Если не выбрана карта или в Koloda R, то:
		      {
			      // BB is true when any column is empty; with none empty, a tap on a non-empty
			      // right deck becomes Act 10 instead of a selection.
			      boolean BB;
			      BB = Ca_ai[1][1].equals("##"); 
			      BB = BB|Ca_ai[2][1].equals("##");
			      BB = BB|Ca_ai[3][1].equals("##");
			      BB = BB|Ca_ai[4][1].equals("##");
			      BB = BB|Ca_ai[5][1].equals("##");
			      BB = BB|Ca_ai[6][1].equals("##");
			      BB = BB|Ca_ai[7][1].equals("##");
			      BB = BB|Ca_ai[8][1].equals("##");
			      if ((!BB)&(Och_Ver>=1))
			      {
			    	  DoIt = false;
			    	  Act = 10;
			    	  XMetka = 0;
			      };
			      // Select and deselect toggle XMetka between 0 and 9; the first clears DoIt so
			      // the second cannot undo it on the same tap.
			      if (XMetka==0 & (Och_Ver>=1 & BB) & DoIt)//Выделили Koloda R 
			      {
			        DoIt = false;
			        XMetka = 9;
			        Result.S_Clicks = true;
			      }
			      if (XMetka==9 & (Och_Ver>=1 & BB) & DoIt)//Закрыть выделение Koloda R 
			      {
			        DoIt = false;
			        XMetka = 0;
			        Result.S_Clicks = true;
			      };
			      // Recycle: the left deck is moved over in reverse, e.g. Och_Niz=4 sends left
			      // slots 1, 2, 3 to right slots 3, 2, 1, then Och_Ver=3 and Och_Niz=1.
			      if ((Pula<=2)&(Och_Ver==0)) //Пустая... и стопка не нулевая -> сразу же ее взять
			      {
			        DoIt = false;
			        Pula = (byte)(Pula+1);
			        Result.S_Stopka = true;
			        j = (byte)(Och_Niz-1);
			        for (i=1; i<=Och_Niz-1; i++)
			        {
			        	Ca_KolodaR_i[j] = Ca_KolodaL_i[i];
			        	Ca_KolodaR_j[j] = Ca_KolodaL_j[i];
			        	j = (byte)(j-1);
			        };
			        // Cleared slots get "##" and 99, the empty markers every reader tests.
			        for (i=1; i<=Och_Niz-1; i++)
			        {
			        	Ca_KolodaL_i[i] = "##";
			        	Ca_KolodaL_j[i] = 99;
			        };
			        Och_Ver = (byte)(Och_Niz-1);
			        Och_Niz = 1;
			    };
		      } ;
	      Bo = (DoIt & Mode==1) & (XX==3);
	      Bo = Bo&(!ShowInfo) &!Move;
	      if (!Konez & Bo) //NOT ALREADY WON & not to close info
	    	  if (Och_Niz>1) 
	    	  if (touchX>=KKolodaLx & touchY>=KKoloda0y
	    		&touchX<=KKolodaLx+WCard & touchY<=KKoloda0y+HCard) //тыкнули KolodaL
	        {
	          // Deselect is tested before select for the same reason as the right deck toggle.
	          if (XMetka==11 & DoIt) //Close selection in Koloda L
	          { 
	        	  DoIt = false;
	        	  XMetka = 0;
	        	  Result.S_Clicks = true;
	          }

	          if (XMetka==0 & DoIt) //Select in Koloda L
	          {
	            DoIt = false;
	            XMetka = 11;
	            Result.S_Clicks = true;
	          };
	        };

		      Bo = (DoIt&Mode==1) & (XX==3);
		      Bo = Bo & (!ShowInfo) & !Move;
		      if (!Konez & Bo) {//NOT ALREADY WON & not to close info
		      // The band reaches 24 pixels above the table row so raised column tops stay
		      // tappable; each column is then hit-tested at its own top offset.
		      if ((touchX>=KCardsx[1] &
		    			 touchY >= KCardsy[2]-24
		    		&touchX<=KCardsx[8]+WCard)) //Если тыкнули где-то здесь 
			      if ((touchY<=KCardsy[2]+HCard)) //Если тыкнули где-то здесь 
			      {
				      SaveXMetka=XMetka;
			    	  for (i=1; i<=8;i++) 
			    	  {
			    		  // k, Ci and Cj end at the column's last filled card; Tuz tells whether
			    		  // the column starts with a "Т" card.
			    		  Ci = "##"; Cj = 99; Tuz = false; k = 1;
			    		  for (j=1; j<=13;j++) 
			    		  {
			    			  if (!Ca_ai[i][j].equals("##")) {
			    				  k=j;
			    				  Ci=Ca_ai[i][j];
			    				  Cj=Ca_aj[i][j];
			    				  Tuz=Ca_ai[i][1].substring(0,1).equals("Т");
			    			  };
			    		  }
			    		  boolean ko=true;
			    		  ko &= (touchX>=KCardsx[i]) & (touchY>=KCardsy[2]-(k-1)*2);
			    		  ko &= (touchX<=KCardsx[i]+WCard) & (touchY<=KCardsy[2]-(k-1)*2+HCard);
			    		  if (ko) {
			    			  // From the left deck (XMetka 11): an empty column gives Act=i, a "Т"
			    			  // card onto a non-"Т" column of its first card's suit gives i+10,
			    			  // and a card of that suit one above the last ("Т" column) or one
			    			  // below (other column) gives i.
			    			  if (Och_Niz-1>0& DoIt && XMetka==11 &Ca_ai[i][1].equals("##")) 
					          {
					              DoIt = false;
					              Act = i;
					          }
			    			  if (Och_Niz-1>0&DoIt && XMetka==11&(!Tuz)&Ca_KolodaL_i[Och_Niz-1].substring(0,1).equals("Т")
					          &Ca_KolodaL_i[Och_Niz-1].substring(1,2).equals(Ca_ai[i][1].substring(1,2))) 
					          {
					              DoIt = false;
					              Act = (byte)(i+10);
					          };
					          if (Och_Niz-1>0&DoIt &XMetka==11)
					          { 
							      if (Ca_KolodaL_j[Och_Niz-1]==Ca_aj[i][k]+1
							      &Ca_KolodaL_i[Och_Niz-1].substring(1,2).equals(Ca_ai[i][1].substring(1,2))&Tuz) 
							      {
							          DoIt = false;
							          Act = i;
					        	  }
					          };
					          if (Och_Niz-1>0&DoIt &XMetka==11&(!Tuz))
					          { 
						      if (Ca_KolodaL_j[Och_Niz-1]==Ca_aj[i][k]-1
						          &Ca_KolodaL_i[Och_Niz-1].substring(1,2).equals(Ca_ai[i][1].substring(1,2))) 
						          {
						              DoIt = false;
						              Act = i;
						          };
					          };
					          // From the right deck (XMetka 9) the empty and one-step fits give
					          // i+20; a right card value of 0 never fits.
					          if (Och_Ver!=0 &DoIt &&XMetka==9 && Ca_ai[i][1].equals("##")) 
					          {
					              DoIt = false;
					              Act = (byte)(i+20);
					          };
					          if ((Och_Ver!=0) &DoIt &XMetka==9)
					          {
					        	  if (Ca_KolodaR_j[Och_Ver]==Ca_aj[i][k]+1 & Ca_KolodaR_j[Och_Ver]!=0
							          &Ca_KolodaR_i[Och_Ver].substring(1,2).equals(Ca_ai[i][1].substring(1,2))&Tuz)
							          { 
							              DoIt = false;
							              Act = (byte)(i+20);
							          };
					          };
					          if ((Och_Ver!=0) &DoIt &XMetka==9&(!Tuz))
					          {
					        	  if (Ca_KolodaR_j[Och_Ver]==Ca_aj[i][k]-1 & Ca_KolodaR_j[Och_Ver]!=0
								          &Ca_KolodaR_i[Och_Ver].substring(1,2).equals(Ca_ai[i][1].substring(1,2))) {
								              DoIt = false;
								              Act = (byte)(i+20);
								          };
					          };
					          // With nothing selected, a tap on a non-empty non-"Т" column selects
					          // it; the select clears DoIt, so the deselect below needs a second
					          // tap.
					          if ((DoIt&XMetka==0 &!Tuz) && !Ca_ai[i][1].equals("##")) //Если получаилось выделение:
					          {
					              XMetka = i;
					              DoIt = false;
					          }                  
					          if ((DoIt&XMetka==i&(!Tuz)) && !Ca_ai[i][1].equals("##")) 
					          {
					              XMetka = 0;
					              DoIt = false;
					          }
					          // Onto a "Т" column: the selected column's last value must be one
					          // above the target's last, suit of its first card equal to the
					          // target's; Act=i+30 and XX=5 open the popup, unless the selected
					          // column has one card, which completes at once with SaveOnTuz set to
					          // its value.
					          if ((DoIt&XMetka>=1&XMetka<=8))
					          if (XMetka!=i) {
					        	  boolean SameMast = Ca_ai[XMetka][1].substring(1,2).equals(Ci.substring(1,2));
					        	  if (Ca_aj[XMetka][LenZep(Ca_ai[XMetka],13)]==Cj+1 & SameMast & Tuz) {
					        		  DoIt = false;
					        		  Act = (byte)(i+30);
					        		  XX = 5;
					        		  if (LenZep(Ca_ai[XMetka],13)==1) {
					        			  XX = 3;
					        			  SaveOnTuz = Ca_aj[XMetka][1];
					        			  YMetka = XMetka;
					        			  XMetka = 0;
					        		  }
					        	  };
					          };
					          // Onto another column: the selected column's first card must match
					          // the target's last in suit and be one lower; Act=i+40.
					          if ((DoIt&XMetka>=1&XMetka<=8))
					          if (XMetka!=i& !Tuz) 
					          if (Ca_ai[XMetka][1].substring(1,2).equals(Ci.substring(1,2)) & Ca_aj[XMetka][1]==Cj-1)
					          { 
					              DoIt = false;
					              Act = (byte)(i+40);
					          }                    
			    		  }; 				    		  
			    	  }
			    	  // A click is reported for a changed selection, but not while YMetka holds a
			    	  // chosen column move.
			    	  if (!DoIt & (XMetka!=SaveXMetka) & (YMetka==0)) Result.S_Clicks = true;
			      };
		      };
		      //Popup
			  Bo = (DoIt&Mode==1) & (XX==5);
			  Bo = Bo & (!ShowInfo) & !Move;
			  if (!Konez & Bo) //NOT ALREADY WON & not to close info
				{
			      // JJ marks the values allowed in the popup, from the selected column's last
			      // value up to its first, e.g. last 5 and first 9 mark cells 5 to 9.
			      for (i=1; i<=12; i++) JJ[i] = 0;
			      for (i=Ca_aj[XMetka][LenZep(Ca_ai[XMetka],13)]; i<=Ca_aj[XMetka][1]; i++) JJ[i] = i;
			      for (i=1; i<=12; i++)
			      {
			          j = 0;
			          if ((touchX>=aPopup0[i])&(touchY>=bPopup0[i])
			        		  &(touchX<=cPopup0[i])&(touchY<=dPopup0[i]))  j = i;
			          // A tap on a marked cell stores its number in SaveOnTuz, moves the selection
			          // into YMetka and returns XX to 3.
			          if (j!=0 & (JJ[i]==i))
			          {
			              XX = 3;
			              SaveOnTuz = j;
			              DoIt = false;
			              YMetka = XMetka;
			              XMetka = 0;
			              Result.S_Clicks = true;
			          }
			      }
			  };
		      //Info
		      Bo = DoIt&Mode==1&(XX==4|XX==3)&touchX > aPopupInfo
		      &touchX < cPopupInfo &touchY > bPopupInfo
		      &touchY < dPopupInfo  & !Move;
		      // The info rectangle uses strict bounds; opening clears DoIt, so the close test
		      // below cannot fire on the same tap.
		      if (!ShowInfo & Bo ) //Info not shown yet
		      {
		        DoIt = false;
		        ShowInfo=true;
		        Result.S_Clicks=true;
		      }
		      //Close info
		      Bo = DoIt&Mode==1&(XX==4|XX==3)&touchX > aCloseInfo  &touchX < cCloseInfo
		      &touchY > bCloseInfo&touchY < dCloseInfo   & !Move   ;
		      if (!Move & Bo & ShowInfo)
		      {
		        DoIt = false;
		        ShowInfo=false;
		        Result.S_Clicks = true;
		      };
			// The caller must take DoIt, Pula and XX from here, since the parameters were copies.
			Result.DoIt=DoIt;
			Result.Pula=Pula;
			Result.XX=XX;
			return Result;
	}
}
