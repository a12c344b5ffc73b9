package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class MainActivity extends Activity {
 public class GraphicsView extends View {
  int Wi, Hi;
  
  Bitmap BMBGRules;
  /**
   * These icons are repeated beside their explanations on the last rules page; BMPopupClose is
   * also the Close button at the top right.
   */
  Bitmap BMPopupClose, BMPopupMenu, BMPopupOver, BMPopupRules, BMPopupInfo;
  Bitmap BMPopupRight, BMPopupLeft;
  //========================================================================
  byte  MaxPageR=6, NPageR;
  /**
   * The c and d bounds are computed once, when the fields are initialised, as a plus 50 and b plus
   * 50. Changing a or b later leaves c and d unchanged. The Close box is 745,5 to 795,55 in raw
   * pixels, not passed through P().
   */
  int bRulesClose=5,  aRulesClose=745, cRulesClose=aRulesClose+50, dRulesClose=bRulesClose+50;
  /**
   * Left arrow box: 5,385 to 55,435, in raw pixels.
   */
  int bRulesLeft=385, aRulesLeft=5,   cRulesLeft=aRulesLeft+50,   dRulesLeft=bRulesLeft+50;
  /**
   * Right arrow box: 745,385 to 795,435, on the same row as the left arrow.
   */
  int bRulesRight=385,aRulesRight=745,cRulesRight=aRulesRight+50, dRulesRight=bRulesRight+50;

  int SolInd;
  
  /**
   * Draws the rules page chosen by NPageR onto BMIn and returns the bitmap from the last text
   * helper call.
   */
  public Bitmap DrawRules_Tulip(Bitmap BMIn) {
    String S="_019"; //Окончание имён строк для этого пасьянса
    
    Canvas c=new Canvas(BMIn);
    Paint paint;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    // A background no larger than 1280 by 800 is drawn at native size from the top-left corner;
    // anything larger is stretched to Wi by Hi. The single & evaluates both tests and gives the
    // same result as &&.
    if(Wi<=1280&Hi<=800) c.drawBitmap(BMBGRules, 0, 0, paint);
    else                 c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);

    Bitmap vrBitmap=null;
    
    // Text helpers are chained: each takes the previous vrBitmap and its result replaces it. The
    // buttons and lines go straight onto BMIn through c instead.
    vrBitmap=DrawLogo(BMIn, P(5), P(5), P(5)+P(50), P(5)+P(50), SolInd, true);
    
    c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint); //X
    
    // With the default Paint these lines are black hairlines. They mark off the header band above
    // P(60) and the footer band below Hi-P(60).
    c.drawLine(0,P(60),Wi,P(60),paint);
    c.drawLine(0,Hi-P(60),Wi,Hi-P(60),paint);
    // The counter prints NPageR and MaxPageR as they stand; neither is changed or clamped here. A
    // page value with no matching branch gets only the background, logo, Close button, lines and
    // counter.
    vrBitmap=MyWrite3D(vrBitmap, (NPageR)+"/"+(MaxPageR), P(25), Color.argb(255, 64,32,0), 0, Wi, Hi-P(20), (byte)4);
    
    //+++++++ Page 1-n +++++++++++
    int FColor=Color.argb(255, 60,30,0);
    if(NPageR==1){
     // Resource names are "Rules" plus a two-digit page, a two-digit line and the suffix S, so
     // this looks up Rules0100_019. Line 00 is always the page title. An unknown name gives
     // identifier 0, and getString then throws Resources.NotFoundException.
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0100"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0101"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0102"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), P(30));
     // The first page shows only the right arrow, middle pages show both arrows, and the last page
     // shows only the left arrow.
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==2){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0200"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0201"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==3){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0300"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0301"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(100), P(25));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0302"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(150), P(25));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0303"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(250), P(25));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0304"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(350), P(25));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==4){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0400"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0401"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==5){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0500"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     // Last page: a column of 40-unit icons at x P(10), stepped 60 apart from P(72). Each text
     // block starts at x P(60) on y 100, 160, 220, 280, 340, so icon k at 72+60k pairs with the
     // text at 100+60k. Moving an icon means moving its text row too.
     c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint); //X
     c.drawBitmap(BMPopupMenu,  null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint); //Menu
     c.drawBitmap(BMPopupOver,  null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
     c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
     c.drawBitmap(BMPopupInfo,  null, new Rect(P(10),P(312),P(10)+P(40),P(312)+P(40)), paint); //Info
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0501"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0502"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(160), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0503"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(220), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0504"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(280), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0505"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(340), P(30));
     // Only the left arrow, since this is the last page of this method.
     c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);}

    //======= Конец тела правил =======================
    return vrBitmap;}  
  public Bitmap DrawRules_UD(Bitmap BMIn) {
    // Same layout as DrawRules_Tulip, but with seven page branches and string names ending in
    // _017.
    String S="_017"; //Окончание имён строк для этого пасьянса
    
    Canvas c=new Canvas(BMIn);
    Paint paint;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setFilterBitmap(true);
    if(Wi<=1280&Hi<=800) c.drawBitmap(BMBGRules, 0, 0, paint);
    else                 c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
    
    Bitmap vrBitmap=null;
    
    vrBitmap=DrawLogo(BMIn, P(5), P(5), P(5)+P(50), P(5)+P(50), SolInd, true);
        
    c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose,bRulesClose,cRulesClose,dRulesClose), paint); //X
    
    c.drawLine(0,P(60),Wi,P(60),paint);
    c.drawLine(0,Hi-P(60),Wi,Hi-P(60),paint);
    vrBitmap=MyWrite3D(vrBitmap, (NPageR)+"/"+(MaxPageR), P(25), Color.argb(255, 64,32,0), 0, Wi, Hi-P(20), (byte)4);
    
    //+++++++ Page 1-n +++++++++++
    int FColor=Color.argb(255, 60,30,0);
    if(NPageR==1){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0100"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0101"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0102"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), P(30));
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==2){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0200"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0201"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==3){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0300"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0301"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==4){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0400"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0401"+S, "string", MainActivity.this.getPackageName())), P(18), FColor, P(10), Wi-P(10), P(100), P(28));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0402"+S, "string", MainActivity.this.getPackageName())), P(18), FColor, P(10), Wi-P(10), P(241), P(28));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==5){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0500"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0501"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(100), P(24));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0502"+S, "string", MainActivity.this.getPackageName())), P(15), FColor, P(10), Wi-P(10), P(220), P(24));
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==6){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0600"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0601"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
     vrBitmap=MyWrite(vrBitmap, getString(getResources().getIdentifier("Rules0602"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(160), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0603"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(190), P(30));
     vrBitmap=MyWrite(vrBitmap, getString(getResources().getIdentifier("Rules0604"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(250), (byte)4);
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0605"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(10), Wi-P(10), P(280), P(30));
     
     c.drawBitmap(BMPopupLeft,  null, new Rect(aRulesLeft,bRulesLeft,cRulesLeft,dRulesLeft), paint);
     c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight,bRulesRight,cRulesRight,dRulesRight), paint);}
    if(NPageR==7){
     vrBitmap=MyWrite3D(vrBitmap, getString(getResources().getIdentifier("Rules0700"+S, "string", MainActivity.this.getPackageName())), P(30), Color.argb(255, 64,32,0), 0, Wi, P(40), (byte)4);
     // Same icon and text grid as the last page of DrawRules_Tulip.
     c.drawBitmap(BMPopupClose, null, new Rect(P(10),P(72),P(10)+P(40),P(72)+P(40)), paint); //X
     c.drawBitmap(BMPopupMenu,  null, new Rect(P(10),P(132),P(10)+P(40),P(132)+P(40)), paint); //Menu
     c.drawBitmap(BMPopupOver,  null, new Rect(P(10),P(192),P(10)+P(40),P(192)+P(40)), paint);
     c.drawBitmap(BMPopupRules, null, new Rect(P(10),P(252),P(10)+P(40),P(252)+P(40)), paint);
     c.drawBitmap(BMPopupInfo,  null, new Rect(P(10),P(312),P(10)+P(40),P(312)+P(40)), paint); //Info
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0701"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(100), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0702"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(160), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0703"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(220), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0704"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(280), P(30));
     vrBitmap=MyStringA(vrBitmap, getString(getResources().getIdentifier("Rules0705"+S, "string", MainActivity.this.getPackageName())), P(20), FColor, P(60), Wi-P(10), P(340), P(30));
     // Only the left arrow, since this is the last page of this method.
     c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft, cRulesLeft, dRulesLeft), paint);}
    
    //======= Конец тела правил =======================
    return vrBitmap;}
    //=================================================================================
    
 };
}
