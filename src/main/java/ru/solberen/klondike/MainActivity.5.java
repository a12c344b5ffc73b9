package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import ru.solberen.units.KLONDIKE;
import ru.solberen.units.SOLIT;

public class MainActivity extends Activity {
    /**
     * This keeps 6 unless LoadBitmaps finds the view smaller than 800x440, which sets it to 0.
     */
    int Mode=6;

    public class GraphicsView extends View {
        private Paint paint;
        Bitmap BMDraw,
                BMSvetoforG,BMSvetoforY,BMSvetoforR,BMArrow,BMFrame,BMPopup0,
        BMSvitok,BMMedal1,BMMedal2,BMMedal3,
        BMFirma,BMIcon,
        BMCard_NoA,BMCard_NoK,
        BMBGRules,BMPopupClose,BMPopupMenu,
        BMPopupInfo,
        BMPopupRules,
        BMPopupPlay,BMPopupLeft,BMPopupRight,
        BMPopup12,BMPopup22,BMPopupOver,BMStat,
        BMR00B,BMR29L,BMR29R,BMR29T,
        BMN29L,BMN29R,BMN29T,
        BMV29L,BMV29R,BMV29T,
        BMA29L,BMA29R,BMA29T,
        BMG29L,BMG29R,BMG29T,
        BMY29L,BMY29R,BMY29T,
        BMWTMan,BMWTWoman,BMWTEarth,
        BMCard_Y,BMCard_N,BMCard_0,BMCard_NoC,BMCard_Light,BMCard_Light2,BMCard_Light3,
        BMRound,BMAdv1,BMAdv2,BMAdv3,BMAdv4,
        BMStarR,BMStarV,BMStarA,BMStarY,BMFire[],BMTulip[],
        BMMyAdv,BMMedalBg,BMMedalBg1,BMMedalBg2,BMMedalBg3,
        BMKeyL,BMClock,
        BMOptY,BMOptN,BMOptBG,BMOptFlagEng,BMOptFlagRus,BMOptSpeed,BMOptSound,BMOptGame,BMNext,BMArrowL,BMArrowR,BMHelp;

        /**
         * This holds only until LoadBitmaps replaces it with GetMaxPage().
         */
        byte MaxPageR=6;
        int Wi,Hi;
        float KK=1,KKG=1,KKV=1;
        /**
         * These defaults apply until LoadBitmaps recomputes the size from the screen scale.
         */
        int WCard=71,HCard=96;
        byte O_CardSet,O_CardBack;
        int SolInd;// index of the selected solitaire


