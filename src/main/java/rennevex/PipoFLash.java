package rennevex;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import garrivan.GarriVanCanvas;
import garrivan.data.TtcGameDesign;

/**
 * Splash screen the game opens with: /start.png centred on black for FRAMES frames of 100 ms,
 * then the sound question (scene -1).
 */
public class PipoFLash {

    private static final int FRAMES = 20;
    private int frame;

    public PipoFLash() throws IOException {
        TtcGameDesign.getStart();
    }

    public void move() {
        frame++;
        // Tested with == so the scene change is set only once; the frame count goes on after it.
        // 20 frames of 100 ms make about 2 seconds.
        if (frame == FRAMES) {
            GarriVanCanvas.changeScene = -1;
        }
    }

    public void paint(Graphics g) throws IOException {
        g.setColor(0x000000);
        // The black fill clears whatever the screen held before, as the image need not cover it.
        g.fillRect(0, 0, GarriVanCanvas.width, GarriVanCanvas.height);
        g.drawImage(TtcGameDesign.getStart(), GarriVanCanvas.width / 2, GarriVanCanvas.height / 2,
                Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * The game loop does not wait on the splash scene, so this sets its pace.
     */
    public void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
        }
    }
}
