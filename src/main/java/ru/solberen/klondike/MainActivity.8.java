package ru.solberen.klondike;

import android.app.Activity;
import android.view.View;

public class MainActivity extends Activity {

  public class GraphicsView
    extends View {

    String[] d;  // card names
    byte e[];    // card values
    byte q[];

    /**
     * Fills positions 1..52 of d, e and q from a fresh random permutation of the codes 1..52.
     * Index 0 is never written, so each array needs at least 53 slots.
     */
    void b052() {
      // Size 105 lets index 104 (2 * 52) be used. Index 0 is never read.
      int r = 52, u[] = new int[105], n[] = new int[105];
      // Zero can never equal a draw in 1..52, so these slots act as empty padding for the first 52
      // comparisons.
      for (int i = 1; i <= r; i++)
        u[i] = 0;
      // Draw until the card differs from the previous 52 draws, so positions 53..104 hold a shuffled deck
      for (int i = r + 1; i <= r * 2; ) {
        u[i] = (int) (Math.random() * 52 + 1);
        // The 52 slots before i always hold every card accepted so far, plus zero padding. Any
        // value passing this test is therefore new, and 52 accepted values form a permutation. On
        // a rejection i stays the same and u[i] is simply redrawn. The last card passes with only
        // 1 chance in 52 per try.
        if (u[i] != u[i - 1] & u[i] != u[i - 2] & u[i] != u[i - 3] & u[i] != u[i - 4] & u[i] != u[i - 5] & u[i] != u[i - 6] & u[i] != u[i - 7] & u[i] != u[i - 8] & u[i] != u[i - 9] & u[i] != u[i - 10] & u[i] != u[i - 11] & u[i] != u[i - 12] & u[i] != u[i - 13] & u[i] != u[i - 14] & u[i] != u[i - 15] & u[i] != u[i - 16] & u[i] != u[i - 17] & u[i] != u[i - 18] & u[i] != u[i - 19] & u[i] != u[i - 20] & u[i] != u[i - 21] & u[i] != u[i - 22] & u[i] != u[i - 23] & u[i] != u[i - 24] & u[i] != u[i - 25] & u[i] != u[i - 26] & u[i] != u[i - 27] & u[i] != u[i - 28] & u[i] != u[i - 29] & u[i] != u[i - 30] & u[i] != u[i - 31] & u[i] != u[i - 32] & u[i] != u[i - 33] & u[i] != u[i - 34] & u[i] != u[i - 35] & u[i] != u[i - 36] & u[i] != u[i - 37] & u[i] != u[i - 38] & u[i] != u[i - 39] & u[i] != u[i - 40] & u[i] != u[i - 41] & u[i] != u[i - 42] & u[i] != u[i - 43] & u[i] != u[i - 44] & u[i] != u[i - 45] & u[i] != u[i - 46] & u[i] != u[i - 47] & u[i] != u[i - 48] & u[i] != u[i - 49] & u[i] != u[i - 50] & u[i] != u[i - 51] & u[i] != u[i - 52]) {
          // n keeps only accepted values, so the copy below never picks up a rejected draw.
          n[i] = u[i];
          i++;
        }
      }
      // Moves the permutation down to u[1..52]. From here on, u[i] is the card code at position i.
      for (int i = 1; i <= r; i++)
        u[i] = n[r + i];
      // The codes map in groups of four that share a value. For codes 1..48, e = (code - 1) / 4 +
      // 1, and the suffix character cycles through the same four in order. For example, code 30
      // gives (29 / 4) + 1 = 8 and the second suffix. q is reset to 0 for every position.
      for (int i = 1; i <= r; i++) {
        if (u[i] == 1) {
          d[i] = "2\u0447";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 2) {
          d[i] = "2\u0431";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 3) {
          d[i] = "2\u043A";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 4) {
          d[i] = "2\u043F";
          e[i] = 1;
          q[i] = 0;
        }
        if (u[i] == 5) {
          d[i] = "3\u0447";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 6) {
          d[i] = "3\u0431";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 7) {
          d[i] = "3\u043A";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 8) {
          d[i] = "3\u043F";
          e[i] = 2;
          q[i] = 0;
        }
        if (u[i] == 9) {
          d[i] = "4\u0447";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 10) {
          d[i] = "4\u0431";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 11) {
          d[i] = "4\u043A";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 12) {
          d[i] = "4\u043F";
          e[i] = 3;
          q[i] = 0;
        }
        if (u[i] == 13) {
          d[i] = "5\u0447";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 14) {
          d[i] = "5\u0431";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 15) {
          d[i] = "5\u043A";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 16) {
          d[i] = "5\u043F";
          e[i] = 4;
          q[i] = 0;
        }
        if (u[i] == 17) {
          d[i] = "6\u0447";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 18) {
          d[i] = "6\u0431";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 19) {
          d[i] = "6\u043A";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 20) {
          d[i] = "6\u043F";
          e[i] = 5;
          q[i] = 0;
        }
        if (u[i] == 21) {
          d[i] = "7\u0447";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 22) {
          d[i] = "7\u0431";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 23) {
          d[i] = "7\u043A";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 24) {
          d[i] = "7\u043F";
          e[i] = 6;
          q[i] = 0;
        }
        if (u[i] == 25) {
          d[i] = "8\u0447";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 26) {
          d[i] = "8\u0431";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 27) {
          d[i] = "8\u043A";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 28) {
          d[i] = "8\u043F";
          e[i] = 7;
          q[i] = 0;
        }
        if (u[i] == 29) {
          d[i] = "9\u0447";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 30) {
          d[i] = "9\u0431";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 31) {
          d[i] = "9\u043A";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 32) {
          d[i] = "9\u043F";
          e[i] = 8;
          q[i] = 0;
        }
        if (u[i] == 33) {
          d[i] = "1\u0447";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 34) {
          d[i] = "1\u0431";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 35) {
          d[i] = "1\u043A";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 36) {
          d[i] = "1\u043F";
          e[i] = 9;
          q[i] = 0;
        }
        if (u[i] == 37) {
          d[i] = "В\u0447";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 38) {
          d[i] = "В\u0431";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 39) {
          d[i] = "В\u043A";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 40) {
          d[i] = "В\u043F";
          e[i] = 10;
          q[i] = 0;
        }
        if (u[i] == 41) {
          d[i] = "Д\u0447";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 42) {
          d[i] = "Д\u0431";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 43) {
          d[i] = "Д\u043A";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 44) {
          d[i] = "Д\u043F";
          e[i] = 11;
          q[i] = 0;
        }
        if (u[i] == 45) {
          d[i] = "К\u0447";
          e[i] = 12;
          q[i] = 0;
        }
        if (u[i] == 46) {
          d[i] = "К\u0431";
          e[i] = 12;
          q[i] = 0;
        }
        if (u[i] == 47) {
          d[i] = "К\u043A";
          e[i] = 12;
          q[i] = 0;
        }
        if (u[i] == 48) {
          d[i] = "К\u043F";
          e[i] = 12;
          q[i] = 0;
        }
        // Codes 49..52 break that formula: they get value 0 rather than 13.
        if (u[i] == 49) {
          d[i] = "Т\u0447";
          e[i] = 0;
          q[i] = 0;
        }
        if (u[i] == 50) {
          d[i] = "Т\u0431";
          e[i] = 0;
          q[i] = 0;
        }
        if (u[i] == 51) {
          d[i] = "Т\u043A";
          e[i] = 0;
          q[i] = 0;
        }
        if (u[i] == 52) {
          d[i] = "Т\u043F";
          e[i] = 0;
          q[i] = 0;
        }
      }
    }
  }
}
