package garrivan;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.cldc.sms.Connection;

import garrivan.battle.Computer;
import garrivan.battle.MyPlayer;
import garrivan.data.PiPoDesigner;
import garrivan.menu.Menu;
import garrivan.mapworld.MapWorld;
import garrivan.sortship.MapForSortShips;

/**
 * Runs the real MIDlet in MicroEmulator, in this JVM, and plays it with the phone's keys.
 */
public final class Phone {

    public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, SELECT = -5, UP = -1, DOWN = -2,
            LEFT = -3, RIGHT = -4;

    public static GarriVanMI midlet;
    public static GarriVanCanvas canvas;
    private static Thread loop;

    /** Starts the MIDlet as the phone does and waits for the question whether to play sound. */
    public static void start() {
        // A running loop is stopped first so two game loops never share this JVM.
        if (canvas != null && canvas.running) {
            quit();
        }
        // A 240 × 320 screen; the screen coordinates checked in the tests assume this size.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
            "garrivan.GarriVanMI"});
        midlet = (GarriVanMI) MIDletBridge.getCurrentMIDlet();
        waitUntil("the game canvas", 10000, () -> Display.getDisplay(midlet).getCurrent() != null);
        canvas = (GarriVanCanvas) Display.getDisplay(midlet).getCurrent();
        loop = null;
        // The game loop is the thread with GarriVanCanvas.run on its stack; waitForRest watches
        // its state, so press needs it found here.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().equals(GarriVanCanvas.class.getName())
                        && frame.getMethodName().equals("run")) {
                    loop = thread;
                }
            }
        }
        waitUntil("the sound question", 10000, () -> GarriVanCanvas.changeScene == -1);
    }

    /** The phone closes the game: the loop stops and the host destroys the MIDlet. */
    public static void quit() {
        canvas.running = false;
        // The 300 ms let the loop see running false and leave its frame before the MIDlet is
        // destroyed.
        pause(300);
        midlet.destroyApp(true);
    }

    /** Starts the game, turns sound on and waits until the menu's sword can be moved. */
    public static void toMenu() {
        start();
        press(SOFT_LEFT);
        waitForMenu();
    }

    public static void waitForMenu() {
        waitUntil("the menu", 10000, () -> GarriVanCanvas.changeScene == 9
                && ((Menu) field(canvas, "mMenu")).waitForSword == 6);
    }

    /** From the menu: a new game with Pi, the intro skipped, up to the world map. */
    public static void newGameToMap() {
        press(SELECT);
        waitUntil("the choice of Pi or Po", 5000, () -> GarriVanCanvas.changeScene == 10);
        press(SELECT);
        waitUntil("the intro", 5000, () -> GarriVanCanvas.changeScene == 11);
        // At most 200 presses, each followed by 200 ms besides press's own pause; the loop stops
        // as soon as the intro leaves scene 11.
        for (int i = 0; i < 200 && GarriVanCanvas.changeScene == 11; i++) {
            press(SOFT_RIGHT);
            pause(200);
        }
        waitForMap();
    }

    /** Waits until the world map's marker has reached the next battle. */
    public static void waitForMap() {
        waitUntil("the world map", 20000, () -> GarriVanCanvas.changeScene == 12
                && field(canvas, "mMapWorld") != null
                && !((MapWorld) field(canvas, "mMapWorld")).startNewScreen
                && !((MapWorld) field(canvas, "mMapWorld")).isOuting);
    }

    /** From a new game, through the world map and the briefing, to fleet placement at level 1. */
    public static void toPlacement() {
        toPlacement(1);
    }

    /** The same, with the world map set to go on to the given level. */
    public static void toPlacement(int level) {
        toMenu();
        newGameToMap();
        // Choosing the battle on the map moves the level on by one, so level - 1 here gives the
        // level asked for.
        GarriVanCanvas.level = (short) (level - 1);
        press(SELECT);
        waitUntil("the enemy briefing", 3000, () -> GarriVanCanvas.changeScene == 14);
        press(SOFT_RIGHT);
        waitForPlacement();
    }

    public static void waitForPlacement() {
        waitUntil("fleet placement", 5000, () -> GarriVanCanvas.changeScene == 15
                && !((MapForSortShips) field(canvas, "mMapForSortShip")).startNewScreen);
    }

    public static Computer computer() {
        return (Computer) field(canvas, "mComputer");
    }

    public static MyPlayer player() {
        return (MyPlayer) field(canvas, "mPlayer");
    }

    /** Chooses a ship type in the placement list and takes it onto the grid. */
    public static void takeShip(int index) {
        while (MapForSortShips.indexShip < index) {
            press(DOWN);
        }
        while (MapForSortShips.indexShip > index) {
            press(UP);
        }
        press(SELECT);
        waitUntil("a ship to place", 2000, () -> MapForSortShips.enterChonTau);
    }

    /** Moves the ship being placed to cell (i, j), turned (1) or not (0), and places it. */
    public static void placeShip(int i, int j, int turned) {
        Computer grid = computer();
        // One SOFT_LEFT turns the ship, so it is pressed only when the turn differs.
        if (grid.rotateShip != turned) {
            press(SOFT_LEFT);
        }
        moveCursor(() -> grid.i, () -> grid.j, i, j);
        // The count is read before the press, so the wait sees this placement and not an earlier
        // one.
        int placed = MapForSortShips.nShipPutted;
        press(SELECT);
        waitUntil("the ship placed", 2000, () -> MapForSortShips.nShipPutted == placed + 1);
    }

    /** The computer's shots follow a seeded die from here on. */
    public static void seedComputer(long seed) {
        // Replaces the computer's Random by reflection; computer() is the current placement's
        // object, so this must come after it exists.
        setField(computer(), "mRdm", new Random(seed));
    }

    public static void waitForMyTurn() {
        // Scene 0 alone also holds while the scene is still moving in, hence the other conditions.
        waitUntil("the player's turn", 30000, () -> GarriVanCanvas.changeScene == 0
                && !canvas.isMovingScene && player() != null && player().usingItems == 1
                && player().fire == 0);
    }

    /** Moves the cursor over the enemy's grid to cell (i, j), fires, and waits for the shot. */
    public static void fireAt(int i, int j) {
        aimAt(i, j);
        press(SELECT);
        // A miss passes the turn and leaves scene 0, so the wait ends on either.
        waitUntil("the shot to land", 10000, () -> player().fire == 0 || GarriVanCanvas.changeScene != 0);
    }

    /** Moves the cursor over the enemy's grid to cell (i, j). */
    public static void aimAt(int i, int j) {
        MyPlayer me = player();
        moveCursor(() -> me.i, () -> me.j, i, j);
    }

    /** Presses the arrows until the cursor whose row and column are read here stands on (i, j). */
    private static void moveCursor(IntSupplier row, IntSupplier column, int i, int j) {
        // Columns first, then rows; the cursor is read again after each press.
        while (column.getAsInt() < j) {
            press(RIGHT);
        }
        while (column.getAsInt() > j) {
            press(LEFT);
        }
        while (row.getAsInt() < i) {
            press(DOWN);
        }
        while (row.getAsInt() > i) {
            press(UP);
        }
    }

    /**
     * A cry of one word that wraps within width and ends below bottom, its last character the
     * first of a new row.
     */
    public static byte[] longCry(int width, int bottom) {
        Graphics g = Image.createImage(1, 1).getGraphics();
        StringBuilder cry = new StringBuilder("A");
        while (true) {
            byte[] line = PiPoDesigner.toByteIndex(cry + "!");
            int end = PiPoDesigner.drawString(g, 0, 0, line, 0, -1, 0, line.length, width);
            // The second call leaves out the last character: a larger y with it means the last
            // character alone opened a new row. The run of 'a' has no space, so it is cut
            // mid-word.
            if (end > bottom && end > PiPoDesigner.drawString(g, 0, 0, line, 0, -1, 0, line.length - 1, width)) {
                return line;
            }
            cry.append('a');
        }
    }

    /** The left soft key sends the purchase through Sms; waits until it has come back. */
    public static void sendPurchase() {
        // The count is read before the press, so only this send ends the wait.
        int sends = Connection.sends;
        press(SOFT_LEFT);
        waitUntil("the purchase to come back", 3000, () -> Connection.sends == sends + 1);
        pause(300);
    }

    /** Fires at every part of every enemy ship, which keeps the turn, and so wins the battle. */
    public static void sinkEnemyFleet() {
        short[] grid = enemyGrid();
        // The grid is square: 36 cells give a side of 6.
        int cells = (int) Math.sqrt(grid.length);
        for (int k = 0; k < grid.length; k++) {
            // Positive cells are ship parts; each hit keeps the turn, so every one is fired at in
            // the same turn.
            if (grid[k] > 0) {
                fireAt(k / cells, k % cells);
            }
        }
        waitUntil("the battle's summary", 5000, () -> GarriVanCanvas.startGame == 4);
    }

    /** Cells of the enemy's grid: 0 is sea, k + 1 a part of enemy ship k, -1 a cell shot. */
    public static short[] enemyGrid() {
        return (short[]) field(player(), "map");
    }

    /** Counts the pixels of the colour 0xRRGGBB in a rectangle of the screen as last drawn. */
    public static int countPixels(int rgb, int x, int y, int width, int height) {
        // Waiting for the rest keeps the buffer from being read halfway through a frame.
        waitForRest();
        Image screen = (Image) field(canvas, "offscreenBuffer");
        int[] pixels = new int[width * height];
        screen.getRGB(pixels, 0, width, x, y, width, height);
        int n = 0;
        for (int pixel : pixels) {
            // Alpha is masked off before comparing.
            if ((pixel & 0xFFFFFF) == rgb) {
                n++;
            }
        }
        return n;
    }

    /**
     * Whether the screen shows the text drawn in the colour 0xRRGGBB with its top-left corner at
     * x, y: every pixel of the text's own colour, as PiPoDesigner draws it, is on the screen.
     */
    public static boolean shows(String str, int x, int y, int rgb) {
        byte[] text = PiPoDesigner.toByteIndex(str);
        int width = PiPoDesigner.getLengString(text, 0, rgb, 0, text.length);
        // 17 is PiPoDesigner's line height.
        Image expected = Image.createImage(width, 17);
        Graphics g = expected.getGraphics();
        // On black, only the text's own pixels take the colour rgb, as long as rgb is not black.
        g.setColor(0);
        g.fillRect(0, 0, width, 17);
        PiPoDesigner.drawString(g, 0, 0, text, 0, rgb, 0, text.length);
        int[] want = new int[width * 17];
        int[] have = new int[width * 17];
        expected.getRGB(want, 0, width, 0, 0, width, 17);
        waitForRest();
        ((Image) field(canvas, "offscreenBuffer")).getRGB(have, 0, width, x, y, width, 17);
        int inked = 0;
        for (int k = 0; k < want.length; k++) {
            if ((want[k] & 0xFFFFFF) == rgb) {
                inked++;
                if ((have[k] & 0xFFFFFF) != rgb) {
                    return false;
                }
            }
        }
        // inked > 0 stops a text with no pixels of rgb from passing with nothing compared.
        return inked > 0;
    }

    /**
     * Presses the keys one after another, two frames apart, each while the game loop rests
     * between two frames, as a player's key mostly comes.
     */
    public static void press(int... keys) {
        for (int key : keys) {
            waitForRest();
            // keyPressed is called from the test thread, while the loop sleeps between frames.
            canvas.keyPressed(key);
            pause(160);
        }
    }

    /** Waits until the game loop rests between two frames, with the screen fully drawn. */
    private static void waitForRest() {
        // TIMED_WAITING is the loop thread in its sleep between frames.
        waitUntil("the game loop's rest", 2000, () -> loop.getState() == Thread.State.TIMED_WAITING);
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void waitUntil(String what, long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                Assert.fail("timed out waiting for " + what + " (scene " + GarriVanCanvas.changeScene
                        + ", level " + GarriVanCanvas.level + ")");
            }
            pause(20);
        }
    }

    public static void setField(Object owner, String name, Object value) {
        try {
            // Only the object's own class is searched here, unlike field below.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** Reads a field the game keeps to itself, as a tester reads the screen. */
    public static Object field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            // getDeclaredField sees only one class's own fields, so superclasses are tried in
            // turn; at Object the first NoSuchFieldException is rethrown.
            while (true) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(owner);
                } catch (NoSuchFieldException ex) {
                    type = type.getSuperclass();
                    if (type == null) {
                        throw ex;
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
