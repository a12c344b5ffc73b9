package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import ru.solberen.units.GAMES;
import ru.solberen.units.SOLIT0;

public class MainActivity extends Activity {

    // Демо-Лицензия
    private int S_DemoLi;
    // Ура:
    private int S_FiGood;
    int Mode = 6;
    String NewName = "";
    String NewCity = "";
    String NewCountry = "";
    String NewSex = "M";
    byte MyStop=0;


    public class GraphicsView extends View {
        Bitmap BMClock;
        Bitmap BMDraw;
        boolean Move;
        private Paint paint;

        byte N_G = 71;
        byte V_G = 9;
        String VGT = "2.0S";
        int L_G = 100;
        String KeyNews = "NewsKlondike2.1";
        String LicKeyYYY = "LicSolitaires2.0SYes";
        String LicKeyNNN = "LicSolitaires2.0SDemo";
        String ShowAdvKeyL = "ShowAdvSol2.0S";

        boolean PleaseWait = true;

        String[][] Players;
        int NPlayer;

        boolean First;
        boolean FirstInMenu;

        byte[] q;
        boolean OWasRun;
        int SolInd;

        @Override
        protected void onDraw(Canvas canvas) {

            // The first frame only paints the wait screen, switches to Mode -1 and requests
            // another frame, so the wait screen is on display while the slower setup in the Mode
            // -1 branch runs.
            if (PleaseWait) {
                Mode=-1;
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                String S="Please Wait...";
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W, H, paint);
                paint.setColor(Color.RED);
                paint.setTextSize(30);
                Rect bounds=new Rect(0,0,0,0);
                paint.getTextBounds(S, 0, S.length(), bounds);
                BMClock=BitmapFactory.decodeResource(getResources(),R.drawable.clock);
                canvas.drawBitmap(BMClock,W/2-24,H/2-50,null);
                canvas.drawText(S,W/2-bounds.width()/2,H/2-bounds.height()/2+50,paint);
                PleaseWait=false;
                invalidate();
            }
            else if (Mode==-1) {
                int W = getMeasuredWidth();
                int H = getMeasuredHeight();
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setColor(Color.argb(255, 200, 255, 200));
                canvas.drawRect(0, 0, W, H, paint);
                //Кнопка Ок:
                paint.setColor(Color.argb(255, 255, 100, 100));
                canvas.drawRect(W / 4, H * 2 / 5, W * 3 / 4, H * 3 / 5, paint);
                String S="Ok";
                paint.setColor(Color.WHITE);
                // Text size scales with width against a 900-pixel base: W=900 gives 30, W=1080
                // gives 36.
                paint.setTextSize(W*30/900);
                Rect bounds=new Rect(0,0,0,0);
                paint.getTextBounds(S, 0, S.length(), bounds);
                // Centring: x = W/2 - width/2, so W=900 with text 40 wide starts at x=430.
                canvas.drawText(S, W / 2 - bounds.width() / 2, H * 5 / 10 + bounds.height() / 2, paint);

                GAMES.imei = GAMES.getDeviceName();
                GAMES.LicKeyY=LicKeyYYY;
                GAMES.LicKeyN=LicKeyNNN;

                // First stays true through this branch and is cleared only after LoadBitmaps in
                // the drawing branch, so these blocks repeat on every pass here while Mode is -1.
                if (First) {
                    GAMES.N_G = N_G;
                    GAMES.V_G = V_G;
                    GAMES.L_G = L_G;
                    GAMES.VGT = VGT;
                    GAMES.X_G = 'G';
                }
                if (First) {
                    LoadChampions(true);
                    GAMES.ReadLinkWT();
                    GAMES.ReadLinkStat();
                }
                if (First & (!NewName.equals("Sample-Player"))){
                    // X_G is forced to 'G' only while the stats are written and restored
                    // afterwards, so the caller's value survives.
                    int SG=GAMES.X_G;
                    GAMES.X_G='G';
                    GAMES.NullStat();
                    GAMES.Stat[3]=1;
                    //Инсталляция
                    if (!OWasRun) {
                        GAMES.Stat[4]=1;
                    }
                    GAMES.ServerWriteStat3(GAMES.Stat);
                    GAMES.X_G=SG;
                }
                OWasRun=true;
                SaveChampions();

                if (First) {
                    GAMES.AcOpen = 1;
                    GAMES.AcIsOnDisk = false;
                    GAMES.AcGameID = GetAcGameID(SolInd);
                    GAMES.Index = "indexsol.php";
                    GAMES.AcGameOn=false;
                    GAMES.ShowAdvKey=ShowAdvKeyL;
                    GAMES.ReadShowAdv();
                    if (LoadAcc()) {
                        GAMES.AcIsOnDisk = true;
                        GAMES.UsersReadAc(GAMES.AcUser.Nick, GAMES.AcUser.Pw);
                        // AcOpen becomes 2 only on a "0" result; the licence branch below turns 2
                        // into 3 after reading the game, so that read happens once.
                        if (GAMES.ResultPOST.equals("0")) {
                            GAMES.AcOpen = 2;
                        }
                        if (GAMES.ResultPOST.equals("0")) {
                            String L=GAMES.UsersReadLics(N_G <= 80);
                            boolean z=GAMES.WTGood;
                            // This takes the single character at 1-based position N_G, e.g. index
                            // 70 for N_G=71. The length check keeps that index in range, and it is
                            // used only when WTGood is set.
                            if ( (L.length()>=80) & z ) {
                                //Данные о лицензиях с Сервера
                                GAMES.LicOnLine=L.substring(N_G-1, N_G).equals("Y");
                            }
                        }
                    }
                    // Only slots 1..10 are filled, so AcTop10 needs at least 11 entries.
                    for (int q=1; q<=10; q++) {
                        GAMES.AcTop10[q]=new GAMES.TDiDTop10();
                    }
                    GAMES.KeyNews=KeyNews;
                    GAMES.ReadPay();
                }

                //Демо
                GAMES.Demo=true;
                if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey))
                {
                    GAMES.LicStat = 0;
                }
                if (GAMES.LicStat != 0) {
                    GAMES.ReadDemo();
                }
                if (GAMES.LicStat == 0) {
                    GAMES.Demo = false;
                }
                if (GAMES.LicStat == 1) {
                    GAMES.Demo = false;
                }
                if (GAMES.LicOnLine) {
                    GAMES.Demo = false;
                }

