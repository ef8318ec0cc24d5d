/*
 * Draws the world map screen that shows battle sites, with a marker that travels from the previous
 * site to the current one. init() picks a screen offset, loads the map and sprites, sets the map's
 * starting scroll and prepares the History text; it must run before draw(). Each draw() paints the
 * map and frame, then one sprite per site via battleNext(), which also records the marker and
 * target positions that movePosition() then reads to step the marker and scroll the map. Once the
 * marker arrives, draw() also calls History.moveString().
 */
package garrivan.mapworld;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.history.History;

public class MapWorld {

    private TtcGameDesign mGameDesign;
    private History mHistory;
    private Sprite battleNext, tableLeft, tableRight;
    private Image mapWorld, column;
    private Sprite[] battleFinished;
    public boolean startNewScreen;
    private byte[] talks;
    /**
     * Site coordinates within the map image, one entry per level; drawing adds xMap, the screen
     * offset and KindOfScreen.y.
     */
    private final short[] x = {260, 230, 240, 220, 190, 210, 170, 245, 135,
        155, 275, 395, 380, 400, 170, 10, 430, 450, 410, 380, 385};
    private final short[] y = {120, 120, 130, 125, 95, 115, 145, 120, 250, 225,
        155, 135, 155, 120, 190, 160, 210, 130, 170, 170, 200};
    /**
     * Per-level step added to the marker offset each frame while it travels to site level; moveX
     * must divide the horizontal distance exactly, because arrival is tested with equality.
     */
    private final short[] moveX = {0, 2, 2, 4, 3, 2, 4, 15, 11, 4, 12, 12, 3, 4,
        23, 16, 42, 2, 4, 3, 1};
    private final short[] moveY = {0, 0, 2, 1, 3, 2, -3, -5, -13, -5, -7, -2, -4,
        -7, -7, 3, 5, -8, -4, 0, 6};
    private final byte[] ttc = PiPoDesigner.toByteIndex("THẬP TỰ CHINH");
    /**
     * x_1/y_1 hold the marker's current map position, x_2/y_2 the target site plus 4, and nMove
     * counts idle frames before travel starts.
     */
    private short ttcX, storeX, columnX_1, columnX_2, moveStr, x_1, x_2, yMap,
            columnY_1, columnY_2, y_1, y_2, nMove, width, height, movePointX,
            movePointY, wait, wait2, kindOfScreenX;
    public short xMap;
    /**
     * isOuting stays true while the marker is still travelling; until it clears, the History text
     * is not drawn.
     */
    public boolean isOuting, isOuting_2;
    private int[] rgb;

    public MapWorld() {
        startNewScreen = true;
    }

    public void init(TtcGameDesign gameDesign, short level) {
        // A 320-wide canvas gets a 40-pixel left offset only for heights in (300, 320] or exactly
        // 240; any other height leaves kindOfScreenX unchanged. Other widths get 200 at height
        // 480, otherwise 0.
        if (GarriVanCanvas.width == 320) {
            if (GarriVanCanvas.height > 300
                    && GarriVanCanvas.height <= 320) {
                kindOfScreenX = 40;
            } else if (GarriVanCanvas.height == 240) {
                kindOfScreenX = 40;
            }
        } else if (GarriVanCanvas.height == 480) {
            kindOfScreenX = 200;
        } else {
            kindOfScreenX = 0;
        }
        mGameDesign = gameDesign;
        // One sprite per site up to the current level; copies are built from slot 0 so each site
        // can keep its own position and frame.
        battleFinished = new Sprite[level + 1];
        try {
            mapWorld = mGameDesign.getMap();
            tableLeft = mGameDesign.getKhungCnv();
            tableRight = new Sprite(tableLeft);
            battleNext = mGameDesign.getPointBattle();
            battleFinished[0] = mGameDesign.getPositionBar();
            for (int k = 1; k <= level; k++) {
                battleFinished[k] = new Sprite(battleFinished[0]);
            }
        } catch (IOException ex) {
        }
        width = GarriVanCanvas.widthScreen;
        height = GarriVanCanvas.heightScreen;
        isOuting = true;
        isOuting_2 = true;
        // The map is 223 pixels wider than the view it scrolls within: if the previous site lies
        // right of x 223 the map starts scrolled left. Level 0 starts scrolled and has no travel,
        // so isOuting is cleared.
        if (level >= 1) {
            if (x[level - 1] > 223) {
                xMap = -223;
            } else {
                xMap = 0;
            }
        } else {
            xMap = -223;
            isOuting = false;
        }
        // storeX keeps the starting scroll so movePosition() can choose which scroll limit
        // applies.
        storeX = xMap;
        // Centres the title: half the width minus half the string length, shifted by the screen
        // offset.
        ttcX = (short) (width / 2 - PiPoDesigner.getLengString(ttc, 0, -0x1000000, 0, ttc.length) / 2 + kindOfScreenX);
        // Puts three quarters of the spare height above the map; e.g. height 320 with a 200-pixel
        // map gives yMap 90.
        yMap = (short) ((height - mapWorld.getHeight()) * 3 / 4);
        nMove = 0;
        movePointX = 0;
        movePointY = 0;
        setText(level);
        mHistory = new History();
        mHistory.init(gameDesign, level);
    }

