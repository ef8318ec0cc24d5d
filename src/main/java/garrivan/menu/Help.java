/*
 * Draws a scrollable help screen made of text lines with ship and item pictures between them. init
 * reads the help text from a resource, converts each line to the byte-index form PiPoDesigner
 * draws, and fetches the background, back button, ship images and item sprites from TtcGameDesign.
 * It also precomputes the layout positions. draw then lays the content out top to bottom, using
 * each drawString result as the y of the next element. It shades the top and bottom bands, adds
 * arrows, letterbox bars and the back button, and offsets everything by the shared
 * KindOfScreen.x/y. init must run before draw, and setNullInstance releases the text so draw
 * cannot run again until init is called.
 */
package garrivan.menu;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;

public class Help {

    private TtcGameDesign mGameDesign;
    public boolean startNewScreen;
    private Data mData;
    //Images
    private Sprite backButton;
    private Image[] tauHienDai;
    private Image[] tauCo;
    private Sprite[] items;
    private Image bgr;
    /**
     * One converted line per line of help.txt; draw reads entries 0 through 34 by fixed index, so
     * the file needs at least 35 lines.
     */
    private byte[][] strHelps;
    private final byte[] strHelp = PiPoDesigner.toByteIndex("Hướng Dẫn"),
            strBack = PiPoDesigner.toByteIndex("Trở về");
    //Position elements in screen
    private short backButtonY, strBackX, positionXOfAllStr, widthOfAllStr, strHelpX, width,
            height, nLines, wait, wait1, wait2, wait3;
    //those is moving in screen of some elements
    public short moveStr, nMove;
    /**
     * A single row of pixels reused for every row of both shading bands.
     */
    private int[] rgb;

    /**
     * Must be called before draw, since every field draw uses is assigned here.
     */
    public void init(TtcGameDesign gameDesign) {
        this.mGameDesign = gameDesign;
        this.items = new Sprite[8];
        //tau trong game
        this.tauHienDai = new Image[10];
        this.tauCo = new Image[10];
        this.mData = new Data();

        // readFile fills mData.nLine and mData.nTalks, which are read immediately below.
        mData.readFile("/help.txt");
        nLines = mData.nLine;
        strHelps = new byte[nLines][];
        for (int k = 0; k < nLines; k++) {
            strHelps[k] = PiPoDesigner.toByteIndex(mData.nTalks[k]);
        }
        // An IOException from any getter is swallowed, so the images after the failing call stay
        // null.
        try {
            bgr = mGameDesign.getBgr();
            backButton = mGameDesign.getButton();
            backButton.setFrame(0);

            //tau hien dai
            this.tauHienDai[0] = mGameDesign.getTau2o1hd();
            this.tauHienDai[1] = mGameDesign.getTau2o2hd();
            this.tauHienDai[2] = mGameDesign.getTau3o1hd();
            this.tauHienDai[3] = mGameDesign.getTau3o2hd();
            this.tauHienDai[4] = mGameDesign.getTau3o3hd();
            this.tauHienDai[5] = mGameDesign.getTau3o4hd();
            this.tauHienDai[6] = mGameDesign.getTau4o1hd();
            this.tauHienDai[7] = mGameDesign.getTau4o2hd();
            this.tauHienDai[8] = mGameDesign.getTau5o1hd();
            this.tauHienDai[9] = mGameDesign.getTau5o2hd();

            //tau co

            this.tauCo[0] = mGameDesign.getTau2o1();
            this.tauCo[1] = mGameDesign.getTau2o2();
            this.tauCo[2] = mGameDesign.getTau3o1();
            this.tauCo[3] = mGameDesign.getTau3o2();
            this.tauCo[4] = mGameDesign.getTau3o3();
            this.tauCo[5] = mGameDesign.getTau3o4();
            this.tauCo[6] = mGameDesign.getTau4o1();
            this.tauCo[7] = mGameDesign.getTau4o2();
            this.tauCo[8] = mGameDesign.getTau5o1();
            this.tauCo[9] = mGameDesign.getTau5o2();

            //	   	   items
            this.items[0] = mGameDesign.getMitem();
            this.items[0].setFrame(0);
            // The copies share the first sprite's image but each shows its own frame, so items
            // 0..7 display frames 0..7.
            for (int i = 1; i < 8; i++) {
                items[i] = new Sprite(items[0]);
                this.items[i].setFrame(i);
            }
        } catch (IOException ex) {
        }

        // The layout uses widthScreen, while the letterbox bars in draw use GarriVanCanvas.width;
        // the two differ by the side margins.
        this.width = GarriVanCanvas.widthScreen;
        this.height = GarriVanCanvas.height;
        this.rgb = new int[this.width];
        // semi-transparent black row used to shade the top and bottom bands
        for (int k = 0; k < width; k++) {
            this.rgb[k] = 0xbb000000;
        }
        // The back button sits flush with the bottom edge; draw adds KindOfScreen.y when placing it.
        this.backButtonY = (short) (height - backButton.getHeight());
        // Centers the label inside the button; for example a 60-pixel button with a 40-pixel label
        // gives (60 - 40) / 2 = 10, plus the screen offset.
        this.strBackX = (short) ((backButton.getWidth()
                - PiPoDesigner.getLengString(strBack, 0, 0xff000000, 0, strBack.length)) / 2
                + KindOfScreen.x);
        this.strHelpX = (short) (width / 2 - PiPoDesigner.getLengString(strHelp,
                0, 0xffff9a00, 0, strHelp.length) / 2 + KindOfScreen.x);
        // Leaves a 10-pixel margin on each side, so the wrap width is the screen width minus 20.
        this.positionXOfAllStr = (short) (10 + KindOfScreen.x);
        this.widthOfAllStr = (short) (width - 20);
        this.moveStr = 0;
        this.wait = this.wait1 = this.wait2 = this.wait3 = 0;
        this.nMove = 0;
    }

