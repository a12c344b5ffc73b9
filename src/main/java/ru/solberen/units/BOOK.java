/*
 * Holds the whole state of a card game as static arrays and implements its rules, hit testing,
 * drawing and scoring over that state. Cards are two-character strings, a rank character then a
 * suit character, and "##" marks an empty slot. Eight tableau piles fan sideways from two columns,
 * eight foundation cells sit between them, and an upper and a lower deck sit on the right. Touch
 * turns a tap into selection changes in XMetka, YMetka and ZMetka and an action code in Act, using
 * GdeClick, PutStol and PutTuzi, but moves no cards itself. The Draw methods paint the same
 * arrays, and MakeScore and GameOver judge the layout through the ordering check in LPackDo.
 */
package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class BOOK {
	/**
	 * Horizontal step, before scaling by P, between fanned cards in a tableau pile; at KK 1 each
	 * covered card shows a 12 pixel stripe.
	 */
	public static int WSt = 12;
	/**
	 * Scale factor applied by P; the KCards and KKoloda coordinates are used as given, not passed
	 * through P.
	 */
	public static float KK = 1;
	/**
	 * Column x positions read at indexes 1 to 4: left tableau anchor, the two foundation columns,
	 * right tableau anchor.
	 */
	public static int[] KCardsx = { 0, 202, 277, 352, 427 };
	/**
	 * Row y positions read at indexes 1 to 4; the 108 pixel gap between rows 1 and 2 is the row
	 * height GdeClick uses.
	 */
	public static int[] KCardsy = { 0, 10, 118, 226, 334 };
	/**
	 * Shared x of both decks, and the y of the upper and lower deck, taken from rows 1 and 2.
	 */
	public static int KKoloda0x = 714, KKolodaVy = KCardsy[1], KKolodaNy = KCardsy[2],
			KCardsz = 117;
	/**
	 * Upper deck slots 1 to 104, "##" meaning empty; slots 1, 17, 33, 49, 65 and 81 are read as
	 * markers of stacked 16-card layers for the drawing offset.
	 */
	public static String[] Ca_KolodaV_i = new String[105];
	public static byte[] Ca_KolodaV_j = new byte[105];
	/**
	 * Lower deck slots with the same layout; Och_Niz - 1 indexes its current top card.
	 */
	public static String[] Ca_KolodaN_i = new String[105];
	public static byte[] Ca_KolodaN_j = new byte[105];
	/**
	 * Tableau: first index is pile 1 to 8, second the position from 1 upward, with "##" above the
	 * last card; position i + 1 is read up to 17, so 18 columns are needed.
	 */
	public static String[][] Ca_ai = new String[9][18];
	/**
	 * Ranks of the tableau cards; Touch requires each to be one more than the rank above it in a
	 * picked run.
	 */
	public static byte[][] Ca_aj = new byte[9][18];
	public static boolean[][] Ca_az = new boolean[9][18];
	/**
	 * Foundations: cell 1 to 8, cards at positions 1 to 13 with the Т first.
	 */
	public static String[][] Ca_bi = new String[9][14];
	public static byte[][] Ca_bj = new byte[9][14];
	public static String[] Cai = new String[14];
	public static byte[] Caj = new byte[14];
	public static byte[] TuzN = new byte[9];
	/**
	 * Och_Ver is the upper deck count written on screen, zero meaning exhausted; Och_Niz is one
	 * more than the lower deck's top index, so 1 means the lower deck has no face-up card.
	 */
	public static byte Och_Ver, Och_Niz;
	public static int[] KolSt = new int[9];
	/**
	 * Selection: XMetka 0 is none, 1 to 8 a tableau pile, 11 the lower deck; YMetka is the picked
	 * position and ZMetka the length of the picked run. Act receives the move code from Touch.
	 */
	public static byte XMetka = 0, YMetka = 0, Act, ZMetka = 0;
	/**
	 * Konez is set when the empty upper deck is tapped; either flag blocks card handling in Touch.
	 */
	public static boolean Konez = false, ShowInfo = false;
	/**
	 * Breakdown of the last MakeScore call.
	 */
	public static int LCards, LPacks, LGelds;

	/**
	 * Scales a layout length by KK and rounds to the nearest pixel, e.g. 12 at KK 1.5 gives 18.
	 */
	public static final int P(int x) {
		return Math.round(x * KK);
	}

	/**
	 * Finds the last layer marker slot that holds a card and lifts the deck top by 2 pixels per
	 * layer below it; with slots 1, 17 and 33 filled the result is KKolodaVy - 4. Every marker
	 * slot must hold a string, since equals is called on it.
	 */
	public final static int GetTopKolodaV() {
		int Hag = 1;
		for (int i = 1; i <= 6; i++) {
			if (!Ca_KolodaV_i[1 + (i - 1) * 16].equals("##"))
				Hag = i;
		}
		return (KKolodaVy - (Hag - 1) * 2);
	}

	/**
	 * Same layered lift as GetTopKolodaV, for the lower deck.
	 */
	public final static int GetTopKolodaN() {
		int Hag = 1;
		for (int i = 1; i <= 6; i++) {
			if (!Ca_KolodaN_i[1 + (i - 1) * 16].equals("##"))
				Hag = i;
		}
		return (KKolodaNy - (Hag - 1) * 2);
	}

	/**
	 * Hit-tests a point against the tableau and returns {isTop, position, pile, hit}, all zero on
	 * a miss or when the point lies between the two tableau columns.
	 */
	public final static byte[] GdeClick(int xa, int ya, int WCard) {
		byte i, j;
		int XL, XR, YL, XH, YH;
		// XL is the right edge of the first card of a left pile; left piles fan leftward from it
		// and right piles rightward from XR, each step XH wide.
		XL = KCardsx[1] + WCard;
		XR = KCardsx[4];
		YL = KCardsy[1];
		XH = P(WSt);
		// Row height; adjacent rows share an edge, and the later row wins because matches
		// overwrite.
		YH = KCardsy[2] - KCardsy[1];
		byte[] Result = new byte[] { 0, 0, 0, 0 };

		// A covered card is hit on its visible XH stripe, the last card on its full width, and an
		// empty pile on the first card's area. Card i of a left pile spans XL - (i-1)*XH - WCard
		// to XL - (i-1)*XH.
		if (xa <= KCardsx[1] + WCard) {
			for (i = 1; i <= 16; i++) {
				for (j = 1; j <= 4; j++) {
					if (((xa >= XL - i * XH) & (xa <= XL - (i - 1) * XH)
							& (ya >= YL + (j - 1) * YH) & (ya <= YL + j * YH) & !(Ca_ai[j][i])
								.equals("##"))
							|
							((xa >= (XL - i * XH) - (WCard - XH))
									& (xa <= XL - (i - 1) * XH)
									& (ya >= YL + (j - 1) * YH)
									& (ya <= YL + j * YH)
									& !(Ca_ai[j][i]).equals("##") & (Ca_ai[j][i + 1])
										.equals("##"))
							|
							(i == 1
									& (((Ca_ai[j][i]).equals("##") & (ya <= YL + j * YH) &
										((xa >= (XL - i * XH) - (WCard - XH))
											& (xa <= XL - (i - 1) * XH)
											& (ya >= YL + (j - 1) * YH))) 
											))) {
						
						// The loops keep running after a match, so the last matching position and
						// row are the ones returned.
						Result[0] = 0;
						Result[1] = i;
						Result[2] = j;
						Result[3] = 1;
						// Result[0] marks that the hit card is the top of its pile, which is what
						// a drop target must be.
						if (i <= 16 && Ca_ai[j][i + 1].equals("##")) {
							Result[0] = 1;
						}
					}
				}
			}
		}

		// Mirror of the left case: card i of a right pile starts at XR + (i-1)*XH, so its visible
		// stripe is at its left edge.
		if (xa >= XR) {
			for (i = 1; i <= 16; i++) {
				for (j = 1; j <= 4; j++) {
					if (((xa <= i * XH + XR) & (xa >= (i - 1) * XH + XR)
							& (ya >= YL + (j - 1) * YH) & (ya <= YL + j * YH) & !(Ca_ai[j + 4][i])
								.equals("##"))
							|
							((xa <= i * XH + XR + (WCard - XH))
									& (xa >= (i - 1) * XH + XR)
									& (ya >= YL + (j - 1) * YH)
									& (ya <= YL + j * YH)
									& !(Ca_ai[j + 4][i]).equals("##") & (Ca_ai[j + 4][i + 1])
										.equals("##"))
							|
							(i == 1
									& (((Ca_ai[j + 4][i]).equals("##") & (ya <= YL + j
										* YH) & (xa <= i
										* XH
										+ XR
										+ (WCard - XH)
										& xa >= (i - 1) * XH + XR & ya >= YL
										+ (j - 1) * YH))))) {

						Result[0] = 0;
						Result[1] = i;
						// Right piles are stored as rows 5 to 8.
						Result[2] = (byte) (j + 4);
						Result[3] = 1;
						if (i <= 16 && Ca_ai[j + 4][i + 1].equals("##")) {
							Result[0] = 1;
						}
					}
				}
			}
			return Result;
		} else {
			return Result;

		}
	}

	/**
	 * Checks whether Kar1 may go onto foundation Stopka: its rank index must equal the highest
	 * filled position, and unless the cell is empty its suit character must match the cell's first
	 * card. E.g. a cell holding Т and 2 accepts a 3 of that suit, since both values are 2.
	 */
	public final static boolean PutTuzi(String Kar1, byte Stopka) {
		boolean Result = true;
		byte LostN = 0, DoKar1 = 0;
		// Maps the rank character to 0 for Т through 12 for К, with 1 standing for the rank after
		// 9; an unlisted character leaves 0.
		if (Kar1.substring(0, 1).equals("Т"))
			DoKar1 = 0;
		;
		if (Kar1.substring(0, 1).equals("2"))
			DoKar1 = 1;
		;
		if (Kar1.substring(0, 1).equals("3"))
			DoKar1 = 2;
		;
		if (Kar1.substring(0, 1).equals("4"))
			DoKar1 = 3;
		;
		if (Kar1.substring(0, 1).equals("5"))
			DoKar1 = 4;
		;
		if (Kar1.substring(0, 1).equals("6"))
			DoKar1 = 5;
		;
		if (Kar1.substring(0, 1).equals("7"))
			DoKar1 = 6;
		;
		if (Kar1.substring(0, 1).equals("8"))
			DoKar1 = 7;
		;
		if (Kar1.substring(0, 1).equals("9"))
			DoKar1 = 8;
		;
		if (Kar1.substring(0, 1).equals("1"))
			DoKar1 = 9;
		;
		if (Kar1.substring(0, 1).equals("В"))
			DoKar1 = 10;
		;
		if (Kar1.substring(0, 1).equals("Д"))
			DoKar1 = 11;
		;
		if (Kar1.substring(0, 1).equals("К"))
			DoKar1 = 12;
		;
		
		// LostN is the last filled position, which equals the count only while the cell is filled
		// from 1 without gaps.
		for (int i = 1; i <= 13; i++)
			if (!Ca_bi[Stopka][i].equals("##"))
				LostN = (byte) i;
		if (!((DoKar1 == LostN) & ((LostN == 0) | Kar1.substring(1, 2)
				.equals(Ca_bi[Stopka][1].substring(1, 2))))) {
			Result = false;
		}
		return Result;
	}

	/**
	 * Returns the highest index from 1 to L that is not "##", or 0 when all are empty.
	 */
	public final static byte LenZep(String[] Zep, int L) {
		byte Result = 0;
		for (int i = 1; i <= L; i++)
			if (!Zep[i].equals("##"))
				Result = (byte) i;
		return Result;
	}

	/**
	 * Checks whether Kar1 may be laid on Kar2 in the tableau: the suit characters must fall in
	 * different pairs, ч/б against к/п, and Kar2's rank must be the next one up. E.g. 5ч on 6к
	 * passes and 5ч on 6б fails.
	 */
	public final static boolean PutStol(String Kar1, String Kar2) {
		boolean Result = true;
		if ((Kar1.substring(1, 2).equals("ч") | Kar1.substring(1, 2)
				.equals("б"))
				& (Kar2.substring(1, 2).equals("ч") | Kar2.substring(1, 2)
						.equals("б"))) {
			Result = false;
		}
		;
		if ((Kar1.substring(1, 2).equals("к") | Kar1.substring(1, 2)
				.equals("п"))
				& (Kar2.substring(1, 2).equals("к") | Kar2.substring(1, 2)
						.equals("п"))) {
			Result = false;
		}
		;
		// A Т never goes on a pile; a К goes only where Kar2 starts with #, as the empty slot "##"
		// does, whose suit character falls in neither pair.
		if (Kar1.substring(0, 1).equals("Т")) {
			Result = false;
		} else if (Kar1.substring(0, 1).equals("2")) {
			if (!Kar2.substring(0, 1).equals("3")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("3")) {
			if (!Kar2.substring(0, 1).equals("4")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("4")) {
			if (!Kar2.substring(0, 1).equals("5")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("5")) {
			if (!Kar2.substring(0, 1).equals("6")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("6")) {
			if (!Kar2.substring(0, 1).equals("7")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("7")) {
			if (!Kar2.substring(0, 1).equals("8")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("8")) {
			if (!Kar2.substring(0, 1).equals("9")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("9")) {
			if (!Kar2.substring(0, 1).equals("1")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("1")) {
			if (!Kar2.substring(0, 1).equals("В")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("В")) {
			if (!Kar2.substring(0, 1).equals("Д")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("Д")) {
			if (!Kar2.substring(0, 1).equals("К")) {
				Result = false;
			}
		} else if (Kar1.substring(0, 1).equals("К")) {
			if (!Kar2.substring(0, 1).equals("#")) {
				Result = false;
			}
		}
		return Result;
	}

	/**
	 * Paints both decks onto BMIn: the upper deck as backs lifted 2 pixels per filled layer, plus
	 * its count, and the lower deck as faces with its top card, count and, when it is selected, a
	 * highlight.
	 */
	public final static Bitmap DrawKoloda(Bitmap BMIn, int WCard, int HCard,
			Bitmap BMCard_N, Bitmap BMCard_Light) {

		byte i;
		int X2, Y2;
		byte Hag = 0;
		Canvas canvas = new Canvas(BMIn);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);
		X2 = KKoloda0x;
		Y2 = KKolodaVy;

		// Placeholder under the upper deck, left showing once every layer is empty.
		canvas.drawBitmap(BMCard_N, null, new Rect(X2, Y2, X2 + WCard, Y2
				+ HCard), mPaint);

		for (i = 1; i <= 6; i++) {
			if (!Ca_KolodaV_i[1 + (i - 1) * 16].equals("##")) {
				BMIn = SOLIT.Card_B(BMIn, X2, Y2 - (i - 1) * 2);
			}
		}
		if (Och_Ver != 0) {
			BMIn = GAMES.MyWrite(BMIn, String.valueOf(Och_Ver), P(20),
					Color.argb(175, 120, 120, 120), 0, X2 - P(7), HCard / 2 + Y2
							- P(0), (byte) 6);
		}

		X2 = KKoloda0x;
		Y2 = KKolodaNy;

		for (i = 1; i <= 6; i++) {
			if (!Ca_KolodaN_i[1 + (i - 1) * 16].equals("##")) {
				BMIn = SOLIT.Card_W(BMIn,
						Ca_KolodaN_i[1 + (i - 1) * 16], X2, Y2 - (i - 1) * 2);
				// Hag keeps the lift of the highest drawn layer so the top card and highlight sit
				// on it.
				Hag = (byte) ((i - 1) * 2);

			}
		}
		// Och_Niz 1 means no face-up card, so nothing is drawn on top and no count is written.
		if (Och_Niz != 1) {
			BMIn = SOLIT.Card_W(BMIn, Ca_KolodaN_i[Och_Niz - 1], X2, Y2
					- Hag);
		}

		// The highlight box is the card grown by P(12) on each side horizontally and P(10)
		// vertically.
		if (XMetka == 11)
			canvas.drawBitmap(BMCard_Light, null, new Rect(X2 - P(12), Y2
					- Hag - P(10), X2 + WCard + P(12), Y2 - Hag + HCard
					+ P(10)), mPaint);

		if (Och_Niz != 1) {
			BMIn = GAMES.MyWrite(BMIn, String.valueOf(Och_Niz - 1),
					P(20), Color.argb(175, 120, 120, 120), 0, X2 - P(7), HCard / 2
							+ Y2 - P(0), (byte) 6);
		}

		return BMIn;

	}

	/**
	 * Paints foundation Gde: odd cells in column 2, even cells in column 3, rows paired as 1-2,
	 * 3-4, 5-6, 7-8, so Gde 5 lands at 277, 226. Filled cards are painted in order at one spot,
	 * leaving the highest on top.
	 */
	public final static Bitmap DrawTuzi(Bitmap BMIn, byte Gde, Bitmap BMCard_NoA) {
		int X2, Y2;
		Canvas canvas = new Canvas(BMIn);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);
		if (Gde % 2 == 0) {
			X2 = KCardsx[3];
		} else {
			X2 = KCardsx[2];
		}
		// A Gde outside 1 to 8 keeps y at 0.
		Y2 = 0;
		if (((Gde <= 2) & (Gde >= 1)) == true)
			Y2 = KCardsy[1];
		if (((Gde <= 4) & (Gde >= 3)) == true)
			Y2 = KCardsy[2];
		if (((Gde <= 6) & (Gde >= 5)) == true)
			Y2 = KCardsy[3];
		if (((Gde <= 8) & (Gde >= 7)) == true)
			Y2 = KCardsy[4];

		canvas.drawBitmap(BMCard_NoA, X2, Y2, null);

		for (int i = 1; i <= 13; i++) {
			if (!Ca_bi[Gde][i].equals("##")) {
				BMIn = SOLIT.Card_W(BMIn, Ca_bi[Gde][i],
						X2, Y2);
			}
		}

		return BMIn;
	}

	/**
	 * Paints tableau pile Gde and, when it is the selected pile, a highlight around the picked
	 * run.
	 */
	public final static Bitmap DrawStol(Bitmap BMIn, byte Gde, int WCard,
			int HCard, Bitmap BMCard_NoK, Bitmap BMCard_Light,
			Bitmap BMCard_Light2, Bitmap BMCard_Light3) {
		int X2 = 0, Y2 = 0;
		byte i;
		Canvas canvas = new Canvas(BMIn);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setFilterBitmap(true);
		// Piles 1 to 4 fan left of column 1 and piles 5 to 8 right of column 4, matching the
		// geometry GdeClick tests.
		if (Gde <= 4) {
			X2 = KCardsx[1];
			Y2 = KCardsy[Gde];
		}
		if (Gde >= 5) {
			X2 = KCardsx[4];
			Y2 = KCardsy[Gde - 4];
		}

		canvas.drawBitmap(BMCard_NoK, X2, Y2, null);

		for (i = 1; i <= 17; i++) {
			if (!Ca_ai[Gde][i].equals("##")) {
				if (Gde <= 4)
					BMIn = SOLIT.Card_W(BMIn, Ca_ai[Gde][i],
							X2 - (i - 1) * P(WSt), Y2);
				if (Gde >= 5)
					BMIn = SOLIT.Card_W(BMIn, Ca_ai[Gde][i],
							(i - 1) * P(WSt) + X2, Y2);
			}
		}

		// The box spans from card YMetka + ZMetka - 1 to card YMetka; a ZMetka of 1 to 4, 5 to 8
		// or 9 to 13 picks one of three highlight bitmaps, and above 13 none is drawn. E.g. YMetka
		// 3 and ZMetka 2 at KK 1 run from KCardsx[1] - 48 to KCardsx[1] - 24 + WCard + 12.
		if (Gde <= 4) {
			if (((XMetka == Gde) & (ZMetka >= 1) & (ZMetka <= 4)) == true)
				canvas.drawBitmap(BMCard_Light, null, new Rect(KCardsx[1]
						- (YMetka + ZMetka - 2) * P(WSt) - P(12), KCardsy[Gde]
						- P(10), KCardsx[1] - (YMetka - 1)
						* P(WSt) + WCard + P(12), KCardsy[Gde] + HCard
						+ P(10)), mPaint);
			if (((XMetka == Gde) & (ZMetka >= 5) & (ZMetka <= 8)) == true)
				canvas.drawBitmap(BMCard_Light2, null, new Rect(KCardsx[1]
						- (YMetka + ZMetka - 2) * P(WSt) - P(12), KCardsy[Gde]
						- P(10), KCardsx[1] - (YMetka - 1)
						* P(WSt) + WCard + P(12), KCardsy[Gde] + HCard
						+ P(10)), mPaint);
			if (((XMetka == Gde) & (ZMetka >= 9) & (ZMetka <= 13)) == true)
				canvas.drawBitmap(BMCard_Light3, null, new Rect(KCardsx[1]
						- (YMetka + ZMetka - 2) * P(WSt) - P(12), KCardsy[Gde]
						- P(10), KCardsx[1] - (YMetka - 1)
						* P(WSt) + WCard + P(12), KCardsy[Gde] + HCard
						+ P(10)), mPaint);
		}
		// Right piles mirror this, the box growing rightward from card YMetka.
		if (Gde >= 5) {
			if (((XMetka == Gde) & (ZMetka >= 1) & (ZMetka <= 4)) == true)
				canvas.drawBitmap(BMCard_Light, null, new Rect(KCardsx[4]
						+ (YMetka - 1) * P(WSt) - P(12), KCardsy[Gde - 4]
						- P(10), KCardsx[4] + (YMetka + ZMetka - 2)
						* P(WSt) + WCard + P(12), KCardsy[Gde - 4]
						+ HCard + P(10)), mPaint);
			if (((XMetka == Gde) & (ZMetka >= 5) & (ZMetka <= 8)) == true)
				canvas.drawBitmap(BMCard_Light2, null, new Rect(KCardsx[4]
						+ (YMetka - 1) * P(WSt) - P(12), KCardsy[Gde - 4]
						- P(10), KCardsx[4] + (YMetka + ZMetka - 2)
						* P(WSt) + WCard + P(12), KCardsy[Gde - 4]
						+ HCard + P(10)), mPaint);
			if (((XMetka == Gde) & (ZMetka >= 9) & (ZMetka <= 13)) == true)
				canvas.drawBitmap(BMCard_Light3, null, new Rect(KCardsx[4]
						+ (YMetka - 1) * P(WSt) - P(12), KCardsy[Gde - 4]
						- P(10), KCardsx[4] + (YMetka + ZMetka - 2)
						* P(WSt) + WCard + P(12), KCardsy[Gde - 4]
						+ HCard + P(10)), mPaint);
		}
		return BMIn;
	}

	/**
	 * Counts tableau piles that are not a clean chain, in which each card must be placeable by
	 * PutStol on the one below it; piles with fewer than two cards count as clean, so the result
	 * is 0 to 8.
	 */
	public final static int LPackDo() {
		byte Pack = 0;
		boolean[] BoSto = new boolean[9];

		for (int i = 1; i <= 8; i++)
			BoSto[i] = true;

		for (int i = 1; i <= 8; i++) {

			if (LenZep(Ca_ai[i], 17) >= 2) {
				for (int j = 1; j <= (LenZep(Ca_ai[i], 17) - 1); j++) {
					if (!PutStol(Ca_ai[i][j + 1], Ca_ai[i][j]))
						BoSto[i] = false;
				}
			}
		}

		for (int i = 1; i <= 8; i++) {
			if (BoSto[i] == false)
				Pack++;
		}

		return Pack;
	}

	/**
	 * Scores the game: 200 on a win, otherwise 100 less one per card left in either deck and five
	 * per unordered pile. E.g. 20 cards left and 3 unordered piles give 65; the result can go
	 * below zero.
	 */
	public final static int MakeScore(boolean Win) {
		int Left = 0,ScTmp=0;
		for (int i = 1; i <= 104; i++)
			if (!Ca_KolodaN_i[i].equals("##"))
				Left++;
		for (int i = 1; i <= 104; i++)
			if (!Ca_KolodaV_i[i].equals("##"))
				Left++;
		
		if (Win) {
			ScTmp = 200;
		} else {
			ScTmp = 100 - Left - LPackDo() * 5;
		}

		// A loss that still reaches exactly 100, with no cards left and every pile ordered, scores
		// as a win.
		if (ScTmp == 100) {
			ScTmp = 200;
		}
		LCards=Left;
		// LPackDo runs again here and gives the same count, since nothing changes between the two
		// calls.
		LPacks=LPackDo();
		LGelds=ScTmp;
		return ScTmp;
	}

	/**
	 * Reports the end of play only when the upper deck count is 0, the lower deck has no face-up
	 * card and every tableau pile is a clean chain, the same test LPackDo counts; foundations are
	 * not checked.
	 */
	public final static boolean GameOver() {
		boolean Result = true, Bo;
		boolean[] BoSto = new boolean[9];

		for (int i = 1; i <= 8; i++)
			BoSto[i] = true;

		for (int i = 1; i <= 8; i++) {

			if (LenZep(Ca_ai[i], 17) >= 2) {
				for (int j = 1; j <= LenZep(Ca_ai[i], 17) - 1; j++) {
					if (!PutStol(Ca_ai[i][j + 1], Ca_ai[i][j])) {
						BoSto[i] = false;
					}
				}
			}
		}

		Bo = true;

		for (int i = 1; i <= 8; i++) {
			if (BoSto[i] == false)
				Bo = false;
		}

		if ((Och_Ver != 0) | (!((Bo & (Och_Niz == 1)))))
			Result = false;

		return Result;

	}

	/**
	 * Outcome of Touch: DoIt stays true if no handler consumed the tap, S_Clicks is set when a
	 * selection or the info panel toggled, and Pula is passed back unchanged.
	 */
	public static class TBookTouch {
		public boolean DoIt, S_Clicks;
		public byte Pula;
	}

	/**
	 * Runs a tap through a fixed chain of handlers: upper deck, lower deck, foundations from the
	 * lower deck, foundations from the tableau, tableau, then the info open and close areas. A
	 * handler that acts clears DoIt, and the gate is rebuilt before the next handler, so later
	 * handlers are skipped. Moves are reported only as an Act code; no card array is changed here.
	 */
	public final static TBookTouch Touch(boolean DoIt, float touchX,
			float touchY, int Mode, byte Pula, boolean Move, int WCard,
			int HCard, int aPopupInfo, int bPopupInfo, int cPopupInfo,
			int dPopupInfo, int aCloseInfo, int bCloseInfo, int cCloseInfo,
			int dCloseInfo, int aPopupClose) {
		TBookTouch Result = new TBookTouch();
		Result.S_Clicks = false;
		// Card handling needs Mode 1, no info panel, no Move and no finished game.
		boolean BoCl = (DoIt) & (Mode == 1) & !(ShowInfo) & !(Move) & !(Konez);

		if (((touchX >= KKoloda0x) & (touchY >= KKolodaVy) & BoCl)
				& ((touchX <= (KKoloda0x + WCard))
						& (touchY <= (KKolodaVy + HCard)))) {
			// Tapping a non-empty upper deck asks for Act 10 and drops any selection; tapping it
			// empty ends the game and opens the info panel.
			if (Och_Ver >= 1) {
				DoIt = false;
				Act = 10;
				XMetka = 0;
			}
			;
			if (Och_Ver == 0) {
				DoIt = false;
				Konez = true;
				ShowInfo = true;
			}
			;
		}

		BoCl = DoIt & (Mode == 1) & !(ShowInfo) & !(Move) & !(Konez);

		if (((touchX >= KKoloda0x) & (touchY >= KKolodaNy) & BoCl)
				& ((touchX <= (KKoloda0x + WCard))
						& (touchY <= (KKolodaNy + HCard)))
						& (Och_Niz > 1)) {
			// Toggles the lower deck selection; the DoIt check in the second branch stops a tap
			// that just cleared 11 from setting it again.
			if (XMetka == 11) {
				if (DoIt) {
					DoIt = false;
					XMetka = 0;
					Result.S_Clicks = true;
				}
			};
			if (XMetka == 0) {
				if (DoIt) {
					DoIt = false;
					XMetka = 11;
					Result.S_Clicks = true;
				}
			};
		}

		BoCl = DoIt & (Mode == 1) & !(ShowInfo) & !(Move) & !(Konez);

		// With the lower deck selected, a tap on foundation cell n that PutTuzi accepts gives Act
		// 10 + n.
		if (((touchX >= KCardsx[2]) & (touchY >= KCardsy[1]) & BoCl)
				& ((touchX <= (KCardsx[3] + WCard))
						& (touchY <= (KCardsy[4] + HCard)))) {

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[2])) & (touchX <= (KCardsx[2] + WCard))
							& (touchY >= (KCardsy[1])) & (touchY <= (KCardsy[1] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 1)) {
					DoIt = false;
					Act = 11;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[3])) & (touchX <= (KCardsx[3] + WCard))
							& (touchY >= (KCardsy[1])) & (touchY <= (KCardsy[1] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 2)) {
					DoIt = false;
					Act = 12;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[2])) & (touchX <= (KCardsx[2] + WCard))
							& (touchY >= (KCardsy[2])) & (touchY <= (KCardsy[2] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 3)) {
					DoIt = false;
					Act = 13;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[3])) & (touchX <= (KCardsx[3] + WCard))
							& (touchY >= (KCardsy[2])) & (touchY <= (KCardsy[2] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 4)) {
					DoIt = false;
					Act = 14;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[2])) & (touchX <= (KCardsx[2] + WCard))
							& (touchY >= (KCardsy[3])) & (touchY <= (KCardsy[3] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 5)) {
					DoIt = false;
					Act = 15;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[3])) & (touchX <= (KCardsx[3] + WCard))
							& (touchY >= (KCardsy[3])) & (touchY <= (KCardsy[3] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 6)) {
					DoIt = false;
					Act = 16;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[2])) & (touchX <= (KCardsx[2] + WCard))
							& (touchY >= (KCardsy[4])) & (touchY <= (KCardsy[4] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 7)) {
					DoIt = false;
					Act = 17;
				}
			}

			if (((XMetka == 11) & BoCl)
					& ((touchX >= (KCardsx[3])) & (touchX <= (KCardsx[3] + WCard))
							& (touchY >= (KCardsy[4])) & (touchY <= (KCardsy[4] + HCard)))) {
				if (PutTuzi(Ca_KolodaN_i[Och_Niz - 1], (byte) 8)) {
					DoIt = false;
					Act = 18;
				}
			}

		}

		BoCl = DoIt & (Mode == 1) & !(ShowInfo) & !(Move) & !(Konez);

		if (((touchX >= KCardsx[2]) & (touchY >= KCardsy[1]) & BoCl)
				& ((touchX <= (KCardsx[3] + WCard))
						& (touchY <= (KCardsy[4] + HCard)))) {
			// With a single tableau card selected, a tap on cell n that accepts it gives Act 20 +
			// n.
			if (((ZMetka == 1) & (XMetka >= 1) & (XMetka <= 8)) == true) {

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[2]))
								& (touchX <= (KCardsx[2] + WCard))
								& (touchY >= (KCardsy[1])) & (touchY <= (KCardsy[1] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 1)) {
						DoIt = false;
						Act = 21;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[3]))
								& (touchX <= (KCardsx[3] + WCard))
								& (touchY >= (KCardsy[1])) & (touchY <= (KCardsy[1] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 2)) {
						DoIt = false;
						Act = 22;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[2]))
								& (touchX <= (KCardsx[2] + WCard))
								& (touchY >= (KCardsy[2])) & (touchY <= (KCardsy[2] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 3)) {
						DoIt = false;
						Act = 23;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[3]))
								& (touchX <= (KCardsx[3] + WCard))
								& (touchY >= (KCardsy[2])) & (touchY <= (KCardsy[2] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 4)) {
						DoIt = false;
						Act = 24;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[2]))
								& (touchX <= (KCardsx[2] + WCard))
								& (touchY >= (KCardsy[3])) & (touchY <= (KCardsy[3] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 5)) {
						DoIt = false;
						Act = 25;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[3]))
								& (touchX <= (KCardsx[3] + WCard))
								& (touchY >= (KCardsy[3])) & (touchY <= (KCardsy[3] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 6)) {
						DoIt = false;
						Act = 26;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[2]))
								& (touchX <= (KCardsx[2] + WCard))
								& (touchY >= (KCardsy[4])) & (touchY <= (KCardsy[4] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 7)) {
						DoIt = false;
						Act = 27;
					}
				}

				if (((ZMetka == 1) & BoCl)
						& ((touchX >= (KCardsx[3]))
								& (touchX <= (KCardsx[3] + WCard))
								& (touchY >= (KCardsy[4])) & (touchY <= (KCardsy[4] + HCard)))) {
					if (PutTuzi(Ca_ai[XMetka][YMetka], (byte) 8)) {
						DoIt = false;
						Act = 28;
					}
				}

			}

		}

		BoCl = DoIt & (Mode == 1) & !(ShowInfo) & !(Move) & !(Konez);

		// The tableau area runs from x 0 to just left of aPopupClose.
		if (((touchX >= 0) & (touchY >= KCardsy[1]) & BoCl)
				& ((touchX <= (aPopupClose - 1))
						& (touchY <= (KCardsy[4] + HCard)))) {

			byte[] Resu = GdeClick((int) touchX, (int) touchY, WCard);

			// K1 means GdeClick found a card slot; K2 below means the cards from there to the top
			// form a run.
			boolean K1 = (Resu[3] == 1) & (Resu[1] != 0) & (Resu[2] != 0);
			boolean K2 = false;
			int i;
			if (K1) {
				K2 = true;

				// the picked run must alternate colours and descend by one rank
				for (i = Resu[1]; i <= 16; i++) {
					if (((!(Ca_ai[Resu[2]][i]).equals("##")) & (!(Ca_ai[Resu[2]][i + 1])
							.equals(
							"##")))
							== true) {
						if ((Ca_ai[Resu[2]][i].substring(1, 2).equals("ч") | Ca_ai[Resu[2]][i]
								.substring(
										1, 2).equals("б"))
								& (Ca_ai[Resu[2]][i + 1].substring(1, 2)
										.equals("ч") | Ca_ai[Resu[2]][i + 1]
										.substring(1, 2).equals("б")))
							K2 = false;

						if ((Ca_ai[Resu[2]][i].substring(1, 2).equals("к") | Ca_ai[Resu[2]][i]
								.substring(
										1, 2).equals("п"))
								& (Ca_ai[Resu[2]][i + 1].substring(1, 2)
										.equals("к") | Ca_ai[Resu[2]][i + 1]
										.substring(1, 2).equals("п")))
							K2 = false;

						// Ranks must fall by exactly one going up the pile, e.g. 7 then 6.
						if (Ca_aj[Resu[2]][i] != Ca_aj[Resu[2]][i + 1] + 1)
							K2 = false;

					}
				}

			};

			// The run length is the number of filled positions from the picked one through 16.
			if (K1 & K2 & (XMetka == 0)) {
				ZMetka = 0;
				for (i = Resu[1]; i <= 16; i++) {
					if (!Ca_ai[Resu[2]][i].equals("##"))
						ZMetka++;
				}
			}

			if ((K1 & K2) & (DoIt) & (XMetka == 0)) {
				DoIt = false;
				XMetka = Resu[2];
				YMetka = Resu[1];
				Result.S_Clicks = true;
			}
			// Tapping the selected card again clears the selection; a tap that has just selected
			// it has already cleared DoIt, so it cannot also deselect.
			if (((YMetka == Resu[1] & K1 & K2 & XMetka == Resu[2]) == true) & (DoIt)) {
				DoIt = false;
				XMetka = 0;
				YMetka = 0;
				ZMetka = 0;
				Result.S_Clicks = true;
			}

			// Dropping a selected tableau run on another pile's top card checks only the run's
			// lowest picked card against that card; success gives an Act equal to the target pile.
			// An empty target is hit at position 1, whose "##" lets only a К through.
			if (((Resu[3] == 1) & (XMetka <= 8) & (XMetka >= 1) & (Resu[2] != XMetka) & (Resu[0] == 1))
					& ((DoIt) & BoCl)) {
				if (PutStol(Ca_ai[XMetka][YMetka], Ca_ai[Resu[2]][Resu[1]])) {
					DoIt = false;
					Act = Resu[2];
				}
			}

			// Dropping the lower deck card on a pile's top gives Act pile + 30.
			if (((Resu[3] == 1) & (XMetka == 11) & (Resu[0] == 1))
					& ((DoIt) & BoCl)) {
				if (PutStol(Ca_KolodaN_i[Och_Niz - 1], Ca_ai[Resu[2]][Resu[1]])) {
					DoIt = false;
					Act = (byte) (Resu[2] + 30);
				}
			}

		}

		// The info areas use strict bounds and ignore Konez, so the panel still responds after the
		// game ends.
		BoCl = DoIt & (Mode == 1) & (touchX > aPopupInfo)
				& (touchX < cPopupInfo) & (touchY > bPopupInfo)
				& (touchY < dPopupInfo) & !(Move);

		if ((ShowInfo == false) & BoCl) {
			DoIt = false;
			ShowInfo = true;
			Result.S_Clicks = true;
		}

		BoCl = DoIt & (Mode == 1) & (touchX > aCloseInfo)
				& (touchX < cCloseInfo) & (touchY > bCloseInfo)
				& (touchY < dCloseInfo) & !(Move);

		// The open area is handled first and clears DoIt, so one tap on overlapping areas cannot
		// open and then close the panel.
		if (!Move & ((DoIt) & BoCl) & (ShowInfo == true)) {
			DoIt = false;
			ShowInfo = false;
			Result.S_Clicks = true;
		}

		Result.DoIt = DoIt;
		Result.Pula = Pula;

		return Result;
	}
}
