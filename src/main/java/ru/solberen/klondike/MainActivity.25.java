package ru.solberen.klondike;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import ru.solberen.units.BOOK;
import ru.solberen.units.GAMES;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.PG;
import ru.solberen.units.SOLIT;
import ru.solberen.units.SOLIT0;
import ru.solberen.units.TULIP;
import ru.solberen.units.UD;

public class MainActivity extends Activity {
    private int S_CardUp, S_Clicks, S_DemoLi, S_FiBads, S_FiGood, S_Stopka;
    /**
     * Mode values used by the touch handler: -1, 0, 1, 4, 6 to 11 and 21 to 24. ModeMenu 1 to 5
     * pick submenus while Mode is 6. ModeAcc remembers the account page (21 to 24).
     */
    int Mode= 6;  byte ModeAcc=21; int ModeMenu= 1;
    String NewName="", NewCity="", NewCountry="", NewSex="M";
    byte MyStop=0, Ok12=1;
    /**
     * NAME0 replaces names that are empty, one character long or fully replaced. NOCONNECT0 is
     * compared with WTPlaceX.
     */
    String NAME0="Newbie", NOCONNECT0="No Connect";
    /**
     * W_L is toggled between 0 and 1 and passed to GetStr and LoadCaption.
     */
    byte W_L=0;

