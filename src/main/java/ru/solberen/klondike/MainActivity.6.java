package ru.solberen.klondike;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import ru.solberen.units.GAMES;

public class MainActivity extends Activity {
	
	SharedPreferences sPref;
	String NewName="";
	String NewCity="";
	String NewCountry="";
	String NewSex="M";
	String NAME0="Newbie";
	String COUNTRY0="Russia";
	String CITY0="Moscow";
	byte W_L=0;//0 ènãë, 1 ðóññ

	
	/**
	 * 
	 * GraphicsView - ðèñóåì êàðòó ðóêè è ïàêåò
	 * 
	 *
	 */
	public class GraphicsView extends View {
		
	    /**
	     * Base hit boxes for SolInd 71 at scale 1. Each c/d is a/b plus the 50-unit button size,
	     * e.g. Close spans 10..60 by 385..435. RecountXYInd overwrites all of them.
	     */
	    int aPopupClose=  10;
	    int bPopupClose= 385;
	    int cPopupClose=  aPopupClose+50;
	    int dPopupClose=  bPopupClose+50;
	    int aPopupMenu= 100;
	    int bPopupMenu= 385;
	    int cPopupMenu=  aPopupMenu+50;
	    int dPopupMenu=  bPopupMenu+50;
	    int aPopupRules=  650;
	    int bPopupRules= 385;
	    int cPopupRules=  aPopupRules+50;
	    int dPopupRules=  bPopupRules+50;
	    int aPopupInfo=  740;
	    int bPopupInfo= 385;
	    int cPopupInfo=  aPopupInfo+50;
	    int dPopupInfo=  bPopupInfo+50;
	    /**
	     * Field initializers run in textual order, so Over copies Menu's initial 100/385 only
	     * because Menu is declared above it.
	     */
	    int aPopupOver=  aPopupMenu;
	    int bPopupOver=  bPopupMenu;
	    int cPopupOver=  aPopupOver+50;
	    int dPopupOver=  bPopupOver+50;


		
		/**
		 * Scale factors. KK is uniform, KKG is horizontal, KKV is vertical. 1 means layout units
		 * equal pixels.
		 */
		float KK=1;
		float KKG=1;
		float KKV=1;

		
		/**
		 * Rows and columns start at 1, so index 0 is never used. Cham needs at least 4x3, Players
		 * 4x7, and Scores, Sco and Kon length 4, before LoadChampions runs.
		 */
		String[][] Cham;
		int[] Scores;
		String[][] Players;
		int[] Sco;
		int[] Kon;
		boolean O_SoundW;
		byte O_Speed;
		byte O_BG;
		byte O_CardSet;
		byte O_CardBack;
		boolean OWasRun;
		boolean OWasLike;
		int SolInd;
		
