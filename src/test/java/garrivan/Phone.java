package garrivan;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import garrivan.menu.Menu;
import garrivan.mapworld.MapWorld;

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
        if (canvas != null) {
            canvas.running = false;
            pause(300);
        }
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
            "garrivan.GarriVanMI"});
        midlet = (GarriVanMI) MIDletBridge.getCurrentMIDlet();
        waitUntil("the game canvas", 10000, () -> Display.getDisplay(midlet).getCurrent() != null);
        canvas = (GarriVanCanvas) Display.getDisplay(midlet).getCurrent();
        loop = null;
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

    /** Counts the pixels of the colour 0xRRGGBB in a rectangle of the screen as last drawn. */
    public static int countPixels(int rgb, int x, int y, int width, int height) {
        Image screen = (Image) field(canvas, "offscreenBuffer");
        int[] pixels = new int[width * height];
        screen.getRGB(pixels, 0, width, x, y, width, height);
        int n = 0;
        for (int pixel : pixels) {
            if ((pixel & 0xFFFFFF) == rgb) {
                n++;
            }
        }
        return n;
    }

    /**
     * Presses the keys one after another, two frames apart, each while the game loop rests
     * between two frames, as a player's key mostly comes.
     */
    public static void press(int... keys) {
        for (int key : keys) {
            waitUntil("the game loop's rest", 2000, () -> loop.getState() == Thread.State.TIMED_WAITING);
            canvas.keyPressed(key);
            pause(160);
        }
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

    /** Reads a field the game keeps to itself, as a tester reads the screen. */
    public static Object field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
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
