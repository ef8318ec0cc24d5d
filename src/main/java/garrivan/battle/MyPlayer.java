/*
 * Runs the player's attack on the enemy fleet, which sits on a square isometric grid. init places
 * the enemy ships at random on map. moveSquare steps a red cursor one cell at a time and scrolls
 * the scene when the cursor reaches an edge. Once fire is 1, processEventEnter moves a bomb and
 * five smoke puffs along parabolas to the target cell, then broken resolves the shot as a splash,
 * a hit or an already-shot cell. Results go into map, nGreenSquare (misses) and shipFire (hit
 * parts), and the paint methods draw them shifted by GarriVanCanvas.moveSceneX/Y. Bought items
 * either turn on multi-shot volleys through Items.isProcessItem2/5, which conditionToChangeScene
 * counts out, or make an outline blink around a surviving ship.
 */
package garrivan.battle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.MyVector;
import garrivan.data.NumberCell;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.image.LocationImages;
import garrivan.items.Items;
import garrivan.menu.Sound;

public class MyPlayer extends Genaral {

    /**
     * Prompt and button texts are converted once into PiPoDesigner's byte-index form, because its
     * drawString and getLengString take that form. buyBomb, buyWood and fixShips draw these texts,
     * and exitBattle draws strBack and strExit.
     */
    private final byte[] strFixShip = PiPoDesigner.toByteIndex("Bạn có muốn sửa tàu cháy?");
    private byte[] strBack = PiPoDesigner.toByteIndex("Quay lại");
    private byte[] strExit = PiPoDesigner.toByteIndex("Thóat");
    private final byte[] strBuyBomb = PiPoDesigner.toByteIndex("Số bom của bạn không đủ, bạn có muốn mua 200 bom?");
    private final byte[] strBuyWood = PiPoDesigner.toByteIndex("Số gỗ của bạn đã hết, bạn có muốn mua 200 gỗ?");
    private final byte[] strBuyIron = PiPoDesigner.toByteIndex("Số thép của bạn đã hết, bạn có muốn mua 200 thép?");
    private final byte[] strYes = PiPoDesigner.toByteIndex("Có");
    private final byte[] strNo = PiPoDesigner.toByteIndex("Không");
    /**
     * Holds one line of level talk, filled from mData.nTalks[0] in init and drawn by drawString.
     */
    private byte[][] infomation;
    private Data mData;
    /**
     * Copied from mData in init. nShipsEnemy sizes the per-ship arrays and sets how many ships are
     * placed and painted.
     */
    private short allPartsOfShipEnemy, nShipsEnemy;
    /**
     * Scratch start cell (row, column) of the ship being placed in init. It is rerolled until the
     * ship fits on free cells.
     */
    private short indexFirstXofEachShips, indexFirstYofEachShips;
    private Random mRdm;
    public Sprite m_redSquare;
    /**
     * Miss markers, stored relative to the scene scroll at the moment of the shot so that they can
     * be redrawn at any later scroll. coutGreenSquare says how many of them are filled.
     */
    private LocationImages[] nGreenSquare, nGreenSquare2;// Luu vi tri nhung thang biet dc nEven
    /**
     * One row per ship (map value minus one) that holds the positions of its hit parts. Because of
     * the 5x5 size, processWhenShipFire handles at most five ships of at most five parts.
     */
    private LocationImages[][] shipFire;
    private short coutGreenSquare, coutGreenSquare2;
    /**
     * These scroll offsets are added to every grid-to-pixel conversion. They have to stay in step
     * with GarriVanCanvas.moveSceneX and moveSceneY.
     */
    public short storeMove, moreY, storeMoveY, recognizeShootTrue, usingItems;// Luu vi tri cz bi thay doi khi thay doi screen
    /**
     * Running count of hit ship parts. broken compares it with mData.allParts to tell when the
     * whole fleet is destroyed.
     */
    private short allPartFiring;
    /**
     * storeMoveScreenX/Y hold the screen-shake offset added to the cursor. storePositionX/YShips
     * hold each ship's start cell, or -1 once paintShip finds it sunk. lastDust holds the state of
     * each shot slot (0 in flight, 2 smoke finished, 3 volley shot resolved). wait and
     * visibleOrInvisible drive the blinking highlight.
     */
    private short widthBackTxt, ExitTxtX, storeMoveScreenX, storeMoveScreenY, storePositionXShips[], storePositionYShips[], lastDust[], waitVisibleItem,
            visibleOrInvisible, wait;
    private int coutFireEnemy2;
    /**
     * Indexed by ship. coutPartsFireOfShip counts hits, recognizeFireEnd becomes 1 once the ship
     * is sunk, and nPart holds the ship's length.
     */
    private short coutPartsFireOfShip[], recognizeFireEnd[], nPart[];
    /**
     * breakScreen is the shake counter. It is reset to 11 and falls by one on each breakScreen()
     * call. n is the number of shot slots this player can fire at once.
     */
    private int breakScreen, n;
    /**
     * Cell at row i, column j is map[i * nCell + j]. The value is 0 for open water, k + 1 for a
     * cell of ship k, and -1 once the cell has been shot.
     */
    private short[] map;// Luu trang thai cua cac square tren luoi
    /**
     * One flight path per shot slot. It holds the bomb and the five smoke positions, and it is
     * replaced with a new MyVector after each shot so the next flight starts again.
     */
    private MyVector m_vector[];
    /**
     * h has two uses. conditionToChangeScene uses it to count resolved volley shots, and the
     * highlight items use it as the chosen ship index, so processEventItems resets it to 0 after
     * an item ends.
     */
    private int h,  kindOfScreen, kindOfScreen2;
    /**
     * nShipBroke counts sunk ships. It is raised once per ship in paintShip, which then sets
     * recognizeFireEnd so it cannot count the same ship again. nCell is the side length of the
     * grid.
     */
    public short nShipBroke, nCell = (short) NumberCell.getCell(), moveTxt, directionOfThree, storeAllPartFiring;
    /**
     * Rows of semi-transparent black pixels (alpha 0xbb). drawRGB repeats them line by line to dim
     * the background behind text panels.
     */
    private int[] rgb, rgb2;
    private Player player, player2;
    public static boolean isStop = false;

    /**
     * Sizes the arrays that do not depend on the level. The map uses nCell * nCell cells, and
     * there is one flight vector and one lastDust slot for each of the n shots. The dim rows are
     * sized to the panel widths used later by drawString and exitBattle.
     */
    public MyPlayer(TtcGameDesign gameDesign, int n) {
        super(gameDesign, n);
        this.n = n;
        mData = new Data();
        mRdm = new Random();
        map = new short[nCell * nCell];
        m_vector = new MyVector[n];
        lastDust = new short[n];
        for (int k = 0; k < n; k++) {
            m_vector[k] = new MyVector((short) 1);
            lastDust[k] = 0;
        }
        coutPartsFireOfShip = new short[5];
        recognizeFireEnd = new short[5];
        shipFire = new LocationImages[5][5];
        infomation = new byte[1][];
        rgb = new int[GarriVanCanvas.widthScreen - 20];
        widthBackTxt = (short) PiPoDesigner.getLengString(strBack, 0, -256, 0, strBack.length);
        rgb2 = new int[widthBackTxt + 1];
        // Offset that centres the Exit text under the Back text, which is the wider label and sets
        // the panel width.
        ExitTxtX = (short) ((widthBackTxt - PiPoDesigner.getLengString(strExit, 0, -256, 0, strExit.length)) / 2);
    }