		/**
		 * Reads the unsuffixed keys first, then reads them again under the suffix for the current
		 * SolInd. When SolInd has no suffix, S is empty and the second pass rereads the same keys.
		 */
		void LoadChampions(boolean LoadSolInd){
			sPref = getSharedPreferences("Champions", MODE_PRIVATE); 
			Cham[1][1]=sPref.getString("Cham01_Name", "");
			Cham[1][2]=sPref.getString("Cham01_Score", "");
			Cham[2][1]=sPref.getString("Cham02_Name", "");
			Cham[2][2]=sPref.getString("Cham02_Score", "");
			Cham[3][1]=sPref.getString("Cham03_Name", "");
			Cham[3][2]=sPref.getString("Cham03_Score", "");
			Players[1][1]=sPref.getString("Play1_Name", "");
			Players[1][2]=sPref.getString("Play1_Score", "");
			Players[1][3]=sPref.getString("Play1_Kon", "");
			Players[1][4]=sPref.getString("Play1_Country", "");
			Players[1][5]=sPref.getString("Play1_City", "");
			Players[1][6]=sPref.getString("Play1_Sex", "");
			Players[2][1]=sPref.getString("Play2_Name", "");
			Players[2][2]=sPref.getString("Play2_Score", "");
			Players[2][3]=sPref.getString("Play2_Kon", "");
			Players[2][4]=sPref.getString("Play2_Country", "");
			Players[2][5]=sPref.getString("Play2_City", "");
			Players[2][6]=sPref.getString("Play2_Sex", "");
			Players[3][1]=sPref.getString("Play3_Name", "");
			Players[3][2]=sPref.getString("Play3_Score", "");
			Players[3][3]=sPref.getString("Play3_Kon", "");
			Players[3][4]=sPref.getString("Play3_Country", "");
			Players[3][5]=sPref.getString("Play3_City", "");
			Players[3][6]=sPref.getString("Play3_Sex", "");
			
		    String Opti;
		    Opti=sPref.getString("PHPPath", "");
		    // A missing or empty stored path keeps whatever GAMES.PHPPath already holds.
		    if (Opti.equals("")==false) GAMES.PHPPath=Opti;

		    Opti=sPref.getString("Lan", ""); 
		    if (Opti.equals("1") ) W_L=1;
		    if (Opti.equals("0") ) W_L=0;

		    // Any value other than "1".."15", including a missing one, leaves O_Speed unchanged.
		    // The options below behave the same way.
		    Opti=sPref.getString("Speed", ""); 
		    if (Opti.equals("1") ) O_Speed=1;
		    if (Opti.equals("2") ) O_Speed=2;
		    if (Opti.equals("3") ) O_Speed=3;
		    if (Opti.equals("4") ) O_Speed=4;
		    if (Opti.equals("5") ) O_Speed=5;
		    if (Opti.equals("6") ) O_Speed=6;
		    if (Opti.equals("7") ) O_Speed=7;
		    if (Opti.equals("8") ) O_Speed=8;
		    if (Opti.equals("9") ) O_Speed=9;
		    if (Opti.equals("10") ) O_Speed=10;
		    if (Opti.equals("11") ) O_Speed=11;
		    if (Opti.equals("12") ) O_Speed=12;
		    if (Opti.equals("13") ) O_Speed=13;
		    if (Opti.equals("14") ) O_Speed=14;
		    if (Opti.equals("15") ) O_Speed=15;


		    Opti=sPref.getString("Sound", ""); 
		    if (Opti.equals("1") ) O_SoundW=true;
		    if (Opti.equals("0") ) O_SoundW=false;

		    Opti=sPref.getString("Cards", ""); 
		    if (Opti.equals("1") ) O_CardSet=1;
		    if (Opti.equals("2") ) O_CardSet=2;
		    if (Opti.equals("3") ) O_CardSet=3;
		    // Stored values 4 and 5 both load as card set 3.
		    if (Opti.equals("4") ) O_CardSet=3;
		    if (Opti.equals("5") ) O_CardSet=3;

		    Opti=sPref.getString("Decks", ""); 
		    if (Opti.equals("1") ) O_CardBack=1;
		    if (Opti.equals("2") ) O_CardBack=2;
		    if (Opti.equals("3") ) O_CardBack=3;
		    if (Opti.equals("4") ) O_CardBack=4;
		    if (Opti.equals("5") ) O_CardBack=5;
		    if (Opti.equals("6") ) O_CardBack=6;
		    if (Opti.equals("7") ) O_CardBack=7;
		    
		    Opti=sPref.getString("BG", ""); 
		    if (Opti.equals("1") ) O_BG=1;
		    if (Opti.equals("2") ) O_BG=2;
		    if (Opti.equals("3") ) O_BG=3;
		    if (Opti.equals("4") ) O_BG=4;
		    if (Opti.equals("5") ) O_BG=5;
		    if (Opti.equals("6") ) O_BG=6;
		    if (Opti.equals("7") ) O_BG=7;

		    Opti=sPref.getString("OWasRun", ""); 
		    if (Opti.equals("1") ) OWasRun=true;
		    if (Opti.equals("0") ) OWasRun=false;
		    // A missing flag counts as false. Other unexpected text leaves the field unchanged.
		    if (Opti.equals("") ) OWasRun=false;

		    Opti=sPref.getString("OWasLike", ""); 
		    if (Opti.equals("1") ) OWasLike=true;
		    if (Opti.equals("0") ) OWasLike=false;
		    if (Opti.equals("") ) OWasLike=false;

		    // Unlike the options above, this is overwritten unconditionally and becomes empty when
		    // absent.
		    GAMES.DiDKey=sPref.getString("DiDKey", ""); 
		    
		    
		    if (LoadSolInd) {
		    		
		  	    Opti=sPref.getString("SolInd", ""); 
		  	    // With no saved SolInd the default is 71. A non-numeric stored value makes
		  	    // parseInt throw.
		  	    if (Opti.equals("")) SolInd=71;
		  	    else							 SolInd=Integer.parseInt(Opti);
		  	    GAMES.X_G=SolInd;
		  	    GAMES.AcGameID=GetAcGameID(SolInd);
		    }	
			
			// This suffix table must match the one in SaveChampions, or scores saved for one
			// SolInd load under another.
			String S="";
			if (SolInd==71) S="_071";
			if (SolInd==12) S="_012";
			if (SolInd==17) S="_017";
			if (SolInd==18) S="_018";
			if (SolInd==19) S="_019";
			    
			Cham[1][1]=sPref.getString("Cham01_Name"+S, "");
			Cham[1][2]=sPref.getString("Cham01_Score"+S, "");
			Cham[2][1]=sPref.getString("Cham02_Name"+S, "");
			Cham[2][2]=sPref.getString("Cham02_Score"+S, "");
			Cham[3][1]=sPref.getString("Cham03_Name"+S, "");
			Cham[3][2]=sPref.getString("Cham03_Score"+S, "");
			Players[1][1]=sPref.getString("Play1_Name"+S, "");
			Players[1][2]=sPref.getString("Play1_Score"+S, "");
			Players[1][3]=sPref.getString("Play1_Kon"+S, "");
			Players[1][4]=sPref.getString("Play1_Country"+S, "");
			Players[1][5]=sPref.getString("Play1_City"+S, "");
			Players[1][6]=sPref.getString("Play1_Sex"+S, "");
			Players[2][1]=sPref.getString("Play2_Name"+S, "");
			Players[2][2]=sPref.getString("Play2_Score"+S, "");
			Players[2][3]=sPref.getString("Play2_Kon"+S, "");
			Players[2][4]=sPref.getString("Play2_Country"+S, "");
			Players[2][5]=sPref.getString("Play2_City"+S, "");
			Players[2][6]=sPref.getString("Play2_Sex"+S, "");
			Players[3][1]=sPref.getString("Play3_Name"+S, "");
			Players[3][2]=sPref.getString("Play3_Score"+S, "");
			Players[3][3]=sPref.getString("Play3_Kon"+S, "");
			Players[3][4]=sPref.getString("Play3_Country"+S, "");
			Players[3][5]=sPref.getString("Play3_City"+S, "");
			Players[3][6]=sPref.getString("Play3_Sex"+S, "");

			
			NewName=sPref.getString("WTName", "");
			NewCountry=sPref.getString("WTCountry", "");
			NewCity=sPref.getString("WTCity", "");
			NewSex=sPref.getString("WTSex", "");
			
			
			if (Cham[1][1]=="") { Cham[1][1]="Unknown"; Cham[1][2]="0"; }
			if (Cham[2][1]=="") { Cham[2][1]="Unknown"; Cham[2][2]="0"; }
			if (Cham[3][1]=="") { Cham[3][1]="Unknown"; Cham[3][2]="0"; }
			// The fallback name comes from the "novichok" string resource. Only name, score and
			// Kon are reset here; country, city and sex keep what was read.
			if (Players[1][1].equals("")) { Players[1][1]=getString(getResources().getIdentifier( "novichok", "string", getPackageName())); Players[1][2]="0"; Players[1][3]="0";}
			if (Players[2][1].equals("")) { Players[2][1]=getString(getResources().getIdentifier( "novichok", "string", getPackageName())); Players[2][2]="0"; Players[2][3]="0";}
			if (Players[3][1].equals("")) { Players[3][1]=getString(getResources().getIdentifier( "novichok", "string", getPackageName())); Players[3][2]="0"; Players[3][3]="0";}
			if (NewName.equals("")) NewName=NAME0;
			if (NewCountry.equals("")) NewCountry=COUNTRY0;
			if (NewCity.equals("")) NewCity=CITY0;
			if (NewSex.equals("")) NewSex="M";
			// Any sex other than "M" or "W" is forced to "M".
			if ((NewSex.equals("M")==false) & (NewSex.equals("W")==false)) NewSex="M";
			
			// Score and Kon strings must hold integers. parseInt throws on anything else,
			// including an empty string left with a non-empty name.
			Scores[1]=Integer.parseInt(Cham[1][2]);
			Scores[2]=Integer.parseInt(Cham[2][2]);
			Scores[3]=Integer.parseInt(Cham[3][2]);
			
			Sco[1]=Integer.parseInt(Players[1][2]);
			Kon[1]=Integer.parseInt(Players[1][3]);
			Sco[2]=Integer.parseInt(Players[2][2]);
			Kon[2]=Integer.parseInt(Players[2][3]);
			Sco[3]=Integer.parseInt(Players[3][2]);
			Kon[3]=Integer.parseInt(Players[3][3]);
			

		}
		
