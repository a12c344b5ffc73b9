package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import ru.solberen.units.BOOK;
import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.PG;
import ru.solberen.units.SOLIT0;

//MainActivity.java
/* Главная активность приложения */

public class MainActivity extends Activity
{

	/**
	 * Inner, non-static view, so it uses the enclosing activity's getString, getPackageName and
	 * W_L.
	 */
	public class GraphicsView extends View
	{

		/**
		 * The scroll rectangle in raw pixels, (250,20)-(550,400). It is not passed through P,
		 * unlike the text offsets drawn on it.
		 */
		int aSvitok = 250;
		int bSvitok = 20;
		int cSvitok = 550;
		int dSvitok = 400;

		/**
		 * The close button is a 50x50 square in the scroll's top-right corner: (500,20)-(550,70)
		 * with the values above. These fields are computed once at construction, so changing
		 * cSvitok or bSvitok later does not move the button.
		 */
		int aCloseInfo = cSvitok - 50;
		int bCloseInfo = bSvitok;
		int cCloseInfo = aCloseInfo + 50;
		int dCloseInfo = bCloseInfo + 50;

		boolean Win;
		Bitmap BMPopupClose;

		Bitmap BMSvitok;
		String[][] Players;
		int NPlayer;
		int[] Kon;
		int[] Sco;

		/* Дорисовываем Информацию об игре в Свиток */

		/* Klondike */
		public Bitmap DrawInfo_Klondike(Bitmap BMIn)
		{
			String S;
			// The canvas draws straight into BMIn, so BMIn must be mutable or Canvas throws
			// IllegalStateException.
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			S = "";

			// Players[NPlayer][1], Kon[NPlayer] and Sco[NPlayer] are read even when an active game
			// overrides them. The arrays must be non-null and NPlayer a valid index in every case.
			String LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn)
				LoName = GAMES.AcUser.Nick;
			String LoKon = "" + Kon[NPlayer];
			// The active game's KonL is shown plus one, so a KonL of 0 is displayed as "1".
			if (GAMES.AcGameOn)
				LoKon = "" + (SOLIT0.AcGame.KonL + 1);
			int LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn)
				LoSco = SOLIT0.AcGame.Score;

