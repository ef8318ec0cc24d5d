package garrivan;

import javax.microedition.lcdui.Canvas;

/**
 * Maps the phone's key codes to the game's: -201 and -202 for the left and right soft keys, 200
 * plus the digit for the keypad keys 2, 4, 5, 6 and 8, and 221 to 225 for the joystick's up,
 * down, left, right and fire.
 */
public class KeyCodeAdapter {

    public static Canvas adaptorCanvas;
    private static KeyCodeAdapter instance;

    public static KeyCodeAdapter getInstance() {
        if (instance == null) {
            instance = new KeyCodeAdapter();
        }
        return instance;
    }

    /**
     * Any other key comes back as it came.
     */
    public int adoptKeyCode(int keyCode) {
        switch (keyCode) {
            case -6:
                return -201;
            case -7:
                return -202;
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM8:
                // KEY_NUM0 is the code of '0', so the digit keys give 202, 204, 205, 206 and 208;
                // key 5 ('5' is 53) gives 200 + 53 - 48 = 205.
                return 200 + keyCode - Canvas.KEY_NUM0;
        }
        // adaptorCanvas must be set before any key not matched above arrives here.
        int gameAction = 0;
        try {
            // MIDP throws IllegalArgumentException for a code that is no valid key; gameAction
            // then stays 0, matches no case, and the code comes back unchanged.
            gameAction = adaptorCanvas.getGameAction(keyCode);
        } catch (IllegalArgumentException ex) {
        }
        switch (gameAction) {
            case Canvas.UP:
                return 221;
            case Canvas.DOWN:
                return 222;
            case Canvas.LEFT:
                return 223;
            case Canvas.RIGHT:
                return 224;
            case Canvas.FIRE:
                return 225;
        }
        return keyCode;
    }
}