		/**
		 * Writes everything in one editor and commits once at the end, so a failure before commit
		 * stores nothing.
		 */
		void SaveChampions(){
			sPref = getSharedPreferences("Champions", MODE_PRIVATE);
			SharedPreferences.Editor ed = sPref.edit(); 
			
			String S="";
			if (SolInd==71) S="_071";
			if (SolInd==12) S="_012";
			if (SolInd==17) S="_017";
			if (SolInd==18) S="_018";
			if (SolInd==19) S="_019";
			
			ed.putString("Cham01_Name"+S, Cham[1][1]);
			ed.putString("Cham01_Score"+S, Cham[1][2]);
			ed.putString("Cham02_Name"+S, Cham[2][1]);
			ed.putString("Cham02_Score"+S, Cham[2][2]);
			ed.putString("Cham03_Name"+S, Cham[3][1]);
			ed.putString("Cham03_Score"+S, Cham[3][2]);
			ed.putString("Play1_Name"+S, Players[1][1]);
			ed.putString("Play1_Score"+S, Players[1][2]);
			ed.putString("Play1_Kon"+S, Players[1][3]);
			ed.putString("Play1_Country"+S, Players[1][4]);
			ed.putString("Play1_City"+S, Players[1][5]);
			ed.putString("Play1_Sex"+S, Players[1][6]);
			ed.putString("Play2_Name"+S, Players[2][1]);
			ed.putString("Play2_Score"+S, Players[2][2]);
			ed.putString("Play2_Kon"+S, Players[2][3]);
			ed.putString("Play2_Country"+S, Players[2][4]);
			ed.putString("Play2_City"+S, Players[2][5]);
			ed.putString("Play2_Sex"+S, Players[2][6]);
			ed.putString("Play3_Name"+S, Players[3][1]);
			ed.putString("Play3_Score"+S, Players[3][2]);
			ed.putString("Play3_Kon"+S, Players[3][3]);
			ed.putString("Play3_Country"+S, Players[3][4]);
			ed.putString("Play3_City"+S, Players[3][5]);
			ed.putString("Play3_Sex"+S, Players[3][6]);

			ed.putString("WTName", NewName);
			ed.putString("WTCity", NewCity);
			ed.putString("WTCountry", NewCountry);
			ed.putString("WTSex", NewSex);
		    
		    
		    ed.putString("PHPPath", GAMES.PHPPath); 
		    String Opti="";
		    // A W_L outside 0 and 1 is saved as an empty string, which LoadChampions ignores.
		    if (W_L==0) Opti="0";	
		    if (W_L==1) Opti="1";	
		    ed.putString("Lan", Opti); //0 ènãë, 1 ðóññ
		    
		    Opti=O_Speed+"";
		    ed.putString("Speed", Opti);
		    if (O_SoundW)  Opti="1";
		    		else  Opti="0";	    
		    ed.putString("Sound", Opti);
		    Opti=O_CardSet+"";
		    ed.putString("Cards", Opti);		    
		    Opti=O_CardBack+"";
		    ed.putString("Decks", Opti);		    
		    Opti=O_BG+"";
		    ed.putString("BG", Opti);
		    if (OWasRun)  Opti="1";
		    		else  Opti="0";	    
		    ed.putString("OWasRun", Opti); //1 true, 0 false
		    if (OWasLike)  Opti="1";
		    		else  Opti="0";	    
		    ed.putString("OWasLike", Opti); //1 true, 0 false
		    
		    Opti=GAMES.DiDKey;
		    ed.putString("DiDKey", Opti);

		    Opti=SolInd+"";
		    // Saved so that LoadChampions(true) restores the same SolInd and picks the same
		    // suffix.
		    ed.putString("SolInd", Opti); //Èíäèêàòîð òåêóùåå ñòðóêòóðû

		    	    
		    ed.commit(); 
		}