    /**
     * Resets all per-battle state for a level and places the enemy fleet. It also fetches the
     * cursor sprite and, if sound is on, the hit and miss MIDI players. It must run before
     * moveSquare, the paint methods or play, because those use m_redSquare, map and the per-ship
     * arrays built here.
     */
    public void init(short level) {
        // On a 240-pixel-tall screen the text panel is stretched 15 pixels up and 25 pixels down.
        // On any other height kindOfScreen is 0 and kindOfScreen2 keeps its previous value, which
        // is 0 unless it was set earlier.
        if (GarriVanCanvas.height == 240) {
            kindOfScreen = 15;
            kindOfScreen2 = 25;
        } else {
            kindOfScreen = 0;
        }
        mData.level(level);
        for (int k = 0; k < 1; k++) {
            infomation[k] = PiPoDesigner.toByteIndex(mData.nTalks[k]);
        }
        for (int k = 0; k < GarriVanCanvas.widthScreen - 20; k++) {
            rgb[k] = 0xbb000000;
        }
        for (int k = 0; k < widthBackTxt + 1; k++) {
            rgb2[k] = 0xbb000000;
        }
        nShipBroke = 0;
        allPartFiring = 0;
        storeAllPartFiring = 0;
        storeMove = 0;
        storeMoveScreenX = 0;
        storeMoveScreenY = 0;
        storeMoveY = 0;
        h = 0;
        // The cursor starts at cell (4, 4). Its pixel position below matches the grid formula: -48
        // + 16*(4+4) = 80 and 149 + 8*(4-4) = 149.
        i = 4;
        j = 4;
        breakScreen = 11;
        xRedSquare = (short) (KindOfScreen.x + 80);
        yRedSquare = (short) (KindOfScreen.y + 149);
        recognizeShootTrue = -1;
        directionOfThree = 0;
        waitVisibleItem = 0;
        visibleOrInvisible = 0;
        wait = 0;
        coutGreenSquare2 = 0;
        coutFireEnemy2 = 0;
        coutGreenSquare = 0;
        nShipsEnemy = mData.numberOfShip;
        allPartsOfShipEnemy = mData.allParts;
        storePositionXShips = new short[nShipsEnemy];
        storePositionYShips = new short[nShipsEnemy];
        nPart = new short[nShipsEnemy];
        for (int k = 0; k < 5; k++) {
            for (int l = 0; l < 5; l++) {
                shipFire[k][l] = new LocationImages();
            }
        }
        for (int k = 0; k < 5; k++) {
            coutPartsFireOfShip[k] = 0;
            recognizeFireEnd[k] = 0;
        }
        nGreenSquare = new LocationImages[nCell * nCell];
        for (short k = 0; k < nCell * nCell; k++) {
            nGreenSquare[k] = new LocationImages();
            map[k] = 0;
        }
        System.out.println("bkhanndfsdjklf");
        // Ships are placed in order, each with a random start cell. Cells already used by earlier
        // ships make the placement retry, so ships never overlap, although they may touch.
        for (int k = 0; k < nShipsEnemy; k++) {
            nPart[k] = mData.numberOfPart[k];
            short kaka = mData.numberOfPart[k];
            short lolo = mData.standOrLie[k];
            // When standOrLie is 0 the ship runs along j, so the column is drawn from [0, nCell -
            // length). When it is 1 the ship runs along i, so the row is limited instead. Either
            // way the ship stays inside the grid: with nCell 10 and length 3, the start column is
            // 0..6 and the last cell is at most column 8.
            if (lolo == 0) {
                indexFirstXofEachShips = (short) mRdm.nextInt(nCell);
                indexFirstYofEachShips = (short) mRdm.nextInt(nCell - kaka);
            } else {
                indexFirstXofEachShips = (short) mRdm.nextInt(nCell - kaka);
                indexFirstYofEachShips = (short) mRdm.nextInt(nCell);
            }
            // Flat index of the ship's first cell. The cells along j are xy + l, and the cells
            // along i are xy + l * nCell.
            short xy = (short) (indexFirstXofEachShips * nCell + indexFirstYofEachShips);
            short kaka3 = (short) (kaka - 1);
            System.out.println("bkhanndfsdjklf========");
            // Pick new random positions until every cell of the ship is free
            while (true) {
                if (lolo == 0) {
                    // Scans the ship's cells from the last to the first. The check reaches -1 only
                    // if every cell is 0. If any cell is taken, a new start is drawn and the scan
                    // begins again, so the loop runs until it finds a free run.
                    while (kaka3 != -1 && map[xy + kaka3] == 0) {
                        --kaka3;
                        System.out.println("kaka= " + kaka3);
                    }
                    if (kaka3 != -1) {
                        kaka = mData.numberOfPart[k];
                        indexFirstXofEachShips = (short) mRdm.nextInt(nCell);
                        indexFirstYofEachShips = (short) mRdm.nextInt(nCell - kaka);
                        xy = (short) (indexFirstXofEachShips * nCell + indexFirstYofEachShips);
                        kaka3 = (short) (kaka - 1);
                        continue;
                    }
                } else {
                    while (kaka3 != -1 && map[xy + kaka3 * nCell] == 0) {
                        --kaka3;
                        System.out.println("kaka3=" + kaka3);
                    }
                    if (kaka3 != -1) {
                        kaka = mData.numberOfPart[k];
                        indexFirstXofEachShips = (short) mRdm.nextInt(nCell - kaka);
                        indexFirstYofEachShips = (short) mRdm.nextInt(nCell);
                        xy = (short) (indexFirstXofEachShips * nCell + indexFirstYofEachShips);
                        kaka3 = (short) (kaka - 1);
                        continue;
                    }
                }
                break;
            }
            // These start cells are read later by the highlight items, which draw their outlines
            // from them.
            storePositionXShips[k] = indexFirstXofEachShips;
            storePositionYShips[k] = indexFirstYofEachShips;
            System.out.print(indexFirstXofEachShips);
            System.out.println(indexFirstYofEachShips);
            short lala = (short) (indexFirstXofEachShips * nCell + indexFirstYofEachShips);
            // Writes k + 1 into each cell of the ship, so 0 stays free for water.
            // processWhenShipFire depends on this numbering (1..5) to pick the shipFire row.
            for (int l = 0; l < kaka; l++) {
                if (mData.standOrLie[k] == 0) {
                    map[lala + l] = (short) (k + 1);
                } else if (mData.standOrLie[k] == 1) {
                    map[lala + nCell * l] = (short) (k + 1);
                }
            }
        }
        try {
            m_redSquare = m_gameDesign.getRedSquare();
            m_redSquare.setVisible(false);
            // The players exist only when sound was on during init. play and play2 are only called
            // after Sound.getStateSound() is checked again.
            if (Sound.getStateSound()) {
                InputStream is = getClass().getResourceAsStream("/blast.mid");
                InputStream is2 = getClass().getResourceAsStream("/nohit1.mid");
                try {
                    player = Manager.createPlayer(is, "audio/midi");
                    player2 = Manager.createPlayer(is2, "audio/midi");
                } catch (IOException e) {
                } catch (MediaException e) {
                }
            }
        } catch (IOException e) {
        }
    }