        /**
         * Only indices 12, 17 and 19 have extra bitmaps. Any other index loads nothing.
         */
        public void LoadBitmaps_Ind(int LSolInd) {

            if (LSolInd == 12){
                BMSvetoforG=BitmapFactory.decodeResource(getResources(), R.drawable.svetoforg);
                BMSvetoforY=BitmapFactory.decodeResource(getResources(), R.drawable.svetofory);
                BMSvetoforR=BitmapFactory.decodeResource(getResources(), R.drawable.svetoforr);

                // The resource is redrawn into a bitmap of exactly card size. Drawing then needs
                // no scaling, and the decoded source is recycled because only the scaled copy is
                // kept.
                BMCard_NoC=Bitmap.createBitmap(WCard, HCard, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(BMCard_NoC);
                Bitmap BM;
                BM=BitmapFactory.decodeResource(getResources(), R.drawable.card_noc);
                c.drawBitmap(BM, null, new Rect(0,0,WCard,HCard), paint);
                BM.recycle();
            }

            if (LSolInd == 17) {
                BMRound=BitmapFactory.decodeResource(getResources(), R.drawable.round);
                BMArrow=BitmapFactory.decodeResource(getResources(), R.drawable.arrow_b);
                BMFrame=BitmapFactory.decodeResource(getResources(), R.drawable.frame);
                BMPopup0=BitmapFactory.decodeResource(getResources(), R.drawable.popup_0);
            }

            if (LSolInd == 19){
                BMTulip[0]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip14);
                BMTulip[1]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip01);
                BMTulip[2]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip02);
                BMTulip[3]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip03);
                BMTulip[4]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip04);
                BMTulip[5]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip05);
                BMTulip[6]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip06);
                BMTulip[7]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip07);
                BMTulip[8]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip08);
                BMTulip[9]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip09);
                BMTulip[10]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip10);
                BMTulip[11]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip11);
                BMTulip[12]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip12);
                BMTulip[13]=BitmapFactory.decodeResource(getResources(), R.drawable.tulip13);
            }
        }
        /**
         * This must be given the same index that was passed to LoadBitmaps_Ind. The fields
         * recycled here are only assigned by the matching branch there.
         */
        public void FreeBitmaps_Ind(int LSolInd) {
            if (LSolInd == 12){
                BMSvetoforG.recycle();
                BMSvetoforY.recycle();
                BMSvetoforR.recycle();
                BMCard_NoC.recycle();
            }

            if (LSolInd == 17) {
                BMRound.recycle();
                BMArrow.recycle();
                BMFrame.recycle();
                BMPopup0.recycle();
            }

            if (LSolInd == 19){
                // The loop covers the 14 entries, 0 to 13, filled by LoadBitmaps_Ind for index 19.
                for (int i=0;i<=13;i++) BMTulip[i].recycle();
            }
        }

        public void LoadBitmaps() {
            // This needs a completed measure pass. A width or height of 0 makes
            // Bitmap.createBitmap below throw IllegalArgumentException.
            Wi = getMeasuredWidth();
            Hi = getMeasuredHeight();
            BMDraw = Bitmap.createBitmap(Wi, Hi, Bitmap.Config.ARGB_8888);
            // The scale is the smaller of width/800 and height/440, so the whole 800x440 base
            // layout fits on both axes. For example, 1280x720 gives KKG=1.6 and KKV≈1.636, so
            // KK=1.6.
            KKG = Wi / 800f;
            KKV = Hi / 440f;
            if (KKG > KKV) KK = KKV;
            else KK = KKG;
            // This copies the scale into KLONDIKE so that class works with the same factor as this
            // view.
            KLONDIKE.KK=KK;
            // Cards are half of a 146x198 base at the current scale. At KK=1.6 this gives
            // (int)116.8=116 wide and (int)158.4=158 high. The cast truncates rather than rounds.
            WCard = (int) (146f * KK / 2);
            HCard = (int) (198f * KK / 2);
            RecountXY();
            RecountXYInd(SolInd);
            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inScaled = false;
            LoadCaption();
            // The deck and cards are built at WCard x HCard, so this must come after the card size
            // is computed above.
            SOLIT.LoadDeck(O_CardBack,WCard,HCard, MainActivity.this,getPackageName());
            SOLIT.LoadCards(true,O_CardSet,(byte)2,WCard,HCard, MainActivity.this,getPackageName());
            LoadMenu();
            // The extras for 12 use WCard and HCard for their card-sized bitmap, so this call must
            // stay after the card size is set.
            LoadBitmaps_Ind(SolInd);
            // The page count is taken only after all loading above has finished.
            MaxPageR=GetMaxPage();
            // Anti-aliasing and bitmap filtering smooth the card images when they are scaled to
            // card size below.
            Paint paint = new Paint();
            paint.setAntiAlias(true);paint.setDither(true);paint.setFilterBitmap(true);

            BMFirma=BitmapFactory.decodeResource(getResources(), R.drawable.ic_firma);
            BMIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon);
            BMSvitok=BitmapFactory.decodeResource(getResources(), R.drawable.svitok);
            BMMedal1=BitmapFactory.decodeResource(getResources(), R.drawable.medal1);
            BMMedal2=BitmapFactory.decodeResource(getResources(), R.drawable.medal2);
            BMMedal3=BitmapFactory.decodeResource(getResources(), R.drawable.medal3);
            BMStarR=BitmapFactory.decodeResource(getResources(), R.drawable.star_r);
            BMStarV=BitmapFactory.decodeResource(getResources(), R.drawable.star_v);
            BMStarA=BitmapFactory.decodeResource(getResources(), R.drawable.star_a);
            BMStarY=BitmapFactory.decodeResource(getResources(), R.drawable.star_y);
            BMClock=BitmapFactory.decodeResource(getResources(), R.drawable.clock);

            BMCard_Light=BitmapFactory.decodeResource(getResources(), R.drawable.lighty);
            BMCard_Light2=BitmapFactory.decodeResource(getResources(), R.drawable.lighty2);
            BMCard_Light3=BitmapFactory.decodeResource(getResources(), R.drawable.lighty3);

            // As with the card for index 12, this image is drawn into a card-sized bitmap so it
            // matches the scaled deck.
            BMCard_NoA=Bitmap.createBitmap(WCard, HCard, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(BMCard_NoA);
            Bitmap BM;
            BM=BitmapFactory.decodeResource(getResources(), R.drawable.card_noa);
            c.drawBitmap(BM, null, new Rect(0,0,WCard,HCard), paint);

            BMCard_NoK=Bitmap.createBitmap(WCard, HCard, Bitmap.Config.ARGB_8888);
            c = new Canvas(BMCard_NoK);
            BM=BitmapFactory.decodeResource(getResources(), R.drawable.card_nok);
            c.drawBitmap(BM, null, new Rect(0,0,WCard,HCard), paint);

            BMCard_Y=BitmapFactory.decodeResource(getResources(), R.drawable.card_y);
            BMCard_N=BitmapFactory.decodeResource(getResources(), R.drawable.card_n);
            BMCard_0=BitmapFactory.decodeResource(getResources(), R.drawable.card_0);

            BMBGRules =BitmapFactory.decodeResource(getResources(), R.drawable.bgrules);
            BMPopupClose=BitmapFactory.decodeResource(getResources(), R.drawable.popup_close);
            BMPopupMenu=BitmapFactory.decodeResource(getResources(), R.drawable.popup_menu);
            BMPopupRules=BitmapFactory.decodeResource(getResources(), R.drawable.popup_rules);
            BMPopupInfo=BitmapFactory.decodeResource(getResources(), R.drawable.popup_info);
            BMPopupPlay=BitmapFactory.decodeResource(getResources(), R.drawable.popup_play);
            BMPopup12=BitmapFactory.decodeResource(getResources(), R.drawable.popup_12);
            BMPopup22=BitmapFactory.decodeResource(getResources(), R.drawable.popup_22);
            BMPopupOver=BitmapFactory.decodeResource(getResources(), R.drawable.popup_over);
            BMPopupLeft=BitmapFactory.decodeResource(getResources(), R.drawable.popup_left);
            BMPopupRight=BitmapFactory.decodeResource(getResources(), R.drawable.popup_right);

            BMR00B=BitmapFactory.decodeResource(getResources(), R.drawable.button_00y);
            BMR29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttonr59l);
            BMR29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttonr59r);
            BMR29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttonr59t);
            BMN29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttonn59l);
            BMN29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttonn59r);
            BMN29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttonn59t);
            BMV29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttonv59l);
            BMV29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttonv59r);
            BMV29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttonv59t);
            BMA29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttona59l);
            BMA29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttona59r);
            BMA29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttona59t);
            BMG29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttong59l);
            BMG29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttong59r);
            BMG29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttong59t);
            BMY29L=BitmapFactory.decodeResource(getResources(), R.drawable.buttony59l);
            BMY29R=BitmapFactory.decodeResource(getResources(), R.drawable.buttony59r);
            BMY29T=BitmapFactory.decodeResource(getResources(), R.drawable.buttony59t);

            BMWTMan=BitmapFactory.decodeResource(getResources(), R.drawable.faceman48);
            BMWTWoman=BitmapFactory.decodeResource(getResources(), R.drawable.facewoman48);
            BMWTEarth=BitmapFactory.decodeResource(getResources(), R.drawable.earth128);

            // screens smaller than the 800x440 base layout fall back to mode 0
            if((Wi<800)|(Hi<440)) Mode=0;

        }
        /**
         * A recycled bitmap throws if it is drawn. These fields must be assigned again before the
         * view draws them.
         */
        public void FreeMenu(){
            for (int i=1;i<=14;i++){ BMFire[i].recycle();}
            BMMedalBg.recycle();BMMedalBg1.recycle();BMMedalBg2.recycle();BMMedalBg3.recycle();
            BMAdv1.recycle();
            BMAdv2.recycle();
            BMAdv3.recycle();
            BMAdv4.recycle();
            BMOptFlagRus.recycle();BMOptFlagEng.recycle();BMOptSpeed.recycle();BMOptSound.recycle();BMOptBG.recycle(); BMOptGame.recycle();BMOptY.recycle();BMOptN.recycle();
            BMNext.recycle();BMArrowL.recycle();BMArrowR.recycle();
            BMHelp.recycle();BMMyAdv.recycle();
            BMStat.recycle();
            BMKeyL.recycle();
        }
        /**
         * This maps a solitaire index to its game ID string. Any index not listed falls back to
         * "solkl", the same as 71.
         */
        public String GetAcGameID(int LSolInd){
           if (LSolInd==71) return "solkl"; else
           if (LSolInd==12) return "solpg"; else
           if (LSolInd==17) return "solud"; else
           if (LSolInd==18) return "solbo"; else
           if (LSolInd==19) return "soltu"; else
               return "solkl";
            }
    }

}
