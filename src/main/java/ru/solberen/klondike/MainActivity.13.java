package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class MainActivity extends Activity {
	
	/**
	 * Inner (non-static) view, so it reaches getString, getResources and getPackageName of the
	 * enclosing MainActivity. Both rules screens draw into a caller-supplied bitmap.
	 */
	public class GraphicsView extends View {
		Bitmap BMBGRules;
		Bitmap BMPopupInfo;
		Bitmap BMPopupRules;
		Bitmap BMPopupMenu;
		Bitmap BMPopupPlay;
		Bitmap BMPopupOver;
		Bitmap BMPopup12;
		Bitmap BMPopup22;
		Bitmap BMPopupClose;
		Bitmap BMPopupLeft;
		Bitmap BMPopupRight;
		int SolInd;
		/**
		 * Both Draw methods handle exactly pages 1 to 6. Any other NPageR gets only the
		 * background, logo, close button, separator lines and counter, with no title and no
		 * arrows.
		 */
		byte MaxPageR=6;
		byte NPageR;
		int Wi;
		int Hi;
		/**
		 * The c/d corners are computed once from a/b when the view is built. Reassigning a later
		 * does not move c. The close button is 745,5 to 795,55 in raw pixels, not passed through P
		 * like the rest of the layout.
		 */
		int aRulesClose=745;
		int bRulesClose=5;
		int cRulesClose=aRulesClose+50;
		int dRulesClose=bRulesClose+50;
		/**
		 * Left arrow: 5,385 to 55,435. Right arrow: 745,385 to 795,435. These are fixed pixels
		 * too.
		 */
		int aRulesLeft=5;
		int bRulesLeft=385;
		int cRulesLeft=aRulesLeft+50;
		int dRulesLeft=bRulesLeft+50;
		int aRulesRight=745;
		int bRulesRight=385;
		int cRulesRight=aRulesRight+50;
		int dRulesRight=bRulesRight+50;
		
		/**
		 * Renders one page of the "_018" rules set, chosen by NPageR. Text helpers take and return
		 * a bitmap, so their result must be chained through BMOut.
		 */
		public Bitmap DrawRules_Book(Bitmap BMIn){
			// The suffix selects which rules strings are used. For example, "Rules0100"+S looks up
			// Rules0100_018. If a name is absent, getIdentifier gives 0 and getString throws
			// Resources.NotFoundException.
			String S="_018";
			Canvas c=new Canvas(BMIn);
			Paint paint=new Paint();
		    paint.setAntiAlias(true);
		    paint.setDither(true);
		    paint.setFilterBitmap(true);
			// Up to 1280x800 the background is drawn unscaled at the origin. Larger views stretch
			// it to Wi x Hi. The non-short-circuit & still requires both bounds.
			if((Wi<=1280)&(Hi<=800)){
				c.drawBitmap(BMBGRules, 0 , 0, paint);
			}else{
				c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
			}
			Bitmap BMOut;
			// From here c keeps drawing onto BMIn, while the text helpers work on whatever bitmap
			// DrawLogo returned.
			BMOut=DrawLogo(BMIn,P(5),P(5),P(5)+P(50),P(5)+P(50),SolInd, true);
			c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint);		
			// Hairlines in the default black paint split off a header band (0..P(60)) and a footer
			// band (Hi-P(60)..Hi).
			c.drawLine(0, P(60), Wi, P(60), paint);
			c.drawLine(0, Hi-P(60), Wi, Hi-P(60), paint);

			// The page counter is centred across 0..Wi in the footer, e.g. "2/6".
			BMOut=MyWrite3D(BMOut, NPageR+"/"+MaxPageR, P(25), Color.argb(255, 64, 32, 0), 0, Wi, Hi-P(20), (byte) 4);
			int FColor=Color.argb(255, 60, 30, 0);
			
			// The first page shows only the right arrow and the last page only the left arrow, so
			// paging cannot leave 1..6.
			if (NPageR==1){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0100"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0101"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0102"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(130),P(30));				
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==2){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0200"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0201"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==3){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0300"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Page 3 uses a smaller font (P(17)) and line step (P(27)) so its two blocks fit
				// above the footer. The second block starts at P(210).
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0301"+S, "string", getPackageName())), P(17), FColor, P(10),Wi-P(10),P(100),P(27));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0302"+S, "string", getPackageName())), P(17), FColor, P(10),Wi-P(10),P(210),P(27));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==4){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0400"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0401"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0402"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(220),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==5){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0500"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0501"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				// Lines alternate between MyStringA and MyWrite at P(30) steps from P(100) to
				// P(220).
				BMOut=MyWrite(BMOut, getString(getResources().getIdentifier("Rules0502"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(130),(byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0503"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(160),P(30));
				BMOut=MyWrite(BMOut, getString(getResources().getIdentifier("Rules0504"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(190), (byte)4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0505"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(220),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);									
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==6){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0600"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Icon column: 40-unit squares at x P(10), tops 72, 132, 192, 252, 312, spaced 60
				// apart.
				c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint);
				c.drawBitmap(BMPopupMenu, null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint);
				c.drawBitmap(BMPopupOver, null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
				c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
				c.drawBitmap(BMPopupInfo, null, new Rect(P(10),P(312),P(10)+P(40),P(312)+P(40)), paint);
				// Each caption starts at x P(60), right of the icons. Its baseline is 28 below its
				// icon's top, e.g. icon at 72 and text at 100.
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0601"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0602"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(160),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0603"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0604"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(280),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0605"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(340),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
			}

			// Drawing done through c lands on BMIn, not on BMOut.
			return(BMOut);
		}		
		
		/**
		 * Same frame and paging as DrawRules_Book, but for the "_012" rules set with its own page
		 * layouts.
		 */
		public Bitmap DrawRules_PG(Bitmap BMIn){
			String S="_012";
			Canvas c=new Canvas(BMIn);
			Paint paint=new Paint();
		    paint.setAntiAlias(true);
		    paint.setDither(true);
		    paint.setFilterBitmap(true);
			if((Wi<=1280)&(Hi<=800)){
				c.drawBitmap(BMBGRules, 0 , 0, paint);
			}else{
				c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
			}
			Bitmap BMOut;
			BMOut=DrawLogo(BMIn,P(5),P(5),P(5)+P(50),P(5)+P(50),SolInd, true);
			c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint);		
			c.drawLine(0, P(60), Wi, P(60), paint);
			c.drawLine(0, Hi-P(60), Wi, Hi-P(60), paint);

			BMOut=MyWrite3D(BMOut, NPageR+"/"+MaxPageR, P(25), Color.argb(255, 64, 32, 0), 0, Wi, Hi-P(20), (byte) 4);
			int FColor=Color.argb(255, 60, 30, 0);
			
			if (NPageR==1){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0100"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0101"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0102"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(130),P(30));				
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==2){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0200"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0201"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==3){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0300"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Page 3 here uses font P(15) for four blocks at 100, 220, 310 and 340.
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0301"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0302"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0303"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(310),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0304"+S, "string", getPackageName())), P(15), FColor, P(10),Wi-P(10),P(340),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==4){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0400"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0401"+S, "string", getPackageName())), P(20), FColor, P(10),Wi-P(10),P(100),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==5){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0500"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Four icons at tops 72, 132, 192 and 252, each matched by a caption 28 lower at x
				// P(60).
				c.drawBitmap(BMPopup12, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint);
				c.drawBitmap(BMPopup22, null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint);
				c.drawBitmap(BMPopupPlay, null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
				c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0501"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0502"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(160),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0503"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0504"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(280),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
				c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);
			}
			if (NPageR==6){
				BMOut=MyWrite3D(BMOut, getString(getResources().getIdentifier("Rules0600"+S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
				// Last page: its icons and captions follow the same 60-unit rhythm. There is no
				// right arrow.
				c.drawBitmap(BMPopupMenu, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint);
				c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint);
				c.drawBitmap(BMPopupInfo, null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
				c.drawBitmap(BMPopupOver, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0601"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(100),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0602"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(160),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0603"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(220),P(30));
				BMOut=MyStringA(BMOut, getString(getResources().getIdentifier("Rules0604"+S, "string", getPackageName())), P(20), FColor, P(60),Wi-P(10),P(280),P(30));
				c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
			}

			return(BMOut);
		}	
		
	}	
}
