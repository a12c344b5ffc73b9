package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import ru.solberen.units.GAMES;
import ru.solberen.units.SOLIT0;
import ru.solberen.units.TULIP;
import ru.solberen.units.UD;

public class MainActivity extends Activity {
    // Language index, used as the suffix of localized string resource names
    byte W_L = 0;

    /**
     * This is a non-static inner class, so it reaches W_L and the Activity's getString and
     * getResources through its MainActivity instance.
     */
    public class GraphicsView extends View
	{
		Bitmap BMPopupClose;
		Bitmap BMSvitok;

		int aSvitok = 250;
		int bSvitok = 20;
		int cSvitok = 550;
		int dSvitok = 400;

		/**
		 * Initializers run in declaration order, so these must stay below the Svitok fields. With
		 * the defaults the box is 500..550 by 20..70, a 50x50 square in the top-right corner of
		 * the Svitok rectangle. It is computed once, so changing cSvitok later does not move it.
		 */
		int aCloseInfo = cSvitok - 50;
		int bCloseInfo = bSvitok;
		int cCloseInfo = aCloseInfo + 50;
		int dCloseInfo = bCloseInfo + 50;

		String[][] Players;
		int[] Sco;
		int[] Kon;

		int NPlayer;
		boolean Win;

		/**
		 * Draws the TULIP info panel over BMIn and returns the resulting bitmap. BMSvitok,
		 * BMPopupClose, Players, Kon and Sco must be set before the call.
		 */
		public Bitmap DrawInfo_Tulip(Bitmap BMIn)
		{
			Canvas canvas = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			String S;
			String LoName;
			String LoKon;
			int LoSco;

	  		S = "";
	  		// Players[NPlayer][1] is read even when an AcGame is on, so NPlayer must index
	  		// Players, Kon and Sco in both modes.
	  		LoName = Players[NPlayer][1];
	  		if (GAMES.AcGameOn) LoName = GAMES.AcUser.Nick;

	  		LoKon = String.valueOf(Kon[NPlayer]);
		  	// KonL is shown one higher, so KonL 0 displays as 1.
		  	if (GAMES.AcGameOn) LoKon = String.valueOf(SOLIT0.AcGame.KonL + 1);

	  		LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn) LoSco = SOLIT0.AcGame.Score;

