package garrivan.battle;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import garrivan.GarriVanCanvas;
import garrivan.ships.Ships;
import garrivan.ships.Tau21;
import garrivan.ships.Tau22;
import garrivan.ships.Tau31;
import garrivan.ships.Tau32;
import garrivan.ships.Tau33;
import garrivan.sortship.MapForSortShips;

/**
 * Repair after a won battle of level 2 in which the computer burnt one cell of each of the
 * player's two ships.
 */
public class RepairTest {

    /**
     * The two-cell ship of type small lies at (4, 1)-(4, 2), the three-cell ship of type big
     * stands at (2, 3)-(4, 3). The computer's first shot (seed 7) hits (4, 2), follows into (4, 3),
     * then misses at (5, 3). Each test uses types of its own, as it may lose them.
     */
    private static void wonWithTwoShipsBurning(int small, int big) {
        // Level 2, as the world map is set to go on to it.
        toPlacement(2);
        takeShip(small);
        placeShip(4, 1, 0);
        takeShip(big);
        // Turned, the three cells stand in column 3, rows 2 to 4.
        placeShip(2, 3, 1);
        seedComputer(7);
        press(SELECT);
        waitForMyTurn();
        // Ships.part keeps a count per ship type; each type has one cell burnt.
        assertEquals(1, Ships.part[small]);
        assertEquals(1, Ships.part[big]);
        sinkEnemyFleet();
        // Two burning cells, one on each ship.
        waitUntil("the burning ships counted", 3000, () -> computer().allPartFire == 2);
        press(SELECT);
        assertEquals("repair", 5, GarriVanCanvas.changeScene);
    }

    @Test
    public void repairChargesWoodOnceAndTheWoodShopSellsOnlyWhenPaid() {
        wonWithTwoShipsBurning(0, 2);
        // One wood covers the two-cell ship; the three-cell ship then sends the player to the wood
        // shop.
        MapForSortShips.nWoods = 1;
        press(SOFT_LEFT);
        assertEquals("too little wood: the wood shop", 6, GarriVanCanvas.changeScene);
        assertEquals(0, MapForSortShips.nWoods);
        assertEquals(1, Tau21.nTau21);

        sendPurchase();
        assertEquals("unpaid: no wood", 0, MapForSortShips.nWoods);
        // The right soft key returns from the shop to repair.
        press(SOFT_RIGHT);
        assertEquals(5, GarriVanCanvas.changeScene);

        press(SOFT_LEFT);
        assertEquals(6, GarriVanCanvas.changeScene);
        Connection.setPaid(true);
        try {
            press(SOFT_LEFT);
            waitUntil("the paid wood", 3000, () -> GarriVanCanvas.changeScene == 5);
        } finally {
            Connection.setPaid(false);
        }
        assertEquals(100, MapForSortShips.nWoods);
        // The two-cell ship was charged earlier, so only one wood goes now.
        press(SOFT_LEFT);
        assertEquals("only the three-cell ship is charged now", 99, MapForSortShips.nWoods);
        assertEquals(1, Tau21.nTau21);
        assertEquals(1, Tau31.nTau31);
        assertEquals(12, GarriVanCanvas.changeScene);
    }

    @Test
    public void refusingRepairLosesTheBurningShips() {
        // Types 1 and 3 here, 0 and 2 in the other test: the ship counts are static and shared,
        // and refusing repair loses ships.
        wonWithTwoShipsBurning(1, 3);
        press(SOFT_RIGHT);
        assertEquals(12, GarriVanCanvas.changeScene);
        assertEquals(0, Tau22.nBeginTau22);
        assertEquals(0, Tau32.nBeginTau32);
        // The one ship of type 4 was never placed, so it remains.
        assertEquals(1, Tau33.nBeginTau33);
    }
}
