/*
 * Plays the opening screens and the menu with simulated phone keys and checks the state left in
 * static and private fields. GarriVanCanvas.changeScene tells the screen: 9 is the menu, 8 help
 * and -1 the sound question. Menu.moveSword steps 30 pixels per entry, from 0 to 120 over five
 * entries. Help's moveStr scrolls by pages of 266 pixels.
 */
package garrivan.menu;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import garrivan.GarriVanCanvas;
import garrivan.data.KindOfScreen;
import garrivan.data.TtcGameDesign;

/**
 * The splash, the sound question, the menu, help and the sound entry, played with the phone's keys.
 */
public class MenuTest {

    private static Menu menu() {
        return (Menu) field(canvas, "mMenu");
    }

    @Test
    public void splashThenSoundQuestionThenMenuWithMusic() {
        start();
        assertNotNull("the splash ran", field(canvas, "mPipoFLash"));
        // SOFT_LEFT answers yes to sound, so the menu's player starts.
        press(SOFT_LEFT);
        waitForMenu();
        assertTrue(Sound.getStateSound());
        assertEquals(Player.STARTED, ((Player) field(canvas, "player")).getState());
    }

    @Test
    public void rightSoftKeyTurnsSoundOff() {
        start();
        // SOFT_RIGHT answers no: sound is off and the player does not start.
        press(SOFT_RIGHT);
        waitForMenu();
        assertFalse(Sound.getStateSound());
        assertNotEquals(Player.STARTED, ((Player) field(canvas, "player")).getState());
    }

    @Test
    public void aResumeAfterAPauseShowsTheSameGame() throws Exception {
        toMenu();
        // Moves the sword to the second entry (30) before the pause, so the resume must keep it
        // there.
        press(DOWN);
        MIDletAccess phone = MIDletBridge.getMIDletAccess(midlet);
        // pauseApp then startApp, as when the phone takes the screen away and gives it back. The
        // same canvas, scene and cursor must come back.
        phone.pauseApp();
        phone.startApp();
        pause(300);
        assertSame(canvas, Display.getDisplay(midlet).getCurrent());
        assertEquals(9, GarriVanCanvas.changeScene);
        assertEquals(30, menu().moveSword);
    }

    @Test
    public void arrowsAndKeypadMoveTheSwordWithinTheFiveEntries() {
        toMenu();
        // Six DOWNs over five entries stop at the last one, 120; the cursor does not wrap.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(120, menu().moveSword);
        // KEY_NUM2 acts as UP and KEY_NUM8 as DOWN.
        press(UP, Canvas.KEY_NUM2);
        assertEquals(60, menu().moveSword);
        press(Canvas.KEY_NUM8);
        assertEquals(90, menu().moveSword);
        press(UP, UP, UP, UP, UP);
        assertEquals(0, menu().moveSword);
    }

    @Test
    public void helpScrollsByPageWithinItsBoundsAndGoesBack() {
        toMenu();
        // Keypad 5 opens the entry under the sword; the third entry is help.
        press(DOWN, DOWN, Canvas.KEY_NUM5);
        waitUntil("help", 3000, () -> GarriVanCanvas.changeScene == 8);
        Help help = (Help) field(canvas, "mHelp");
        press(DOWN);
        // One DOWN scrolls one page of 266 pixels. Nine DOWNs stop at six pages, the lower bound,
        // and eight UPs return to 0.
        assertEquals(-266, help.moveStr);
        for (int i = 0; i < 8; i++) {
            press(DOWN);
        }
        assertEquals(-266 * 6, help.moveStr);
        for (int i = 0; i < 8; i++) {
            press(UP);
        }
        assertEquals(0, help.moveStr);
        press(SOFT_LEFT);
        waitForMenu();
    }

    @Test
    public void underABandAtTheTopHelpsBackButtonSitsAtTheBottom() {
        start();
        Help help = new Help();
        KindOfScreen.y = 80;
        try {
            help.init((TtcGameDesign) field(canvas, "mGameDesign"));
            help.draw(Image.createImage(240, 480).getGraphics());
        } finally {
            KindOfScreen.y = 0;
        }
        Sprite back = (Sprite) field(help, "backButton");
        // The back button sits at the screen height less its own height, moved down by the band's
        // 80.
        assertEquals(GarriVanCanvas.height - back.getHeight() + 80, back.getY());
    }

    @Test
    public void soundEntryAsksTheQuestionAgain() {
        toMenu();
        // The fourth entry reopens the sound question, and answering no turns sound off.
        press(DOWN, DOWN, DOWN, SELECT);
        waitUntil("the sound question", 3000, () -> GarriVanCanvas.changeScene == -1);
        press(SOFT_RIGHT);
        waitForMenu();
        assertFalse(Sound.getStateSound());
    }
}