    /**
     * Picks the label drawn beside the current site; a level outside 0–20 leaves talks as it was.
     */
    public void setText(short level) {
        if (level == 0) {
            talks = PiPoDesigner.toByteIndex("Eo biển Salamis");
        } else if (level == 1) {
            talks = PiPoDesigner.toByteIndex("Biển Ionia");
        } else if (level == 2) {
            talks = PiPoDesigner.toByteIndex("Biển Sena Gallica");
        } else if (level == 3) {
            talks = PiPoDesigner.toByteIndex("Biển Sluys");
        } else if (level == 4) {
            talks = PiPoDesigner.toByteIndex("Eo biển Manche");
        } else if (level == 5) {
            talks = PiPoDesigner.toByteIndex("Vịnh Pantras");
        } else if (level == 6) {
            talks = PiPoDesigner.toByteIndex("Mũi Trafalgar");
        } else if (level == 7) {
            talks = PiPoDesigner.toByteIndex("Biển Adriatic");
        } else if (level == 8) {
            talks = PiPoDesigner.toByteIndex("Đảo Falkland");
        } else if (level == 9) {
            talks = PiPoDesigner.toByteIndex("Biển Coronel");
        } else if (level == 10) {
            talks = PiPoDesigner.toByteIndex("Biển Imbros");
        } else if (level == 11) {
            talks = PiPoDesigner.toByteIndex("Cảng Lữ Thuận");
        } else if (level == 12) {
            talks = PiPoDesigner.toByteIndex("Bán đảo Sơn Đông");
        } else if (level == 13) {
            talks = PiPoDesigner.toByteIndex("Eo biển Tsushima");
        } else if (level == 14) {
            talks = PiPoDesigner.toByteIndex("Sông La Plata");
        } else if (level == 15) {
            talks = PiPoDesigner.toByteIndex("Trân Trâu Cảng");
        } else if (level == 16) {
            talks = PiPoDesigner.toByteIndex("Biển Coral");
        } else if (level == 17) {
            talks = PiPoDesigner.toByteIndex("Đảo san hô Midway");
        } else if (level == 18) {
            talks = PiPoDesigner.toByteIndex("Biển Philippines");
        } else if (level == 19) {
            talks = PiPoDesigner.toByteIndex("Vịnh Leyte");
        } else if (level == 20) {
            talks = PiPoDesigner.toByteIndex("Biển Java ");
        }
    }

    public void draw(Graphics g, short level) {
        g.drawImage(mapWorld, xMap + kindOfScreenX, yMap + KindOfScreen.y, 0);
        g.setColor(0x000000);
        // Black bands fill the spare height above and below the map.
        g.fillRect(kindOfScreenX, KindOfScreen.y, width, yMap);
        g.fillRect(kindOfScreenX, yMap + mapWorld.getHeight() + KindOfScreen.y, width, height - yMap - mapWorld.getHeight());
        tableLeft.setPosition(kindOfScreenX, KindOfScreen.y);
        tableLeft.paint(g);
        tableRight.setTransform(Sprite.TRANS_MIRROR);
        tableRight.setPosition(kindOfScreenX + tableLeft.getWidth(), KindOfScreen.y);
        tableRight.paint(g);
        // Indices 0–21 cover every finished site, the current site and the travelling marker at
        // index level + 1.
        battleNext(g, (short) 0, level);
        battleNext(g, (short) 1, level);
        battleNext(g, (short) 2, level);
        battleNext(g, (short) 3, level);
        battleNext(g, (short) 4, level);
        battleNext(g, (short) 5, level);
        battleNext(g, (short) 6, level);
        battleNext(g, (short) 7, level);
        battleNext(g, (short) 8, level);
        battleNext(g, (short) 9, level);
        battleNext(g, (short) 10, level);
        battleNext(g, (short) 11, level);
        battleNext(g, (short) 12, level);
        battleNext(g, (short) 13, level);
        battleNext(g, (short) 14, level);
        battleNext(g, (short) 15, level);
        battleNext(g, (short) 16, level);
        battleNext(g, (short) 17, level);
        battleNext(g, (short) 18, level);
        battleNext(g, (short) 19, level);
        battleNext(g, (short) 20, level);
        battleNext(g, (short) 21, level);
        PiPoDesigner.drawString(g, ttcX, KindOfScreen.y + 5, ttc, 0, -0x1000000, 0, ttc.length);
        // Runs after battleNext() so it reads this frame's x_1 and x_2.
        movePosition(level);
        if (!isOuting) {
            mHistory.moveString(g);
        }
        // Side bands hide any map drawn outside the offset play area.
        if (kindOfScreenX != 0) {
            g.setColor(0x000000);
            g.fillRect(0, 0, kindOfScreenX, GarriVanCanvas.height);
            g.fillRect(GarriVanCanvas.width - kindOfScreenX, 0, kindOfScreenX, GarriVanCanvas.height);
            if (KindOfScreen.x == 200) {
                g.fillRect(KindOfScreen.x, 0, 240, 80);
                g.fillRect(kindOfScreenX, GarriVanCanvas.height - 80, width, 80);
            }
        }
    }

