/*
 * Drives a real level-1 battle through the emulated phone's keys, one two-cell ship against the
 * enemy fleet, and checks scene numbers, grid cells and screen pixels after each step. Each test
 * starts the game again through the Phone helpers and waits on game state instead of fixed delays,
 * except for short pauses before sampling frames or the screen. The enemy grid is read as 6
 * columns, so cell index k is row k / 6, column k % 6.
 */
package garrivan.battle;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import garrivan.GarriVanCanvas;
import garrivan.data.PiPoDesigner;
import garrivan.image.Images;
import garrivan.sortship.MapForSortShips;

/**
 * A battle of level 1, one ship against one: the turns, a win, a loss, the pause and the bombs.
 */
public class BattleTest {

    /** Places the two-cell ship at (2, 2) and starts the battle; seed 1 first aims at (3, 4). */
    private static void battle() {
        toPlacement();
        takeShip(0);
        placeShip(2, 2, 0);
        seedComputer(1);
        press(SELECT);
        waitUntil("the battle", 3000, () -> GarriVanCanvas.changeScene == 1);
    }

    /**
     * Scans the enemy grid in row-major order and returns the first index holding value, or -1 if
     * there is none; 0 finds a sea cell, 1 a part of enemy ship 0.
     */
    private static int cellOf(int value) {
        short[] grid = enemyGrid();
        for (int k = 0; k < grid.length; k++) {
            if (grid[k] == value) {
                return k;
            }
        }
        return -1;
    }

    @Test
    public void theTurnsPassOnAMissAndStayOnAHit() {
        battle();
        waitForMyTurn();
        // Row 3, column 4 is index 3 * 6 + 4 = 22 on the player's grid; seed 1 makes that the
        // computer's first shot, so it must already read -1.
        assertEquals("the computer missed at (3, 4)", -1, computer().map[3 * 6 + 4]);
        int sea = cellOf(0);
        aimAt(sea / 6, sea % 6);
        press(SELECT);
        // The bomb count is checked right after the key press, before the shot lands.
        assertEquals(49, MapForSortShips.nBombs);
        waitUntil("the splash", 5000, () -> player().m_breakWater[0].isVisible());
        int splash = player().m_breakWater[0].getFrame();
        // 200 ms spans more than one frame, so a sprite that is animating shows another frame by
        // then.
        pause(200);
        assertNotEquals("the splash animates", splash, player().m_breakWater[0].getFrame());
        waitUntil("the computer's turn", 5000, () -> GarriVanCanvas.changeScene == 1);
        assertEquals(-1, enemyGrid()[sea]);

        waitForMyTurn();
        // A cell holding 1 is a part of enemy ship 0, so this shot is sure to hit.
        int ship = cellOf(1);
        fireAt(ship / 6, ship % 6);
        assertEquals("a hit keeps the turn", 0, GarriVanCanvas.changeScene);
        assertEquals(-1, enemyGrid()[ship]);
        assertEquals(1, ((short[]) field(player(), "coutPartsFireOfShip"))[0]);
        int fire = Images.fireEnemy.getFrame();
        pause(200);
        assertNotEquals("the enemy ship burns", fire, Images.fireEnemy.getFrame());
    }

    @Test
    public void sinkingTheEnemyFleetWinsAndTheMapMovesOnToTheNextBattle() {
        battle();
        waitForMyTurn();
        sinkEnemyFleet();
        waitUntil("the sunk ship counted", 3000, () -> player().nShipBroke == 1);
        pause(300);
        assertTrue(shows("Bạn đã thắng.", 10, 231, 0xFF0000));
        press(SELECT);
        waitForMap();
        // After the win the map has moved on to level 1, and its label names the next sea;
        // entering it raises the level to 2.
        assertEquals(1, GarriVanCanvas.level);
        assertArrayEquals(PiPoDesigner.toByteIndex("Biển Ionia"),
                (byte[]) field(field(canvas, "mMapWorld"), "talks"));
        press(SELECT);
        waitUntil("the next briefing", 3000, () -> GarriVanCanvas.changeScene == 14);
        assertEquals(2, GarriVanCanvas.level);
    }

    @Test
    public void theComputerFiresAgainAfterAHitAndAFleetSunkLosesTheLevel() {
        toPlacement();
        takeShip(0);
        placeShip(2, 2, 0);
        // This test sets no seed, so the computer's shots are not fixed; it only waits for the
        // first hit and then for the loss.
        computer().nItem = 1;
        press(SELECT);
        // The ship's first cell, (2, 2), is index 2 * 6 + 2 = 14; the test reads -2 there as the
        // first hit.
        waitUntil("the first hit", 10000, () -> computer().map[2 * 6 + 2] == -2);
        assertEquals("the computer keeps the turn", 1, GarriVanCanvas.changeScene);
        waitUntil("the loss", 10000, () -> GarriVanCanvas.startGame == 4);
        pause(300);
        assertTrue(shows("Ôi không! Quân ta thua rồi.", 30, 7, 0xFFFFFF));
        assertTrue(shows("Bạn đã thua.", 20, 214, 0xFF0000));
        press(SELECT);
        waitForMap();
        press(SELECT);
        waitUntil("the same briefing", 3000, () -> GarriVanCanvas.changeScene == 14);
        // A lost battle leaves the level unchanged, so the same briefing comes again.
        assertEquals(1, GarriVanCanvas.level);
    }

    @Test
    public void pauseResumesTheTurnOrOpensTheMenuWhoseContinueReturns() {
        battle();
        waitForMyTurn();
        // Left soft key opens the pause list (scene 3); moving down sets moveTxt to 27, and up
        // plus select resumes the turn.
        press(SOFT_LEFT);
        assertEquals(3, GarriVanCanvas.changeScene);
        press(DOWN);
        assertEquals(27, player().moveTxt);
        press(UP, SELECT);
        assertEquals(0, GarriVanCanvas.changeScene);
        // The second entry of the pause list leads to the main menu, whose second entry returns to
        // the battle.
        press(SOFT_LEFT, DOWN, SELECT);
        waitForMenu();
        press(DOWN, SELECT);
        assertEquals(0, GarriVanCanvas.changeScene);
    }

    @Test
    public void outOfBombsTheBombShopSellsThroughSmsOnlyWhenPaid() {
        battle();
        waitForMyTurn();
        // With no bombs left, the fire key opens the bomb shop (scene 4) instead of firing.
        MapForSortShips.nBombs = 0;
        int sends = Connection.sends;
        press(SELECT);
        assertEquals("the bomb shop", 4, GarriVanCanvas.changeScene);
        press(SOFT_LEFT);
        waitUntil("the purchase to come back", 3000, () -> GarriVanCanvas.changeScene == 0);
        assertEquals(sends + 1, Connection.sends);
        assertTrue(Connection.lastUrl.startsWith("sms://"));
        assertEquals("unpaid: no bombs", 0, MapForSortShips.nBombs);

        press(SELECT, SOFT_RIGHT);
        assertEquals(0, GarriVanCanvas.changeScene);
        assertEquals("the right soft key buys nothing", sends + 1, Connection.sends);

        Connection.setPaid(true);
        try {
            press(SELECT, SOFT_LEFT);
            waitUntil("the paid bombs", 3000, () -> MapForSortShips.nBombs == 200);
            assertEquals(0, GarriVanCanvas.changeScene);
        } finally {
            Connection.setPaid(false);
        }
    }
}
