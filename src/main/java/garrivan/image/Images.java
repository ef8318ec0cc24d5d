package garrivan.image;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.data.TtcGameDesign;

/**
 * Sprites shared by every grid of the battle: the grid square (frame 0 of /khung.png), the square
 * of a missed cell (frame 1), the square of a sunk ship's part (frame 2) and the two fire
 * animations.
 */
public class Images {

    public static Sprite whiteSquare, greenSquare, fireEnemy, fireShip, breakShip;
    /**
     * Index k turns by k × 90 degrees clockwise, as the MIDP transforms do.
     */
    private static final int[] TURNS = {Sprite.TRANS_NONE, Sprite.TRANS_ROT90,
        Sprite.TRANS_ROT180, Sprite.TRANS_ROT270};

    public static void Init() {
        try {
            whiteSquare = TtcGameDesign.getSquare();
            whiteSquare.setFrame(0);
            greenSquare = TtcGameDesign.getSquare();
            greenSquare.setFrame(1);
            breakShip = TtcGameDesign.getSquare();
            breakShip.setFrame(2);
            fireEnemy = TtcGameDesign.getM_fireEnemy();
            fireEnemy.setFrameSequence(TtcGameDesign.fireEnemy1);
            fireShip = TtcGameDesign.getM_fireShip();
            fireShip.setFrameSequence(TtcGameDesign.fireShip1);
        } catch (IOException ex) {
        }
    }

    /**
     * Returns the image turned clockwise by degrees, a multiple of 90.
     */
    public static Image rotateImage(Image image, int degrees) {
        return Image.createImage(image, 0, 0, image.getWidth(), image.getHeight(),
                TURNS[(degrees / 90 % 4 + 4) % 4]);
    }
}
