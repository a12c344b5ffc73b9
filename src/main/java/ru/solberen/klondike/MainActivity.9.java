package ru.solberen.klondike;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import ru.solberen.units.GAMES;

/**
 * Пасьянс "Косынка"
 */
public class MainActivity extends Activity {

    /**
     * A view that deals from two 52-card sets, with 104 cards in all. The d, e and q arrays are
     * indexed by deal position 1..104, so each must already hold at least 105 elements. Index 0 is
     * never written.
     */
    public class GraphicsView extends View {

        /**
         * Card label per deal position: a rank character followed by one of four letters, which
         * always cycle in the same order.
         */
        String[] d;
        /**
         * Rank code per deal position, 0..12. Rank group 0 (label "2") gets 1 and the last group
         * (label "Т") gets 0, so the code is (group + 1) % 13. This always fits in a byte.
         */
        byte[] e;
        /**
         * b104 sets this to 0 for every position.
         */
        byte[] q;

        //перемешиваем колоду

        void b104() {

            // Two sets of 52 cards. Every bound below is derived from this value, including the
            // 104-wide duplicate window in the check.
            int NColCard = 104;
            int i;
            // Length 2*104+1 = 209 makes index 208 valid. Index 0 is never read, because the
            // lowest index the duplicate check reaches is i - 104 with i >= 105, which is 1.
            int[] MethodKard = new int[(NColCard * 2) + 1]; //массив на два набора кард

            //здесь массив из 209 элементов

            int[] BSurprise = new int[(NColCard * 2) + 1];
            //здесь массив из 209 элементов

            for (i = 1; i <= NColCard; i++) {
                // Slots 1..104 are the part of the window the check reads for early i. Drawn
                // values are 1..104 and never 0, so a zero here can never count as a repeat. The
                // effect is that each new value is compared only against values already accepted.
                MethodKard[i] = 0;
            }

            //сначала заносятся нули в первую половину






            i = NColCard + 1;
            // i advances only when a value is accepted. A rejected draw goes back to the top of
            // the loop and is drawn again into the same slot, so this is rejection sampling. At i
            // = 208 the window is 104..207, which covers all 103 earlier accepted values. Slots
            // 105..208 therefore end up holding each of 1..104 exactly once. The last slot has a
            // 1/104 chance per draw, so on average the whole loop takes about 104 * (1 + 1/2 + ...
            // + 1/104) ≈ 540 draws.
            while (i <= (NColCard * 2)) {        // <Генерация 2-ух наборов>

                // Math.random() is in [0, 1), so the product is in [0, 104) and the truncated
                // result plus 1 is in 1..104. For example, 0.9999 * 104 = 103.99, which becomes
                // 103 + 1 = 104. The value 105 cannot occur.
                MethodKard[i] = (int) (Math.random() * ((double) NColCard) + 1);
                //запись случайных значений во вторую половину MethodKard

                //теперь проверка повторений среди предыдущих 104 значений; при повторе значение генерируется заново

                if ((MethodKard[i] == MethodKard[i - 1]) | (MethodKard[i] == MethodKard[i - 2]) | (MethodKard[i] == MethodKard[i - 3]) | (MethodKard[i] == MethodKard[i - 4])
                        | (MethodKard[i] == MethodKard[i - 5]) | (MethodKard[i] == MethodKard[i - 6]) | (MethodKard[i] == MethodKard[i - 7]) | (MethodKard[i] == MethodKard[i - 8]) | (MethodKard[i] == MethodKard[i - 9])
                        | (MethodKard[i] == MethodKard[i - 10]) | (MethodKard[i] == MethodKard[i - 11]) | (MethodKard[i] == MethodKard[i - 12]) | (MethodKard[i] == MethodKard[i - 13]) | (MethodKard[i] == MethodKard[i - 14])
                        | (MethodKard[i] == MethodKard[i - 15]) | (MethodKard[i] == MethodKard[i - 16]) | (MethodKard[i] == MethodKard[i - 17]) | (MethodKard[i] == MethodKard[i - 18]) | (MethodKard[i] == MethodKard[i - 19])
                        | (MethodKard[i] == MethodKard[i - 20]) | (MethodKard[i] == MethodKard[i - 21]) | (MethodKard[i] == MethodKard[i - 22]) | (MethodKard[i] == MethodKard[i - 23]) | (MethodKard[i] == MethodKard[i - 24])
                        | (MethodKard[i] == MethodKard[i - 25]) | (MethodKard[i] == MethodKard[i - 26]) | (MethodKard[i] == MethodKard[i - 27]) | (MethodKard[i] == MethodKard[i - 28]) | (MethodKard[i] == MethodKard[i - 29])
                        | (MethodKard[i] == MethodKard[i - 30]) | (MethodKard[i] == MethodKard[i - 31]) | (MethodKard[i] == MethodKard[i - 32]) | (MethodKard[i] == MethodKard[i - 33]) | (MethodKard[i] == MethodKard[i - 34])
                        | (MethodKard[i] == MethodKard[i - 35]) | (MethodKard[i] == MethodKard[i - 36]) | (MethodKard[i] == MethodKard[i - 37]) | (MethodKard[i] == MethodKard[i - 38]) | (MethodKard[i] == MethodKard[i - 39])
                        | (MethodKard[i] == MethodKard[i - 40]) | (MethodKard[i] == MethodKard[i - 41]) | (MethodKard[i] == MethodKard[i - 42]) | (MethodKard[i] == MethodKard[i - 43]) | (MethodKard[i] == MethodKard[i - 44])
                        | (MethodKard[i] == MethodKard[i - 45]) | (MethodKard[i] == MethodKard[i - 46]) | (MethodKard[i] == MethodKard[i - 47]) | (MethodKard[i] == MethodKard[i - 48]) | (MethodKard[i] == MethodKard[i - 49])
                        | (MethodKard[i] == MethodKard[i - 50]) | (MethodKard[i] == MethodKard[i - 51]) | (MethodKard[i] == MethodKard[i - 52]) | (MethodKard[i] == MethodKard[i - 53]) | (MethodKard[i] == MethodKard[i - 54])
                        | (MethodKard[i] == MethodKard[i - 55]) | (MethodKard[i] == MethodKard[i - 56]) | (MethodKard[i] == MethodKard[i - 57]) | (MethodKard[i] == MethodKard[i - 58]) | (MethodKard[i] == MethodKard[i - 59])
                        | (MethodKard[i] == MethodKard[i - 60]) | (MethodKard[i] == MethodKard[i - 61]) | (MethodKard[i] == MethodKard[i - 62]) | (MethodKard[i] == MethodKard[i - 63]) | (MethodKard[i] == MethodKard[i - 64])
                        | (MethodKard[i] == MethodKard[i - 65]) | (MethodKard[i] == MethodKard[i - 66]) | (MethodKard[i] == MethodKard[i - 67]) | (MethodKard[i] == MethodKard[i - 68]) | (MethodKard[i] == MethodKard[i - 69])
                        | (MethodKard[i] == MethodKard[i - 70]) | (MethodKard[i] == MethodKard[i - 71]) | (MethodKard[i] == MethodKard[i - 72]) | (MethodKard[i] == MethodKard[i - 73]) | (MethodKard[i] == MethodKard[i - 74])
                        | (MethodKard[i] == MethodKard[i - 75]) | (MethodKard[i] == MethodKard[i - 76]) | (MethodKard[i] == MethodKard[i - 77]) | (MethodKard[i] == MethodKard[i - 78]) | (MethodKard[i] == MethodKard[i - 79])
                        | (MethodKard[i] == MethodKard[i - 80]) | (MethodKard[i] == MethodKard[i - 81]) | (MethodKard[i] == MethodKard[i - 82]) | (MethodKard[i] == MethodKard[i - 83]) | (MethodKard[i] == MethodKard[i - 84])
                        | (MethodKard[i] == MethodKard[i - 85]) | (MethodKard[i] == MethodKard[i - 86]) | (MethodKard[i] == MethodKard[i - 87]) | (MethodKard[i] == MethodKard[i - 88]) | (MethodKard[i] == MethodKard[i - 89])
                        | (MethodKard[i] == MethodKard[i - 90]) | (MethodKard[i] == MethodKard[i - 91]) | (MethodKard[i] == MethodKard[i - 92]) | (MethodKard[i] == MethodKard[i - 93]) | (MethodKard[i] == MethodKard[i - 94])
                        | (MethodKard[i] == MethodKard[i - 95]) | (MethodKard[i] == MethodKard[i - 96]) | (MethodKard[i] == MethodKard[i - 97]) | (MethodKard[i] == MethodKard[i - 98]) | (MethodKard[i] == MethodKard[i - 99])
                        | (MethodKard[i] == MethodKard[i - 100]) | (MethodKard[i] == MethodKard[i - 101]) | (MethodKard[i] == MethodKard[i - 102]) | (MethodKard[i] == MethodKard[i - 103]) | (MethodKard[i] == MethodKard[i - 104])) continue;

                // Only accepted values reach BSurprise. Its slots 105..208 hold the finished
                // permutation, and its slots 1..104 stay 0.
                BSurprise[i] = MethodKard[i];
                // This increment is skipped on every rejection, which is what makes the continue
                // above redraw the same slot.
                i++;
            }           // </Генерация 2-ух наборов>






            // Moves the permutation down to positions 1..104 so that the deal positions match the
            // d/e/q indexing. Slot 1 receives slot 105, and slot 104 receives slot 208.
            for (i = 1; i <= NColCard; i++) {                   // <НОВЫЙ набор>

                MethodKard[i] = BSurprise[i + NColCard];

            }                      // </НОВЫЙ набор>






            ////////////////////////////////////////////////////////////////////////////////////////////////////

            for (i = 1; i <= NColCard; i++) {    // <Названия карт>

                // Each value 1..104 matches exactly one of the tests below, and every position
                // holds a different value, so each of d, e and q[1..104] is written exactly once.
                // For a value v, let k = (v - 1) % 52. Then k / 4 picks the rank group and k % 4
                // picks the letter. Example: v = 49 gives k = 48, which is group 12, letter 0,
                // label "Т" + first letter, and e = 0.
                if (MethodKard[i] == 0 + 1) {
                    d[i] = "2\u0447";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 2) {
                    d[i] = "2\u0431";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 3) {
                    d[i] = "2\u043A";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 4) {
                    d[i] = "2\u043F";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 5) {
                    d[i] = "3\u0447";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 6) {
                    d[i] = "3\u0431";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 7) {
                    d[i] = "3\u043A";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 8) {
                    d[i] = "3\u043F";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 9) {
                    d[i] = "4\u0447";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 10) {
                    d[i] = "4\u0431";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 11) {
                    d[i] = "4\u043A";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 12) {
                    d[i] = "4\u043F";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 13) {
                    d[i] = "5\u0447";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 14) {
                    d[i] = "5\u0431";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 15) {
                    d[i] = "5\u043A";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 16) {
                    d[i] = "5\u043F";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 17) {
                    d[i] = "6\u0447";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 18) {
                    d[i] = "6\u0431";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 19) {
                    d[i] = "6\u043A";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 20) {
                    d[i] = "6\u043F";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 21) {
                    d[i] = "7\u0447";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 22) {
                    d[i] = "7\u0431";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 23) {
                    d[i] = "7\u043A";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 24) {
                    d[i] = "7\u043F";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 25) {
                    d[i] = "8\u0447";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 26) {
                    d[i] = "8\u0431";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 27) {
                    d[i] = "8\u043A";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 28) {
                    d[i] = "8\u043F";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 29) {
                    d[i] = "9\u0447";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 30) {
                    d[i] = "9\u0431";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 31) {
                    d[i] = "9\u043A";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 32) {
                    d[i] = "9\u043F";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 33) {
                    // The rank character "1" is followed by the letter, so this label is two
                    // characters long like every other label. Its rank code is 9.
                    d[i] = "1\u0447";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 34) {
                    d[i] = "1\u0431";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 35) {
                    d[i] = "1\u043A";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 36) {
                    d[i] = "1\u043F";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 37) {
                    d[i] = "В\u0447";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 38) {
                    d[i] = "В\u0431";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 39) {
                    d[i] = "В\u043A";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 40) {
                    d[i] = "В\u043F";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 41) {
                    d[i] = "Д\u0447";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 42) {
                    d[i] = "Д\u0431";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 43) {
                    d[i] = "Д\u043A";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 44) {
                    d[i] = "Д\u043F";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 45) {
                    d[i] = "К\u0447";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 46) {
                    d[i] = "К\u0431";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 47) {
                    d[i] = "К\u043A";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 48) {
                    d[i] = "К\u043F";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 49) {
                    d[i] = "Т\u0447";

                    // The last rank group gets code 0, so the codes wrap here: group 12 maps to
                    // (12 + 1) % 13 = 0.
                    e[i] = 0;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 50) {
                    d[i] = "Т\u0431";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 51) {
                    d[i] = "Т\u043A";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (MethodKard[i] == 0 + 52) {
                    d[i] = "Т\u043F";

                    e[i] = 0;

                    q[i] = 0;
                }
                // Values 53..104 are the second set. They repeat the first set's labels and codes
                // one-for-one, because 52 + n maps the same as n. Example: v = 53 gives k = 0, so
                // d = "2" + first letter and e = 1, the same as v = 1. Each label therefore
                // appears at exactly two positions.
                if (MethodKard[i] == 52 + 1) {
                    d[i] = "2\u0447";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 2) {
                    d[i] = "2\u0431";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 3) {
                    d[i] = "2\u043A";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 4) {
                    d[i] = "2\u043F";

                    e[i] = 1;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 5) {
                    d[i] = "3\u0447";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 6) {
                    d[i] = "3\u0431";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 7) {
                    d[i] = "3\u043A";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 8) {
                    d[i] = "3\u043F";

                    e[i] = 2;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 9) {
                    d[i] = "4\u0447";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 10) {
                    d[i] = "4\u0431";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 11) {
                    d[i] = "4\u043A";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 12) {
                    d[i] = "4\u043F";

                    e[i] = 3;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 13) {
                    d[i] = "5\u0447";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 14) {
                    d[i] = "5\u0431";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 15) {
                    d[i] = "5\u043A";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 16) {
                    d[i] = "5\u043F";

                    e[i] = 4;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 17) {
                    d[i] = "6\u0447";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 18) {
                    d[i] = "6\u0431";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 19) {
                    d[i] = "6\u043A";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 20) {
                    d[i] = "6\u043F";

                    e[i] = 5;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 21) {
                    d[i] = "7\u0447";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 22) {
                    d[i] = "7\u0431";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 23) {
                    d[i] = "7\u043A";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 24) {
                    d[i] = "7\u043F";

                    e[i] = 6;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 25) {
                    d[i] = "8\u0447";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 26) {
                    d[i] = "8\u0431";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 27) {
                    d[i] = "8\u043A";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 28) {
                    d[i] = "8\u043F";

                    e[i] = 7;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 29) {
                    d[i] = "9\u0447";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 30) {
                    d[i] = "9\u0431";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 31) {
                    d[i] = "9\u043A";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 32) {
                    d[i] = "9\u043F";

                    e[i] = 8;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 33) {
                    d[i] = "1\u0447";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 34) {
                    d[i] = "1\u0431";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 35) {
                    d[i] = "1\u043A";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 36) {
                    d[i] = "1\u043F";

                    e[i] = 9;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 37) {
                    d[i] = "В\u0447";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 38) {
                    d[i] = "В\u0431";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 39) {
                    d[i] = "В\u043A";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 40) {
                    d[i] = "В\u043F";

                    e[i] = 10;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 41) {
                    d[i] = "Д\u0447";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 42) {
                    d[i] = "Д\u0431";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 43) {
                    d[i] = "Д\u043A";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 44) {
                    d[i] = "Д\u043F";

                    e[i] = 11;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 45) {
                    d[i] = "К\u0447";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 46) {
                    d[i] = "К\u0431";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 47) {
                    d[i] = "К\u043A";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 48) {
                    d[i] = "К\u043F";

                    e[i] = 12;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 49) {
                    d[i] = "Т\u0447";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 50) {
                    d[i] = "Т\u0431";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 51) {
                    d[i] = "Т\u043A";

                    e[i] = 0;

                    q[i] = 0;
                }
                if (MethodKard[i] == 52 + 52) {
                    d[i] = "Т\u043F";

                    e[i] = 0;

                    q[i] = 0;
                }
            }  // </Названия карт>

        } // Конец метода - перемешивание карт






        /**
         * Passes every argument unchanged to GAMES.MyWrite and returns its Bitmap as is. Any check
         * on null input or on coordinate ranges happens there and not here.
         */
        public Bitmap  MyWrite(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
            return GAMES.MyWrite(BMIn, S, Size, MyColor, x1, x2, y, kak);
        }

        /**
         * Same pass-through as MyWrite, but to GAMES.MyWrite3D, with the same argument order.
         */
        public Bitmap  MyWrite3D(Bitmap BMIn, String S, int Size, int MyColor, int x1, int x2, int y, byte kak) {
            return GAMES.MyWrite3D(BMIn, S, Size, MyColor, x1, x2, y, kak);
        }






    } // Конец класс GraphicsView

} // Конец класс MainActivity