    /**
     * Reads the layout fields set by init and moveStr, which other code changes to scroll the
     * column.
     */
    public void draw(Graphics g) {
        // Six 128-pixel tiles cover a 256 by 384 area starting at the screen offset.
        g.drawImage(bgr, KindOfScreen.x, KindOfScreen.y, 0);
        g.drawImage(bgr, 128 + KindOfScreen.x, KindOfScreen.y, 0);
        g.drawImage(bgr, 128 + KindOfScreen.x, 128 + KindOfScreen.y, 0);
        g.drawImage(bgr, KindOfScreen.x, 128 + KindOfScreen.y, 0);
        g.drawImage(bgr, 128 + KindOfScreen.x, 256 + KindOfScreen.y, 0);
        g.drawImage(bgr, KindOfScreen.x, 256 + KindOfScreen.y, 0);
        int h1 = PiPoDesigner.drawString(g, positionXOfAllStr, 36 + moveStr, strHelps[0], 0, 0xffffffff, 0, strHelps[0].length, widthOfAllStr);
        int h2 = PiPoDesigner.drawString(g, positionXOfAllStr, h1, strHelps[1], 0, 0xffff0000, 0, strHelps[1].length, widthOfAllStr);
        int h3 = PiPoDesigner.drawString(g, positionXOfAllStr, h2, strHelps[2], 0, 0xffffffff, 0, strHelps[2].length, widthOfAllStr);
        int h4 = PiPoDesigner.drawString(g, positionXOfAllStr, h3, strHelps[3], 0, 0xffffffff, 0, strHelps[3].length, widthOfAllStr);
        int h5 = PiPoDesigner.drawString(g, positionXOfAllStr, h4, strHelps[4], 0, 0xffffffff, 0, strHelps[4].length, widthOfAllStr);
        int h6 = PiPoDesigner.drawString(g, positionXOfAllStr, h5, strHelps[5], 0, 0xffff0000, 0, strHelps[5].length, widthOfAllStr);
        int h7 = PiPoDesigner.drawString(g, positionXOfAllStr, h6, strHelps[6], 0, 0xffffffff, 0, strHelps[6].length, widthOfAllStr);
        // Each picture is placed at the y where the previous text ended, shifted left of center by
        // a constant. The next line of text then starts a fixed number of pixels lower (13 here)
        // to clear the picture.
        g.drawImage(this.tauCo[0], width / 2 - 13, h7, 0);
        int h8 = PiPoDesigner.drawString(g, positionXOfAllStr, h7 + 13, strHelps[7], 0, 0xffffffff, 0, strHelps[7].length, widthOfAllStr);
        g.drawImage(this.tauCo[1], width / 2 - 13, h8, 0);
        int h9 = PiPoDesigner.drawString(g, positionXOfAllStr, h8 + 13, strHelps[8], 0, 0xffffffff, 0, strHelps[8].length, widthOfAllStr);
        g.drawImage(this.tauCo[2], width / 2 - 21, h9, 0);
        int h10 = PiPoDesigner.drawString(g, positionXOfAllStr, h9 + 13, strHelps[9], 0, 0xffffffff, 0, strHelps[9].length, widthOfAllStr);
        g.drawImage(this.tauCo[3], width / 2 - 21, h10, 0);
        int h11 = PiPoDesigner.drawString(g, positionXOfAllStr, h10 + 13, strHelps[10], 0, 0xffffffff, 0, strHelps[10].length, widthOfAllStr);
        g.drawImage(this.tauCo[4], width / 2 - 20, h11, 0);
        int h12 = PiPoDesigner.drawString(g, positionXOfAllStr, h11 + 11, strHelps[11], 0, 0xffffffff, 0, strHelps[11].length, widthOfAllStr);
        g.drawImage(this.tauCo[5], width / 2 - 20, h12, 0);
        int h13 = PiPoDesigner.drawString(g, positionXOfAllStr, h12 + 11, strHelps[12], 0, 0xffffffff, 0, strHelps[12].length, widthOfAllStr);
        g.drawImage(this.tauCo[6], width / 2 - 27, h13, 0);
        int h14 = PiPoDesigner.drawString(g, positionXOfAllStr, h13 + 13, strHelps[13], 0, 0xffffffff, 0, strHelps[13].length, widthOfAllStr);
        g.drawImage(this.tauCo[7], width / 2 - 27, h14, 0);
        int h15 = PiPoDesigner.drawString(g, positionXOfAllStr, h14 + 13, strHelps[14], 0, 0xffffffff, 0, strHelps[14].length, widthOfAllStr);
        g.drawImage(this.tauCo[8], width / 2 - 35, h15, 0);
        int h16 = PiPoDesigner.drawString(g, positionXOfAllStr, h15 + 13, strHelps[15], 0, 0xffffffff, 0, strHelps[15].length, widthOfAllStr);
        g.drawImage(this.tauCo[9], width / 2 - 35, h16, 0);
        int h17 = PiPoDesigner.drawString(g, positionXOfAllStr, h16 + 13, strHelps[16], 0, 0xffff0000, 0, strHelps[16].length, widthOfAllStr);
        int h18 = PiPoDesigner.drawString(g, positionXOfAllStr, h17, strHelps[17], 0, 0xffffffff, 0, strHelps[17].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[0], width / 2 - 13, h18, 0);
        int h19 = PiPoDesigner.drawString(g, positionXOfAllStr, h18 + 11, strHelps[18], 0, 0xffffffff, 0, strHelps[18].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[1], width / 2 - 13, h19, 0);
        int h20 = PiPoDesigner.drawString(g, positionXOfAllStr, h19 + 13, strHelps[19], 0, 0xffffffff, 0, strHelps[19].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[2], width / 2 - 20, h20, 0);
        int h21 = PiPoDesigner.drawString(g, positionXOfAllStr, h20 + 9, strHelps[20], 0, 0xffffffff, 0, strHelps[20].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[3], width / 2 - 20, h21, 0);
        int h22 = PiPoDesigner.drawString(g, positionXOfAllStr, h21 + 7, strHelps[21], 0, 0xffffffff, 0, strHelps[21].length, widthOfAllStr);
        // This picture alone sits 15 pixels below the previous text, and its caption starts 22
        // pixels down instead of directly under it.
        g.drawImage(this.tauHienDai[4], width / 2 - 20, h22 + 15, 0);
        int h23 = PiPoDesigner.drawString(g, positionXOfAllStr, h22 + 22, strHelps[22], 0, 0xffffffff, 0, strHelps[22].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[5], width / 2 - 20, h23, 0);
        int h24 = PiPoDesigner.drawString(g, positionXOfAllStr, h23 + 9, strHelps[23], 0, 0xffffffff, 0, strHelps[23].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[6], width / 2 - 27, h24, 0);
        int h25 = PiPoDesigner.drawString(g, positionXOfAllStr, h24 + 12, strHelps[24], 0, 0xffffffff, 0, strHelps[24].length, widthOfAllStr);
        g.drawImage(this.tauHienDai[7], width / 2 - 27, h25, 0);
        int h26 = PiPoDesigner.drawString(g, positionXOfAllStr, h25 + 11, strHelps[25], 0, 0xffffffff, 0, strHelps[25].length, widthOfAllStr);
        // Index 8 of tauHienDai is not drawn; the chain goes from index 7 to index 9.
        g.drawImage(this.tauHienDai[9], width / 2 - 34, h26, 0);
        int h27 = PiPoDesigner.drawString(g, positionXOfAllStr, h26 + 13, strHelps[26], 0, 0xffff0000, 0, strHelps[26].length, widthOfAllStr);
        int h28 = PiPoDesigner.drawString(g, positionXOfAllStr, h27, strHelps[27], 0, 0xffffffff, 0, strHelps[27].length, widthOfAllStr);
        // Item sprites are spaced 40 pixels apart: each caption starts 40 pixels below the top of
        // the sprite above it.
        items[0].setPosition(width / 2 - 20, h28);
        items[0].paint(g);
        int h29 = PiPoDesigner.drawString(g, positionXOfAllStr, h28 + 40, strHelps[28], 0, 0xffffffff, 0, strHelps[28].length, widthOfAllStr);
        items[1].setPosition(width / 2 - 20, h29);
        items[1].paint(g);
        int h30 = PiPoDesigner.drawString(g, positionXOfAllStr, h29 + 40, strHelps[29], 0, 0xffffffff, 0, strHelps[29].length, widthOfAllStr);
        items[2].setPosition(width / 2 - 20, h30);
        items[2].paint(g);
        int h31 = PiPoDesigner.drawString(g, positionXOfAllStr, h30 + 40, strHelps[30], 0, 0xffffffff, 0, strHelps[30].length, widthOfAllStr);
        items[3].setPosition(width / 2 - 20, h31);
        items[3].paint(g);
        int h32 = PiPoDesigner.drawString(g, positionXOfAllStr, h31 + 40, strHelps[31], 0, 0xffffffff, 0, strHelps[31].length, widthOfAllStr);
        items[4].setPosition(width / 2 - 20, h32);
        items[4].paint(g);
        int h33 = PiPoDesigner.drawString(g, positionXOfAllStr, h32 + 40, strHelps[32], 0, 0xffffffff, 0, strHelps[32].length, widthOfAllStr);
        items[5].setPosition(width / 2 - 20, h33);
        items[5].paint(g);
        int h34 = PiPoDesigner.drawString(g, positionXOfAllStr, h33 + 40, strHelps[33], 0, 0xffffffff, 0, strHelps[33].length, widthOfAllStr);
        items[6].setPosition(width / 2 - 20, h34);
        items[6].paint(g);
        int h35 = PiPoDesigner.drawString(g, positionXOfAllStr, h34 + 40, strHelps[34], 0, 0xffffffff, 0, strHelps[34].length, widthOfAllStr);
        items[7].setPosition(width / 2 - 20, h35);
        items[7].paint(g);
        // The top 36 rows are shaded after the text so that scrolled text passing under the title
        // area is dimmed; drawRGB blends the 0xbb alpha because processAlpha is true.
        for (int k = 0; k < 36; k++) {
            g.drawRGB(rgb, 0, this.width, KindOfScreen.x, (k + KindOfScreen.y), this.width, 1, true);
        }
        // The bottom 19 rows get the same shading, which lies under the back button.
        for (int k = this.height - 19; k < this.height; k++) {
            g.drawRGB(rgb, 0, this.width, KindOfScreen.x, (k + KindOfScreen.y), this.width, 1, true);
        }
        g.setColor(0x17dd99);
        // Upward arrow inside the top band: apex at y 25, base at y 35, 20 pixels wide.
        g.fillTriangle((width / 2 + KindOfScreen.x), (25 + KindOfScreen.y),
                (width / 2 + 10 + KindOfScreen.x), (35 + KindOfScreen.y),
                (width / 2 - 10 + KindOfScreen.x), (35 + KindOfScreen.y));
        g.setColor(0x17dd99);
        // Downward arrow inside the bottom band: apex at height - 8, base at height - 18.
        g.fillTriangle((width / 2 + KindOfScreen.x), (height - 8 + KindOfScreen.y),
                (width / 2 + 10 + KindOfScreen.x), (height - 18 + KindOfScreen.y),
                (width / 2 - 10 + KindOfScreen.x), (KindOfScreen.y + height - 18));
        // Black bars fill the side margins so content drawn past the game area is hidden. With a
        // 200-pixel offset, 80-pixel bars 240 wide also cover the top and bottom.
        if (KindOfScreen.x != 0) {
            g.setColor(0x000000);
            g.fillRect(0, 0, KindOfScreen.x, GarriVanCanvas.height);
            g.fillRect(GarriVanCanvas.width - KindOfScreen.x, 0, KindOfScreen.x, GarriVanCanvas.height);
            if (KindOfScreen.x == 200) {
                g.fillRect(KindOfScreen.x, 0, 240, 80);
                g.fillRect(KindOfScreen.x, GarriVanCanvas.height - 80, 240, 80);
            }
        }
        // The button is drawn last so it stays above the shading and the letterbox.
        backButton.setPosition(KindOfScreen.x, KindOfScreen.y + this.backButtonY);
        backButton.paint(g);
        // The label sits 1 pixel below the button's top edge.
        PiPoDesigner.drawString(g, strBackX, KindOfScreen.y + backButtonY + 1,
                strBack, 0, 0xff000000, 0, strBack.length);
    }

    /**
     * Drops the design, data and text references; images and sprites stay referenced. draw would
     * fail on the null strHelps until init runs again.
     */
    public void setNullInstance() {
        mGameDesign = null;
        mData = null;
        for (int k = 0; k < nLines; k++) {
            strHelps[k] = null;
        }
        strHelps = null;
        rgb = null;
    }
}
