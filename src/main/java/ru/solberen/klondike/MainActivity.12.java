package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class MainActivity extends Activity {

    byte W_L = 0;

        //============================================================================================================
    public class GraphicsView extends View {
        int Wi;//ширина окна программы
        int Hi;//высота окна программы

        private Paint paint;

        Bitmap BMBG;//
        Bitmap BMPopupOver;
        Bitmap BMPopupMenu;
        Bitmap BMPopupInfo;
        Bitmap BMPopupClose;
        Bitmap BMPopupLeft;
        Bitmap BMPopupRight;
        Bitmap BMBGRules;
        Bitmap BMPopupRules;
        Bitmap BMAdv1;
        Bitmap BMAdv2;
        Bitmap BMAdv3;
        Bitmap BMAdv4;

        byte NPageR;

        int aBtnExit =325,bBtnExit =400,cBtnExit =475,dBtnExit =429;

        /**
         * Rects are left, top, right, bottom. Each 64x64 picture is centred over its button:
         * picture 168..232 and button 20..380 both centre on x=200, with 16 pixels between picture
         * bottom and button top.
         */
        int aAdv1Pic=168,  bAdv1Pic=110,  cAdv1Pic=232,  dAdv1Pic=174;
        int aAdv2Pic=168,  bAdv2Pic=260,  cAdv2Pic=232,  dAdv2Pic=324;

        int aAdv3Pic=568,  bAdv3Pic=110,  cAdv3Pic=632,  dAdv3Pic=174;
        int aAdv4Pic=568,  bAdv4Pic=260,  cAdv4Pic=632,  dAdv4Pic=324;

        int aAdv1But=20, bAdv1But=190,cAdv1But=380,dAdv1But=220;
        int aAdv2But=20, bAdv2But=340,cAdv2But=380,dAdv2But=370;

        int aAdv3But=420, bAdv3But=190,cAdv3But=780,dAdv3But=220;
        int aAdv4But=420, bAdv4But=340,cAdv4But=780,dAdv4But=370;

        /**
         * The close and arrow buttons are 50-pixel squares at fixed pixel positions and are not
         * scaled by P() or KK.
         */
        int aRulesClose=745,bRulesClose=5,cRulesClose=aRulesClose+50,dRulesClose=bRulesClose+50;
        int aRulesLeft=5, bRulesLeft=385,cRulesLeft=aRulesLeft+50,dRulesLeft=bRulesLeft+50;
        int aRulesRight=745,bRulesRight=385,cRulesRight=aRulesRight+50,dRulesRight=bRulesRight+50;

        byte MaxPageR=6;
        float KK=1f;
        int SolInd;

        public Bitmap DrawAdvR(Bitmap BMIn) {
            Canvas c = new Canvas(BMIn);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            //
            c.drawBitmap(BMBG, null, new Rect(0,0,Wi,Hi), paint);
            // Resource keys take W_L as a suffix, so W_L 0 reads "L_AdvR_0". Only the title size
            // scales with KK. The pictures and buttons use fixed pixels.
            BMIn=MyWrite3D(BMIn,getString(getResources().getIdentifier("L_AdvR_" + W_L, "string", getPackageName())),(int)(30*KK),Color.YELLOW,0,Wi,P(20),(byte)1);


          c.drawBitmap(BMAdv1, null, new Rect(aAdv1Pic,bAdv1Pic,cAdv1Pic,dAdv1Pic), paint);
            BMIn=DrawButton(BMIn,aAdv1But,bAdv1But,cAdv1But,dAdv1But,getString(getResources().getIdentifier("L_Adv1_" + W_L, "string", getPackageName())),"","","violet",0,true);

          c.drawBitmap(BMAdv2, null, new Rect(aAdv2Pic,bAdv2Pic,cAdv2Pic,dAdv2Pic), paint);
            BMIn=DrawButton(BMIn,aAdv2But,bAdv2But,cAdv2But,dAdv2But,getString(getResources().getIdentifier("L_Adv2_" + W_L, "string", getPackageName())),"","","violet",0,true);

          c.drawBitmap(BMAdv3, null, new Rect(aAdv3Pic,bAdv3Pic,cAdv3Pic,dAdv3Pic), paint);
            BMIn=DrawButton(BMIn,aAdv3But,bAdv3But,cAdv3But,dAdv3But,getString(getResources().getIdentifier("L_Adv3_" + W_L, "string", getPackageName())),"","","violet",0,true);

          c.drawBitmap(BMAdv4, null, new Rect(aAdv4Pic,bAdv4Pic,cAdv4Pic,dAdv4Pic), paint);
            BMIn=DrawButton(BMIn,aAdv4But,bAdv4But,cAdv4But,dAdv4But,getString(getResources().getIdentifier("L_Adv4_" + W_L, "string", getPackageName())),"","","violet",0,true);

            BMIn=DrawButton(BMIn,aBtnExit,bBtnExit,cBtnExit,dBtnExit,"Ok","","","violet",0,true);

            return BMIn;
        }

        // ===========================    MyStringA   =============================
//        Если строка не влезает в переданные границы, то перенесет куски с переносом строки
        public Bitmap MyStringA(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, int H) {
            int i, k, l;
            int j;
            Rect bounds;
            bounds = new Rect(0, 0, 0, 0);
            String[] SS = new String[51];
            String S1, S2;
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(Size);
            paint.setColor(MyColor);
            // Only slots 1 to 20 are preset. Every slot from 1 to j is assigned before drawing.
            for (i = 1; i <= 20; i++) SS[i] = "";
            // S must not be empty, because the last character is read with substring(length-1). A
            // trailing space is appended so that the last word also ends at a space and gets
            // measured.
            if (!S.substring(S.length() - 1, S.length()).equals(" ")) S += " ";
            j = 1;
            k = 0;
            l = 1;
            // k is the start of the current line and l is the index of the previous space. At each
            // space the text from k through this word, with its trailing space, is measured. If it
            // is wider than x2-x1, the line ends at the previous space and the next line starts
            // after it. Example: with "ab cd ef ", where "ab cd " fits and "ab cd ef " does not,
            // SS[1]="ab cd" and SS[2]="ef ".
            for (i = 1; i <= S.length(); i++) {
                if (S.substring(i - 1, i).equals(" ")) {
                    S1 = S.substring(k, i);
                    S2 = S.substring(k, l);
                    paint.getTextBounds(S1, 0, S1.length(), bounds);
                    if (bounds.width() > x2 - x1) {
                        SS[j] = S2;
                        j++;
                        k = l + 1;
                    }
                    l = i - 1;
                }
            }
            // Whatever follows the last break becomes the final line. SS holds at most 50 lines,
            // since index 51 is out of range.
            SS[j] = S.substring(k, S.length());

            // Все строки, кроме последней, растягиваются по ширине; последняя пишется от левого края
            for (i = 1; i <= j - 1; i++) BMIn = MyString(BMIn, SS[i], Size, MyColor, x1, x2, y + (i - 1) * H, false);
            // Line i is drawn at y+(i-1)*H, so a caller must place the next block at least lines*H
            // lower.
            for (i = j; i <= j; i++) BMIn = MyString(BMIn, SS[i], Size, MyColor, x1, x2, y + (i - 1) * H, true);
            return BMIn;
        }
   //------------------------------------------------------------   MyStringA
     // ===========================    MyString   =============================
//Разбирает строку на пробелы и пытается
//        равномерно расположить слова на строке

        public Bitmap MyString(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, boolean L) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            paint.setTextSize(Size);
            paint.setColor(MyColor);

            Rect bounds = new Rect(0, 0, 0, 0);
            int i, k, l, LLL, Space;
            String[] SS = new String[51];
            int[] LL = new int[51];
            Canvas c = new Canvas(BMIn);

            if (!S.substring(S.length() - 1, S.length()).equals(" "))
            S += " ";
            paint.getTextBounds(S, 0, S.length(), bounds);
            if (!L) {
                k = 1;
                l = 0;
                // Each word keeps its trailing space, so the measured widths include it.
                for (i = 1; i <= S.length(); i++) {
                    if (S.substring(i - 1, i).equals(" ")) {
                        SS[k] = S.substring(l, i);
                        k++;
                        l = i;
                    }

                }
                k--;
                LLL = 0;
                for (i = 1; i <= k; i++) {
                    paint.getTextBounds(SS[i], 0, SS[i].length(), bounds);
                    LL[i] = bounds.width();
                    LLL += LL[i];
                }

                // When L is false the line needs at least two words, because k-1 is the divisor.
                // Integer division drops the remainder. Example: x2-x1=300 and word widths 80, 60,
                // 100 give LLL=240 and Space=30.
                Space = (x2 - x1 - LLL) / (k - 1);

                l = 0;
                for (i = 1; i <= k - 1; i++) {
                    c.drawText(SS[i], x1 + l, y, paint);
                    l += LL[i] + Space;
                }
                // The last word is right-aligned at x2, so a justified line always ends on the
                // right edge and the dropped remainder lands in the last gap. In the example above
                // it starts at x2-100.
                paint.getTextBounds(SS[k], 0, SS[k].length(), bounds);
                c.drawText(SS[k], x2 - bounds.width(), y, paint);
            }

            // Пишем нужную строку
            if (L){c.drawText(S, x1, y, paint);}
            return BMIn;
        }
//------------------------------------------------------------   MyString
 public byte GetMaxPage() {
            int Max = 6;
            switch (SolInd) {
                case 12:
                case 71:
                case 18:
                    break;
                case 17:
                     Max = 7;
                break;
                case 19:
                     Max = 5;
                    break;
                // Any other SolInd keeps 6 pages but also resets NPageR to the first page.
                default:
                    NPageR=1;
                break;
            }
            return (byte) Max;
        }



// ===========================    DrawRules   =============================
        public Bitmap DrawRules_Klondike(Bitmap BMIn) {
            // Suffix of every rules string key. A key is "Rules0" + page + two-digit item + S, so
            // page 3 item 2 reads "Rules0302_071". The single "0" before the page number suits
            // pages 1 to 9 only. getString throws if a key is missing, because getIdentifier then
            // returns 0.
            String S="_071";
            int FColor;
            Canvas c = new Canvas(BMIn);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // Up to 1280x800 the background is drawn at its own size from the corner. Larger
            // screens stretch it to Wi x Hi.
            if (Wi <= 1280 & Hi <= 800)
                c.drawBitmap(BMBGRules, 0, 0, paint);
            else
                c.drawBitmap(BMBGRules, null, new Rect(0,0,Wi,Hi), paint);
            Bitmap b=DrawLogo(BMIn, P(5), P(5), P(5) + P(50), P(5) + P(50), SolInd, true);
            c.drawBitmap(BMPopupClose, null, new Rect(aRulesClose, bRulesClose,cRulesClose,dRulesClose), paint);
            c.drawLine(0, P(60), Wi, P(60), paint);
            c.drawLine(0, Hi-P(60), Wi, Hi-P(60), paint);
            // Page counter, e.g. "3/6". It reads MaxPageR, not GetMaxPage().
            b = MyWrite3D(b, NPageR + "/" + MaxPageR, P(25), Color.argb(255, 64, 32, 0), 0, Wi, Hi-P(20), (byte) 4);
            FColor = Color.argb(255, 60, 30, 0);

            // Nested calls run innermost first: the title, then the paragraphs from top to bottom.
            // Page 1 gets only a forward arrow, page 6 only a back arrow, and pages 2 to 5 get
            // both.
            if (NPageR == 1){

             // Item 01 starts at P(100) and item 02 at P(130), one P(30) line lower, so item 01
             // must fit on one line or the blocks overlap.
             b = MyStringA(MyStringA(MyWrite3D(b, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), P(30));
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);
            }
            if (NPageR == 2){
                b = MyStringA(MyWrite3D(b, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);
            }
            if (NPageR == 3) {
                // Starting item 02 at P(190) leaves three P(30) lines for item 01.
                b = MyStringA(MyStringA(MyWrite3D(b, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(190), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);
            }
            if (NPageR == 4) {
                // Starting item 02 at P(220) leaves four lines for item 01.
                b = MyStringA(MyStringA(MyWrite3D(b, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(220), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
                c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);

            }
            if (NPageR == 5) {

            // Item 02 goes through MyWrite, not MyStringA, so it is written without wrapping
            // between items 01 and 03.
            b = MyStringA(MyWrite(MyStringA(MyWrite3D(b, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4), getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(100), P(30)),
                    getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(130), (byte) 4),
                        getString(getResources().getIdentifier("Rules0" + NPageR + "03" + S, "string", getPackageName())), P(20), FColor, P(10), Wi-P(10), P(160), P(30));
            c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);
            c.drawBitmap(BMPopupRight, null, new Rect(aRulesRight, bRulesRight,cRulesRight,dRulesRight), paint);

        }
            if (NPageR == 6) {
                b = MyWrite3D(b, getString(getResources().getIdentifier("Rules0" + NPageR + "00" + S, "string", getPackageName())), P(30), Color.argb(255, 64, 32, 0), 0, Wi, P(40), (byte) 4);
                // Icons are P(40) squares at P(10), spaced P(60) apart. Each text block starts at
                // P(60), beside its icon, and has room for two P(30) lines before the next one.
                c.drawBitmap(BMPopupClose, null, new Rect(P(10), P(72), P(10) + P(40), P(72) + P(40)), paint);
                c.drawBitmap(BMPopupMenu, null, new Rect(P(10), P(132), P(10) + P(40), P(132) + P(40)), paint);
                c.drawBitmap(BMPopupOver, null, new Rect(P(10), P(192), P(10) + P(40), P(192) + P(40)), paint);
                c.drawBitmap(BMPopupRules, null, new Rect(P(10), P(252), P(10) + P(40), P(252) + P(40)), paint);
                c.drawBitmap(BMPopupInfo, null, new Rect(P(10), P(312), P(10) + P(40), P(312) + P(40)), paint);

                b = MyStringA(MyStringA(MyStringA(MyStringA(MyStringA(b, getString(getResources().getIdentifier("Rules0" + NPageR + "01" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(100), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "02" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(160), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "03" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(220), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "04" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(280), P(30)),
                                getString(getResources().getIdentifier("Rules0" + NPageR + "05" + S, "string", getPackageName())), P(20), FColor, P(60), Wi-P(10), P(340), P(30));
                c.drawBitmap(BMPopupLeft, null, new Rect(aRulesLeft, bRulesLeft,cRulesLeft,dRulesLeft), paint);

            }
        return b;
        }

 //============================================================================================================   GraphicsView
     }
    //============================================================================================================   MAIN ACTIVITY

}

//============================================================================================================   CLASS
