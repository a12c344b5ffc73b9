package ru.solberen.units;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class PG {
	
	public static float KK = 1f; // Scale
	/**
	 * Columns are 71 wide, e.g. 9 to 80, and 79 apart; index 0 is unused so columns and rows count
	 * from 1.
	 */
	public static int[] aStol = { 0, 9, 88, 167, 246, 325, 404, 483, 562, 641, 720 }; // left border of cell
	public static int[] bStol = { 0, 5, 105, 205, 340 }; // top border of cell
	public static int[] cStol = { 0, 80, 159, 238, 317, 396, 475, 554, 633, 712, 791 }; // right border of cell
	public static int[] dStol = { 0, 101, 201, 301, 436 }; // bottom border of cell
	
	/**
	 * Every slot that gets read must hold a string: "##" marks an empty slot, otherwise the rank
	 * is the first character and the suit the second. Row 0 holds the collected cards in columns 2
	 * to 9.
	 */
	public static String[][][] AA = new String[5][11][9]; // Cards on the table: first index - row, second index - column, third index - position in the cell
	
	/**
	 * Rounds to the nearest pixel: with KK 1.5, P(10) is 15 and P(3) rounds 4.5 up to 5.
	 */
	public static final int P( int dip ) {
		
		return Math.round( dip * KK );
	}

	public static int aSvet = 12;
	public static int bSvet = 70;
	/**
	 * Computed once when the class loads, giving a 64 by 64 square from (12,70) to (76,134); later
	 * changes to aSvet or bSvet do not move cSvet or dSvet.
	 */
	public static int cSvet = aSvet + 64;
	public static int dSvet = bSvet + 64;

	public static int LCards = 0; // cards left on the table and in the stock
	public static int LPacks = 0; // unfinished piles
	public static int LGelds = 0; // final score
	public static final Bitmap DrawAllCards( Bitmap BitMap, byte XX, Bitmap BMCard_NoA, Bitmap BMCard_NoC, Bitmap BMCard_Light ) {
		
		Canvas canvas = new Canvas( BitMap ); // set the canvas
		Paint p = new Paint();
		p.setAntiAlias( true );
		p.setDither( true );
		p.setFilterBitmap( true );
		p.setColor( Color.argb( 255, 255, 128, 64 ) );
		p.setStrokeWidth( P( 3 ) );
		p.setStyle( Paint.Style.STROKE );
		
		// placeholder in the first column while no ace is collected
		if( XX==3 & ColorSvet==0 & AA[0][2][ CC[0][2] ].equals("##") )
			canvas.drawBitmap( BMCard_NoA, null, new Rect( aStol[1] , bStol[1] , cStol[1], dStol[1] ), p );
	
		// collected aces, stacked in the first column
		for( int i = 2; i <= 9; i ++ )
			if( !AA[0][i][ CC[0][i] ].equals("##") ) {

				// Collected cards go down the first column 10 dip apart, from column 2 at offset 0
				// to column 9 at 70.
				SOLIT.Card_W( BitMap, AA[0][i][ CC[0][i] ], aStol[1], bStol[1] + P((i-2)*10) );
			}
		
		// empty cells of the upper rows
		for( int i = 2; i <= 9; i ++ )
			for( int j = 1; j <= 3; j ++ )
				if( AA[j][i][1].equals("##") )
				canvas.drawBitmap( BMCard_NoC, aStol[i], bStol[j], null );
			// top cards of the upper rows with their highlight frames
			for( int i = 2; i <= 9; i ++ )
				for( int j = 1; j <= 3; j ++ )
					if( !AA[j][i][1].equals("##") ) {

						SOLIT.Card_W( BitMap, AA[j][i][ CC[j][i] ], aStol[i], bStol[j] );
						if( DD[j][i] ) {

							RectF rectF;	
							rectF = new RectF();
							// Inset by one pixel inside the cell border; the corner radius of 3 is
							// not scaled.
							rectF.set( aStol[i]+1, bStol[j]+1, cStol[i]-1, dStol[j]-1 );
							canvas.drawRoundRect( rectF, 3, 3, p );
						}
				}
		// empty cells of the bottom row
		for( int i = 1; i <= 10; i ++ )
			if( AA[4][i][1].equals("##") )
			canvas.drawBitmap( BMCard_NoC, aStol[i], bStol[4]-P(0), null );
			// cards of the bottom row, each one shifted up
			for( int i = 1; i <= 10; i ++ )
				for( int j = 1; j <= 8; j ++ )
					if( !AA[4][i][j].equals("##") )
						SOLIT.Card_W( BitMap, AA[4][i][j], aStol[i], bStol[4]-P((j-1)*2) ); 
		// card backs of the stock, one per deal left
		for( int i = 1; i <= KolStop; i ++ )
			SOLIT.Card_B( BitMap, aStol[10], bStol[1] + P((i-1)*10) );
		// indicate which cell on the game board is selected

		boolean upperRow, bottomRow;
		upperRow = XMetka >= 2 & XMetka <= 9 & YMetka >= 1 & YMetka <= 3; // one of the upper rows
		bottomRow = XMetka >= 1 & XMetka <= 10 & YMetka == 4; // the bottom row
		if( upperRow | bottomRow ) {
			/* Offset of the top card in the bottom row */
			int topOffset;
			topOffset = 0;
			
			if( YMetka==4 ) {
			
				for( int i = 1; i <= 8; i ++ )
					if( AA[4][XMetka][i].equals("##") ) {
					
						// The first empty slot is one past the top card, so the top card at slot
						// i-1 sits P((i-2)*2) higher; e.g. slot 4 empty gives P(4). A full cell
						// uses P(14), the offset of slot 8.
						topOffset = P((i-2)*2);
						break;
					}
				if( !AA[4][XMetka][8].equals("##") )
				topOffset = P(14);
			}
				
			// The selection image overhangs the cell by 12 on each side and 10 above and below,
			// lifted by the top card's offset.
			canvas.drawBitmap( BMCard_Light, null, new Rect( aStol[XMetka]-P(12), bStol[YMetka]-P(10)-topOffset, cStol[XMetka]+P(12), dStol[YMetka]+P(10)-topOffset ), p );
		}
		
		return BitMap; // return the changed bitmap
		}
	// stock deals left
	public static byte KolStop = 8;
	public static byte ColorSvet = 1;
	// selected cell
	public static byte XMetka = 0;
	public static byte YMetka = 0;
	// true if the card can be put somewhere on the upper rows
	public static final boolean CanPutCard( String mark ) {
		
		boolean result = false;
		if( mark.substring( 0, 1 ).equals("\u0422") ) {

			result = true;
			return result;
		}
		if( mark.substring( 0, 1 ).equals("2") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[1][i][1].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("3") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[2][i][1].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("4") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[3][i][1].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("5") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[1][i][1].equals("2" + mark.substring( 1, 2 )) & AA[1][i][2].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("6") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[2][i][1].equals("3" + mark.substring( 1, 2 )) & AA[2][i][2].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("7") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[3][i][1].equals("4" + mark.substring( 1, 2 )) & AA[3][i][2].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("8") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[1][i][2].equals("5" + mark.substring( 1, 2 )) & AA[1][i][3].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("9") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[2][i][2].equals("6" + mark.substring( 1, 2 )) & AA[2][i][3].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("1") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[3][i][2].equals("7" + mark.substring( 1, 2 )) & AA[3][i][3].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("\u0412") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[1][i][3].equals("8" + mark.substring( 1, 2 )) & AA[1][i][4].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("\u0414") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[2][i][3].equals("9" + mark.substring( 1, 2 )) & AA[2][i][4].equals("##") )
				result = true;
			return result;
		}
		
		if( mark.substring( 0, 1 ).equals("\u041a") ) {
			
			for( int i = 2; i <= 9; i ++ )
				if( AA[3][i][3].equals("1" + mark.substring( 1, 2 )) & AA[3][i][4].equals("##") )
				result = true;
			return result;
		}
		
		return result;
	}
	
	public static boolean Konez = false;
	// true when no card on the table can be moved
	public static final boolean GameOver() {
		
		// set when a card of the row can be put somewhere
		boolean[] bcards1 = new boolean[9];
		boolean[] bcards2 = new boolean[9];
		boolean[] bcards3 = new boolean[9];
		boolean[] bcards4 = new boolean[11];

		// Stays true only if no tested card can be placed. Upper piles are tested only at slot 1
		// and only when that card does not start the row's sequence; the bottom row is tested at
		// its top card.
		boolean result = true;

		for( int i = 1; i <= 8; i ++ ) {
							
			bcards1[i] = false;
			bcards2[i] = false;
			bcards3[i] = false;
		}

		for( int i = 1; i <= 10; i ++ ) {
							
			bcards4[i] = false;
		}

		// upper rows
		for( int i = 1; i <= 8; i ++ )
			if ( !AA[1][i+1][1].substring( 0, 1 ).equals("2" ) & !AA[1][i+1][1].equals("##" ) )
			bcards1[i] = CanPutCard( AA[1][i+1][1] );
		for( int i = 1; i <= 8; i ++ )
			if ( !AA[2][i+1][1].substring( 0, 1 ).equals("3" ) & !AA[2][i+1][1].equals("##" ) )
			bcards2[i] = CanPutCard( AA[2][i+1][1] );
		for( int i = 1; i <= 8; i ++ )
			if ( !AA[3][i+1][1].substring( 0, 1 ).equals("4" ) & !AA[3][i+1][1].equals("##" ) )
			bcards3[i] = CanPutCard( AA[3][i+1][1] );
		
		// bottom row
		for( int i = 1; i <= 10; i ++ )
			if ( !AA[4][i][1].equals("##" ) )
			bcards4[i] = CanPutCard( AA[4][i][CC[4][i]] );

		for( int i = 1; i <= 8; i ++ )
			if( bcards1[i]==true )
				result = false;
		for( int i = 1; i <= 8; i ++ )
			if( bcards2[i]==true )
				result = false;
		for( int i = 1; i <= 8; i ++ )
			if( bcards3[i]==true )
				result = false;
		for( int i = 1; i <= 10; i ++ )
			if( bcards4[i]==true )
				result = false;
		

		return result;
	}

	public static final boolean IsWin() {
		
		int filled = 0;
		boolean result = false;
		for( int i = 2; i <= 9; i ++ )
			for( int j = 1; j <= 3; j ++ )
				if( AA[j][i][4].substring( 0, 1 ).equals("\u0412") | AA[j][i][4].substring( 0, 1 ).equals("\u0414") | AA[j][i][4].substring( 0, 1 ).equals("\u041a") )
					filled ++;
		
		for( int i = 2; i <= 9; i ++ )
			if( AA[0][i][1].substring( 0, 1 ).equals("\u0422") )
				filled ++;
					
		// 24 upper piles filled up to slot 4 plus 8 collected cards in row 0 make 32. Only the
		// first character is checked, not whether the rank belongs to that row.
		if( filled == 32)
			result = true;
		return result;
	}
	
	/* Score:
	* 200 points on a win, otherwise
	* 100 - LCards - LPacks*5,
	* where LCards counts the cards of the bottom row plus ten per stock deal left
	* and LPacks counts the unfinished piles
	**/
	
	public static final int MakeScore( boolean Win ) {
		// cards of the bottom row
		LCards = 0;
		for( int i = 1; i <= 10; i ++ )
			for( int j = 1; j <= 8; j ++ )
				if( !AA[4][i][j].equals("##") )
				LCards ++;
		// stock deals
		if( KolStop > 0 )
			LCards += KolStop*10;
		
		// unfinished piles
		LPacks = 24;
		// Starts from all 24 piles, 8 columns by 3 rows, and drops one for each pile whose slot 4
		// is filled.
		for ( int i = 2; i <= 9; i ++ )
			for ( int j = 1; j <= 3; j ++ )
				if ( !AA[j][i][4].equals("##") )
					LPacks --;

		if ( Win )
		// the points
		LGelds = 200;
		else
		// penalty
		LGelds = 100 - LCards - LPacks*5;
		return LGelds;		
	}

	public static byte XTo = 0; // place where to put the card
	public static byte YTo = 0; // place where to put the card
	// the info popup is shown
	public static boolean ShowInfo = false;
	
	/**
	 * Result of Touch: DoIt is still true if nothing took the tap, S_Clicks is set when the
	 * selection or the popup changed, Pula comes back as given, and YY is the given YY, set to 1
	 * on a stock deal.
	 */
	public static class TPGTouch
	{
		public boolean DoIt;
		public byte Pula;
		public boolean S_Clicks;
		public byte YY;
	}

	// handles a tap on the table and on the info popup
	public static final TPGTouch Touch( boolean doIt, float touchX, float touchY, int Mode, byte pula, boolean Move, int wCard, int hCard, int aPopupInfo, int bPopupInfo, int cPopupInfo, int dPopupInfo, int aCloseInfo, int bCloseInfo, int cCloseInfo, int dCloseInfo, int aPopupClose, byte XX, byte YY ) {
		
		TPGTouch result = new TPGTouch();
		
		result.S_Clicks = false;
		
		// taps on the table cells
		if( !Move & doIt & Mode == 1 & XX >= 3 & !ShowInfo )
			for( int j = 1; j <= 4; j ++ )
				for( int i = 1; i <= 10; i ++ ) {
					// columns 2..9 of the upper rows and every column of the bottom row
					if( ( i >= 2 & i <= 9 | j == 4 ) & ( touchX < cStol[i] & touchX > aStol[i] & touchY > bStol[j] & touchY < dStol[j] ) )
						{
						// select the cell if nothing is selected, deselect it if it is selected
						if( doIt ){
							// Clearing doIt here keeps the deselect check below from undoing a
							// fresh selection.
							if( XMetka == 0 & YMetka == 0 & !AA[j][i][ CC[j][i] ].equals("##") ) {
								
								XMetka = (byte)i;
								YMetka = (byte)j;
								result.S_Clicks = true;
								doIt = false;
							}
							if( doIt ){

								if( XMetka == i & YMetka == j ) {
									
									XMetka = 0;
									YMetka = 0;
									result.S_Clicks = true;
									doIt = false;
								}
							}
						}
						// a card of the bottom row is always selected
						if( doIt & j == 4 & !AA[j][i][ CC[j][i] ].equals("##")) {
							
							XMetka = (byte)i;
							YMetka = (byte)j;
							result.S_Clicks = true;
							doIt = false;
						}
						
						// move the selected card onto the upper rows
						if( j <= 3 ){
							
							if( doIt)
							if( XMetka != 0 & YMetka != 0 ) {
							
							boolean B = false;
							// first card of a pile
							if( j==1 & AA[j][i][ CC[j][i] ].equals("##") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("2") )
							B=true;
							
							if( j==2 & AA[j][i][ CC[j][i] ].equals("##") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("3") )
							B=true;
							
							if( j==3 & AA[j][i][ CC[j][i] ].equals("##") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("4") )
							B=true;
							
							// next card of the same suit on a highlighted pile
							if( j==1 & AA[j][i][ CC[j][i] ].substring(0,1).equals("2") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("5") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==2 & AA[j][i][ CC[j][i] ].substring(0,1).equals("3") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("6") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==3 & AA[j][i][ CC[j][i] ].substring(0,1).equals("4") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("7") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==1 & AA[j][i][ CC[j][i] ].substring(0,1).equals("5") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("8") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==2 & AA[j][i][ CC[j][i] ].substring(0,1).equals("6") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("9") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==3 & AA[j][i][ CC[j][i] ].substring(0,1).equals("7") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("1") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==1 & AA[j][i][ CC[j][i] ].substring(0,1).equals("8") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("\u0412") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==2 & AA[j][i][ CC[j][i] ].substring(0,1).equals("9") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("\u0414") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							if( j==3 & AA[j][i][ CC[j][i] ].substring(0,1).equals("1") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(0,1).equals("\u041a") &
								AA[ YMetka ][ XMetka ][ CC[ YMetka ][ XMetka ] ].substring(1,2).equals(AA[j][i][ CC[j][i] ].substring(1,2)) &
								DD[j][i] )
							B=true;
							
							// Only the target is recorded; the card itself is not moved here and
							// the selection stays set.
							if( B ) {
								
						        XTo = (byte)i;
						        YTo = (byte)j;
								doIt = false;
							}					
						
							// otherwise select the tapped card
							if( !B & !AA[j][i][ CC[j][i] ].equals("##") ) {
								
								XMetka = (byte)i;
								YMetka = (byte)j;
								result.S_Clicks = true;
								doIt = false;
							}
							}
						}
					}
					
					// an ace is moved to the first column
					if( aStol[i] < touchX & cStol[i] > touchX & bStol[j] < touchY & dStol[j] > touchY ) {
					
					// Because & evaluates every operand, the selected card's mark is read even
					// when nothing is selected, so AA[0][0][CC[0][0]] must then hold a non-empty
					// string.
					if( doIt & XMetka != 0 & YMetka != 0 &
						AA[YMetka][XMetka][CC[YMetka][XMetka]].substring(0,1).equals("\u0422") &
						i == 1 ) {
						
					// Row 1 and the part of row 2 above dStol[2]-P(40) both count, since the
					// stacked cards reach into row 2.
					if(	( j == 2 & touchY < (dStol[2]-P(40)) ) | ( j == 1 ) ) {
						
							XTo = 1;
							YTo = 1;
							doIt = false;
						}
					}
				}
				
				// a tap on the stock in the last column
				if( aStol[i] < touchX & cStol[i] > touchX & bStol[j] < touchY & dStol[j] > touchY ) {
				
				if( doIt & KolStop > 0 & i == 10 ) {
					// As for the first column, the stacked backs reach into row 2, so its upper
					// part also counts.
					if( ( j == 2 & touchY < (dStol[2]-P(40)) ) | 
						( j == 1 ) ) {

						XMetka = 0;
						YMetka = 0;
						// Column 11 and row 5 lie outside the table's cells, so this target stands
						// for a stock deal rather than a card move; the selection is cleared
						// first.
						XTo = 11;
						YTo = 5;
						// This change reaches the caller only through result.YY.
						YY = 1;
						doIt = false;
				
						}
					} 
				}
			}
			
		
		// open the info popup
		if( doIt & Mode == 1 & touchX > aPopupInfo & touchX < cPopupInfo & touchY > bPopupInfo & touchY < dPopupInfo & !Move ) {
			// Opening is checked before closing and clears doIt, so one tap never opens and closes
			// the popup together.
			if( !ShowInfo ) {
			
			doIt = false;
			ShowInfo = true;
			result.S_Clicks = true;
			}
		}
	
		// close the info popup
		if( !Move & doIt & Mode == 1 & touchX > aCloseInfo & touchX < cCloseInfo & touchY > bCloseInfo & touchY < dCloseInfo ) {
			if( ShowInfo ) {
				
				doIt = false;
				ShowInfo = false;
				result.S_Clicks = true;
			}
		}
	
		result.DoIt = doIt;
		result.Pula = pula;
		result.YY = YY;
		return result;
	}

	// index of the top card in each cell
	public static byte[][] CC = new byte[5][11];

	// cells drawn with a highlight frame
	public static boolean[][] DD = new boolean[4][10];

	public static byte[][][] BB = new byte[5][11][9];

}
