package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.BOOK;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.PG;
import ru.solberen.units.TULIP;
import ru.solberen.units.UD;

public class MainActivity extends Activity {

	/**
	 * Appended to every string resource name looked up below, so each value used needs L_Pula_,
	 * L_Moves_, L_ScoreM_, L_LPacks_ and L_LCards_ strings with that suffix.
	 */
	byte W_L = 0;

	/**
	 * Draws each game's button bar and counters onto a given bitmap; each DrawKnops_ method
	 * returns the bitmap given back by its last MyWrite3D call.
	 */
	public class GraphicsView extends View {

		// Button coordinates
		int aPopupClose = 10;
		/**
		 * Buttons are 50-pixel squares at fixed raw coordinates, not scaled with P() like the
		 * text; Close spans x 10 to 60 and y 385 to 435.
		 */
		int bPopupClose = 385;
		int cPopupClose = aPopupClose + 50;
		int dPopupClose = bPopupClose + 50;

		int aPopupMenu = 100;
		int bPopupMenu = 385;
		int cPopupMenu = aPopupMenu + 50;
		int dPopupMenu = bPopupMenu + 50;

		int aPopupRules = 650;
		int bPopupRules = 385;
		int cPopupRules = aPopupRules + 50;
		int dPopupRules = bPopupRules + 50;

		int aPopupInfo = 740;
		int bPopupInfo = 385;
		int cPopupInfo = aPopupInfo + 50;
		int dPopupInfo = bPopupInfo + 50;

		/**
		 * Over shares the Menu slot, so it covers the Menu button whenever it is drawn.
		 */
		int aPopupOver = aPopupMenu;
		int bPopupOver = bPopupMenu;
		int cPopupOver = aPopupOver + 50;
		int dPopupOver = bPopupOver + 50;

		Bitmap BMPopupClose;
		Bitmap BMPopupPlay;
		Bitmap BMPopupRules;
		Bitmap BMPopupInfo;
		Bitmap BMPopup12;
		Bitmap BMPopup22;
		Bitmap BMPopupMenu;
		Bitmap BMPopupOver;

		Bitmap BMSvetoforG;
		Bitmap BMSvetoforY;
		Bitmap BMSvetoforR;

		Bitmap[] BMTulip;

		int Moves;
		byte Pula;
		int WCard = 71;

		byte GuardSlu;

		int Hi;

		public Bitmap DrawKnops_Klondike(Bitmap BMIn) {
			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			// The canvas stays bound to the bitmap passed in, so all bitmap drawing must come
			// before BMIn is reassigned from MyWrite3D.
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			// Drawn after Menu so it lies on top of it in the same rectangle once the game is
			// over.
			if (KLONDIKE.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			// Writing
			int ResStr = getResources().getIdentifier("L_Pula_" + W_L, "string", getPackageName());
			// getIdentifier yields 0 when no string with this W_L suffix exists, and getString
			// then throws Resources.NotFoundException.
			String S = getString(ResStr);
			// Each counter is a cyan label then a magenta value on the same line; labels pass
			// their x first with 0 second, values the reverse.
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(200), 0, bPopupMenu + P(32),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Pula, P(25), Color.MAGENTA, 0, P(308), bPopupMenu + P(32),
					(byte) 6);

			ResStr = getResources().getIdentifier("L_Moves_" + W_L, "string", getPackageName());
			S = getString(ResStr); // Moves
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(330), 0, bPopupMenu + P(32),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Moves, P(25), Color.MAGENTA, 0, P(460),
					bPopupMenu + P(32), (byte) 6);