		/**
		 * Returns false and leaves GAMES.AcUser untouched when no nick is stored. The password may
		 * be empty.
		 */
		public boolean LoadAcc() { 
			String LNick;
			String LPw;
			sPref = getSharedPreferences("Account", MODE_PRIVATE); 
			LNick=sPref.getString("Nick", ""); 
			LPw=sPref.getString("Pw", ""); 
			if (LNick.equals("")) return false;
			else { GAMES.AcUser.Nick=LNick; GAMES.AcUser.Pw=LPw; return true; }
		}
		
		/**
		 * Scales the left edge by KKG, then shifts it by half the width difference so a box sized
		 * by KK stays centred in its KKG slot. Example: LLeft 10, LWidth 50, KKG 2, KK 1.5 gives
		 * 20 + 12.5 = 32 after truncation.
		 */
		public int KKLeft(int LLeft,int LWidth) 
		{	
			return (int)((LLeft)*KKG+LWidth*(KKG-KK)/2);
		}

		public int KKTops(int LTop,int LHeight) 
		{	
			return (int)((LTop)*KKV+LHeight*(KKV-KK)/2);
		}

		/**
		 * Rounds to the nearest pixel, while KKLeft and KKTops truncate.
		 */
		public int P(int x) 
		{	
			return Math.round(x*KK);
		}