			// Canvas writes into BMIn, so BMIn must be a mutable bitmap. The two box rectangles
			// use the fields directly, while text positions are passed through P.
			canvas.drawBitmap(BMSvitok, null, new Rect((int)aSvitok, (int)bSvitok, (int)cSvitok, (int)dSvitok), paint);
			canvas.drawBitmap(BMPopupClose, null, new Rect((int)aCloseInfo, (int)bCloseInfo, (int)cCloseInfo, (int)dCloseInfo), paint);
			// Resource names are the prefix plus W_L, e.g. "L_Player_0". A missing name makes
			// getIdentifier return 0, and getString then throws Resources.NotFoundException. Each
			// call takes the bitmap returned by the previous one, so the text lands on top of the
			// background drawn above.
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Player_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.BLUE, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(60)), (byte)4);
			BMIn = MyWrite3D(BMIn, LoName, P(25), Color.RED, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(90)), (byte)4);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_KonM_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(120)), (byte)5);
			BMIn = MyWrite3D(BMIn, LoKon, P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(120)), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_LCards_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(150)), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LCards), P(25), Color.RED, (int)(aSvitok + P(20)), (int)(cSvitok - P(35)), (int)(bSvitok + P(150)), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_LPacks_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(180)), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LPacks), P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(180)), (byte)6);
			// Until Konez is set, both score rows show "*" in place of numbers.
			if (!TULIP.Konez)
			{
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SolZ_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(220)), (byte)4);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SoshZ_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(250)), (byte)4);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_ScoreM_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(280)), (byte)5);
				BMIn = MyWrite3D(BMIn, "*", P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(280)), (byte)6);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Obsh_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(310)), (byte)5);
				BMIn = MyWrite3D(BMIn, "*", P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(310)), (byte)6);
			}

			// Rows run at 60, 90, 120, 150 and 180, then jump to 220, 250, 280 and 310, leaving a
			// wider gap before the result lines.
			if (TULIP.Konez)
			{
				// Exactly one of each Win pair assigns S, so the "" start value is never drawn
				// here.
				if (Win) S = getString(getResources().getIdentifier("L_SolY_" + String.valueOf(W_L), "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SolN_" + String.valueOf(W_L), "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(220)), (byte)4);
				if (Win) S = getString(getResources().getIdentifier("L_SoshY_" + String.valueOf(W_L), "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SoshN_" + String.valueOf(W_L), "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(250)), (byte)4);

				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_ScoreM_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(280)), (byte)5);
	  			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LGelds), P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(280)), (byte)6);

				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Obsh_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(310)), (byte)5);
	  			// The total adds LGelds to the player's score: LGelds 120 with LoSco 300 shows
	  			// 420.
	  			BMIn = MyWrite3D(BMIn, String.valueOf(TULIP.LGelds + LoSco), P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(310)), (byte)6);

			}

		return BMIn;
		}

		/**
		 * Same layout as DrawInfo_Tulip, but built on UD's counters. The pack label key here is
		 * "L_Packs_" rather than "L_LPacks_".
		 */
		public Bitmap DrawInfo_UD(Bitmap BMIn)
		{
			Canvas canvas = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);

			String S;
			String LoName;
			String LoKon;
			int LoSco;

			S = "";
			LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn) LoName = GAMES.AcUser.Nick;

			LoKon = String.valueOf(Kon[NPlayer]);
			if (GAMES.AcGameOn) LoKon = String.valueOf(SOLIT0.AcGame.KonL + 1);

	  		LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn) LoSco = SOLIT0.AcGame.Score;

			canvas.drawBitmap(BMSvitok, null, new Rect((int)aSvitok, (int)bSvitok, (int)cSvitok, (int)dSvitok), paint);
			canvas.drawBitmap(BMPopupClose, null, new Rect((int)aCloseInfo, (int)bCloseInfo, (int)cCloseInfo, (int)dCloseInfo), paint);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Player_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.BLUE, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(60)), (byte)4);
			BMIn = MyWrite3D(BMIn, LoName, P(25), Color.RED, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(90)), (byte)4);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_KonM_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(120)), (byte)5);
			BMIn = MyWrite3D(BMIn, LoKon, P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(120)), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_LCards_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(150)), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LCards), P(25), Color.RED, (int)(aSvitok + P(20)), (int)(cSvitok - P(35)), (int)(bSvitok + P(150)), (byte)6);
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Packs_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(180)), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LPacks), P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(180)), (byte)6);

			// Unlike DrawInfo_Tulip, the score and total rows are written on every call, before
			// the Konez check, so they show live values during play.
			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_ScoreM_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(280)), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LGelds), P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(280)), (byte)6);

			BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_Obsh_" + String.valueOf(W_L), "string", getPackageName())) + ":", P(25), Color.BLUE, (int)(aSvitok + P(30)), (int)cSvitok, (int)(bSvitok + P(310)), (byte)5);
			BMIn = MyWrite3D(BMIn, String.valueOf(UD.LGelds + LoSco), P(25), Color.RED, (int)(aSvitok + P(30)), (int)(cSvitok - P(35)), (int)(bSvitok + P(310)), (byte)6);

			if (!UD.Konez)
			{
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SolZ_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(220)), (byte)4);
				BMIn = MyWrite3D(BMIn, getString(getResources().getIdentifier("L_SoshZ_" + String.valueOf(W_L), "string", getPackageName())), P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(250)), (byte)4);
			}
			if (UD.Konez)
			{
				if (Win) S = getString(getResources().getIdentifier("L_SolY_" + String.valueOf(W_L), "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SolN_" + String.valueOf(W_L), "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(220)), (byte)4);
				if (Win) S = getString(getResources().getIdentifier("L_SoshY_" + String.valueOf(W_L), "string", getPackageName()));
				if (!Win) S = getString(getResources().getIdentifier("L_SoshN_" + String.valueOf(W_L), "string", getPackageName()));
				BMIn = MyWrite3D(BMIn, S, P(25), Color.MAGENTA, (int)aSvitok, (int)cSvitok, (int)(bSvitok + P(250)), (byte)4);
			}

		return BMIn;
		}
	}
}
