/*
 * Plays whole campaign levels to test the scenes that follow levels 7 and 21. winLevel starts the
 * level, places the given fleet and fixes the computer's seed. It then sinks the enemy fleet and
 * presses SELECT to go on. fleetOfThree sums the begin counts of Tau21, Tau22 and Tau31, and shows
 * how many of those ships the fleet holds. Scene 2 is the ship story, 7 the book shop, 14 the
 * briefing and 9 the menu.
 */
package garrivan.pipo;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

import garrivan.GarriVanCanvas;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.ships.Tau21;
import garrivan.ships.Tau22;
import garrivan.ships.Tau31;

/**
 * The campaign's turns: the ship story after level 7 and the book shop after level 21. The enemy
 * of both levels has a spyglass, so the computer's first shots sink one ship; seed 1 then misses
 * at (5, 8).
 */
public class CampaignTest {

    /** From a new game, the battle of the given level, won. */
    private static void winLevel(int level, int[][] fleet) {
        toPlacement(level);
        // Each entry holds the list index for takeShip, then the two placement coordinates,
        // unturned.
        for (int[] ship : fleet) {
            takeShip(ship[0]);
            placeShip(ship[1], ship[2], 0);
        }
        // Seed 1 makes the computer's shots the same every run, so which ship is sunk is known.
        seedComputer(1);
        press(SELECT);
        waitForMyTurn();
        sinkEnemyFleet();
        pause(300);
        // After a short pause, SELECT leaves the won battle's screen.
        press(SELECT);
    }

    private static int fleetOfThree() {
        return Tau21.nBeginTau21 + Tau22.nBeginTau22 + Tau31.nBeginTau31;
    }

    @Test
    public void afterLevelSevenTheShipStoryPlaysThenTheModernFleetSetsOut() {
        winLevel(7, new int[][] {{0, 0, 0}, {1, 9, 0}, {2, 9, 7}});
        waitUntil("the ship story", 3000, () -> GarriVanCanvas.changeScene == 2);
        PiOnShip story = (PiOnShip) field(canvas, "mPiOnShip");
        waitUntil("the dialogue's end", 60000, () -> story.positionString == 10);
        PoOnShip scroll = (PoOnShip) field(canvas, "mPoOnShip");
        waitUntil("the story scrolling", 3000, () -> scroll.wait > 10);
        waitForMap();
        assertEquals(7, GarriVanCanvas.level);
        // Three of these ships started level 7; the one the computer sank no longer counts,
        // leaving 2.
        assertEquals("the sunk ship is gone", 2, fleetOfThree());
        press(SELECT);
        waitUntil("the briefing", 3000, () -> GarriVanCanvas.changeScene == 14);
        press(SOFT_RIGHT);
        waitForPlacement();
        // Placement for the modern battles gives the count back as 3.
        assertEquals("a new fleet for the modern battles", 3, fleetOfThree());
    }

    @Test
    public void aShipStoryLineEndingOnANewRowLetsTheNextLineStartAtTheTop() {
        start();
        Graphics g = Image.createImage(240, 320).getGraphics();
        PiOnShip pi = new PiOnShip();
        PoOnShip po = new PoOnShip();
        po.init((TtcGameDesign) field(canvas, "mGameDesign"), pi);
        // Same check as Po's in the intro, with longCry sized 240 - 48 by 50 for the ship story's
        // text.
        setField(po, "talks", new byte[][] {longCry(240 - 48, 50), PiPoDesigner.toByteIndex("Ừ.")});
        while (pi.positionString == 0) {
            po.drawString(g, 0);
        }
        po.drawString(g, 1);
        assertEquals(0, po.y);
    }

    @Test
    public void afterLevelTwentyOneTheBookShopPlaysThenTheMenu() {
        winLevel(21, new int[][] {{3, 0, 0}, {4, 9, 0}, {5, 9, 7}, {6, 0, 6}, {7, 2, 0}});
        waitUntil("the book shop", 3000, () -> GarriVanCanvas.changeScene == 7);
        PiInBookShop shop = (PiInBookShop) field(canvas, "mPiInBS");
        waitUntil("Po's answer", 10000, () -> shop.positionString == 1 && !shop.isPiSaying);
        waitUntil("the menu", 60000, () -> GarriVanCanvas.changeScene == 9);
        assertEquals(5, shop.positionString);
        waitUntil("the menu's music", 3000,
                () -> ((Player) field(canvas, "player")).getState() == Player.STARTED);
    }
}