    /**
     * Plays the hit sound. It starts the player and then sets its media time to 100 microseconds.
     */
    public void play() {
        try {
            player.start();
            player.setMediaTime(100L);
        } catch (MediaException e) {
        }
    }

    public void play2() {
        try {
            player2.start();
            player2.setMediaTime(100L);
        } catch (MediaException e) {
        }
    }

    /**
     * Handles one cursor step per key press while no shot is in flight. recognizeMove 0 and 1
     * change j by +1 and -1, and 2 and 3 change i by -1 and +1. One cell is 16 pixels across and 8
     * up or down on the isometric grid. The step is ignored at the grid border.
     */
    public void moveSquare() {
        if (fire == 0) {
            if (recognizeMove == 0) { //Bam len
                // Near the right edge, or when the scene has scrolled past 192, the scene scrolls
                // instead. moveSceneX/Y and storeMove/storeMoveY change together, so the cells and
                // the cursor stay lined up.
                if (m_redSquare.getX() + 48 < GarriVanCanvas.widthScreen + KindOfScreen.x && GarriVanCanvas.moveSceneX <= 192) {
                    if (j < nCell - 1) {
                        xRedSquare += 16;
                        yRedSquare -= 8;
                        ++j;
                    }
                } else if (j < nCell - 1) {
                    GarriVanCanvas.moveSceneX -= 16;
                    GarriVanCanvas.moveSceneY -= 16;
                    storeMove -= 16;
                    storeMoveY -= 16;
                    yRedSquare -= 8;
                    xRedSquare += 16;
                    ++j;
                }
                // Clearing the direction makes each key press move the cursor exactly one cell,
                // not once per frame.
                recognizeMove = -1;
            } else if (recognizeMove == 1) {
                if (GarriVanCanvas.moveSceneX >= 192 && m_redSquare.getX() > KindOfScreen.x) {
                    if (j > 0) {
                        xRedSquare -= 16;
                        yRedSquare += 8;
                        --j;
                    }
                } else if (j > 0) {
                    GarriVanCanvas.moveSceneX += 16;
                    GarriVanCanvas.moveSceneY += 16;
                    storeMove += 16;
                    storeMoveY += 16;
                    yRedSquare += 8;
                    xRedSquare -= 16;
                    --j;
                }
                recognizeMove = -1;
            } else if (recognizeMove == 2) {
                if (GarriVanCanvas.moveSceneX >= 192 && m_redSquare.getX() > KindOfScreen.x) {
                    if (i > 0) {
                        xRedSquare -= 16;
                        yRedSquare -= 8;
                        --i;
                    }
                } else if (i > 0) {
                    GarriVanCanvas.moveSceneX += 16;
                    GarriVanCanvas.moveSceneY += 16;
                    storeMove += 16;
                    storeMoveY += 16;
                    yRedSquare -= 8;
                    xRedSquare -= 16;
                    --i;
                }
                recognizeMove = -1;
            } else if (recognizeMove == 3) {
                if (m_redSquare.getX() + 48 < GarriVanCanvas.widthScreen + KindOfScreen.x && GarriVanCanvas.moveSceneX <= 192) {
                    if (i < nCell - 1) {
                        xRedSquare += 16;
                        yRedSquare += 8;
                        ++i;
                    }
                } else if (i < nCell - 1) {
                    GarriVanCanvas.moveSceneX -= 16;
                    GarriVanCanvas.moveSceneY -= 16;
                    storeMove -= 16;
                    storeMoveY -= 16;
                    yRedSquare += 8;
                    xRedSquare += 16;
                    ++i;
                }
                recognizeMove = -1;
            }
        }
        m_redSquare.nextFrame();
    }

    /**
     * Called each frame for shot slot cout while fire is 1. It moves that slot's smoke and bomb
     * toward cell (i, j), and once the bomb lands, or the cell has already been shot, it hands
     * over to broken. moveX and moveY are the scene scroll that broken subtracts when it stores a
     * miss.
     */
    public void processEventEnter(Graphics g, int i, int j, int cout, int moveX, int moveY) {
        short ij = (short) (i * nCell + j);
        // Pixel position of the cell, using the same formula as the cursor. With no scroll and
        // KindOfScreen at 0, cell (4, 4) maps to X1 = 80 and Y1 = 149.
        int X1 = KindOfScreen.x - 48 + j * 16 + i * 16 + storeMove;
        int Y1 = KindOfScreen.y + 149 + i * 8 - j * 8 + storeMoveY;
        if (fire == 1) {
            recognizeMove = -1;
            m_redSquare.setVisible(false);
            // The smoke starts only on cells not yet shot. If the cell is marked -1, the flight is
            // skipped and broken reports it at once.
            if (map[ij] >= 0) {
                khoi(cout, i, j);
            }
            // The bomb keeps flying while it is right of the target and above the target row. Each
            // frame it moves 16 pixels left.
            if (map[ij] >= 0 && m_vector[cout].m_x > X1 + 13 && m_vector[cout].m_y < Y1 - KindOfScreen.y + 5) {
                bomb[cout].setVisible(true);
                float a = m_vector[cout].m_x - GarriVanCanvas.widthScreen - 13;
                short b = 34;
                short c = (short) (GarriVanCanvas.widthScreen - X1 - 1);
                // Parabola with a = x - widthScreen - 13 and c = widthScreen - X1 - 1. At x =
                // widthScreen + 13, a is 0, so the bomb is 34 pixels above the target row. At x =
                // X1 + 12, a equals -c, so the bomb is exactly on the target row.
                m_vector[cout].m_y = a * a * b / (c * c) + Y1 - KindOfScreen.y - 34;
                m_vector[cout].m_x -= 16;
                bomb[cout].setPosition((short) (m_vector[cout].m_x + 12), (short) (m_vector[cout].m_y + 6 + KindOfScreen.y));
            } else {
                bomb[cout].setVisible(false);
                // goi ham thuc day
                broken(g, i, j, cout, moveX, moveY);
            }
        }
    }