		public int PG(int x) 
		{	
			return Math.round(x*KKG);
		}

		public int PV(int y) 
		{	
			return Math.round(y*KKV);
		}

		/**
		 * Every button is a 50x50 box. For an LSolInd not listed, x1..y2 keep the previous block's
		 * values, so the first box falls back to 0,0 to 10,10 and later boxes repeat it.
		 */
		void RecountXYInd(int LSolInd){
			
			int x1=0,y1=0,x2=10,y2=10;		//i - íà÷àëüíûå êîîðäèíàòû, a-êîíå÷íûå
			
			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=10; y1=385; x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=19; y1=250; x2=x1+50; y2=y1+50; };
			//ñíåæíûé ïðèòâîð 17
			if (LSolInd==17) {x1=147; y1=175; x2=x1+50; y2=y1+50; };
			//ÿêîðü ïî ïåñòðîé õàëàòå 18
			if (LSolInd==18) {x1=750; y1=330; x2=x1+50; y2=y1+50; };
			//êëîíäàéê ñëåâà 19
			if (LSolInd==19) {x1=5; y1=128; x2=x1+50; y2=y1+50; };
			
			aPopupMenu=KKLeft(x1,x2-x1);
			bPopupMenu=KKTops(y1,y2-y1);
			// Width and height use KK rather than KKG/KKV, so buttons stay square. With all scales
			// 1 and SolInd 71 this gives 10,385 to 60,435.
			cPopupMenu=(int)((aPopupMenu+(x2-x1)*KK));
			dPopupMenu=(int)((bPopupMenu+(y2-y1)*KK));
			
	        	
			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=100; y1=385; x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=19; y1=179; x2=x1+50; y2=y1+50; };
			if (LSolInd==17) {x1=56; y1=175; x2=x1+50; y2=y1+50; };
			if (LSolInd==18) {x1=700; y1=330; x2=x1+50; y2=y1+50; };
			if (LSolInd==19) {x1=5; y1=28; x2=x1+50; y2=y1+50; };
			
	        aPopupClose=KKLeft(x1,x2-x1);
	        bPopupClose=KKTops(y1,y2-y1);
	        cPopupClose=(int)((aPopupClose+(x2-x1)*KK));
	        dPopupClose=(int)((bPopupClose+(y2-y1)*KK));

			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=740; y1=385; x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=731; y1=250; x2=x1+50; y2=y1+50; };
			if (LSolInd==17) {x1=693; y1=175; x2=x1+50; y2=y1+50; };
			if (LSolInd==18) {x1=750; y1=380; x2=x1+50; y2=y1+50; };
			if (LSolInd==19) {x1=5; y1=328; x2=x1+50; y2=y1+50; };
			
	        aPopupInfo=KKLeft(x1,x2-x1);
	        bPopupInfo=KKTops(y1,y2-y1);
	        cPopupInfo=(int)((aPopupInfo+(x2-x1)*KK));
	        dPopupInfo=(int)((bPopupInfo+(y2-y1)*KK));
	        
			//ïóñòàÿ ïåùåðà 71
			if (LSolInd==71) {x1=650; y1=385;x2=x1+50; y2=y1+50; };
			//ôðèöåëëü 12
			if (LSolInd==12) {x1=731; y1=179; x2=x1+50; y2=y1+50; };
			if (LSolInd==17) {x1=602; y1=175; x2=x1+50; y2=y1+50; };
			if (LSolInd==18) {x1=700; y1=380; x2=x1+50; y2=y1+50; };
			if (LSolInd==19) {x1=5; y1=228; x2=x1+50; y2=y1+50; };
	        
	        aPopupRules=KKLeft(x1,x2-x1);
	        bPopupRules=KKTops(y1,y2-y1);
	        cPopupRules=(int)((aPopupRules+(x2-x1)*KK));
	        dPopupRules=(int)((bPopupRules+(y2-y1)*KK));

	        // Over mirrors Menu, so it must be set after Menu is recomputed.
	        aPopupOver=aPopupMenu;
	        bPopupOver=bPopupMenu;
	        cPopupOver=cPopupMenu;
	        dPopupOver=dPopupMenu;

		}
	}
}
