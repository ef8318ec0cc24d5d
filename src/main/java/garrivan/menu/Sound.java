/*
 * Shows a full-screen prompt with a question centred on screen and two answers in the bottom
 * corners. It also keeps the sound on/off choice in a static flag. init must run before draw,
 * because draw uses the screen size and text positions that init computes.
 */
package garrivan.menu;

import javax.microedition.lcdui.Graphics;

import garrivan.GarriVanCanvas;
import garrivan.data.PiPoDesigner;

public class Sound {

    /**
     * Static, so the sound state can be read or changed anywhere without an instance. Each init
     * call sets it back to true.
     */
    private static boolean isTurnOn ;
    private final byte[] askStr = PiPoDesigner.toByteIndex("Bạn có muốn bật âm thanh?");
    private final byte[] yesStr = PiPoDesigner.toByteIndex("Có");
    private final byte[] noStr = PiPoDesigner.toByteIndex("Không");
    private short askStrX, yesStrX, noStrX;
    private short askStrY, yesStrY, noStrY;
    private short width, height;

    public void init() {
        isTurnOn = true;
        width = GarriVanCanvas.width;
        height = GarriVanCanvas.height;
        // Centres the question horizontally. For example, a width of 176 and a text length of 100
        // give 88 - 50 = 38.
        askStrX = (short) (width / 2 - PiPoDesigner.getLengString(askStr, 0, -1, 0, askStr.length) / 2);
        // Puts the question 8 pixels above the vertical centre.
        askStrY = (short) (height / 2 - 8);
        yesStrX = 0;
        // Both answers share one baseline, 17 pixels above the bottom edge.
        yesStrY = (short) (height - 17);
        // Right-aligns the second answer by subtracting its rendered length from the screen width.
        noStrX = (short) (width - PiPoDesigner.getLengString(noStr, 0, -1, 0, noStr.length));
        noStrY = yesStrY;
    }

    public static boolean getStateSound() {
        return isTurnOn;
    }
    
    public static void setStateSound(boolean state){
        isTurnOn = state;
    }

    /**
     * Clears the whole screen to black before drawing, so nothing from the previous frame shows
     * through.
     */
    public void draw(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        PiPoDesigner.drawString(g, askStrX, askStrY, askStr, 0, -1, 0, askStr.length);
        PiPoDesigner.drawString(g, yesStrX, yesStrY, yesStr, 0, -1, 0, yesStr.length);
        PiPoDesigner.drawString(g, noStrX, noStrY, noStr, 0, -1, 0, noStr.length);
    }
}
