/*
 * Holds the one card back and the 52 card faces the games draw, loaded from drawable resources and
 * scaled once at load time. LoadDeck and LoadCards fill the static bitmaps, recycling what was
 * there before, and Card_B and Card_W copy them onto a target bitmap at a given corner. LoadDeck
 * must have run before Card_B, and LoadCards before Card_W, because FreeCards leaves every face
 * slot null.
 */
package ru.solberen.units;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * The card images shared by all five solitaires: one card back and the 52 faces of one card set,
 * both already scaled to the card size the view computed, so drawing them needs no scaling.
 *
 * Card names are the ones the deals write: the rank character ("2".."9", "1" for ten, then the
 * Cyrillic В, Д, К, Т for jack, queen, king and ace) followed by the Cyrillic suit letter
 * (ч hearts, б diamonds, к clubs, п spades), e.g. "1ч" is the ten of hearts and "Тп" the ace of
 * spades.
 *
 * Images are looked up by resource name in the app package: the backs are "deck1".."deck7", the
 * faces "card" + set + "_" + rank + suit, with rank 2..10, j, q, k, a and suit h, d, c, s, e.g.
 * "card2_10h" or "card3_as".
 */
public class SOLIT {

	/**
	 * Rank and suit characters of the card names, in the order of the face table (index rank*4 +
	 * suit). The index is not the card value the deals store (there the ace is 0 and the two 1).
	 */
	private static final String Ranks = "23456789" + "1" + "\u0412\u0414\u041A\u0422"; // 2..9, ten, В Д К Т
	private static final String Suits = "\u0447\u0431\u043A\u043F"; // ч б к п

	/** Parts of the resource names, in the same order as Ranks and Suits. */
	private static final String[] ResRanks = { "2", "3", "4", "5", "6", "7", "8", "9", "10", "j", "q", "k", "a" };
	/**
	 * ResRanks[r] + ResSuits[s] names the same card as Ranks.charAt(r) + Suits.charAt(s): r 8, s 0
	 * gives "10h" and "1ч".
	 */
	private static final String[] ResSuits = { "h", "d", "c", "s" };

	private static Bitmap BMDeck; // current card back, WCard x HCard
	/**
	 * For "Дб", rank Д sits at 10 in Ranks and suit б at 1 in Suits, so its face is slot 10*4 + 1
	 * = 41.
	 */
	private static final Bitmap[] BMCards = new Bitmap[52]; // faces, index rank*4 + suit

	/**
	 * Decodes drawable `name` of the package and returns it scaled to w x h. The decoded source is
	 * recycled when the scaled copy is a new bitmap.
	 */
	private static Bitmap LoadScaled( String name, int w, int h, Context ctx, String packageName ) {

		Resources res = ctx.getResources();
		// getIdentifier returns 0 for a missing name, which becomes NotFoundException here, so a
		// wrong set or back number fails at load time rather than at draw time.
		int id = res.getIdentifier( name, "drawable", packageName );
		if( id == 0 ) throw new Resources.NotFoundException( "drawable " + name );
		BitmapFactory.Options ops = new BitmapFactory.Options();
		// inScaled false keeps the image at its pixel size instead of the screen density's, so the
		// only resize is the one to w x h.
		ops.inScaled = false;
		Bitmap src = BitmapFactory.decodeResource( res, id, ops );
		Bitmap bm = Bitmap.createScaledBitmap( src, w, h, true );
		// createScaledBitmap returns the source itself when it already has the requested size, and
		// recycling it then would free the bitmap being returned.
		if( bm != src ) src.recycle();
		return bm;
	}

	/**
	 * Loads card back number back (1..7) at w x h and makes it the back Card_B draws. The
	 * previous back is recycled.
	 */
	public static final void LoadDeck( byte back, int w, int h, Context ctx, String packageName ) {

		Bitmap bm = LoadScaled( "deck" + back, w, h, ctx, packageName );
		if( BMDeck != null && BMDeck != bm ) BMDeck.recycle();
		BMDeck = bm;
	}

	/**
	 * Loads the 52 faces of card set set (1..3) at w x h, replacing (and recycling) the faces
	 * loaded before. The menu (menu true: the option page shows four sample faces) and the games
	 * (menu false) both get the whole set; kind is always 2 at the call sites and selects nothing.
	 */
	public static final void LoadCards( boolean menu, byte set, byte kind, int w, int h, Context ctx, String packageName ) {

		// Freeing first means a load that throws part-way leaves the earlier slots filled and the
		// rest null.
		FreeCards();
		for( int r = 0; r < 13; r ++ )
			for( int s = 0; s < 4; s ++ )
				BMCards[ r * 4 + s ] = LoadScaled( "card" + set + "_" + ResRanks[r] + ResSuits[s], w, h, ctx, packageName );
	}

	/**
	 * Recycles the loaded faces; Card_W needs a LoadCards call before it draws again.
	 */
	public static final void FreeCards() {

		for( int i = 0; i < BMCards.length; i ++ ) {
			// Slots are set to null as well as recycled, so a second FreeCards call does not
			// recycle the same bitmap again.
			if( BMCards[i] != null ) BMCards[i].recycle();
			BMCards[i] = null;
		}
	}

	/**
	 * Draws the face of card (e.g. "Дб") with its top-left corner at x,y into bm, which must be
	 * mutable, and returns bm. A name that is no card throws IllegalArgumentException: the
	 * callers draw "00" with Card_B and skip the empty slot "##" themselves.
	 */
	public static final Bitmap Card_W( Bitmap bm, String card, int x, int y ) {

		int r = -1, s = -1;
		if( card != null && card.length() == 2 ) {
			// indexOf gives -1 for a character outside the table; "00" and "##" have no matching
			// rank, so they reach the exception.
			r = Ranks.indexOf( card.charAt(0) );
			s = Suits.indexOf( card.charAt(1) );
		}
		if( r < 0 | s < 0 ) throw new IllegalArgumentException( "no card: " + card );
		Canvas c = new Canvas( bm );
		// Drawn unscaled with no Paint, at the size the faces were loaded with.
		c.drawBitmap( BMCards[ r * 4 + s ], x, y, null );
		return bm;
	}

	/**
	 * Draws the current card back with its top-left corner at x,y into bm, which must be
	 * mutable, and returns bm.
	 */
	public static final Bitmap Card_B( Bitmap bm, int x, int y ) {

		Canvas c = new Canvas( bm );
		c.drawBitmap( BMDeck, x, y, null );
		return bm;
	}
}
