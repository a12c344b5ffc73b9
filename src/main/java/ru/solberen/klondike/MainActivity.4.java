package ru.solberen.klondike;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.view.View;

public class MainActivity extends Activity
{
    /**
     * Language index read by the inner view. LoadCaption treats 0 as the _eng images and 1 as the
     * _rus ones, and GetStr appends it to string resource names.
     */
    byte W_L = 0;
    //------------------------SoundPool---------------------------
    private SoundPool Sounds;
    //-------------------------------------------------------------

    public class GraphicsView extends View
    {
        float touchX = 0;
        float touchY = 0;

        boolean PleaseWait = true;
        //------------------------------------------------------------------------
        Bitmap BMBG, BMCaption,BMStat,BMHelp,BMMyAdv,BMSolInd,BMKeyL,BMArrowL,BMArrowR;
        /**
         * LoadMenu fills only indices 1 to 14, so index 0 stays null and frame numbers map
         * straight to indices.
         */
        Bitmap BMFire[]=new Bitmap[15];
        Bitmap BMTulip[]=new Bitmap[14];
        Bitmap BMMedalBg,BMMedalBg1,BMMedalBg2,BMMedalBg3,BMAdv1,BMAdv2,BMAdv3,BMAdv4;
        Bitmap BMOptBG,BMOptSpeed,BMOptSound,BMOptY,BMOptN,BMOptFlagRus,BMOptFlagEng,BMNext,BMOptGame;
        //----------------Настройки отображения-----------------------------------
        byte KolSol = 5;
        float KK = 1, KKG = 1, KKV = 1;
        int Wi, Hi; // - Ширина и высота поля (View)
        int WCard = 71, HCard = 96; // - Размеры карты
        String Cham[][] = new String[4][3];
        int Scores[] = new int[4];
        String Players[][] = new String[4][7];
        int Sco[] = new int[4];
        int Kon[] = new int[4];
        int NPlayer = 0; //Номер игрока
        //========================================================================