			ResStr = getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName());
			S = getString(ResStr) + ":";
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(480), 0, bPopupMenu + P(32),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + KLONDIKE.LGelds, P(25), Color.MAGENTA, 0, P(600),
					bPopupMenu + P(32), (byte) 6);

			return BMIn;
		}

	
		public Bitmap DrawKnops_Book(Bitmap BMIn) {
			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			if (BOOK.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			// Writing
			int ResStr = getResources().getIdentifier("L_LPacks_" + W_L, "string", getPackageName());
			String S = getString(ResStr);
			// Book text stacks in one column WCard wide at the deck's x, 25 scaled units apart
			// below KCardsy[3], at offsets 20, 45, 70 and 95.
			BMIn = MyWrite3D(BMIn, S, P(18), Color.CYAN, BOOK.KKoloda0x, BOOK.KKoloda0x + WCard,
					BOOK.KCardsy[3] + P(20), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + BOOK.LPackDo(), P(18), Color.MAGENTA, BOOK.KKoloda0x, BOOK.KKoloda0x
					+ WCard, BOOK.KCardsy[3] + P(45), (byte) 4);

			ResStr = getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName());
			S = getString(ResStr) + ":"; // /Очки всего

			BMIn = MyWrite3D(BMIn, S, P(18), Color.CYAN, BOOK.KKoloda0x, BOOK.KKoloda0x + WCard,
					BOOK.KCardsy[3] + P(70), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + BOOK.LGelds, P(18), Color.MAGENTA, BOOK.KKoloda0x, BOOK.KKoloda0x
					+ WCard, BOOK.KCardsy[3] + P(95), (byte) 4);

			return BMIn;
		}
	

		/**
		 * Kak selects the button set: 0, 1 or 2; any other value draws only the light.
		 */
		public Bitmap DrawKnops_PG(Bitmap BMIn, byte Kak) {
			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			// Only ColorSvet 1, 2 or 3 draws a light; any other value leaves that spot untouched.
			if (PG.ColorSvet == 1)
				canvas.drawBitmap(BMSvetoforG, null, new Rect(PG.aSvet, PG.bSvet, PG.cSvet, PG.dSvet),
						mPaint);

			if (PG.ColorSvet == 2)
				canvas.drawBitmap(BMSvetoforY, null, new Rect(PG.aSvet, PG.bSvet, PG.cSvet, PG.dSvet),
						mPaint);

			if (PG.ColorSvet == 3)
				canvas.drawBitmap(BMSvetoforR, null, new Rect(PG.aSvet, PG.bSvet, PG.cSvet, PG.dSvet),
						mPaint);

			// Kak - состояние кнопок

			if (Kak == 0) {
				// In the Close slot only green and yellow draw an image; with red the slot stays
				// empty.
				if (PG.ColorSvet == 1)
					canvas.drawBitmap(BMPopup12, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose),
							mPaint);
				if (PG.ColorSvet == 2)
					canvas.drawBitmap(BMPopup22, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose),
							mPaint);
				canvas.drawBitmap(BMPopupPlay, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
				canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
				canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);
			}

			if (Kak == 1) {
				// Close and Menu appear only while GuardSlu is 1.
				if (GuardSlu == 1) {
					canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose),
							mPaint);
					canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
				}
				canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
				canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);
			}

			if (Kak == 2) {
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupOver, bPopupOver, cPopupOver, dPopupOver), mPaint);
				canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
				canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);
			}

			return BMIn;
		}

		public Bitmap DrawKnops_Tulip(Bitmap BMIn) {

			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			if (TULIP.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			int j, i;
			// j runs 1 to 4, one image per tulip rectangle.
			for (j = 1; j <= 4; j++) {
				// Shifted by one so the result indexes BMTulip, which needs 14 entries, indices 0
				// to 13.
				i = TULIP.GoodRyd((byte) j) + 1;

				// For example, GoodRyd returning 13 gives 14, which wraps to image 0; a result of
				// -1 also gives 0.
				if (i == 14)
					i = 0; // wrap around to the first image

				if (j == 1)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip1, TULIP.bTulip1, TULIP.cTulip1, TULIP.dTulip1),
							mPaint);
				if (j == 2)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip2, TULIP.bTulip2, TULIP.cTulip2, TULIP.dTulip2),
							mPaint);
				if (j == 3)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip3, TULIP.bTulip3, TULIP.cTulip3, TULIP.dTulip3),
							mPaint);
				if (j == 4)
					canvas.drawBitmap(BMTulip[i], null, new Rect(TULIP.aTulip4, TULIP.bTulip4, TULIP.cTulip4, TULIP.dTulip4),
							mPaint);
			}
			// Writing
			int ResStr = getResources().getIdentifier("L_Pula_" + W_L, "string", getPackageName());
			String S = getString(ResStr);
			// Text sits 8 scaled units above Hi.
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(150), 0, Hi - P(8),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Pula, P(25), Color.MAGENTA, 0, P(300), Hi - P(8),
					(byte) 6);

			ResStr = getResources().getIdentifier("L_Moves_" + W_L, "string", getPackageName());
			S = getString(ResStr); // Moves
			BMIn = MyWrite3D(BMIn, S, P(25), Color.CYAN, P(500), 0, Hi - P(8),
					(byte) 5);

			BMIn = MyWrite3D(BMIn, "" + Moves, P(25), Color.MAGENTA, 0, P(650), Hi - P(8),
					(byte) 6);

			return BMIn;
		}

		public Bitmap DrawKnops_UD(Bitmap BMIn) {

			// ///////////////
			// // Popup Menu
			// ///////////////

			Canvas canvas;
			canvas = new Canvas(BMIn);

			Paint mPaint = new Paint();

			// Filter
			mPaint.setAntiAlias(true);
			mPaint.setDither(true);
			mPaint.setFilterBitmap(true);

			canvas.drawBitmap(BMPopupClose, null, new Rect(aPopupClose, bPopupClose, cPopupClose, dPopupClose), mPaint);
			canvas.drawBitmap(BMPopupMenu, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);
			canvas.drawBitmap(BMPopupRules, null, new Rect(aPopupRules, bPopupRules, cPopupRules, dPopupRules), mPaint);
			canvas.drawBitmap(BMPopupInfo, null, new Rect(aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo), mPaint);

			if (UD.Konez)
				canvas.drawBitmap(BMPopupOver, null, new Rect(aPopupMenu, bPopupMenu, cPopupMenu, dPopupMenu), mPaint);

			// Writing
			int ResStr = getResources().getIdentifier("L_Pula_" + W_L, "string", getPackageName());
			String S = getString(ResStr);

			// Two columns WCard wide at KCardsx[3] and KCardsx[6]; rows sit at bPopupMenu plus
			// P(25) and then -50, -20, +20 or +50 scaled units.
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[3], UD.KCardsx[3] + WCard, bPopupMenu
					+ P(25) - P(50), (byte) 4);
			BMIn = MyWrite3D(BMIn, "" + Pula, P(20), Color.MAGENTA, UD.KCardsx[3], UD.KCardsx[3] + WCard,
					bPopupMenu + P(25) - P(20), (byte) 4);

			ResStr = getResources().getIdentifier("L_ScoreM_" + W_L, "string", getPackageName());
			S = getString(ResStr) + ":"; // /Очки всего
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[3], UD.KCardsx[3] + WCard, bPopupMenu
					+ P(25) + P(20), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + UD.LGelds, P(20), Color.MAGENTA, UD.KCardsx[3], UD.KCardsx[3] + WCard,
					bPopupMenu + P(25) + P(50), (byte) 4);

			ResStr = getResources().getIdentifier("L_Moves_" + W_L, "string", getPackageName());
			S = getString(ResStr); // Moves
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[6], UD.KCardsx[6] + WCard, bPopupMenu
					+ P(25) - P(50), (byte) 4);
			BMIn = MyWrite3D(BMIn, "" + Moves, P(20), Color.MAGENTA, UD.KCardsx[6], UD.KCardsx[6] + WCard,
					bPopupMenu + P(25) - P(20), (byte) 4);

			// Колода
			ResStr = getResources().getIdentifier("L_LCards_" + W_L, "string", getPackageName());
			S = getString(ResStr);
			BMIn = MyWrite3D(BMIn, S, P(20), Color.CYAN, UD.KCardsx[6], UD.KCardsx[6] + WCard, bPopupMenu
					+ P(25) + P(20), (byte) 4);

			BMIn = MyWrite3D(BMIn, "" + UD.LCards, P(20), Color.MAGENTA, UD.KCardsx[6], UD.KCardsx[6]
					+ WCard, bPopupMenu + P(25) + P(50), (byte) 4);

			return BMIn;
		}


	}

   
}
