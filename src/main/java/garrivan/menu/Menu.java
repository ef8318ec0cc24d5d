/*
 * Plays an entry animation for the main menu, advancing one step per draw call. init picks screen
 * offsets from the canvas size, loads the images and the five menu-entry sprites, and places the
 * entries off-screen. draw waits 10 frames, then slides the panel, title and shield down over two
 * frames. Next it slides each entry in 40 pixels per frame for four frames. The sword then moves
 * in over six frames and afterwards flickers. Animation speed therefore depends on how often draw
 * is called.
 */
package garrivan.menu;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.KindOfScreen;
import garrivan.data.TtcGameDesign;

public class Menu {

    public boolean startNewScreen = true;
    private TtcGameDesign mGameDesign;
    // Images
    private Image background;
    private Image strGarriVan;
    private Image bgrMenu;
    private Image khien;
    private Image sword;
    private Image nenText;
    // elements of Menu
    private Sprite[] menuElements;
    // this is the position of elements when coming to their positions
    private short  garriVanX, bgrMenuX, nenTextX,
            khienX, swordX, garriVanY, bgrMenuY, nenTextY, khienY, swordY, waitForBgrMenu,
            waitForGarriVan, waitForKhien, width, waitAll;
    /**
     * Per-entry step count, x without the horizontal offset, and y with the vertical offset,
     * indexed 0..4.
     */
    private short[] waitFor, elementX, elementY;
    /**
     * run counts the sword flicker cycle and moveSword is added to the sword's y during that
     * phase.
     */
    public short moveSword, run, waitForSword, kindOfScreenY, kindOfScreenX, wait;
    public boolean isEntering;

    public void init(TtcGameDesign gameDesign) {
        // Chooses offsets by canvas size: 301..320 wide by 221..240 high gives x 40 and y -15, and
        // a 461..480-pixel height gives x 200 and y 80. Sizes matching no branch leave both at 0.
        if (GarriVanCanvas.width > 300 && GarriVanCanvas.width <= 320) {
            if (GarriVanCanvas.height > 300 && GarriVanCanvas.height <= 320) {
                kindOfScreenY = 0;
                kindOfScreenX = 40;
            } else if (GarriVanCanvas.height > 220 && GarriVanCanvas.height <= 240) {
                kindOfScreenX = 40;
                kindOfScreenY = -15;
            }
        } else if (GarriVanCanvas.height > 460 && GarriVanCanvas.height <= 480) {
            kindOfScreenY = 80;
            kindOfScreenX = 200;
        } else if (GarriVanCanvas.height > 220 && GarriVanCanvas.height <= 240) {
            kindOfScreenY = 0;
            kindOfScreenX = 0;
        }
        System.out.println("kindOf=" + kindOfScreenY);
        this.mGameDesign = gameDesign;
        menuElements = new Sprite[5];
        waitFor = new short[5];
        elementX = new short[5];
        elementY = new short[5];
        try {
            strGarriVan = mGameDesign.getGarriVan();
            background = mGameDesign.getBackground();
            bgrMenu = mGameDesign.getBgrMenu();
            nenText = mGameDesign.getNenText();
            khien = mGameDesign.getKhien();
            sword = mGameDesign.getSword();
            //menuElements
            this.menuElements[0] = mGameDesign.getStrMenu();
            this.menuElements[0].setFrame(0);
            for (int i = 1; i < 5; i++) {
                menuElements[i] = new Sprite(menuElements[0]);
                this.menuElements[i].setFrame(i);
            }
        } catch (IOException ex) {
        }
        width = GarriVanCanvas.widthScreen;
        this.waitForBgrMenu = this.waitForGarriVan = 0;
        this.waitForSword = waitForKhien = waitAll = 0;
        // Entries 1 and 3 start at -80 and move right, the others start at width and move left.
        // After four 40-pixel steps, 1 and 3 end at 80 and the rest at width - 160. Rows are 30
        // pixels apart: entry 2 with no offset sits at y 170.
        for (int i = 0; i < 5; i++) {
            waitFor[i] = 0;
            if (i == 1 || i == 3) {
                elementX[i] = -80;
            } else {
                elementX[i] = width;
            }
            elementY[i] = (short) (110 + 30 * i + this.kindOfScreenY);
        }
        this.bgrMenuX = (short) ((width - bgrMenu.getWidth()) / 2 + kindOfScreenX);
        this.bgrMenuY = this.kindOfScreenY;
        this.garriVanX = (short) ((width - strGarriVan.getWidth()) / 2 + kindOfScreenX);
        // The title starts just above the visible area and, after two 52-pixel steps, ends at 104
        // minus its height.
        this.garriVanY = (short) (-strGarriVan.getHeight() + this.kindOfScreenY);
        this.khienX = (short) (102 + kindOfScreenX);
        this.khienY = this.kindOfScreenY;
        this.swordX = (short) (0 + kindOfScreenX);
        // The sword starts at the left edge and reaches 60 after six 10-pixel steps.
        this.swordY = (short) (105 + this.kindOfScreenY);
        this.moveSword = 0;
        this.isEntering = false;
        this.wait = 0;
    }

