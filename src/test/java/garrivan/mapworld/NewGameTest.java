/*
 * Plays the start of a new game with simulated keys and also drives Po and MapWorld directly on
 * off-screen images. Private fields are read and set by name through field and setField. Two tests
 * set KindOfScreen.y, a vertical offset for a band at the top of the screen, and restore it to 0
 * in a finally block so that later tests draw unshifted.
 */
package garrivan.mapworld;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.history.History;
import garrivan.pipo.ChooseActor;
import garrivan.pipo.Pi;
import garrivan.pipo.Po;

/**
 * A new game: the choice of Pi or Po, the intro, the world map with the coming battle's history
 * and the enemy briefing.
 */
public class NewGameTest {

    @Test
    public void poIsChosenAndTheIntroTypesItsLinesInTurn() {
        toMenu();
        press(SELECT);
        waitUntil("the choice of Pi or Po", 5000, () -> GarriVanCanvas.changeScene == 10);
        // RIGHT moves the choice to Po, which ChooseActor records as 1.
        press(RIGHT, SELECT);
        waitUntil("the intro", 5000, () -> GarriVanCanvas.changeScene == 11);
        assertEquals(1, ChooseActor.allowMoveRectChooseActor);
        Pi pi = (Pi) field(canvas, "mPi");
        // pi.x tracks the typewriter's progress; waiting until it passes 2 ensures some characters
        // are out before the speed is measured.
        waitUntil("Pi's first line", 5000, () -> pi.positionString == 0 && pi.x > 2);
        int shown = pi.x;
        pause(400);
        // Over 400 ms, x must grow but by fewer than 8, so characters appear a few at a time, not
        // all at once.
        assertTrue("one more character a frame", pi.x > shown && pi.x < shown + 8);
        waitUntil("Po's reply", 10000, () -> pi.positionString == 1);
        assertFalse(pi.isPiSaying);
        press(SOFT_RIGHT);
        assertEquals(5, pi.positionString);
        press(SOFT_LEFT);
        waitForMenu();
    }

    @Test
    public void aLineOfPoEndingOnANewRowLetsHisNextLineStartAtTheTop() {
        start();
        Graphics g = Image.createImage(240, 320).getGraphics();
        Pi pi = new Pi();
        Po po = new Po();
        // Po is built by hand and given two lines: a long one from longCry, sized to 240 - 48 by
        // 320 - 24, and a short reply.
        po.init((TtcGameDesign) field(canvas, "mGameDesign"), new ChooseActor(), pi, g);
        setField(po, "talks", new byte[][] {longCry(240 - 48, 320 - 24), PiPoDesigner.toByteIndex("Ừ.")});
        while (pi.positionString == 0) {
            po.drawString(g, 0);
        }
        po.drawString(g, 1);
        assertEquals(0, po.y);
    }

    @Test
    public void theWorldMapNamesTheNextBattleTellsItsHistoryAndOpensTheBriefing() {
        toMenu();
        newGameToMap();
        MapWorld map = (MapWorld) field(canvas, "mMapWorld");
        // The map's caption is the next battle's name, and the history's first text must equal
        // Data's text for battle 1.
        assertArrayEquals(PiPoDesigner.toByteIndex("Eo biển Salamis"), (byte[]) field(map, "talks"));
        History history = (History) field(map, "mHistory");
        Data salamis = new Data();
        salamis.history(1);
        assertArrayEquals(PiPoDesigner.toByteIndex(salamis.nTalks[0]),
                ((byte[][]) field(history, "infomation"))[0]);
        waitUntil("the history's text", 10000, () -> history.move > 0);
        assertTrue("its columns stand on the screen", (short) field(history, "columnY_1") > 0);

        // LEFT moves the map to -203 and two RIGHTs to -223, so each press shifts it 10 pixels
        // from a start of -213.
        press(LEFT);
        assertEquals(-203, map.xMap);
        press(RIGHT, RIGHT);
        assertEquals(-223, map.xMap);

        press(SELECT);
        waitUntil("the enemy briefing", 3000, () -> GarriVanCanvas.changeScene == 14);
        assertEquals(1, GarriVanCanvas.level);
        pause(500);
        assertTrue("the enemy's ship count, kinds and items are written on the sea",
                countPixels(0xFFFFFF, 0, 90, 240, 120) > 100);
        press(SOFT_RIGHT);
        waitUntil("fleet placement", 3000, () -> GarriVanCanvas.changeScene == 15);
    }

    @Test
    public void underABandAtTheTopTheMarkerStartsOnTheLastBattlesPoint() {
        start();
        MapWorld map = new MapWorld();
        KindOfScreen.y = 80;
        try {
            map.init((TtcGameDesign) field(canvas, "mGameDesign"), (short) 1);
            // The 480-high image leaves room for the 80-pixel band.
            map.draw(Image.createImage(240, 480).getGraphics(), (short) 1);
        } finally {
            KindOfScreen.y = 0;
        }
        // Expected y: the Salamis point at 120, less 4 for the marker, plus the band's 80, giving
        // 196.
        assertEquals("Salamis, y 120, less 4, below the band", 120 - 4 + 80,
                ((Sprite) field(map, "battleNext")).getY());
    }
}