    /**
     * Resolves the shot for slot cout on cell (i, j). coutBreak counts down an 11-frame splash or
     * fire animation, and the result is applied only once the smoke is also finished (lastDust is
     * 2). A single shot then clears fire. A volley shot instead sets lastDust to 3 and leaves the
     * rest to conditionToChangeScene.
     */
    public void broken(Graphics g, int i, int j, int cout, int x, int y) {
        short ij = (short) (i * nCell + j);
        int X1 = KindOfScreen.x - 48 + j * 16 + i * 16 + storeMove;
        int Y1 = KindOfScreen.y + 149 + i * 8 - j * 8 + storeMoveY;
        bomb[cout].setVisible(false);
        // Open water: a miss.
        if (map[ij] == 0) {
            if (coutBreak[cout] != 0) {
                // The sound plays only on the first animation frame, when the counter is still at
                // its reset value of 11.
                if (coutBreak[cout] == 11 && Sound.getStateSound()) {
                    play2();
                }
                m_breakWater[cout].setVisible(true);
                m_breakWater[cout].nextFrame();
                m_breakWater[cout].setPosition(X1, Y1 - 16);
                m_breakWater[cout].paint(g);
                --coutBreak[cout];
            } else {
                if (cout == 2) {
                    System.out.println("cout=" + cout);
                }
                recognizeShootTrue = 0;
                m_breakWater[cout].setVisible(false);
                m_breakWater[cout].setFrameSequence(TtcGameDesign.water1);
                if (lastDust[cout] == 2) {
                    // Single shot: a miss sets changeScene and startGame to 1 and clears fire. The
                    // cell becomes -1 so it cannot be recorded twice.
                    if (!Items.isProcessItem2 && !Items.isProcessItem5) {
                        nGreenSquare[coutGreenSquare] = new LocationImages((short) (X1 - x), (short) (Y1 - y));
                        m_vector[cout] = new MyVector((short) 1);
                        GarriVanCanvas.changeScene = 1;
                        GarriVanCanvas.startGame = 1;
                        fire = 0;
                        map[ij] = -1;
                        // Reset array b break water
                        coutBreak[cout] = 11;
                        // coutGreenSquare tang len 1
                        coutGreenSquare++;
                        // Quay ve trang thai ban dau
                        lastDust[cout] = 0;
                    } else if (cout == 0) {
                        nGreenSquare[coutGreenSquare] = new LocationImages((short) (X1 - x), (short) (Y1 - y));
                        m_vector[cout] = new MyVector((short) 1);
                        map[ij] = -1;
                        coutBreak[cout] = 11;
                        // coutGreenSquare tang len 1
                        coutGreenSquare++;
                        lastDust[cout] = 3;
                    } else {
                        nGreenSquare[coutGreenSquare] = new LocationImages((short) (X1 - x), (short) (Y1 - y));
                        m_vector[cout] = new MyVector((short) 1);
                        coutBreak[cout] = 11;
                        map[ij] = -1;
                        // coutGreenSquare tang len 1
                        coutGreenSquare++;
                        lastDust[cout] = 3;
                    }
                }
            }
        } else if (map[ij] > 0) {
            if (coutBreak[cout] == 11 && Sound.getStateSound()) {
                play();
            }
            // The screen shakes only for single shots. breakScreen is reset to 11 after a single
            // hit, so each hit shakes starting from the same phase.
            if (!Items.isProcessItem2 && !Items.isProcessItem5) {
                breakScreen();
            }

            if (coutBreak[cout] != 0) {
                recognizeShootTrue = 1;
                m_breakFire[cout].setVisible(true);
                m_breakFire[cout].nextFrame();
                m_breakFire[cout].setPosition(X1, Y1 - 22);
                m_breakFire[cout].paint(g);
                --coutBreak[cout];
            } else {
                if (cout == 2) {
                    System.out.println("cout=" + cout);
                }
                m_breakFire[cout].setVisible(false);
                m_breakFire[cout].setFrameSequence(TtcGameDesign.fire1);
                recognizeShootTrue = 0;
                // Records that at least one hit happened. conditionToChangeScene reads this flag
                // so that a volley containing a hit does not change the scene.
                storeAllPartFiring = 1;
                if (lastDust[cout] == 2) {
                    if (!Items.isProcessItem2 && !Items.isProcessItem5) {
                        // This must run before map[ij] is set to -1, because processWhenShipFire
                        // reads the ship number from that cell.
                        processWhenShipFire(i, j);
                        m_vector[cout] = new MyVector((short) 1);
                        coutBreak[cout] = 11;
                        fire = 0;
                        allPartFiring++;
                        map[ij] = -1;
                        breakScreen = 11;
                        lastDust[cout] = 0;
                    } else if (cout == 0) {
                        processWhenShipFire(i, j);
                        m_vector[cout] = new MyVector((short) 1);
                        map[ij] = -1;
                        coutBreak[cout] = 11;
                        allPartFiring++;
                        lastDust[cout] = 3;
                    } else {
                        processWhenShipFire(i, j);
                        m_vector[cout] = new MyVector((short) 1);
                        coutBreak[cout] = 11;
                        map[ij] = -1;
                        allPartFiring++;
                        lastDust[cout] = 3;
                    }
                }
                System.out.println("allPart=" + allPartFiring);
                // When every part of the fleet has been hit, startGame is set to 4 and the counter
                // is reset.
                if (allPartFiring == mData.allParts) {
                    GarriVanCanvas.startGame = 4;
                    allPartFiring = 0;
                }
            }
        } else {
            if (!Items.isProcessItem2 && !Items.isProcessItem5) {
                recognizeShootTrue = 2;// Mau trang
                fire = 0;
            }
        }
    }

    /**
     * The parameter is the number of volley shots (2 or 3), not the grid size. Each call moves
     * slots marked 3 into the running count h. When h reaches the volley size, the scene changes
     * only if no shot hit, the item flag that started the volley is cleared, and fire, h and the
     * shake counter are reset.
     */
    public void conditionToChangeScene(int nCell) {
        for (int p = 0; p < nCell; p++) {
            if (lastDust[p] == 3) {
                lastDust[p] = 0;
                ++h;
            }
        }
        if (h == nCell) {
            System.out.println(storeAllPartFiring);
            // Example: a volley of 3 where one shot hit leaves storeAllPartFiring at 1, so the
            // flag is cleared and the scene stays. Three misses leave it at 0, so changeScene and
            // startGame are set to 1.
            if (storeAllPartFiring == 0) {
                GarriVanCanvas.changeScene = 1;
                GarriVanCanvas.startGame = 1;
            } else {
                storeAllPartFiring = 0;
            }
            if (nCell == 3) {
                Items.isProcessItem5 = false;
            } else if (nCell == 2) {
                Items.isProcessItem2 = false;
            }
            breakScreen = 11;
            h = 0;
            System.out.println("h2= " + h);
            fire = 0;
        }
    }

    /**
     * Appends the hit cell to its ship's row in shipFire and counts it. The position is stored
     * relative to the current scene scroll, and paintShip adds the scroll back when drawing. Map
     * values outside 1..5 are ignored.
     */
    public void processWhenShipFire(int i, int j) {
        short ij = (short) (i * nCell + j);
        // KindOfScreen.x is added when the position is stored, not here. The result is the same
        // screen X as in processEventEnter.
        int X1 = -48 + j * 16 + i * 16 + storeMove;
        int Y1 = KindOfScreen.y + 149 + i * 8 - j * 8 + storeMoveY;
        int x = GarriVanCanvas.moveSceneX,  y = GarriVanCanvas.moveSceneY;
        if (map[ij] == 1) {
            shipFire[0][coutPartsFireOfShip[0]] = new LocationImages((short) (X1 - x + KindOfScreen.x), (short) (Y1 - y));
            ++coutPartsFireOfShip[0];
        } else if (map[ij] == 2) {
            shipFire[1][coutPartsFireOfShip[1]] = new LocationImages((short) (X1 - x + KindOfScreen.x), (short) (Y1 - y));
            ++coutPartsFireOfShip[1];
        } else if (map[ij] == 3) {
            shipFire[2][coutPartsFireOfShip[2]] = new LocationImages((short) (X1 - x + KindOfScreen.x), (short) (Y1 - y));
            ++coutPartsFireOfShip[2];
        } else if (map[ij] == 4) {
            shipFire[3][coutPartsFireOfShip[3]] = new LocationImages((short) (X1 - x + KindOfScreen.x), (short) (Y1 - y));
            ++coutPartsFireOfShip[3];
        } else if (map[ij] == 5) {
            shipFire[4][coutPartsFireOfShip[4]] = new LocationImages((short) (X1 - x + KindOfScreen.x), (short) (Y1 - y));
            ++coutPartsFireOfShip[4];
        }
    }