        //------------------------Кнопки---------------------------------
        int aSvechiL = 41, bSvechiL = 3, cSvechiL = 159, dSvechiL = 203, // Свечи
        		aSvechiR = 641, bSvechiR = 3, cSvechiR = 759, dSvechiR = 203,
        		aMenuL = 20, bMenuL = 258, cMenuL = 180, dMenuL = 418,  // Меню
        		aMenuR = 620, bMenuR = 258, cMenuR = 780, dMenuR = 418, // Меню
        		xBtnEr = 0, yBtnEr = 0,
                xLink = 0, yLink = 0,
                xBtnAb = 0, yBtnAb = 0,
                xBtnOp = 0, yBtnOp = 0,
                xBtnP1 = 0, yBtnP1 = 0,
                xBtnP2 = 0, yBtnP2 = 0,
                xBtnP3 = 0, yBtnP3 = 0,
                xBtnEx = 0, yBtnEx = 0,
                aCaption = 175, bCaption = 10, cCaption = 625, dCaption = 90, //Надпись с названием
				aElite = 225, bElite = 202, cElite = 575, dElite = 242, //Название пасьянса
				aPopupMenu = 100,bPopupMenu = 385, //Поп-меню
				aPopupInfo = 740, bPopupInfo = 385, cPopupInfo = aPopupInfo + 50, dPopupInfo = bPopupInfo + 50, //Поп-инфо
				aPopupOver = aPopupMenu, bPopupOver = bPopupMenu, cPopupOver = aPopupOver + 50, dPopupOver = bPopupOver + 50, //Поп-конец игры
				aEarth = 760, bEarth = 50, cEarth = aEarth + 30*1, dEarth = bEarth + 30*1,
				aWTSv = 30, bWTSv = 30, cWTSv = 770, dWTSv = 410,
				aHelp = 10, bHelp = 10, cHelp = aHelp + 30*1, dHelp = bHelp + 30*1, // - Поле помощи
				aMyAdv = 760, bMyAdv = 10, cMyAdv = aMyAdv + 30*1, dMyAdv = bMyAdv + 30*1, // - Поле рекламы
				aStat = 760, bStat = 90, cStat = aStat + 30*1, dStat = bStat + 30*1, // - Поле статистики
				aKeyL = 10, bKeyL = 50, cKeyL = aKeyL + 30*1, dKeyL = bKeyL + 30*1, //--Поле ключа ЛИЦ--
				aBtnLike = 250, bBtnLike = 320, cBtnLike = 550, dBtnLike = 360, // - Кнопка Лайк
				aAcc = 10, bAcc = 90, cAcc = aAcc + 30*1, dAcc = bAcc + 30*1, // - Кнопка Жмяк
				aBtnAc = 0, bBtnAc = 0, cBtnAc = 0, dBtnAc = 0,
				aBtnPr = 20, bBtnPr = 15, cBtnPr = aBtnPr +13*5, dBtnPr = bBtnPr +7*5,
				aBtnNe = 0, bBtnNe = 0, cBtnNe = 0, dBtnNe = 0,
				aAcDiDs1 = 0, bAcDiDs1 = 0, cAcDiDs1 = 0, dAcDiDs1 = 0,
				aAcDiDs2 = 0, bAcDiDs2 = 0, cAcDiDs2 = 0, dAcDiDs2 = 0,
				aReadWTAn = 0, bReadWTAn = 0, cReadWTAn = 0, dReadWTAn = 0,
				aReadWTAc = 0, bReadWTAc = 0, cReadWTAc = 0, dReadWTAc = 0;
        //---------------------------------------------------------------
        int NSvechiL1 = 1, NSvechiL2 = 3, NSvechiL3 = 6, // Свечи
        		NSvechiR1 = 7, NSvechiR2 = 10, NSvechiR3 = 13; // Свечи
        boolean First =true, FirstInMenu =true, FlagBeginGame = false;
        int NewMesto =0;
        boolean SaveMove = false;
        int CrushAc = 0;
        byte NOpt = 1;
      //------------------------------------------------------------------------
        String cardNames[] = new String[105];
        byte[] cardValues = new byte[105];
        byte[] cardFlags = new byte[105];
        //------------------------------------------------------------------------
        byte NadoWait = 0;
        String Test ="";
        //---------------------------------
        byte GuardSlu = 0;
        //---Опции--------------------------------------------------------
        boolean O_SoundW = true;
        byte O_Speed = 10;
        /**
         * O_BG starts at 2, which is also the image LoadBG falls back to.
         */
        byte O_BG = 2, O_CardSet = 3, O_CardBack = 1;
        //========================================================================
        int DeleteKey = 0;
        boolean OWasRun = false, OWasLike = false, Win = false;
        int Moves = 0;
        byte NPageR = 1, Pula = 0;
        /**
         * 71 is one of the five SolInd values LoadCaption has a title image for; any other value
         * breaks LoadCaption.
         */
        int SolInd = 71;

        public GraphicsView(Context context)
        {
            super(context);
        }

        public void Zv_Sound(int SoundIn)
        {
            // Plays at full volume on both channels with priority 1, loop 0 so it plays once, and
            // rate 1 for normal speed. SoundIn is an ID from SoundPool.load, and Sounds must be
            // created before any call while O_SoundW is true.
            if(O_SoundW) Sounds.play(SoundIn, 1, 1, 1, 0, 1);
        }