                //Надпись о лицензии
                if ((GAMES.LicStat <= 1) | GAMES.LicOnLine) {
                    String S3 = "";
                    if (GAMES.AcOpen == 2) {
                        GAMES.AcOpen = 3;
                        SOLIT0.UsersReadGameSOL(GAMES.AcUser.Nick, GAMES.AcUser.Pw, GAMES.AcGameID);
                    }
                    if ((GAMES.LicStat == 0) & GAMES.LicOnLine) {
                        S3 = "License: Online+Full";
                    }
                    if ((GAMES.LicStat == 1) & GAMES.LicOnLine) {
                        S3 = "License: Online+FreeWare";
                    }
                    if ((GAMES.LicStat >= 2) & GAMES.LicOnLine) {
                        S3 = "License: Online";
                    }
                    if ((GAMES.LicStat == 0) & (!GAMES.LicOnLine)) {
                        S3 = "License: Full";
                    }
                    if ((GAMES.LicStat == 1) & (!GAMES.LicOnLine)) {
                        S3 = "License: FreeWare";
                    }
                    paint.setColor(Color.RED);
                    paint.setTextSize(W*25/900);
                    paint.getTextBounds(S3, 0, S3.length(), bounds);
                    canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
                }

                //Нет лицензии: предупреждение
                if ( (GAMES.LicStat >= 2) & (!GAMES.LicOnLine) ) {
                    Zv_Sound(S_DemoLi);
                    String S3 = "";
                    if (GAMES.LicStat == 2) {
                        S3 = "I can not license the game! No Internet? Click me!";
                    }
                    if (GAMES.LicStat == 3) {
                        S3 = "The game is no longer freeware! Click me!";
                    }
                    paint.setColor(Color.argb(255, 255, 100, 100));
                    // The band runs from H/20 to 3H/20; with H=1600 that is 80..240, and the text
                    // centre falls near 144.
                    canvas.drawRect(10, H * 1 / 20, W - 10, H * 3 / 20, paint);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(W*25/900);
                    paint.getTextBounds(S3, 0, S3.length(), bounds);
                    canvas.drawText(S3, W / 2 - bounds.width() / 2, H * 9 / 100 + bounds.height() / 2, paint);
                }
            }
            else {

            // Mode is tested by separate ifs, so a mode changed in one block (5 to 1, 12 to 6) is
            // drawn by the later blocks in the same frame.
            if (First) {
                LoadBitmaps();
                First = false;
                FirstInMenu = true;
            }

            if (Mode==10) {
                BMDraw=DrawStat(BMDraw,GAMES.WTState);
                canvas.drawBitmap(BMDraw,0,0,null);
                // State 1 is drawn for one frame, then moved to 2 and redrawn.
                if (GAMES.WTState==1) {
                    GAMES.WTState=2;
                    invalidate();
                }
            }

            //Проверка ключа лицензии
            if (Mode==12) {
                    // The sound plays only on a change into state 0. A wrong key is cleared and
                    // the warning sound replays only while unlicensed offline. Both paths save and
                    // return to the menu.
                    if (GAMES.Cod1ToCode2(GAMES.IMEIToCode1(GAMES.imei)).equals(GAMES.DiDKey)) {
                        if (GAMES.LicStat!=0)
                            Zv_Sound(S_FiGood);
                        GAMES.LicStat=0;
                        GAMES.Demo=false;
                    } else {
                            GAMES.DiDKey="";
                            if ( (GAMES.LicStat >= 2) & (!GAMES.LicOnLine) ) {
                                Zv_Sound(S_DemoLi);
                            }
                        }
            SaveChampions();
            Mode=6;
            }

            if ((Mode>=22) & (Mode<=26)) {
                BMDraw=DrawAccount(BMDraw,Mode);
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            // The menu redraws itself continuously, about every 10 ms plus drawing time.
            if (Mode==6) {
                BMDraw=DrawMenu(BMDraw);
                canvas.drawBitmap(BMDraw,0,0,null);

                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                }
                invalidate();

                if (FirstInMenu) {
                    FirstInMenu = false;
                }

            }

            if (Mode==7) {
                BMDraw=DrawReadWT(BMDraw,GAMES.WTState);
                canvas.drawBitmap(BMDraw,0,0,null);
                if (GAMES.WTState==1) {
                    GAMES.WTState=2;
                    invalidate();
                }
            }

            if (Mode==8) {
                BMDraw=DrawAdvR(BMDraw);
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            if (Mode==5) {
                Mode=1;
                // An empty name is replaced by the "novichok" string resource.
                if (NewName.equals("")) {
                    NewName= MainActivity.this.getString(getResources().getIdentifier("novichok", "string", MainActivity.this.getPackageName()));
                }
                // Only players 1..3 get the name, but country, city and sex go to Players[NPlayer]
                // for any value.
                if (NPlayer==1)
                    Players[1][1] = NewName;
                if (NPlayer==2)
                    Players[2][1] = NewName;
                if (NPlayer==3)
                    Players[3][1] = NewName;
                Players[NPlayer][4] = NewCountry;
                Players[NPlayer][5] = NewCity;
                Players[NPlayer][6] = NewSex;
            }

            if (Mode==9) {
                // Other SolInd values leave BMDraw unchanged.
                if (SolInd==71) {
                    BMDraw=DrawRules_Klondike(BMDraw);
                }
                if (SolInd==18) {
                    BMDraw=DrawRules_Book(BMDraw);
                }
                if (SolInd==12) {
                    BMDraw=DrawRules_PG(BMDraw);
                }
                if (SolInd==19) {
                    BMDraw=DrawRules_Tulip(BMDraw);
                }
                if (SolInd==17) {
                    BMDraw=DrawRules_UD(BMDraw);
                }
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            if ((Mode==1) & (MyStop==0)) {
                if (SolInd==71) {
                    BMDraw=DrawGame_Klondike(BMDraw);
                }
                if (SolInd==18) {
                    BMDraw=DrawGame_Book(BMDraw);
                }
                if (SolInd==12) {
                    BMDraw=DrawGame_PG(BMDraw);
                }
                if (SolInd==19) {
                    BMDraw=DrawGame_Tulip(BMDraw);
                }
                if (SolInd==17) {
                    BMDraw=DrawGame_UD(BMDraw);
                }
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            // MyStop 1 or 2 reuses the last bitmap without drawing the game again.
            if ((Mode==1) & (MyStop==1)) {
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            if ((Mode==1) & (MyStop==2)) {
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            // Once Move is set, MyStop is reset and a new frame draws the game again.
            if ((Mode==1) & (MyStop>=1) & Move) {
                MyStop=0;
                invalidate();
            }

            if ((Mode==0)) {
                BMDraw=DrawError(BMDraw);
                canvas.drawBitmap(BMDraw,0,0,null);
            }

            }

        }

    }

}