    /**
     * Runs at most one bought item per call, in a fixed order: item3, 7, 4, 8, 1, 6, 2, 5. Nothing
     * happens until usingItems is 1. The multi-shot and highlight items stay active until a shot
     * starts (fire is 1), and then their flag is cleared. Item 5 instead runs for 20 calls.
     */
    public void processEventItems(Graphics g) {
        // Items 3 and 8 turn on the three-shot mode (isProcessItem5). Items 7 and 4 turn on the
        // two-shot mode (isProcessItem2).
        if (Items.item3Bought) {
            if (usingItems == 1) {
                processItem5(g);
                if (fire == 1) {
                    Items.item3Bought = false;
                    usingItems = 0;
                }
            }
        } else if (Items.item7Bought) {
            if (usingItems == 1) {
                processItem7(g);
                if (fire == 1) {
                    Items.item7Bought = false;
                    usingItems = 0;
                }
            }

        } else if (Items.item4Bought) {
            if (usingItems == 1) {
                processItem2(g);
                if (fire == 1) {
                    Items.item4Bought = false;
                    usingItems = 0;
                }
            }

        } else if (Items.item8Bought) {
            if (usingItems == 1) {
                processItem8(g);
                if (fire == 1) {
                    Items.item8Bought = false;
                    usingItems = 0;
                }
            }

        } else if (Items.item1Bought) {
            // Item 1 highlights the whole row or column of a surviving ship. Items 6 and 2 outline
            // the ship itself. h is reset afterwards so the next highlight picks its ship again.
            if (usingItems == 1) {
                processItem3(g);
                if (fire == 1) {
                    Items.item1Bought = false;
                    usingItems = 0;
                    h = 0;
                }
            }

        } else if (Items.item6Bought) {
            if (usingItems == 1) {
                processItem1(g);
                if (fire == 1) {
                    Items.item6Bought = false;
                    usingItems = 0;
                    h = 0;
                }
            }

        } else if (Items.item2Bought) {
            if (usingItems == 1) {
                processItem1(g);
                if (fire == 1) {
                    Items.item2Bought = false;
                    usingItems = 0;
                    h = 0;
                }
            }

        } else if (Items.item5Bought) {
            // waitVisibleItem counts frames, so the outline drawn by processItem4 stays visible
            // for exactly 20 calls before the item is used up.
            if (usingItems == 1) {
                if (waitVisibleItem != 20) {
                    processItem4(g);
                    waitVisibleItem++;
                } else {
                    Items.item5Bought = false;
                    waitVisibleItem = 0;
                    usingItems = 0;
                    h = 0;
                }
            }
        }
    }

    /**
     * Outlines a surviving ship with a blinking red and yellow parallelogram around all of its
     * cells.
     */
    public void processItem1(Graphics g) {
        // Picks the first ship whose start was not set to -1 by paintShip, meaning it is not yet
        // sunk. Because h 0 also triggers the search, ship 0 is found again whenever it is still
        // afloat.
        if (h == 0) {
            for (short p = 0; p <= 4; p++) {
                if (storePositionXShips[p] != -1) {
                    h = p;
                    break;
                }
            }
        }
        // Corner of the ship's first cell, using the cell formula with 157 in place of 149, which
        // puts the corner 8 pixels lower.
        int X1 = KindOfScreen.x - 48 + storePositionYShips[h] * 16 + storePositionXShips[h] * 16 + storeMove;
        int Y1 = KindOfScreen.y + 157 + storePositionXShips[h] * 8 - storePositionYShips[h] * 8 + storeMoveY;
        // The colour switches every 6 calls: wait counts 0..5, then visibleOrInvisible toggles
        // between even (red) and odd (yellow).
        if (visibleOrInvisible % 2 == 0) {
            g.setColor(0xff0000);
            if (wait != 5) {
                ++wait;
            } else {
                ++visibleOrInvisible;
                wait = 0;
            }
        } else {
            g.setColor(0xffff00);
            if (wait != 5) {
                ++wait;
            } else {
                --visibleOrInvisible;
                wait = 0;
            }
        }
        // A ship lying along j moves 16 right and 8 up per part, and a standing ship moves 16
        // right and 8 down. Four lines join the two ends, with the edges offset by one cell's
        // half-diamond.
        if (mData.standOrLie[h] == 0) {
            int X2 = X1 + 16 * mData.numberOfPart[h];
            int Y2 = Y1 - 8 * mData.numberOfPart[h];
            g.drawLine(X1, Y1, X2, Y2);
            g.drawLine(X1, Y1, X1 + 16, Y1 + 8);
            g.drawLine(X1 + 16, Y1 + 8, X2 + 16, Y2 + 8);
            g.drawLine(X2, Y2, X2 + 16, Y2 + 8);
        } else {
            int X2 = X1 + 16 * mData.numberOfPart[h];
            int Y2 = Y1 + 8 * mData.numberOfPart[h];
            g.drawLine(X1, Y1, X1 + 16, Y1 - 8);
            g.drawLine(X1, Y1, X2, Y2);
            g.drawLine(X1 + 16, Y1 - 8, X2 + 16, Y2 - 8);
            g.drawLine(X2, Y2, X2 + 16, Y2 - 8);
        }
    }

    /**
     * Only turns on the two-shot flag. broken and conditionToChangeScene do the volley handling.
     */
    public void processItem2(Graphics g) {
        Items.isProcessItem2 = true;
    }

    public void processItem8(Graphics g) {
        Items.isProcessItem5 = true;
    }

    public void processItem7(Graphics g) {
        Items.isProcessItem2 = true;
    }