    public void draw(Graphics g) {
        g.drawImage(background, 0 + this.kindOfScreenX, this.kindOfScreenY, 0);
        // Nothing but the background is drawn for the first 10 calls.
        if (waitAll != 10) {
            this.waitAll++;
        } else if (waitForBgrMenu != 2) {
            g.drawImage(bgrMenu, bgrMenuX, bgrMenuY, 0);
            bgrMenuY += 50;
            waitForBgrMenu++;
            g.drawImage(strGarriVan, garriVanX, garriVanY, 0);
            garriVanY += 52;
            g.drawImage(khien, khienX, khienY, 0);
            khienY += 33;
        } else {
            g.drawImage(bgrMenu, bgrMenuX, bgrMenuY, 0);
            g.drawImage(strGarriVan, garriVanX, garriVanY, 0);
            g.drawImage(khien, khienX, khienY, 0);
            setPosition(g, 0);
            setPosition(g, 1);
            setPosition(g, 2);
            setPosition(g, 3);
            setPosition(g, 4);
            // The sword phase begins only after entry 4 has finished its four steps.
            if (waitFor[4] == 4) {
                if (waitForSword != 6) {
                    this.swordX += 10;
                    g.drawImage(sword, swordX, swordY, 0);
                    waitForSword++;
                } else {
                    // run cycles 0, 1, 2, so the sword is drawn on two of every three calls.
                    if (this.run == 0 || this.run == 1) {
                        g.drawImage(sword, swordX, swordY + moveSword, 0);
                        this.run++;
                    } else {
                        this.run = 0;
                    }
                }
            }
        }
        if (kindOfScreenX != 0) {
            g.setColor(0x000000);
            g.fillRect(0, 0, kindOfScreenX, GarriVanCanvas.height);
            g.fillRect(GarriVanCanvas.width - kindOfScreenX, 0, kindOfScreenX, GarriVanCanvas.height);
            // This check reads the shared KindOfScreen.x while the side bars use this menu's own
            // kindOfScreenX.
            if (KindOfScreen.x == 200) {
                g.fillRect(KindOfScreen.x, 0, 240, 80);
                g.fillRect(kindOfScreenX, GarriVanCanvas.height - 80, width, 80);
            }
        }
    }

    /**
     * For an entry's first four calls this moves it 40 pixels toward its final place and counts
     * the step; afterwards it only redraws it. The text backing is drawn 7 pixels left of the
     * label.
     */
    public void setPosition(Graphics g, int i) {
        if (waitFor[i] != 4) {
            if (i == 1 || i == 3) {
                elementX[i] += 40;
            } else {
                elementX[i] -= 40;
            }
            g.drawImage(nenText, elementX[i] - 7 + this.kindOfScreenX, elementY[i], 0);
            menuElements[i].setPosition(elementX[i] + this.kindOfScreenX, elementY[i]);
            menuElements[i].paint(g);
            waitFor[i]++;
        } else {
            g.drawImage(nenText, elementX[i] - 7 + this.kindOfScreenX, elementY[i], 0);
            menuElements[i].setPosition(elementX[i] + this.kindOfScreenX, elementY[i]);
            menuElements[i].paint(g);
        }
    }

    /**
     * Clears the arrays and sprites, so draw and setPosition cannot run again until init rebuilds
     * them.
     */
    public void setNullInstance() {
        this.mGameDesign = null;
        this.waitFor = null;
        this.elementX = null;
        this.elementY = null;
        this.menuElements = null;
    }
}