        /**
         * Draws straight onto BMIn and returns that same object, so BMIn must be mutable or the
         * Canvas constructor throws. LAcOpen 1, 2 or 3 swaps in lampr, lampy or lampg. Any other
         * value leaves BM as the star, which is then drawn a second time into the lamp spot.
         */
        public Bitmap ShowAcc( Bitmap BMIn , byte LAcOpen)
        {
            Canvas c = new Canvas(BMIn);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Bitmap BM;
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.starac128);
            // aAcc, bAcc, cAcc, dAcc are passed as left, top, right, bottom, the same order every
            // a/b/c/d group in the field list follows.
            c.drawBitmap(BM, null, new Rect( aAcc , bAcc , cAcc , dAcc), paint);
            if( LAcOpen == 1 ) BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampr);
            if( LAcOpen == 2 ) BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampy);
            if( LAcOpen == 3 ) BM = BitmapFactory.decodeResource(getResources(), R.drawable.lampg);
            // The lamp fills the top-right quarter of the aAcc..dAcc box. With 10, 90, 40, 120
            // that is Rect(25, 90, 40, 105), 15x15 pixels.
            c.drawBitmap(BM, null, new Rect( aAcc + (cAcc-aAcc)/2 , bAcc , cAcc , bAcc + (dAcc-bAcc)/2 ), paint);              
            return BMIn;
        }
        
        /**
         * getString and getPackageName resolve to the enclosing MainActivity, since this view is
         * an inner class. The looked-up name is SRes with WL appended, e.g. "title" and 1 give
         * "title1". If no such string exists, getIdentifier yields 0 and getString throws
         * Resources.NotFoundException.
         */
        public String GetStr( String SRes , byte WL ){
        	return getString(getResources().getIdentifier( SRes + WL , "string",getPackageName()));
        }
        
        /**
         * Both BM1 and BM2 must end up set before the two draws below. So W_L has to be 0 or 1,
         * and SolInd one of 12, 17, 18, 19 or 71; any other value leaves a null bitmap for
         * drawBitmap. Both images are scaled into fixed-size bitmaps: BMCaption is 450x80 (625-175
         * by 90-10) and BMSolInd is 350x40.
         */
        public void LoadCaption(){
        	//---------------Общий--------------------------------------------------
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            BMCaption = Bitmap.createBitmap( cCaption - aCaption, dCaption - bCaption, Bitmap.Config.ARGB_8888);
            Bitmap BM1 = null,BM2 = null;
            BMSolInd = Bitmap.createBitmap( cElite - aElite, dElite - bElite, Bitmap.Config.ARGB_8888);
            if( W_L == 0 ) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_eng);
            if( W_L == 1 ) BM1 = BitmapFactory.decodeResource(getResources(), R.drawable.caption_rus);
          //------------В соответствии с SolInd---------------------------------
            if( ( W_L == 0 ) & ( SolInd == 12 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_pg_eng);
            if( ( W_L == 1 ) & ( SolInd == 12 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_pg_rus);
            if( ( W_L == 0 ) & ( SolInd == 17 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_ud_eng);
            if( ( W_L == 1 ) & ( SolInd == 17 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_ud_rus);
            if( ( W_L == 0 ) & ( SolInd == 18 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_book_eng);
            if( ( W_L == 1 ) & ( SolInd == 18 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_book_rus);
            if( ( W_L == 0 ) & ( SolInd == 19 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_tulip_eng);
            if( ( W_L == 1 ) & ( SolInd == 19 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_tulip_rus);
			if( ( W_L == 0 ) & ( SolInd == 71 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_klondike_eng);
	        if( ( W_L == 1 ) & ( SolInd == 71 ) ) BM2 = BitmapFactory.decodeResource(getResources(), R.drawable.cap_klondike_rus);
          //--------------------------------------------------------------------
            Canvas c = new Canvas(BMCaption);
            c.drawBitmap(BM1, null, new Rect( 0 , 0 , cCaption - aCaption, dCaption - bCaption), paint);
            Canvas c1 = new Canvas(BMSolInd);
            c1.drawBitmap(BM2, null, new Rect( 0 , 0 , cElite - aElite, dElite - bElite), paint);
        }

        /**
         * Wi and Hi must already hold the view size. createBitmap throws IllegalArgumentException
         * for a zero width or height, and both start at 0. The chosen image is stretched to fill
         * Wi x Hi, and each call replaces BMBG with a new bitmap.
         */
        public void LoadBG()
        {
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Bitmap BM; //Готовая картинка
            // O_BG values 1 to 7 each pick their own background. Any other value falls back to
            // fona_g, the same image as 2.
            switch(O_BG)
            {
                case 1:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_r);
                    break;
                case 2:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_g);
                    break;
                case 3:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_o);
                    break;
                case 4:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_y);
                    break;
                case 5:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_a);
                    break;
                case 6:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_n);
                    break;
                case 7:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_v);
                    break;
                default:
                    BM = BitmapFactory.decodeResource(getResources(), R.drawable.fona_g);
            }
            // A new ARGB_8888 bitmap each call, 4 bytes per pixel; for example an 800x480 view
            // takes 1,536,000 bytes.
            BMBG = Bitmap.createBitmap( Wi, Hi, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMBG);
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            c.drawBitmap(BM, null, new Rect(0, 0, Wi, Hi), paint);
        }

        /**
         * LoadBG must run first because it allocates a fresh BMBG. The menus and candles are then
         * painted into that bitmap, so they end up baked into the background image.
         */
        public void CreateBG()
        {
            //----------------Общие---------------------------------------------------------
            LoadBG();
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Bitmap BM; //Готовая картинка
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            Canvas c = new Canvas(BMBG);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.menu_l );
            c.drawBitmap(BM , null, new Rect( aMenuL , bMenuL , cMenuL , dMenuL), paint);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.menu_r );
            c.drawBitmap(BM , null, new Rect( aMenuR , bMenuR , cMenuR , dMenuR), paint);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.candles );
            // Both candle boxes are 118x200 (159-41 by 203-3 and 759-641 by 203-3), so the one
            // bitmap scales identically on each side.
            c.drawBitmap(BM , null, new Rect( aSvechiL , bSvechiL , cSvechiL , dSvechiL), paint);
            c.drawBitmap(BM , null, new Rect( aSvechiR , bSvechiR , cSvechiR , dSvechiR), paint);
            // Recycled only after both candle draws, because the left and right candles reuse the
            // same decoded bitmap.
            BM.recycle();
          //------------------------------------------------------------------------------
        }
        
        /**
         * Decodes the fire frames, medal, advert and option images as they are. It then builds the
         * help, advert, statistics and key icons by scaling each source into a bitmap of its 30x30
         * box size.
         */
        public void LoadMenu()
        {
        	BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            Paint paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //---------------------------Огонь-------------------------------------------------
            BMFire[1] = BitmapFactory.decodeResource(getResources(), R.drawable.fire01 );
            BMFire[2] = BitmapFactory.decodeResource(getResources(), R.drawable.fire02 );
            BMFire[3] = BitmapFactory.decodeResource(getResources(), R.drawable.fire03 );
            BMFire[4] = BitmapFactory.decodeResource(getResources(), R.drawable.fire04 );
            BMFire[5] = BitmapFactory.decodeResource(getResources(), R.drawable.fire05 );
            BMFire[6] = BitmapFactory.decodeResource(getResources(), R.drawable.fire06 );
            BMFire[7] = BitmapFactory.decodeResource(getResources(), R.drawable.fire07 );
            BMFire[8] = BitmapFactory.decodeResource(getResources(), R.drawable.fire08 );
            BMFire[9] = BitmapFactory.decodeResource(getResources(), R.drawable.fire09 );
            BMFire[10] = BitmapFactory.decodeResource(getResources(), R.drawable.fire10 );
            BMFire[11] = BitmapFactory.decodeResource(getResources(), R.drawable.fire11 );
            BMFire[12] = BitmapFactory.decodeResource(getResources(), R.drawable.fire12 );
            BMFire[13] = BitmapFactory.decodeResource(getResources(), R.drawable.fire13 );
            BMFire[14] = BitmapFactory.decodeResource(getResources(), R.drawable.fire14 );
            //-----Медали-----------------------------------------------------------------
            BMMedalBg = BitmapFactory.decodeResource(getResources(), R.drawable.medalbg );
            BMMedalBg1 = BitmapFactory.decodeResource(getResources(), R.drawable.medalp1 );
            BMMedalBg2 = BitmapFactory.decodeResource(getResources(), R.drawable.medalp2 );
            BMMedalBg3 = BitmapFactory.decodeResource(getResources(), R.drawable.medalp3 );
            //------Рекламки-------------------------------------------------------------
            BMAdv1 = BitmapFactory.decodeResource(getResources(), R.drawable.adv1 );
            BMAdv2 = BitmapFactory.decodeResource(getResources(), R.drawable.adv2 );
            BMAdv3 = BitmapFactory.decodeResource(getResources(), R.drawable.adv3 );
            BMAdv4 = BitmapFactory.decodeResource(getResources(), R.drawable.adv4 );
            //-------Настройки------------------------------------------------------------------
            BMOptFlagRus = BitmapFactory.decodeResource(getResources(), R.drawable.opt_rus );
            BMOptFlagEng = BitmapFactory.decodeResource(getResources(), R.drawable.opt_eng );
            BMOptSpeed = BitmapFactory.decodeResource(getResources(), R.drawable.opt_speed );
            BMOptSound = BitmapFactory.decodeResource(getResources(), R.drawable.opt_sound );
            BMOptBG = BitmapFactory.decodeResource(getResources(), R.drawable.opt_bg );
            BMOptGame = BitmapFactory.decodeResource(getResources(), R.drawable.opt_game );
            BMOptY = BitmapFactory.decodeResource(getResources(), R.drawable.opt_y );
            BMOptN = BitmapFactory.decodeResource(getResources(), R.drawable.opt_nr );
            BMNext = BitmapFactory.decodeResource(getResources(), R.drawable.opt_next );
            BMArrowL = BitmapFactory.decodeResource(getResources(), R.drawable.opt_arrowl );
            BMArrowR = BitmapFactory.decodeResource(getResources(), R.drawable.opt_arrowr );
            //--------Помощь--------------------------------------------------------------------
            BMHelp = Bitmap.createBitmap( cHelp - aHelp, dHelp - bHelp, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMHelp);
            Bitmap BM;
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.help );
            c.drawBitmap(BM , null, new Rect( 0 , 0 , cHelp - aHelp , dHelp - bHelp), paint);
            //--------Реклама нашей-------------------------------------------------------------
            BMMyAdv = Bitmap.createBitmap( cMyAdv - aMyAdv, dMyAdv - bMyAdv, Bitmap.Config.ARGB_8888);
            Canvas c1 = new Canvas(BMMyAdv);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.adv0 );
            c1.drawBitmap(BM , null, new Rect( 0 , 0 , cMyAdv - aMyAdv , dMyAdv - bMyAdv), paint);
            //--------Статистика----------------------------------------------------------------
            BMStat = Bitmap.createBitmap( cStat - aStat, dStat - bStat, Bitmap.Config.ARGB_8888);
            Canvas c2 = new Canvas(BMStat);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.stats );
            c2.drawBitmap(BM , null, new Rect( 0 , 0 , cStat - aStat, dStat - bStat), paint);
            //----------Ключ лиценза-------------------------------------------------------------
            BMKeyL = Bitmap.createBitmap( cKeyL - aKeyL, dKeyL - bKeyL, Bitmap.Config.ARGB_8888);
            Canvas c3 = new Canvas(BMKeyL);
            BM = BitmapFactory.decodeResource(getResources(), R.drawable.keylic );
            c3.drawBitmap(BM , null, new Rect( 0 , 0 , cKeyL - aKeyL, dKeyL - bKeyL), paint);
        }
        
    }

}