    /**
     * Highlights the full grid-length row (ship along j) or column (ship along i) that contains a
     * surviving ship. Only one coordinate of the start cell is used, so the band starts at the
     * grid edge and does not give away the ship's exact cells.
     */
    public void processItem3(Graphics g) {
        if (h == 0) {
            for (short p = 0; p <= 4; p++) {
                if (storePositionXShips[p] != -1) {
                    h = p;
                    break;
                }
            }
        }
        if (visibleOrInvisible % 2 == 0) {
            g.setColor(0xff0000);
            if (wait != 5) {
                ++wait;
            } else {
                ++visibleOrInvisible;
                wait = 0;
            }
        } else {
            g.setColor(0xffff00);
            if (wait != 5) {
                ++wait;
            } else {
                --visibleOrInvisible;
                wait = 0;
            }
        }
        // Row band: j is taken as 0, so X1 uses only the row. For example, row 3 gives X1 = -48 +
        // 48 = 0 before the offsets are added.
        if (mData.standOrLie[h] == 0) {
            int X1 = KindOfScreen.x - 48 + storePositionXShips[h] * 16 + storeMove;
            int Y1 = KindOfScreen.y + 157 + storePositionXShips[h] * 8 + storeMoveY;
            int X2 = X1 + 16 * nCell;
            int Y2 = Y1 - 8 * nCell;
            g.drawLine(X1, Y1, X2, Y2);
            g.drawLine(X1, Y1, X1 + 16, Y1 + 8);
            g.drawLine(X1 + 16, Y1 + 8, X2 + 16, Y2 + 8);
            g.drawLine(X2, Y2, X2 + 16, Y2 + 8);
        } else {
            int X1 = KindOfScreen.x - 48 + storePositionYShips[h] * 16 + storeMove;
            int Y1 = KindOfScreen.y + 157 - storePositionYShips[h] * 8 + storeMoveY;
            int X2 = X1 + 16 * nCell;
            int Y2 = Y1 + 8 * nCell;
            g.drawLine(X1, Y1, X1 + 16, Y1 - 8);
            g.drawLine(X1, Y1, X2, Y2);
            g.drawLine(X1 + 16, Y1 - 8, X2 + 16, Y2 - 8);
            g.drawLine(X2, Y2, X2 + 16, Y2 - 8);
        }
    }

    /**
     * Draws the same blinking outline around a surviving ship as processItem1. processEventEnter
     * calls it for 20 frames through item 5.
     */
    public void processItem4(Graphics g) {
        if (h == 0) {
            for (short p = 0; p <= 4; p++) {
                if (storePositionXShips[p] != -1) {
                    h = p;
                    break;
                }
            }
        }
        if (visibleOrInvisible % 2 == 0) {
            g.setColor(0xff0000);
            if (wait != 5) {
                ++wait;
            } else {
                ++visibleOrInvisible;
                wait = 0;
            }
        } else {
            g.setColor(0xffff00);
            if (wait != 5) {
                ++wait;
            } else {
                --visibleOrInvisible;
                wait = 0;
            }
        }
        if (mData.standOrLie[h] == 0) {
            int X1 = KindOfScreen.x - 48 + storePositionYShips[h] * 16 + storePositionXShips[h] * 16 + storeMove;
            int Y1 = KindOfScreen.y + 157 + storePositionXShips[h] * 8 - storePositionYShips[h] * 8 + storeMoveY;
            int X2 = X1 + 16 * mData.numberOfPart[h];
            int Y2 = Y1 - 8 * mData.numberOfPart[h];
            g.drawLine(X1, Y1, X2, Y2);
            g.drawLine(X1, Y1, X1 + 16, Y1 + 8);
            g.drawLine(X1 + 16, Y1 + 8, X2 + 16, Y2 + 8);
            g.drawLine(X2, Y2, X2 + 16, Y2 + 8);
        } else {
            int X1 = KindOfScreen.x - 48 + storePositionYShips[h] * 16 + storePositionXShips[h] * 16 + storeMove;
            int Y1 = KindOfScreen.y + 157 + storePositionXShips[h] * 8 - storePositionYShips[h] * 8 + storeMoveY;
            int X2 = X1 + 16 * mData.numberOfPart[h];
            int Y2 = Y1 + 8 * mData.numberOfPart[h];
            g.drawLine(X1, Y1, X1 + 16, Y1 - 8);
            g.drawLine(X1, Y1, X2, Y2);
            g.drawLine(X1 + 16, Y1 - 8, X2 + 16, Y2 - 8);
            g.drawLine(X2, Y2, X2 + 16, Y2 - 8);
        }
    }

    public void processItem5(Graphics g) {
        Items.isProcessItem5 = true;
    }

    /**
     * Checks the four neighbours of the cursor cell for cells not yet shot. It returns 11 (i-1),
     * 12 (i+1), 21 (j-1) or 22 (j+1), in that order of preference, or 0 if none is open. Cells
     * outside the grid are skipped by the bounds checks.
     */
    public int testTwo() {
        int a = 0;
        if (i - 1 >= 0) {
            if (test(i - 1, j) == 1) {
                a = 11;
            } else if (i < nCell - 1 && test(i + 1, j) > 0) {
                a = 12;
            } else if (j >= 1 && test(i, j - 1) == 1) {
                a = 21;
            } else if (j < nCell - 1 && test(i, j + 1) == 1) {
                a = 22;
            }
        } else {
            if (i < nCell - 1 && test(i + 1, j) > 0) {
                a = 12;
            } else if (j >= 1 && test(i, j - 1) == 1) {
                a = 21;
            } else if (j < nCell - 1 && test(i, j + 1) == 1) {
                a = 22;
            }
        }
        System.out.println("a = " + a);
        return a;
    }

    /**
     * Looks for two unshot cells in a row from the cursor along i. directionOfThree keeps its last
     * non-zero value between calls, and init() clears it.
     */
    public int testThree() {
        if (i - 2 >= 0) {
            if (test(i - 1, j) == 1 && test(i - 2, j) == 1) {
                directionOfThree = 11;
            }
        } else {
            // Used only when fewer than two rows lie above the cursor. It then looks at the two
            // rows below instead, and both must be inside the grid.
            if (i < nCell - 1 && test(i + 1, j) > 0 && i < nCell - 2 && test(i + 2, j) > 0) {
                directionOfThree = 12;
            }
        }
        return directionOfThree;
    }