    public class GraphicsView extends View {
        boolean Move; int Res; byte XX, YY;
        /**
         * N_G equals the SolInd value that selects KLONDIKE. It is the X_G written with likes and
         * the 1-based position in the license string.
         */
        byte N_G=71;
        /**
         * MaxPageR is replaced by GetMaxPage whenever the game changes.
         */
        byte MaxPageR=6; String L_Link11="http://www.oldsite.example/progr/solitaires.html", L_Link21="http://www.newsite.example/progr/solitaires.php",
                LinkHelp="http://www.newsite.example/progr/solitaires.php#Label_Klondike", LinkYandex=GAMES.LinkYandex; byte N_Link=1, MaxKons=10;
        /**
         * Rectangles are named a, b, c, d for left, top, right and bottom. Example: the exit
         * button spans x 325..475 and y 400..429.
         */
        int aBtnAb=25,  bBtnAb=206, cBtnAb=175, dBtnAb=235,  aBtnOp=625,  bBtnOp=206, cBtnOp=775, dBtnOp=235, aCaption=175,  bCaption=10, cCaption=625, dCaption=90;
        /**
         * The three player buttons are 29 pixels tall on a 30-pixel pitch (tops at 295, 325, 355),
         * which leaves a 1-pixel gap.
         */
        int aBtnPl1=200,  bBtnPl1=295, cBtnPl1=600, dBtnPl1=324,
                aBtnPl2=200,  bBtnPl2=325, cBtnPl2=600, dBtnPl2=354,  aBtnPl3=200,  bBtnPl3=355, cBtnPl3=600, dBtnPl3=384,
                aBtnExit=325,   bBtnExit=400, cBtnExit=475, dBtnExit=429,
                aAbLink3=280,   bAbLink3=215, cAbLink3=520, dAbLink3=235, aBtnTh=300,  bBtnTh=240, cBtnTh=500, dBtnTh=270,
                aOpItm11=335, bOpItm11=145, cOpItm11=383, dOpItm11=193,
                aOpItm21=335,   bOpItm21=200, cOpItm21=383, dOpItm21=248,   aOpItm31=335,   bOpItm31=255, cOpItm31=383, dOpItm31=303,
                aOpArL=290,   bOpArL=285, cOpArL=338, dOpArL=333,   aOpArR=470,   bOpArR=285, cOpArR=518, dOpArR=333,   aOpBtn=342,    bOpBtn=255, cOpBtn=462, dOpBtn=284,
                aBtnSend=aSvitok+50,  bBtnSend=dSvitok-125, cBtnSend=cSvitok-50, dBtnSend=bBtnSend+29, aBtnPasp=aBtnSend,   bBtnPasp=dBtnSend+10, cBtnPasp=cBtnSend, dBtnPasp=bBtnPasp+29,
                aAdv1But=20,     bAdv1But=190,    cAdv1But=380,    dAdv1But=220,
                aAdv2But=20,    bAdv2But=340,   cAdv2But=380,   dAdv2But=370,   aAdv3But=420,   bAdv3But=190,   cAdv3But=780,  dAdv3But=220,
                aAdv4But=420,   bAdv4But=340,   cAdv4But=780,   dAdv4But=370,   aCloseInfo=cSvitok-50,   bCloseInfo=bSvitok,
                cCloseInfo=aCloseInfo+50,   dCloseInfo=bCloseInfo+50,
                aRulesClose=745,    bRulesClose=5, cRulesClose=aRulesClose+50,   dRulesClose=bRulesClose+50,
                aRulesLeft=5,   bRulesLeft=385,cRulesLeft=aRulesLeft+50, dRulesLeft=bRulesLeft+50,   aRulesRight=745,  bRulesRight=385,
                cRulesRight=aRulesRight+50, dRulesRight=bRulesRight+50, aPopupClose=10, bPopupClose=385,
                cPopupClose=aPopupClose+50, dPopupClose=bPopupClose+50, aPopupMenu=100,   bPopupMenu=385, cPopupMenu=aPopupMenu+50;

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only ACTION_DOWN is acted on. Each hit test uses strict bounds, so touches on an
            // edge miss.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchX = event.getX();   touchY = event.getY();
                boolean DoIt=true;
                MyStop=0;
                // Hit tests mix raw pixel rectangles with fractions of the measured view size.
                int W = getMeasuredWidth(), H = getMeasuredHeight();
                //Hit - попадание в кнопку, DoIt - касание ещё не обработано
                boolean Hit;
                //Режим -1: возврат в меню или переход на страницу оплаты.......................
                Hit = DoIt & Mode == -1 & touchX > W / 4 & touchX < W * 3 / 4 & touchY > H * 2 / 5;
                // In Mode -1, the middle half of the width between 2/5 and 3/5 of the height
                // returns to the menu. Example: H 480 gives y 192..288.
                if (touchY < H * 3 / 5 & Hit)  {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    Mode=6;
                }
                // The payment link uses the strip from 1/20 to 3/20 of the height (y 24..72 for H
                // 480). It works only when LicStat is at least 2 and there is no online license.
                Hit = DoIt & Mode == -1 & touchX > 10 & touchX < W - 10 & touchY > H * 1 / 20 & touchY < H * 3 / 20 & GAMES.LicStat>=2;
                if (GAMES.LicOnLine==false & Hit) {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    String url = GAMES.LinkPay;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                // When the touch arrived in Mode -1, the Mode -1 handlers are the only ones that
                // run. After the return to the menu, Mode is already 6, so control falls into the
                // else branch with DoIt false and only the final redraw runs.
                if (Mode == -1) { invalidate(); }
                else {
                //Раздел Help.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aHelp & touchX < cHelp & touchY > bHelp & touchY < dHelp;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    String url = LinkHelp;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                //Раздел аккаунтов.................................................................................
                Hit = DoIt & Mode == 6 & touchX > aAcc & touchX < cAcc & touchY > bAcc & touchY < dAcc;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    Mode=ModeAcc;
                    Zv_Sound(S_Clicks);
                    // The macc layout is shown only for page 21; pages 22 to 24 stay drawn by this
                    // view.
                    if (Mode==21) { Ok12=1;setContentView(R.layout.macc); }
                }
                //Раздел Earth.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aEarth & touchX < cEarth & touchY > bEarth & touchY < dEarth;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false; Mode=7; GAMES.WTState=1;
                    Zv_Sound(S_Clicks);
                    LoadBG();
                }
                Hit = DoIt & Mode == 7 & touchX > aReadWTAn & touchX < cReadWTAn & touchY > bReadWTAn & touchY < dReadWTAn;
                // The two window toggles flip ShowWindows between 2 and 3. Clearing DoIt keeps the
                // second test from flipping it straight back.
                if (GAMES.ShowWindows==3 & Hit) {
                    DoIt=false;
                    GAMES.ShowWindows=2;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 7 & touchX > aReadWTAc & touchX < cReadWTAc & touchY > bReadWTAc & touchY < dReadWTAc;
                if (GAMES.ShowWindows==2 & Hit) {
                    DoIt=false;
                    GAMES.ShowWindows=3;
                    Zv_Sound(S_Clicks);
                }
                // This catch-all must stay after the window toggles: any other touch in Mode 7
                // returns to the menu.
                if (Mode==7 & DoIt)  {
                    DoIt=false;
                    Mode=6;
                    Zv_Sound(S_Clicks);
                    CreateBG();
                }
                //Раздел Stat......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aStat & touchX < cStat & touchY > bStat & touchY < dStat;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false; Mode=10; GAMES.WTState=1;
                    Zv_Sound(S_Clicks);
                    LoadBG();
                }
                //Раздел Like......................................................................................
                Hit = DoIt & Mode == 10 & touchX > aBtnLike & touchX < cBtnLike & touchY > bBtnLike & touchY < dBtnLike;
                if (OWasLike==false & Hit) {
                    DoIt=false;
                    String T1 = ""; boolean B=true;
                    // T1 is a run of spaces as long as NewName, used as a same-length buffer. Each
                    // character rated 0 or 2 by GoodSymbol2 becomes "_". B stays true only if
                    // every character was replaced.
                    for (int i=1; i<=NewName.length(); i++) { T1=T1+" "; }
                    StringBuffer S1 = new StringBuffer(T1);
                    if (NewName.length()<=1)  { NewName=NAME0; }
                    else {
                        for (int i = 1; i <= NewName.length(); i++) {
                            if (GoodSymbol2(NewName.substring(i - 1, i)) == 0 | GoodSymbol2(NewName.substring(i - 1, i)) == 2) {
                                S1.setCharAt(i - 1, '_');
                            }
                            else { S1.setCharAt(i - 1, NewName.charAt(i - 1)); B=false; }
                        }
                    }
                    NewName = S1.substring(0, S1.length());
                    // For names of length 0 or 1, NAME0 set above is overwritten with the blank
                    // buffer. Because B stayed true, NAME0 is put back here.
                    if (B) { NewName=NAME0; }
                    // X_G is set to N_G only for the write and is restored even when the write
                    // fails.
                    int SaveXG = GAMES.X_G; GAMES.X_G=N_G;
                    GAMES.ServerWriteStat2(1, NewName);
                    GAMES.X_G = SaveXG;
                    // OWasLike is set only on success, so a failed send can be retried by pressing
                    // Like again.
                    if (GAMES.WTGood) {
                        OWasLike = true;
                        SaveChampions();
                        Zv_Sound(S_Stopka);
                        invalidate();
                    }
                    else{ Zv_Sound(S_CardUp); }
                }
                Hit = DoIt & Mode == 10;
                // Any touch off the Like button in Mode 10 returns to the menu. On the button
                // after a successful like, nothing happens.
                if (((touchX > aBtnLike) & (touchX < cBtnLike) & (touchY > bBtnLike) & (touchY < dBtnLike))==false & Hit) {
                    DoIt=false;
                    Mode=6;
                    Zv_Sound(S_Clicks);
                    CreateBG();
                }
                //Раздел KeyL.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aKeyL & touchX < cKeyL & touchY > bKeyL & touchY < dKeyL;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    Mode=11; Ok12=1;
                    setContentView(R.layout.mkey);
                    Mode=11;
                    Zv_Sound(S_Clicks);
                }
                //20 нажатий подряд по заголовку сбрасывают ключ
                Hit = DoIt & Mode == 6 & touchX > aCaption & touchX < cCaption & touchY > bCaption & touchY < dCaption;
                // DeleteKey counts caption hits. On the 20th, the license is set to LicStat 3 in
                // demo mode, the key is cleared and the name becomes "Tester-QA", which also
                // disables ads below.
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    DeleteKey++;
                    if (DeleteKey==20) {
                        GAMES.LicStat=3; GAMES.Demo=true; DeleteKey=0;
                        Zv_Sound(S_DemoLi);
                        GAMES.DiDKey=""; NewName="Tester-QA"; SaveChampions();
                    }
                }
                Hit = DoIt & Mode == 6;
                // Any other Mode 6 touch still unconsumed here resets the count, so the 20 hits
                // must come in a row. Touches taken by the earlier menu buttons do not reset it.
                if (((touchX > aCaption) & (touchX < cCaption) & (touchY > bCaption) & (touchY < dCaption))==false & Hit) {
                    DeleteKey=0;
                }
                //Раздел Exit.......................................................................................
                Hit = DoIt & Mode == 6 & touchX > aBtnExit & touchX < cBtnExit & touchY > bBtnExit
                        & touchY < dBtnExit;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    System.exit(Res);
                }
                    //Раздел Account........................................................................................
                    Hit = DoIt & Mode == 6 & touchX > aBtnSend & touchX < cBtnSend & touchY > bBtnSend & touchY < dBtnSend & ModeMenu == 5;
                        // B is reused by the ad checks below. A send is allowed only when WTPlaceX
                        // is "-1" or NOCONNECT0 and WTState is not 2.
                        boolean B = GAMES.WTPlaceX.equals("-1");
                        B = B | GAMES.WTPlaceX.equals(NOCONNECT0);
                        if (GAMES.WTState!=2 & B & Hit) {
                            DoIt=false;
                            GAMES.WTState=1;
                        }
                    Hit = DoIt & Mode == 6 & touchX > aBtnPasp & touchX < cBtnPasp & touchY > bBtnPasp & touchY < dBtnPasp & ModeMenu == 5;
                    if (GAMES.WTAccount==false & Hit) {
                        DoIt=false;
                        setContentView(R.layout.main); Mode=4;
                        Zv_Sound(S_Clicks);
                    }
                Hit = DoIt & Mode == 6 & touchX > aBtnExit & touchX < cBtnExit & touchY > bBtnExit
                        & touchY < dBtnExit;
                // In ModeMenu 2 and above, the exit rectangle acts as Back. In ModeMenu 4 outside
                // demo mode it leads to ModeMenu 5 and resets WTPlaceX and WTState so that a send
                // is possible. Everything else returns to ModeMenu 1.
                if (ModeMenu >= 2 & Hit) {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    if (ModeMenu==5) {
                        // An ad needs all of the following: ShowAdv set, an ad ready, a name other
                        // than "Tester-QA", LicStat at least 1, and no online license.
                        B = UnityAds.isReady() & NewName.equals("Tester-QA") == false;
                        if (GAMES.ShowAdv & B & GAMES.LicStat>=1 & GAMES.LicOnLine==false) { UnityAds.show(MainActivity.this); }
                    }
                    if (ModeMenu == 4 & GAMES.Demo == false) { ModeMenu = 5; GAMES.WTPlaceX = "-1";  GAMES.WTState=0; }
                    else { ModeMenu = 1; }
                }
                //Раздел ссылки..........................................................................
                Hit = DoIt & Mode == 6 & touchX > aAbLink3 & touchX < cAbLink3 & touchY > bAbLink3 & touchY < dAbLink3;
                if (ModeMenu == 2 & Hit) {
                    DoIt=false;
                    String url = L_Link11;
                    if (N_Link == 2) { url = L_Link21; }
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnTh & touchX < cBtnTh & touchY > bBtnTh & touchY < dBtnTh;
                if (ModeMenu == 2 & Hit) {
                    DoIt=false;
                    Zv_Sound(S_Clicks);
                    String url = LinkYandex;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                //Раздел АБ..........................................................................
                KLONDIKE.TKlondikeTouch InfoK;
                Hit = DoIt & Mode == 6 & touchX > aBtnAb & touchX < cBtnAb & touchY > bBtnAb & touchY < dBtnAb;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    // Math.random()*2+1 lies in [1, 3), so N_Link is 1 or 2. Example: 0.7 gives
                    // 2.4, which becomes 2.
                    ModeMenu = 2; N_Link=(byte)(int)(Math.random()*2.0+1.0);
                    Zv_Sound(S_Clicks);
                }
                //Раздел ОП..........................................................................
                Hit = DoIt & Mode == 6 & touchX > aBtnOp & touchX < cBtnOp & touchY > bBtnOp & touchY < dBtnOp;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    ModeMenu = 3;
                    Zv_Sound(S_Clicks);
                }
                // The same rectangles serve several option pages. NOpt selects the page, so only
                // one item can fire per touch.
                Hit = DoIt & Mode == 6 & touchX > aOpItm11 & touchX < cOpItm11 & touchY > bOpItm11 & touchY < dOpItm11 & ModeMenu == 3;
                if (NOpt == 1 & Hit) {
                    DoIt=false;
                    if (W_L==0) { W_L = 1; }
                    else { W_L = 0; }
                    LoadCaption();
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm21 & touchX < cOpItm21 & touchY > bOpItm21 & touchY < dOpItm21 & ModeMenu == 3;
                if (NOpt == 1 & Hit) {
                    DoIt=false;
                    // O_Speed cycles 1..15. O_CardSet cycles 1..3 and O_CardBack and O_BG cycle
                    // 1..7; the value that reaches the limit wraps to 1.
                    O_Speed++; if (O_Speed>=16) { O_Speed=1; }
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm31 & touchX < cOpItm31 & touchY > bOpItm31
                        & touchY < dOpItm31 & ModeMenu == 3;
                if (NOpt == 1 & Hit) {
                    DoIt=false;
                    if (O_SoundW) { O_SoundW=false; }
                    else { O_SoundW=true; }
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpBtn & touchX < cOpBtn & touchY > bOpBtn & touchY < dOpBtn & ModeMenu == 3;
                if (NOpt == 2 & Hit) {
                    DoIt=false;
                    O_CardSet++; if (O_CardSet>=4) { O_CardSet=1; }
                    SOLIT.LoadCards(true, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpBtn & touchX < cOpBtn & touchY > bOpBtn & touchY < dOpBtn & ModeMenu == 3;
                if (NOpt == 3 & Hit) {
                    DoIt=false;
                    O_CardBack++; if (O_CardBack>=8) { O_CardBack=1; }
                    SOLIT.LoadDeck(O_CardBack, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm21 & touchX < cOpItm21 & touchY > bOpItm21 & touchY < dOpItm21 & ModeMenu == 3;
                if (NOpt == 4 & Hit) {
                    DoIt=false;
                    FreeBitmaps_Ind(SolInd);
                    // The cycle is 71, 12, 17, 18, 19 and back to 71. Any other value is left
                    // unchanged. Old bitmaps are freed before the change, and new ones are loaded
                    // after.
                    if (SolInd==71) { SolInd = 12; }
                    else { if (SolInd==12) { SolInd = 17; }
                        else { if (SolInd==17) { SolInd = 18; }
                            else { if (SolInd==18) { SolInd = 19; }
                                else { if (SolInd==19) { SolInd = 71; } } } } }
                    LoadBitmaps_Ind(SolInd);
                    // These steps depend on the new SolInd. X_G and AcGameID must be updated
                    // before UsersReadGameSOL reads the account record.
                    MaxPageR=GetMaxPage();
                    LoadChampions(false);
                    SaveChampions();
                    RecountXYInd(SolInd);
                    GAMES.X_G=SolInd;
                    GAMES.AcGameID=GetAcGameID(SolInd);
                    SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                    LoadCaption();
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpItm21 & touchX < cOpItm21 & touchY > bOpItm21 & touchY < dOpItm21 & ModeMenu == 3;
                if (NOpt == 5 & Hit) {
                    DoIt=false;
                    O_BG++; if (O_BG>=8) { O_BG=1; }
                    LoadBG();
                    SaveChampions();
                    Zv_Sound(S_Clicks);
                }
                //Стрелки ОП.........................................................................
                Hit = DoIt & Mode == 6 & touchX > aOpArL & touchX < cOpArL & touchY > bOpArL & touchY < dOpArL & ModeMenu == 3
                        & NOpt >= 2;
                // NOpt stays in 1..5. Left needs at least 2 and right at most 4.
                if (NOpt <= 5 & Hit) {
                    DoIt=false;
                    NOpt--;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 6 & touchX > aOpArR & touchX < cOpArR & touchY > bOpArR & touchY < dOpArR & ModeMenu == 3
                        & NOpt >= 1;
                if (NOpt <= 4 & Hit) {
                    DoIt=false;
                    NOpt++;
                    Zv_Sound(S_Clicks);
                }
                //Раздел АВ..........................................................................
                Hit = DoIt & Mode == 6 & touchX > aBtnPl1 & touchX < cBtnPl1 & touchY > bBtnPl1 & touchY < dBtnPl1;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    NPlayer = 1;
                    // A slot still holding the "novichok" name first goes to the name-entry layout
                    // (Mode 4). Any other name starts play directly (Mode 1).
                    if (Players[NPlayer][1].equals(MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())))) {
                        setContentView(R.layout.main);
                        Mode = 4;
                        Zv_Sound(S_Clicks);
                    } else { Mode = 1; }
                    Kon[NPlayer]=Kon[NPlayer]+1;
                    Players[NPlayer][3] = String.valueOf(Kon[NPlayer]);
                    // Kon is already incremented, but the slot is blanked to the "novichok" name
                    // with score and count "0" just for SaveChampions. The real values are
                    // restored right after, so the running game keeps them in memory.
                    String Save1 = Players[NPlayer][1], Save2 = Players[NPlayer][2], Save3 = Players[NPlayer][3];
                    Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                    Players[NPlayer][2] = "0";
                    Players[NPlayer][3] = "0";
                    SaveChampions();
                    Players[NPlayer][1] = Save1;
                    Players[NPlayer][2] = Save2;
                    Players[NPlayer][3] = Save3;
                    XX = 0;
                    YY = 1;
                    FreeMenu();
                    SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    LoadBG();
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnPl2& touchX < cBtnPl2& touchY > bBtnPl2 & touchY < dBtnPl2;
                if (ModeMenu == 1 & Hit) {
                    DoIt=false;
                    NPlayer = 2;
                    if (Players[NPlayer][1].equals(MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())))) {
                        setContentView(R.layout.main);
                        Mode = 4;
                        Zv_Sound(S_Clicks);
                    } else { Mode = 1; }
                    Kon[NPlayer]=Kon[NPlayer]+1;
                    Players[NPlayer][3] = String.valueOf(Kon[NPlayer]);
                    String Save1 = Players[NPlayer][1], Save2 = Players[NPlayer][2], Save3 = Players[NPlayer][3];
                    Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                    Players[NPlayer][2] = "0";
                    Players[NPlayer][3] = "0";
                    SaveChampions();
                    Players[NPlayer][1] = Save1;
                    Players[NPlayer][2] = Save2;
                    Players[NPlayer][3] = Save3;
                    XX = 0;
                    YY = 1;
                    FreeMenu();
                    SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    LoadBG();
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnPl3& touchX < cBtnPl3& touchY > bBtnPl3 & touchY < dBtnPl3& ModeMenu == 1;
                // Slot 3 acts as a local player only while AcOpen is 2 or less. With AcOpen 3 the
                // same rectangle starts an account game below, and the two AcOpen tests keep them
                // exclusive.
                if (GAMES.AcOpen<=2 & Hit) {
                    DoIt=false;
                    NPlayer = 3;
                    if (Players[NPlayer][1].equals(MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())))) {
                        setContentView(R.layout.main);
                        Mode = 4;
                        Zv_Sound(S_Clicks);
                    } else { Mode = 1; }
                    Kon[NPlayer]=Kon[NPlayer]+1;
                    Players[NPlayer][3] = String.valueOf(Kon[NPlayer]);
                    String Save1 = Players[NPlayer][1], Save2 = Players[NPlayer][2], Save3 = Players[NPlayer][3];
                    Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                    Players[NPlayer][2] = "0";
                    Players[NPlayer][3] = "0";
                    SaveChampions();
                    Players[NPlayer][1] = Save1;
                    Players[NPlayer][2] = Save2;
                    Players[NPlayer][3] = Save3;
                    XX = 0;
                    YY = 1;
                    FreeMenu();
                    SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                    LoadBG();
                }
                Hit = DoIt & Mode == 6 & touchX > aBtnPl3& touchX < cBtnPl3& touchY > bBtnPl3 & touchY < dBtnPl3& ModeMenu == 1;
                if (GAMES.AcOpen==3 & Hit) {
                    DoIt=false; Boolean InfoGGood;
                    // Starting an account game saves the record with Kon one higher, Rating passed
                    // through AcRatingDown and KonL and Score at 0. The game starts only when both
                    // the read and the save leave WTGood true; otherwise a "No Connect!" toast is
                    // shown and the menu stays.
                    SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                    InfoGGood=false; if (SOLIT0.WTGood) { InfoGGood=true; }
                    boolean Bo = false;
                    if (InfoGGood) {
                        int SaveK=SOLIT0.AcGame.Kon; double SaveR=SOLIT0.AcGame.Rating;
                        SOLIT0.AcGame.Kon=SOLIT0.AcGame.Kon+1;
                        // Kon is incremented before it is passed, so the rating function sees the
                        // count that includes this game.
                        SOLIT0.AcGame.Rating=GAMES.AcRatingDown(SOLIT0.AcGame.Rating, SOLIT0.AcGame.Kon, 1.0, CrushAc, MaxKons);
                        int SaveKonL=SOLIT0.AcGame.KonL, SaveScore=SOLIT0.AcGame.Score;
                        SOLIT0.AcGame.KonL=0;
                        SOLIT0.AcGame.Score=0;
                        SOLIT0.UsersSaveGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID, SOLIT0.AcGame);
                        Bo=SOLIT0.WTGood;
                        // If the save fails, Kon and Rating are rolled back. KonL and Score are
                        // restored locally in every case. After a successful save, memory keeps
                        // the session progress while the saved record holds zeros for those two
                        // fields.
                        if (Bo==false) { SOLIT0.AcGame.Kon=SaveK; SOLIT0.AcGame.Rating=SaveR; }
                        SOLIT0.AcGame.KonL=SaveKonL; SOLIT0.AcGame.Score=SaveScore;
                    }
                    GAMES.AcGameOn=Bo;
                    if (Bo) { Toast.makeText(MainActivity.this.getApplicationContext(), GetStr("L_AcMes3_", W_L),
                            Toast.LENGTH_LONG).show();
                        NPlayer = 3; Mode = 1;
                        XX = 0;
                        YY = 1;
                        FreeMenu();
                        SOLIT.LoadCards(false, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                        LoadBG();
                    }
                    if (Bo==false) { Toast.makeText(MainActivity.this.getApplicationContext(), "No Connect!",
                            Toast.LENGTH_LONG).show();
                    }
                }
                //Раздел  Adv......................................................................
                Hit = DoIt & Mode == 6 & touchX > aMyAdv & touchX < cMyAdv & touchY > bMyAdv & touchY < dMyAdv;
                // This button is checked in every ModeMenu, not only 1.
                if (Hit) {
                    DoIt=false;
                    Mode=8;
                    Zv_Sound(S_Clicks);
                    LoadBG();
                }
                Hit = DoIt & Mode == 8 & touchX > aBtnExit & touchX < cBtnExit & touchY > bBtnExit & touchY < dBtnExit;
                if (Hit) {
                    DoIt=false;
                    Mode=6;
                    Zv_Sound(S_Clicks);
                    CreateBG();
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv1But & touchX < cAdv1But & touchY > bAdv1But & touchY < dAdv1But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.newsite.example/progr/android.php#Label_Fool2";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv2But & touchX < cAdv2But & touchY > bAdv2But & touchY < dAdv2But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.newsite.example/progr/android.php#Label_Pref";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv3But & touchX < cAdv3But & touchY > bAdv3But & touchY < dAdv3But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.newsite.example/progr/android.php";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                Hit = DoIt & Mode == 8 & touchX > aAdv4But & touchX < cAdv4But & touchY > bAdv4But & touchY < dAdv4But;
                if (Hit) {
                    DoIt=false;
                    String url = "http://www.oldsite.example/progr/android.html";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                //Раздел PopupRules.......................................................................................
                Hit = DoIt & Mode == 1 & touchX > aPopupRules & touchX < cPopupRules & touchY > bPopupRules & touchY < dPopupRules;
                if ((Move==false) & Hit) {
                    DoIt=false;
                    Mode=9;
                    Zv_Sound(S_Clicks);
                }
                //Раздел Rules......................................................................................
                Hit = DoIt & Mode == 9 & touchX > aRulesClose & touchX < cRulesClose & touchY > bRulesClose & touchY < dRulesClose;
                if (Hit) {
                    DoIt=false;
                    Mode=1;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 9 & touchX > aRulesRight & touchX < cRulesRight & touchY > bRulesRight & touchY < dRulesRight;
                // NPageR stays between 1 and MaxPageR.
                if (NPageR< MaxPageR & Hit) {
                    DoIt=false;
                    NPageR++;
                    Zv_Sound(S_Clicks);
                }
                Hit = DoIt & Mode == 9 & touchX > aRulesLeft & touchX < cRulesLeft & touchY > bRulesLeft & touchY < dRulesLeft;
                if (NPageR>1 & Hit) {
                    DoIt=false;
                    NPageR--;
                    Zv_Sound(S_Clicks);
                }
                //Touch...........................................................................................
                if (SolInd == 71) {
                    InfoK = new KLONDIKE.TKlondikeTouch();
                    InfoK = KLONDIKE.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard,
                            aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo);
                    DoIt=InfoK.DoIt; Pula=InfoK.Pula;
                    if (InfoK.S_Clicks) { Zv_Sound(S_Clicks); }
                    if (InfoK.S_Stopka) { Zv_Sound(S_Stopka); }
                }
                if (SolInd == 18) { BOOK.TBookTouch InfoB = new BOOK.TBookTouch();
                        InfoB = BOOK.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard,
                        aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, aPopupClose);
                        DoIt=InfoB.DoIt; Pula=InfoB.Pula;
                        if (InfoB.S_Clicks) { Zv_Sound(S_Clicks); }
                }
                if (SolInd == 12) { PG.TPGTouch InfoPG = new PG.TPGTouch();
                    InfoPG = PG.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard,
                            aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, aPopupClose, XX, YY);
                        DoIt=InfoPG.DoIt; Pula=InfoPG.Pula; YY=InfoPG.YY;
                        if (InfoPG.S_Clicks) { Zv_Sound(S_Clicks); }
                }
                    // These popup buttons are ignored while XX is above 1 or PG.ShowInfo is set.
                    Hit = DoIt & Mode == 1 & touchX > aPopupMenu & touchX < cPopupMenu & touchY > bPopupMenu & touchY < dPopupMenu &
                            (XX >1 || PG.ShowInfo)==false;
                    if (SolInd == 12 & Hit) {
                        DoIt=false;
                        // Setting XX to 3 does not trigger the menu or exit handlers further down
                        // on this touch, because DoIt is already false. They respond to the next
                        // touch.
                        XX=3;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 1 & touchX > aPopupClose & touchX < cPopupClose & touchY > bPopupClose & touchY < dPopupClose &
                            (XX >1 || PG.ShowInfo)==false;
                    if (SolInd == 12 & Hit) {
                        DoIt=false;
                        XX++;
                        YY=1; PG.ColorSvet++;
                        Zv_Sound(S_Clicks);
                    }
                if (SolInd == 19) { TULIP.TTulipTouch InfoT = new TULIP.TTulipTouch();
                        InfoT = TULIP.Touch(DoIt, touchX, touchY, Mode, Pula,
                        Move, WCard, HCard, aPopupInfo, bPopupInfo, cPopupInfo, dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, Moves);
                        DoIt=InfoT.DoIt; Moves=InfoT.Moves;
                        if (InfoT.S_Clicks) { Zv_Sound(S_Clicks); }
                }
                if (SolInd == 17) { UD.TUDTouch InfoU = new UD.TUDTouch();
                        InfoU = UD.Touch(DoIt, touchX, touchY, Mode, Pula, Move, WCard, HCard, aPopupInfo, bPopupInfo, cPopupInfo,
                        dPopupInfo, aCloseInfo, bCloseInfo, cCloseInfo, dCloseInfo, XX);
                        DoIt=InfoU.DoIt; Pula=InfoU.Pula; XX=InfoU.XX;
                        if (InfoU.S_Clicks) {
                            Zv_Sound(S_Clicks); }
                        if (InfoU.S_Stopka) { Zv_Sound(S_Stopka); }
                }
                                    //OutKons..............................................................................
                        Hit = DoIt & Mode == 1 & touchX > aPopupMenu & touchX < cPopupMenu &
                                touchY > bPopupMenu & touchY < dPopupMenu & XX==3;
                        if (GAMES.AcGameOn==false & Hit) {
                            DoIt=false;
                            Mode=6; FirstInMenu=true;
                            Players[NPlayer][1] = MainActivity.this.getString(getResources().getIdentifier("novichok",
                                    "string", MainActivity.this.getPackageName()));
                            Players[NPlayer][2] = "0";
                            Players[NPlayer][3] = "0";
                            Sco[NPlayer] = 0; Kon[NPlayer] = 0;
                            B = UnityAds.isReady() & NewName.equals("Tester-QA")==false;
                            if (GAMES.ShowAdv & B & GAMES.LicStat>=1 & GAMES.LicOnLine==false) { UnityAds.show(MainActivity.this); }
                            SOLIT.FreeCards();
                            SOLIT.LoadCards(true, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                            LoadMenu();
                            Zv_Sound(S_Clicks);
                        }
                        Hit = DoIt & Mode == 1 & touchX > aPopupMenu & touchX < cPopupMenu &
                                touchY > bPopupMenu & touchY < dPopupMenu;
                        // During an account game the menu and exit popups only show L_AcMes3_.
                        // Quitting is allowed only when AcGameOn is false.
                        if (XX==3 & Hit & GAMES.AcGameOn) { DoIt=false;
                            Toast.makeText(MainActivity.this.getApplicationContext(),
                                    GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG).show();
                        }
                        Hit = DoIt & Mode == 1 & touchX > aPopupClose & touchX < cPopupClose &
                                touchY > bPopupClose & touchY < dPopupClose & XX==3;
                        if (GAMES.AcGameOn==false & Hit) {
                            DoIt=false;
                            System.exit(Res);
                        }
                        Hit = DoIt & Mode == 1 & touchX > aPopupClose & touchX < cPopupClose &
                                touchY > bPopupClose & touchY < dPopupClose;
                        if (XX==3 & Hit & GAMES.AcGameOn) { DoIt=false;
                            Toast.makeText(MainActivity.this.getApplicationContext(),
                                        GetStr("L_AcMes3_", W_L), Toast.LENGTH_LONG).show();
                        }
                    //Конец игры...............................................................................
                    Hit = DoIt & Mode == 1 & touchX > aPopupOver & touchX < cPopupOver &
                            touchY > bPopupOver & touchY < dPopupOver & XX==4;
                    if (KLONDIKE.ShowInfo==false & Hit) {
                        DoIt=false; Mode=6; FirstInMenu=true;
                        // Stat is cleared, then exactly one of Stat[1] (win) or Stat[2] (loss) is
                        // set to 1 before sending.
                        GAMES.NullStat();
                        if (Win) { GAMES.Stat[1]=1; } else { GAMES.Stat[2]=1; }
                        GAMES.ServerWriteStat3(GAMES.Stat);
                        boolean ACCOUNT = GAMES.AcOpen==3 & GAMES.AcGameOn;
                        if (ACCOUNT) {
                            Zv_Sound(S_Clicks);
                            // NewRes and NewKonL are taken from the in-memory AcGame before
                            // UsersReadGameSOL runs again. When this game started, the saved copy
                            // had KonL and Score at 0, but the local object had them put back, so
                            // the session totals come from here. Example: Score 420, KonL 9, Res
                            // 35 gives NewRes 455 and NewKonL 10.
                            int  NewRes=Res+SOLIT0.AcGame.Score; int NewKonL=SOLIT0.AcGame.KonL+1;
                        SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                        Boolean InfoGGood; InfoGGood=false; if (SOLIT0.WTGood) { InfoGGood=true; }
                        boolean Bo=false;
                        if (InfoGGood) {
                            // Every field is snapshotted so that a failed save can restore the
                            // whole record, not just the rating.
                            SOLIT0.TDiDGame SaveAll= new SOLIT0.TDiDGame();
                            SaveAll.Best=SOLIT0.AcGame.Best; SaveAll.Kon=SOLIT0.AcGame.Kon; SaveAll.KonL=SOLIT0.AcGame.KonL;
                            SaveAll.R1=SOLIT0.AcGame.R1; SaveAll.R2=SOLIT0.AcGame.R2; SaveAll.Rating=SOLIT0.AcGame.Rating;
                            SaveAll.Score=SOLIT0.AcGame.Score; SaveAll.Sessions=SOLIT0.AcGame.Sessions;
                            SOLIT0.AcGame.Rating=GAMES.AcRatingUp(SOLIT0.AcGame.Rating, SOLIT0.AcGame.Kon, Res, CrushAc, MaxKons);
                            // A session is MaxKons games (10). When NewKonL reaches it, Best is
                            // raised only if NewRes beats it, Sessions grows by one, and KonL and
                            // Score restart at 0. Below that, the running values are stored
                            // instead.
                            if (NewKonL>=MaxKons & NewRes>SOLIT0.AcGame.Best) { SOLIT0.AcGame.Best=NewRes; }
                            if (NewKonL>=MaxKons) { SOLIT0.AcGame.Sessions=SOLIT0.AcGame.Sessions+1; }
                            if (NewKonL<MaxKons) { SOLIT0.AcGame.KonL = NewKonL; SOLIT0.AcGame.Score = NewRes; }
                            else { SOLIT0.AcGame.KonL = 0; SOLIT0.AcGame.Score = 0; }
                            SOLIT0.UsersSaveGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID, SOLIT0.AcGame);
                            Bo=SOLIT0.WTGood;
                            if (Bo==false) {
                                SOLIT0.AcGame.Best=SaveAll.Best; SOLIT0.AcGame.Kon=SaveAll.Kon; SOLIT0.AcGame.KonL=SaveAll.KonL;
                                SOLIT0.AcGame.R1=SaveAll.R1; SOLIT0.AcGame.R2=SaveAll.R2; SOLIT0.AcGame.Rating=SaveAll.Rating;
                                SOLIT0.AcGame.Score=SaveAll.Score; SOLIT0.AcGame.Sessions=SaveAll.Sessions;
                            }
                        }
                            // A failed save closes the account (AcOpen=1). AcGameOn is cleared
                            // either way, so the next touch on the popup menu no longer shows the
                            // L_AcMes3_ toast.
                            if (Bo==false) { Toast.makeText(MainActivity.this.getApplicationContext(), GetStr("L_AcMes1_", W_L),
                                Toast.LENGTH_LONG).show(); GAMES.AcOpen=1; }
                            GAMES.AcGameOn=false;
                            // This runs even when the save failed. It prefills the account fields
                            // and opens ModeMenu 5 with WTState 1, with Res carrying the session
                            // total.
                            if (NewKonL>=MaxKons) {
                                NewName=GAMES.AcUser.Nick; NewCountry=GAMES.AcUser.Country1; NewCity=GAMES.AcUser.City; NewSex=GAMES.AcUser.Sex;  ModeMenu = 5; //Account
                                GAMES.WTAccount = true; GAMES.WTState=1; Res=NewRes;
                            }
                            else { ModeMenu = 1; }}
                        if (ACCOUNT == false) {
                            // Res is replaced by the cumulative score of the slot.
                            if (GAMES.Demo==false) { Sco[NPlayer]=Sco[NPlayer]+Res; Res=Sco[NPlayer]; }
                            if (GAMES.Demo) { Kon[NPlayer]=0; Players[NPlayer][3]=String.valueOf(Kon[NPlayer]);
                                Sco[NPlayer]=0; Players[NPlayer][2]=String.valueOf(Sco[NPlayer]); }
                            if (GAMES.Demo) { Players[NPlayer][1]=MainActivity.this.getString(getResources().getIdentifier("novichok",
                            "string", MainActivity.this.getPackageName())); }
                            Players[NPlayer][2] = String.valueOf(Sco[NPlayer]);
                            int finalScore = Sco[NPlayer];
                            // Kon was incremented when each game started, so this fires as the
                            // tenth game ends. Demo games never rank.
                            if (Kon[NPlayer] >= MaxKons & GAMES.Demo==false) {
                                NewMesto=0;
                                // Scores[1..3] is kept in descending order. A tie ranks above the
                                // existing entry. Example: with 500, 300, 100, a final 300 takes
                                // place 2 and pushes 300 down to place 3.
                                if (finalScore >= Scores[1] & NewMesto==0) { NewMesto = 1; }
                                if (finalScore >= Scores[2] & finalScore<Scores[1] & NewMesto==0) { NewMesto = 2; }
                                if (finalScore >= Scores[3] & finalScore<Scores[2] & NewMesto==0) { NewMesto = 3; }
                                //Повысили всех по списку............................................
                                if (NewMesto==1) {
                                    Cham[3][1] = Cham[2][1]; Cham[3][2] = Cham[2][2]; Scores[3]=Scores[2];
                                    Cham[2][1] = Cham[1][1]; Cham[2][2] = Cham[1][2]; Scores[2]=Scores[1];
                                    Cham[1][1] = Players[NPlayer][1]; Cham[1][2] = String.valueOf(finalScore); Scores[1]=finalScore;
                                }
                                if (NewMesto==2) {
                                    Cham[3][1] = Cham[2][1]; Cham[3][2] = Cham[2][2]; Scores[3]=Scores[2];
                                    Cham[2][1] = Players[NPlayer][1]; Cham[2][2] = String.valueOf(finalScore); Scores[2]=finalScore;
                                }
                                if (NewMesto==3) {
                                    Cham[3][1] = Players[NPlayer][1]; Cham[3][2] = String.valueOf(finalScore); Scores[3]=finalScore;
                                }
                                // The slot is reset for the next player but keeps country, city
                                // and sex. The finishing name and location go to NewName and
                                // related fields for the record menu (ModeMenu 4).
                                NewName=Players[NPlayer][1]; NewCountry=Players[NPlayer][4]; NewCity=Players[NPlayer][5]; NewSex=Players[NPlayer][6];
                                Players[NPlayer][1]=MainActivity.this.getString(getResources().getIdentifier("novichok",
                                        "string", MainActivity.this.getPackageName())); Players[NPlayer][2]="0"; Players[NPlayer][3]="0";
                                Players[NPlayer][4]=NewCountry; Players[NPlayer][5]=NewCity; Players[NPlayer][6]=NewSex;
                                Sco[NPlayer]=0; Kon[NPlayer]=0;
                                SaveChampions();
                                GAMES.WTAccount = false;  ModeMenu = 4; //Меню записи
                                if (NewMesto>=1) { Zv_Sound(S_FiGood); }
                                if (NewMesto==0) { Zv_Sound(S_FiBads); }
                            }
                            else { SaveChampions();
                                ModeMenu = 1; Zv_Sound(S_Clicks); //Обычное меню
                                if (GAMES.Demo) { Zv_Sound(S_DemoLi); }
                                B = UnityAds.isReady() & NewName.equals("Tester-QA")==false;
                                if (GAMES.ShowAdv & B & GAMES.LicStat>=1 & GAMES.LicOnLine==false) { UnityAds.show(MainActivity.this); }
                            }  } //Игра не как аккаунт
                        // Every finished game returns to the menu with menu cards loaded, whatever
                        // the account branch did.
                        SOLIT.FreeCards();
                        SOLIT.LoadCards(true, O_CardSet, (byte)2, WCard, HCard, MainActivity.this, MainActivity.this.getPackageName());
                        LoadMenu(); }
                    Hit = DoIt & Mode == 22 & touchX > aBtnPr & touchX < cBtnPr
                            & touchY > bBtnPr;
                    if (Hit & touchY < dBtnPr) {
                        DoIt=false;
                        // ModeAcc follows the page shown so that the account button in the menu
                        // reopens the last page. Only page 21 switches to the macc layout.
                        Mode=21; ModeAcc = 21; Ok12=1;
                        Zv_Sound(S_Clicks);
                        setContentView(R.layout.macc);
                    }
                    Hit = DoIt & Mode == 23 & touchX > aBtnPr & touchX < cBtnPr
                            & touchY > bBtnPr;
                    if (Hit & touchY < dBtnPr) {
                        DoIt=false;
                        Mode=22; ModeAcc = 22;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 24 & touchX > aBtnPr & touchX < cBtnPr
                            & touchY > bBtnPr;
                    if (Hit & touchY < dBtnPr) {
                        DoIt=false;
                        Mode=23;  ModeAcc = 23;
                        Zv_Sound(S_Clicks);
                    }
                    // Forward and back buttons share rectangles across pages 22 to 24. Clearing
                    // DoIt is what stops a cascade: after 22 becomes 23 here, the Mode 23 test
                    // just below would otherwise move on to 24 on the same touch.
                    Hit = DoIt & Mode == 22 & touchX > aBtnNe & touchX < cBtnNe
                            & touchY > bBtnNe;
                    if (Hit & touchY < dBtnNe) {
                        DoIt=false;
                        Mode=23;  ModeAcc = 23;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 23 & touchX > aBtnNe & touchX < cBtnNe
                            & touchY > bBtnNe;
                    if (Hit & touchY < dBtnNe) {
                        DoIt=false;
                        Mode=24;  ModeAcc = 24;
                        Zv_Sound(S_Clicks);
                    }
                    Hit = DoIt & Mode == 24 & touchX > aAcDiDs1 & touchX < cAcDiDs1
                            & touchY > bAcDiDs1 & touchY < dAcDiDs1;
                    if (GAMES.AcOpen>=2 & Hit) {
                        DoIt=false;
                        Zv_Sound(S_Clicks);
                        Toast.makeText(MainActivity.this.getApplicationContext(),
                                GetStr("L_AcClip_", W_L), Toast.LENGTH_LONG).show();
                        ClipboardManager clipboard =
                                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        clipboard.setText(GAMES.AcUser.Nick+"#"+GetStr("L_AcDiDsAdd_", W_L));
                        String url = LinkYandex;
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                    Hit = DoIt & Mode == 24 & touchX > aAcDiDs2 & touchX < cAcDiDs2
                            & touchY > bAcDiDs2;
                    if (Hit & touchY < dAcDiDs2) {
                        // This second check runs only after the button hit. When it fails, DoIt
                        // stays true and later handlers still see the touch.
                        Hit=(GAMES.LicOnLine==false) & GAMES.Price!=0 & GAMES.AcUser.R04>=GAMES.Price & GAMES.AcOpen>=2;
                        if (Hit) {
                            DoIt = false;
                            Zv_Sound(S_Clicks);
                            GAMES.UsersReadDiDs();
                            boolean Good1 = GAMES.WTGood; int R0 = 0;
                            if (Good1) { R0 = Integer.parseInt(GAMES.ResultPOST); }
                            String L = GAMES.UsersReadLics(N_G<=80);
                            boolean Good2 = GAMES.WTGood, Good3=false;
                            // The license string needs at least 80 characters. Position N_G
                            // (1-based) holding "Y" means the game is already owned. Example: N_G
                            // 71 reads substring(70, 71).
                            if (L.length()>=80 & Good2) { Good3 = L.substring(N_G - 1, N_G).equals("Y"); }
                            if (Good1) { GAMES.AcUser.R04 = R0; }
                            boolean CanBuy = Good1 & Good2 & Good3 == false;
                            // R04 is refreshed from the server just above, so the balance test
                            // uses the fresh value. A purchase also needs both reads to succeed
                            // and the game not to be owned yet.
                            if (GAMES.AcUser.R04 >= GAMES.Price & CanBuy) {
                                // The price is deducted first and the license string is written
                                // after. LicOnLine turns on only if both writes report WTGood.
                                GAMES.UsersSaveDiDs(-GAMES.Price);
                                boolean Good4 = GAMES.WTGood;
                                //Отмечаем игру N_G в строке лицензий
                                if (N_G == 1) { L = "Y" + L.substring(1, L.length()); }
                                if (N_G == 80 & L.length() == 80) { L = L.substring(0, 79) + "Y"; }
                                if (N_G == 80 & L.length() > 80) {
                                    L = L.substring(0, 79) + "Y" + L.substring(80, L.length());
                                }
                                if (N_G > 1 & N_G < 80) {
                                    L = L.substring(0, N_G - 1) + "Y" + L.substring(N_G, L.length());
                                }
                                GAMES.UsersSaveLics(L, N_G <= 80);
                                boolean Good5 = GAMES.WTGood;
                                if (Good4 & Good5) { GAMES.LicOnLine = true; }
                                boolean Good6 = false;
                                // The balance is read back only after a successful deduction, and
                                // R04 is replaced only if that read succeeds.
                                if (Good4) {
                                    GAMES.UsersReadDiDs();
                                    if (GAMES.WTGood) { R0 = Integer.parseInt(GAMES.ResultPOST); Good6=GAMES.WTGood; }
                                }
                                if (Good6) { GAMES.AcUser.R04 = R0; }
                            }
                            // Only read failures raise this toast; failed writes are silent here.
                            if (Good2 == false | Good1 == false) {
                                Toast.makeText(MainActivity.this.getApplicationContext(), "No Connect!",
                                        Toast.LENGTH_LONG).show();
                            }
                            // Owning the license online always ends demo mode.
                            if (GAMES.LicOnLine) { GAMES.Demo = false; }
                        }
                    }
                    //Раздел КОНЕЦ.....................................................................................
                    Hit = DoIt & Mode >= 22 & Mode <= 24 & touchX > aBtnAc & touchX < cBtnAc
                            & touchY > bBtnAc;
                    if (Hit & touchY < dBtnAc) {
                        DoIt=false;
                        Mode=6;
                        Zv_Sound(S_Clicks);
                    }
                //Раздел Ошибки(No Connect)...............................................................................
                Hit = DoIt & Mode == 0 & touchX > xBtnEr & touchX < xBtnEr +190 & touchY > yBtnEr;
                if (Hit & touchY < yBtnEr +29) {
                    DoIt=false;
                    System.exit(Res);
                }
                //По умолчанию раскрашиваем......................................................................................
                if (DoIt == false) { invalidate(); }
                }
            }
            // Every event is reported as handled, including moves and releases that are ignored
            // here.
            return true;
        }

        class TCards1 {
            public String[] CaI;
            public byte[] CaJ;
            public byte[] CaK;
            public byte KolC;

        }
    }

    /**
     * All callbacks are empty, so each show site polls UnityAds.isReady() instead.
     */
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) { }
        @Override
        public void onUnityAdsStart(String zoneId) { }
        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) { }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) { }
    }//Конец событий рекламы

}
