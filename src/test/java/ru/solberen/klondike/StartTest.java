/*
 * Starts the app in Robolectric and steps it frame by frame through the wait screen (Mode -1) and
 * then the licence check, which leaves GAMES in demo with LicStat 3. The start screen's pixel at
 * (400, 48) must differ from the wait frame's pixel there, and a tap at the centre of the 800 by
 * 480 screen leads to the menu, Mode 6.
 */
package ru.solberen.klondike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.solberen.units.GAMES;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {

    @Rule
    public final Launch app = new Launch();

    @Test
    public void startScreenThenOkLeadsToTheMenu() throws Exception {
        app.start(true);
        Bitmap wait = app.frames(1);
        assertEquals(-1, app.activity.Mode);
        app.frames(1);
        // The licence stand-in refuses: demo, with the warning band over the top of the screen.
        assertEquals(3, GAMES.LicStat);
        assertEquals(true, GAMES.Demo);
        Bitmap start = app.frames(1);
        assertNotEquals(wait.getPixel(400, 48), start.getPixel(400, 48));
        app.tap(400, 240);
        app.frames(2);
        assertEquals(6, app.activity.Mode);
    }
}