    /**
     * Returns 1 for any cell not yet shot (water or ship) and 0 for a cell already shot.
     */
    public int test(int i, int j) {
        if (map[i * nCell + j] >= 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Draws the cursor, including any shake offset, and then the bombs and smoke.
     */
    public void paintBeforeEnter(Graphics graphic) {
        m_redSquare.setPosition(xRedSquare + storeMove + storeMoveScreenX, yRedSquare + storeMoveY + storeMoveScreenY);
        m_redSquare.paint(graphic);
        for (int k = 0; k < n; k++) {
            // When a volley can be fired, meaning a multi-shot flag is set and there are open
            // neighbours, every slot's bomb and smoke are drawn. Otherwise only slot 0 is drawn, n
            // times.
            if (Items.isProcessItem5 && testThree() != 0 || Items.isProcessItem2 && testTwo() != 0) {
                bomb[k].paint(graphic);
                khoi1[k].paint(graphic);
                khoi2[k].paint(graphic);
                khoi3[k].paint(graphic);
                khoi4[k].paint(graphic);
                khoi5[k].paint(graphic);
            } else {
                bomb[0].paint(graphic);
                khoi1[0].paint(graphic);
                khoi2[0].paint(graphic);
                khoi3[0].paint(graphic);
                khoi4[0].paint(graphic);
                khoi5[0].paint(graphic);
            }
        }
    }

    public void paintAfterEnter(Graphics graphic) {
        for (int k = 0; k < coutGreenSquare; k++) {
            nGreenSquare[k].drawGreenSquare(graphic, (short) (nGreenSquare[k].x + GarriVanCanvas.moveSceneX), (short) (nGreenSquare[k].y + GarriVanCanvas.moveSceneY));
            // When the cursor sits on a cell that has already been resolved, its animation is set
            // to frame 0. The comparison uses scene-relative coordinates, the same as the stored
            // marker.
            if (nGreenSquare[k].x == m_redSquare.getX() - GarriVanCanvas.moveSceneX && nGreenSquare[k].y == m_redSquare.getY() - GarriVanCanvas.moveSceneY) {
                m_redSquare.setFrame(0);
            }
        }
        for (int k = 0; k < nShipsEnemy; k++) {
            paintShip(graphic, k, nPart[k]);
        }
    }

    /**
     * Draws the hit parts of ship index. While the ship is afloat they are drawn as fire, 2 pixels
     * higher. Once all total parts are hit, they are drawn as wreck squares.
     */
    public void paintShip(Graphics g, int index, int total) {
        if (recognizeFireEnd[index] != 1) {
            for (int k = 0; k < coutPartsFireOfShip[index]; k++) {
                shipFire[index][k].drawFireEnemy(g, (short) (shipFire[index][k].x + GarriVanCanvas.moveSceneX), (short) (shipFire[index][k].y - 2 + GarriVanCanvas.moveSceneY));
                if (shipFire[index][k].x == m_redSquare.getX() - GarriVanCanvas.moveSceneX && shipFire[index][k].y == m_redSquare.getY() - GarriVanCanvas.moveSceneY) {
                    m_redSquare.setFrame(0);
                }
            }
            // The ship sinks on the first frame its hit count reaches its length. The -1 starts
            // make the highlight items skip it from then on.
            if (coutPartsFireOfShip[index] == total) {
                nShipBroke++;
                storePositionXShips[index] = -1;
                storePositionYShips[index] = -1;
                recognizeFireEnd[index] = 1;
            }
        } else if (recognizeFireEnd[index] == 1) {
            for (int k = 0; k < coutPartsFireOfShip[index]; k++) {
                shipFire[index][k].drawBreakSquare(g, (short) (shipFire[index][k].x + GarriVanCanvas.moveSceneX), (short) (shipFire[index][k].y + GarriVanCanvas.moveSceneY));
                if (shipFire[index][k].x == m_redSquare.getX() - GarriVanCanvas.moveSceneX && shipFire[index][k].y == m_redSquare.getY() - GarriVanCanvas.moveSceneY) {
                    m_redSquare.setFrame(0);
                }
            }
        }
    }

    /**
     * Shakes the scene by 4 pixels on each call. An odd counter shifts up-left and an even one
     * shifts back. Starting from 11, the first call moves -4, the next +4, and so on. The cursor
     * follows through storeMoveScreenX/Y.
     */
    public void breakScreen() {
        if (breakScreen % 2 != 0) {
            GarriVanCanvas.moveSceneX -= 4;
            storeMoveScreenX -= 4;
            GarriVanCanvas.moveSceneY -= 4;
            storeMoveScreenY -= 4;
            --breakScreen;
        } else {
            GarriVanCanvas.moveSceneX += 4;
            GarriVanCanvas.moveSceneY += 4;
            storeMoveScreenX += 4;
            storeMoveScreenY += 4;
            --breakScreen;
        }

    }

    /**
     * Moves the five smoke puffs of slot cout toward cell (i, j), each on its own parabola, and
     * hides each puff once it passes the target. Once all five are hidden, lastDust is set to 2,
     * which is the signal broken waits for.
     */
    public void khoi(int cout, int i, int j) {
        khoi1[cout].setVisible(true);
        khoi2[cout].setVisible(true);
        khoi3[cout].setVisible(true);
        khoi4[cout].setVisible(true);
        khoi5[cout].setVisible(true);
        // Grid position without KindOfScreen offsets. Those are added only in setPosition.
        int X1 = -48 + j * 16 + i * 16 + storeMove;
        int Y1 = 149 + i * 8 - j * 8 + storeMoveY;
        // Same curve form as the bomb: at x = widthScreen + 6 a puff is 34 pixels above the row,
        // and it comes down to the row as x nears the target.
        if (m_vector[cout].m_x1 > X1 + 6 && m_vector[cout].m_y1 < Y1 - 2) {
            float a = m_vector[cout].m_x1 - GarriVanCanvas.widthScreen - 6;
            short b = 34;
            short c = (short) (GarriVanCanvas.widthScreen - X1);
            m_vector[cout].m_y1 = a * a * b / (c * c) + Y1 - 34;
            m_vector[cout].m_x1 -= 16;
            khoi1[cout].setPosition((short) (m_vector[cout].m_x1 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y1 - 6 + KindOfScreen.y));
        } else {
            khoi1[cout].setVisible(false);
        }
        if (m_vector[cout].m_x2 > X1 + 6 && m_vector[cout].m_y2 < Y1 - 2) {
            float a = m_vector[cout].m_x2 - GarriVanCanvas.widthScreen - 6;
            short b = 34;
            short c = (short) (GarriVanCanvas.widthScreen - X1);
            m_vector[cout].m_y2 = a * a * b / (c * c) + Y1 - 34;
            m_vector[cout].m_x2 -= 16;
            khoi2[cout].setPosition((short) (m_vector[cout].m_x2 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y2 - 6 + KindOfScreen.y));
        } else {
            khoi2[cout].setVisible(false);
        }
        if (m_vector[cout].m_x3 > X1 + 6 && m_vector[cout].m_y3 < Y1 - 2) {
            float a = m_vector[cout].m_x3 - GarriVanCanvas.widthScreen - 6;
            short b = 34;
            short c = (short) (GarriVanCanvas.widthScreen - X1);
            m_vector[cout].m_y3 = a * a * b / (c * c) + Y1 - 34;
            m_vector[cout].m_x3 -= 16;
            khoi3[cout].setPosition((short) (m_vector[cout].m_x3 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y3 - 6 + KindOfScreen.y));
        } else {
            khoi3[cout].setVisible(false);
        }
        if (m_vector[cout].m_x4 > X1 + 6 && m_vector[cout].m_y4 < Y1 - 2) {
            float a = m_vector[cout].m_x4 - GarriVanCanvas.widthScreen - 6;
            short b = 34;
            short c = (short) (GarriVanCanvas.widthScreen - X1);
            m_vector[cout].m_x4 -= 16;
            // For targets at X1 of 176 or more, puffs 4 and 5 use a larger c (plus 35 or 50). A
            // larger divisor makes their arc flatter than the other puffs'.
            if (X1 >= 176) {
                c = (short) (GarriVanCanvas.widthScreen - X1 + 35);
                m_vector[cout].m_y4 = a * a * b / (c * c) + Y1 - 34;
                khoi4[cout].setPosition((short) (m_vector[cout].m_x4 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y4 + KindOfScreen.y));
            } else {
                c = (short) (GarriVanCanvas.widthScreen - X1);
                m_vector[cout].m_y4 = a * a * b / (c * c) + Y1 - 34;
                khoi4[cout].setPosition((short) (m_vector[cout].m_x4 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y4 - 6 + KindOfScreen.y));
            }
        } else {
            khoi4[cout].setVisible(false);
        }
        if (m_vector[cout].m_x5 > X1 + 6 && m_vector[cout].m_y5 < Y1 - 2) {
            float a = m_vector[cout].m_x5 - GarriVanCanvas.widthScreen - 6;
            short b = 34;
            short c;
            m_vector[cout].m_x5 -= 16;
            if (X1 >= 176) {
                c = (short) (GarriVanCanvas.widthScreen - X1 + 50);
                m_vector[cout].m_y5 = a * a * b / (c * c) + Y1 - 34;
                khoi5[cout].setPosition((short) (m_vector[cout].m_x5 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y5 - 4 + KindOfScreen.y));
            } else {
                c = (short) (KindOfScreen.x + GarriVanCanvas.widthScreen - X1);
                m_vector[cout].m_y5 = a * a * b / (c * c) + Y1 - 34;
                khoi5[cout].setPosition((short) (m_vector[cout].m_x5 + 12 + KindOfScreen.x), (short) (m_vector[cout].m_y5 - 6 + KindOfScreen.y));
            }
        } else {
            khoi5[cout].setVisible(false);
        }
        // Every puff must have finished. Puffs whose start lies past the target are hidden on the
        // first call.
        if (khoi5[cout].isVisible() == false && khoi4[cout].isVisible() == false && khoi3[cout].isVisible() == false && khoi2[cout].isVisible() == false && khoi1[cout].isVisible() == false) {
            lastDust[cout] = 2;
        }
    }

    /**
     * Dims a full-width panel and then draws the level talk line wrapped to widthScreen - 20.
     */
    public void drawString(Graphics g) {
        // Rows run from 50 - kindOfScreen to height - 30 + kindOfScreen2. On a 240-pixel screen
        // that is rows 35 to 234.
        for (int i = 50 - kindOfScreen; i < GarriVanCanvas.height - 30 + kindOfScreen2; i++) {
            g.drawRGB(rgb, 0, GarriVanCanvas.widthScreen - 20, 10 + KindOfScreen.x, i + KindOfScreen.y, GarriVanCanvas.widthScreen - 20, 1, true);
        }
        PiPoDesigner.drawString(g, 10 + KindOfScreen.x, 50 - kindOfScreen+KindOfScreen.y, infomation[0], 0, -1, 0, infomation[0].length, GarriVanCanvas.widthScreen - 20);
    }

    /**
     * Draws the Back/Exit menu in a 60-pixel dimmed panel at the bottom left, as wide as the Back
     * text plus one pixel.
     */
    public void exitBattle(Graphics g, short height) {

        for (int i = height - 60; i < height; i++) {
            g.drawRGB(rgb2, 0, widthBackTxt + 1, KindOfScreen.x, i + KindOfScreen.y, widthBackTxt + 1, 1, true);
        }
        PiPoDesigner.drawString(g, 0 + KindOfScreen.x, height - 60 + KindOfScreen.y, strBack, 0, -256, 0, strBack.length);
        g.setColor(0xff0000);
        // Red selection line under the Back text. moveTxt moves it down to mark the Exit option.
        g.drawLine(KindOfScreen.x, height - 43 + moveTxt+KindOfScreen.y, widthBackTxt+KindOfScreen.x, KindOfScreen.y+height - 43+moveTxt);
        PiPoDesigner.drawString(g, ExitTxtX + KindOfScreen.x, height - 33 + KindOfScreen.y, strExit, 0, -256, 0, strExit.length);
    }

    /**
     * Draws a yes/no purchase dialog in an 80-pixel black band centred on the screen. The prompt
     * is wrapped to width - 10, "yes" is placed at the left and "no" 40 pixels from the right.
     */
    public void buyBomb(Graphics g, short height, short width) {
        g.setColor(0x0);
        g.fillRect(KindOfScreen.x, height / 2 - 40 + KindOfScreen.y, width, 80);
        PiPoDesigner.drawString(g, 5 + KindOfScreen.x, height / 2 - 40 + KindOfScreen.y, strBuyBomb, 0, -1, 0, strBuyBomb.length, width - 10);
        // Co
        PiPoDesigner.drawString(g, 5 + KindOfScreen.x, height / 2 + 20 + KindOfScreen.y, strYes, 0, -1, 0, strYes.length);
        // Khong
        PiPoDesigner.drawString(g, 5 + width - 40 - 5 + KindOfScreen.x, height / 2 + 20 + KindOfScreen.y, strNo, 0, -1, 0, strNo.length);
    }

    public void buyWood(Graphics g, short height, short width) {
        g.setColor(0x0);
        g.fillRect(KindOfScreen.x, height / 2 - 40 + KindOfScreen.y, width, 80);
        // From level 8 on, the same dialog uses the iron prompt instead of the wood prompt.
        if (GarriVanCanvas.level >= 8) {
            PiPoDesigner.drawString(g, 5 + KindOfScreen.x, height / 2 - 40 + KindOfScreen.y, strBuyIron, 0, -1, 0, strBuyIron.length, width - 10);
        } else {
            PiPoDesigner.drawString(g, 5 + KindOfScreen.x, height / 2 - 40 + KindOfScreen.y, strBuyWood, 0, -1, 0, strBuyWood.length, width - 10);
        }
        // Co
        PiPoDesigner.drawString(g, 5 + KindOfScreen.x, height / 2 + 20 + KindOfScreen.y, strYes, 0, -1, 0, strYes.length);
        // Khong
        PiPoDesigner.drawString(g, 5 + width - 40 - 5 + KindOfScreen.x, height / 2 + 20 + KindOfScreen.y, strNo, 0, -1, 0, strNo.length);
    }

    /**
     * Same dialog layout, but the prompt is centred using its measured width and the buttons sit
     * flush with the band edges.
     */
    public void fixShips(Graphics g, short height, short width) {
        g.setColor(0x0);
        g.fillRect(KindOfScreen.x, height / 2 - 40 + KindOfScreen.y, width, 80);
        PiPoDesigner.drawString(g, KindOfScreen.x + width / 2 - PiPoDesigner.getLengString(strFixShip, 0, -1, 0, strFixShip.length) / 2, KindOfScreen.y + height / 2 - 40, strFixShip, 0, -1, 0, strFixShip.length, width - 10);
        // Co
        PiPoDesigner.drawString(g, KindOfScreen.x, height / 2 + 20 + KindOfScreen.y, strYes, 0, -1, 0, strYes.length);
        // Khong
        PiPoDesigner.drawString(g, KindOfScreen.x + width - 40, height / 2 + 20 + KindOfScreen.y, strNo, 0, -1, 0, strNo.length);
    }

    /**
     * Drops references so the battle data can be garbage collected, and closes the sound players.
     * The object is not used after this; each battle builds a new MyPlayer.
     */
    public void setNullInstance() {
        // The players are null when sound was off in init, so they are closed only if they were
        // created.
        if (player != null) {
            player.close();
        }
        if (player2 != null) {
            player2.close();
        }
        mData = null;
        nGreenSquare = null;
        mRdm = null;
        map = null;
        lastDust = null;
        for (int k = 0; k < n; k++) {
            m_vector[k] = null;
        }
        coutPartsFireOfShip = null;
        recognizeFireEnd = null;
        for (int k = 0; k < 5; k++) {
            shipFire[k] = null;
        }
        infomation[0] = null;
        shipFire = null;
        infomation = null;
        storePositionXShips = null;
        storePositionYShips = null;
        nPart = null;
    }
}