    public void movePosition(short level) {
        // Travel starts only after 10 frames; nMove then stays at 10.
        if (nMove == 10) {
            if (isOuting) {
                // x_2 - 4 is the target site's x. E.g. level 1: the marker starts at 260, the
                // target is 230, the step is 2, so it moves left 15 frames and stops when 232 - 2
                // equals 230.
                if (x_1 < x_2 - 4) {
                    movePointX += moveX[level];
                    movePointY += moveY[level];
                    // With an unscrolled map, moving right scrolls the map left by one step once
                    // the marker nears the right edge (17 pixels in), keeping it in view.
                    if (storeX == 0) {
                        if (x_1 + moveX[level] >= width - 17) {
                            xMap -= moveX[level];
                        }
                    }
                    if (x_1 + moveX[level] == x_2 - 4) {
                        isOuting = false;
                    }
                } else if (x_1 > x_2 - 4) {
                    movePointX -= moveX[level];
                    movePointY -= moveY[level];
                    // Moving left scrolls the map right once the marker nears the left edge, which
                    // is x 0 unscrolled or x 223 when the map started scrolled.
                    if (storeX == 0) {
                        if (x_1 - 4 - moveX[level] <= 0) {
                            xMap += moveX[level];
                        }
                    } else {
                        if (x_1 - 4 - moveX[level] <= 223) {
                            xMap += moveX[level];
                        }
                    }
                    if (x_1 - moveX[level] == x_2 - 4) {
                        isOuting = false;
                    }
                }
            }
        } else {
            nMove++;
        }
    }

    /**
     * Draws one site sprite per call, chosen by how index relates to level, and records the
     * positions movePosition() uses.
     */
    public void battleNext(Graphics g, short index, short level) {
        // The travelling marker starts at the previous site and adds the accumulated offset; the
        // -4 centres it on the point. Its position is saved in x_1/y_1.
        if (level == index - 1) {
            if (level >= 1) {
                battleNext.setPosition(x[level - 1] - 4 + xMap + movePointX + kindOfScreenX, y[level - 1] - 4 + movePointY + KindOfScreen.y);
                x_1 = (short) (x[level - 1] + movePointX);
                y_1 = (short) (y[level - 1] + movePointY);
            } else {
                // At level 0 the marker stays still at the first site.
                battleNext.setPosition(x[0] - 4 + xMap + kindOfScreenX, y[0] - 4 + KindOfScreen.y);
            }
            battleNext.paint(g);
            battleNext.nextFrame();
        } else if (level > index) {
            // Sites before the current level are finished and drawn with frame 1; setFrame runs
            // after paint, so the frame shows from the next draw on.
            battleFinished[index].setPosition(x[index] + xMap + kindOfScreenX, y[index] + KindOfScreen.y);
            battleFinished[index].paint(g);
            battleFinished[index].setFrame(1);
        } else if (level == index) {
            battleFinished[index].setPosition(x[index] + xMap + kindOfScreenX, y[index] + KindOfScreen.y);
            // The target is stored 4 pixels right and down; movePosition() subtracts the 4 again.
            x_2 = (short) (x[index] + 4);
            y_2 = (short) (y[index] + 4);
            battleFinished[index].paint(g);
            battleFinished[index].setFrame(0);
            // Draws the site label just right of and above the current site.
            PiPoDesigner.drawString(g, x[index] + 7 + xMap + kindOfScreenX, y[index] - 10 + KindOfScreen.y, talks, 0x99009999, -0x100, 0, talks.length);
        }
    }

    /**
     * Drops the design, History and pixel buffer references and forwards the release to History;
     * the images and sprites stay held.
     */
    public void setNullInstance() {
        mGameDesign = null;
        if (mHistory != null) {
            mHistory.setNullInstance();
        }
        mHistory = null;
        rgb = null;
    }
}