			// The scroll is drawn before any text so that the text lands on top of it.
			c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok,
					dSvitok), paint);
			c.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo,
					cCloseInfo, dCloseInfo), paint);
			Bitmap BM = BMIn;


			String S1 = getString(getResources().getIdentifier(
					"L_Player_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok, cSvitok,
					bSvitok + P(60), (byte) 4);

			BM = MyWrite3D(BM, LoName, P(25),
					Color.RED, aSvitok, cSvitok, bSvitok + P(90),
					(byte) 4);

			S1 = getString(getResources().getIdentifier(
					"L_KonM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(120), (byte) 5);

			BM = MyWrite3D(BM, LoKon, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(120),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LCards_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(150), (byte) 5);

			BM = MyWrite3D(BM, "" + KLONDIKE.LCards, P(25),
					Color.RED, aSvitok + P(20),
					cSvitok - P(35), bSvitok + P(150),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LPacks_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(180), (byte) 5);

			BM = MyWrite3D(BM, "" + KLONDIKE.LPacks, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(180),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_ScoreM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(280), (byte) 5);

			BM = MyWrite3D(BM, "" + KLONDIKE.LGelds,
					P(25), Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(280),
					(byte) 6);

			S1 = getString(getResources().getIdentifier("L_Obsh_"
					+ W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(310), (byte) 5);

			// The total is this game's LGelds plus the player's score, so 30 and 100 show 130.
			BM = MyWrite3D(BM, "" + (KLONDIKE.LGelds + LoSco),
					P(25), Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(310),
					(byte) 6);

			// While the game is not finished, fixed "Z" messages fill the two status rows at
			// P(220) and P(250), between the packs and score rows.
			if (KLONDIKE.Konez == false)
			{
				S1 = getString(getResources().getIdentifier(
						"L_SolZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(220), (byte) 4);
				S1 = getString(getResources().getIdentifier(
						"L_SoshZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(250), (byte) 4);
			}
			// Once the game is finished, Win picks the "Y" or "N" message. Since Win is a boolean,
			// S is always assigned before it is drawn.
			if (KLONDIKE.Konez == true)
			{
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SolY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SolN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(220), (byte) 4);
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SoshY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SoshN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(250), (byte) 4);
			}
			// Each step reassigns BM from MyWrite3D, so callers should use the returned bitmap
			// rather than BMIn.
			return BM;
		}

		/* Book */
		public Bitmap DrawInfo_Book(Bitmap BMIn)
		{
			String S;
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			S = "";

			String LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn)
				LoName = GAMES.AcUser.Nick;
			String LoKon = "" + Kon[NPlayer];
			if (GAMES.AcGameOn)
				LoKon = "" + (SOLIT0.AcGame.KonL + 1);
			int LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn)
				LoSco = SOLIT0.AcGame.Score;

			c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok,
					dSvitok), paint);
			c.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo,
					cCloseInfo, dCloseInfo), paint);
			Bitmap BM = BMIn;
			String S1 = getString(getResources().getIdentifier(
					"L_Player_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok, cSvitok,
					bSvitok + P(60), (byte) 4);

			BM = MyWrite3D(BM, LoName, P(25),
					Color.RED, aSvitok, cSvitok, bSvitok + P(90),
					(byte) 4);

			S1 = getString(getResources().getIdentifier(
					"L_KonM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(120), (byte) 5);

			BM = MyWrite3D(BM, LoKon, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(120),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LCards_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(150), (byte) 5);

			BM = MyWrite3D(BM, "" + BOOK.LCards, P(25),
					Color.RED, aSvitok + P(20),
					cSvitok - P(35), bSvitok + P(150),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LPacks_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(180), (byte) 5);

			BM = MyWrite3D(BM, "" + BOOK.LPacks, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(180),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_ScoreM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(280), (byte) 5);

			BM = MyWrite3D(BM, "" + BOOK.LGelds, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(280),
					(byte) 6);

			S1 = getString(getResources().getIdentifier("L_Obsh_"
					+ W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(310), (byte) 5);

			BM = MyWrite3D(BM, "" + (BOOK.LGelds + LoSco), P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(310),
					(byte) 6);

			if (BOOK.Konez == false)
			{
				S1 = getString(getResources().getIdentifier(
						"L_SolZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(220), (byte) 4);
				S1 = getString(getResources().getIdentifier(
						"L_SoshZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(250), (byte) 4);
			}
			if (BOOK.Konez == true)
			{
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SolY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SolN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(220), (byte) 4);
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SoshY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SoshN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(250), (byte) 4);
			}
			return BM;
		}

		/* PG */

		public Bitmap DrawInfo_PG(Bitmap BMIn)
		{
			String S;
			Canvas c = new Canvas(BMIn);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setDither(true);
			paint.setFilterBitmap(true);
			S = "";

			String LoName = Players[NPlayer][1];
			if (GAMES.AcGameOn)
				LoName = GAMES.AcUser.Nick;
			String LoKon = "" + Kon[NPlayer];
			if (GAMES.AcGameOn)
				LoKon = "" + (SOLIT0.AcGame.KonL + 1);
			int LoSco = Sco[NPlayer];
			if (GAMES.AcGameOn)
				LoSco = SOLIT0.AcGame.Score;

			c.drawBitmap(BMSvitok, null, new Rect(aSvitok, bSvitok, cSvitok,
					dSvitok), paint);
			c.drawBitmap(BMPopupClose, null, new Rect(aCloseInfo, bCloseInfo,
					cCloseInfo, dCloseInfo), paint);
			Bitmap BM = BMIn;

			String S1 = getString(getResources().getIdentifier(
					"L_Player_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok, cSvitok,
					bSvitok + P(60), (byte) 4);

			BM = MyWrite3D(BM, LoName, P(25),
					Color.RED, aSvitok, cSvitok, bSvitok + P(90),
					(byte) 4);

			S1 = getString(getResources().getIdentifier(
					"L_KonM_" + W_L, "string", getPackageName()))
					+ ":";
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(120), (byte) 5);

			BM = MyWrite3D(BM, LoKon, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(120),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LCards_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(150), (byte) 5);

			BM = MyWrite3D(BM, "" + PG.LCards, P(25),
					Color.RED, aSvitok + P(20),
					cSvitok - P(35), bSvitok + P(150),
					(byte) 6);

			S1 = getString(getResources().getIdentifier(
					"L_LPacks_" + W_L, "string", getPackageName()));
			BM = MyWrite3D(BM, S1, P(25),
					Color.BLUE, aSvitok + P(30), cSvitok,
					bSvitok + P(180), (byte) 5);

			BM = MyWrite3D(BM, "" + PG.LPacks, P(25),
					Color.RED, aSvitok + P(30),
					cSvitok - P(35), bSvitok + P(180),
					(byte) 6);

			// Unlike Klondike and Book, PG draws its score rows inside each branch. While
			// unfinished it shows "*" instead of numbers.
			if (PG.Konez == false)
			{
				S1 = getString(getResources().getIdentifier(
						"L_SolZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(220), (byte) 4);
				S1 = getString(getResources().getIdentifier(
						"L_SoshZ_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S1, P(25),
						Color.MAGENTA, aSvitok, cSvitok,
						bSvitok + P(250), (byte) 4);

				S1 = getString(getResources().getIdentifier("L_ScoreM_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(280), (byte) 5);

				BM = MyWrite3D(BM, "*", P(25), Color.RED,
						aSvitok + P(30), cSvitok - P(35),
						bSvitok + P(280), (byte) 6);

				S1 = getString(getResources().getIdentifier("L_Obsh_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(310), (byte) 5);

				BM = MyWrite3D(BM, "*", P(25), Color.RED,
						aSvitok + P(30), cSvitok - P(35),
						bSvitok + P(310), (byte) 6);
			}
			// Only a finished PG game shows real LGelds and the LGelds plus LoSco total.
			if (PG.Konez == true)
			{
				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SolY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SolN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(220), (byte) 4);

				if (Win == true)
					S = getString(getResources().getIdentifier(
							"L_SoshY_" + W_L, "string", getPackageName()));
				if (Win == false)
					S = getString(getResources().getIdentifier(
							"L_SoshN_" + W_L, "string", getPackageName()));
				BM = MyWrite3D(BM, S, P(25), Color.MAGENTA,
						aSvitok, cSvitok, bSvitok + P(250), (byte) 4);

				S1 = getString(getResources().getIdentifier("L_ScoreM_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(280), (byte) 5);

				BM = MyWrite3D(BM, "" + PG.LGelds,
						P(25), Color.RED, aSvitok + P(30),
						cSvitok - P(35), bSvitok + P(280),
						(byte) 6);

				S1 = getString(getResources().getIdentifier("L_Obsh_"
						+ W_L, "string", getPackageName()))
						+ ":";
				BM = MyWrite3D(BM, S1, P(25),
						Color.BLUE, aSvitok + P(30), cSvitok,
						bSvitok + P(310), (byte) 5);

				BM = MyWrite3D(BM, "" + (PG.LGelds + LoSco),
						P(25), Color.RED, aSvitok + P(30),
						cSvitok - P(35), bSvitok + P(310),
						(byte) 6);

			}
			return BM;
		}

	}

	/**
	 * Suffix appended to every string resource name looked up in GraphicsView, so with 0 the keys
	 * become "L_Player_0", "L_SolY_0" and so on. Each key needs a resource with that suffix, or
	 * getIdentifier returns 0 and getString throws Resources.NotFoundException.
	 */
	byte W_L = 0;

}
