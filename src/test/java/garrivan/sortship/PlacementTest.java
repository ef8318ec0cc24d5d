/*
 * Exercises fleet placement: choosing a ship from the list, moving and turning it, and placing it
 * in computer().map, indexed row * 6 + column. SOFT_RIGHT from placement leads to the shop (scene
 * 16) and SELECT to the battle (scene 1). The second test leaves level 2 one ship short and buys
 * it through the SMS connection, which succeeds only after setPaid(true). The third checks the
 * order in which ships are drawn and the cell kept for each slot.
 */
package garrivan.sortship;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import garrivan.GarriVanCanvas;
import garrivan.ships.Ships;
import garrivan.ships.Tau21;
import garrivan.ships.Tau22;
import garrivan.ships.Tau31;
import garrivan.ships.Tau32;
import garrivan.ships.Tau33;
import garrivan.ships.Tau34;
import garrivan.ships.Tau41;
import garrivan.ships.Tau42;
import garrivan.ships.Tau51;
import garrivan.ships.Tau52;

/**
 * Fleet placement and buying a missing ship.
 */
public class PlacementTest {

    /**
     * Colour of a ship's body; counting it in small squares shows where and how a ship is drawn.
     */
    private static final int SHIP = 0x5A5A64;

    @Test
    public void aShipIsChosenMovedTurnedAndPlacedThenTheBattleOrTheShopOpens() {
        toPlacement();
        MapForSortShips screen = (MapForSortShips) field(canvas, "mMapForSortShip");
        // The list cursor moves 26 pixels per entry, so index 2 sits at 52.
        press(DOWN, DOWN);
        assertEquals(2, MapForSortShips.indexShip);
        assertEquals(52, screen.moveRectChonTau);
        press(UP, UP);
        takeShip(0);
        press(RIGHT);
        assertEquals(3, computer().j);
        press(SOFT_LEFT);
        assertEquals("turned", 1, computer().rotateShip);
        pause(200);
        // Turned, the ship's second cell lies below the first: the 12-by-12 square 15 pixels down
        // is all ship colour, and the one 15 pixels right has none.
        assertEquals("drawn turned", 12 * 12, countPixels(SHIP, Ships.positionX + 1, Ships.positionY + 15, 12, 12));
        assertEquals(0, countPixels(SHIP, Ships.positionX + 15, Ships.positionY + 1, 12, 12));
        placeShip(2, 3, 1);
        // Turned and placed at row 2, column 3, the ship fills cells 2 * 6 + 3 = 15 and 3 * 6 + 3
        // = 21.
        assertEquals(1, computer().map[2 * 6 + 3]);
        assertEquals(1, computer().map[3 * 6 + 3]);

        press(SOFT_RIGHT);
        assertEquals("the item shop", 16, GarriVanCanvas.changeScene);
        press(SOFT_LEFT);
        waitForPlacement();
        press(SELECT);
        assertEquals("the battle, the computer first", 1, GarriVanCanvas.changeScene);
    }

    @Test
    public void aMissingShipIsBoughtBySmsOnlyWhenPaid() {
        // Every kind's counts are zeroed except one Tau21, so the list holds one ship while level
        // 2 asks for two.
        Tau21.nTau21 = Tau21.nBeginTau21 = 1;
        Tau22.nTau22 = Tau22.nBeginTau22 = Tau31.nTau31 = Tau31.nBeginTau31 = 0;
        Tau32.nTau32 = Tau32.nBeginTau32 = Tau33.nTau33 = Tau33.nBeginTau33 = 0;
        Tau34.nTau34 = Tau34.nBeginTau34 = Tau41.nTau41 = Tau41.nBeginTau41 = 0;
        Tau42.nTau42 = Tau42.nBeginTau42 = Tau51.nTau51 = Tau51.nBeginTau51 = 0;
        Tau52.nTau52 = Tau52.nBeginTau52 = 0;
        toPlacement(2);
        assertEquals("one ship of the two level 2 asks", 1, MapForSortShips.soTauHienTai);

        // The second entry has no ship, so selecting it opens the buy prompt.
        press(DOWN, SELECT);
        assertTrue("the buy prompt", MapForSortShips.canBuyShip);
        // Unpaid, the send fails and no Tau22 is added; SOFT_RIGHT closes the prompt.
        sendPurchase();
        assertEquals("unpaid: no ship", 0, Tau22.nTau22);
        press(SOFT_RIGHT);
        assertFalse(MapForSortShips.canBuyShip);

        Connection.setPaid(true);
        try {
            // SELECT reopens the prompt and SOFT_LEFT confirms. The paid flag is cleared in the
            // finally block whatever the wait's outcome.
            press(SELECT, SOFT_LEFT);
            waitUntil("the paid ship", 3000, () -> Tau22.nTau22 == 1);
        } finally {
            Connection.setPaid(false);
        }
        assertEquals(1, Tau22.nBeginTau22);
        assertEquals(2, MapForSortShips.soTauHienTai);
        takeShip(1);
        placeShip(0, 0, 0);
        takeShip(0);
        placeShip(4, 0, 0);
        press(SELECT);
        assertEquals(1, GarriVanCanvas.changeScene);
        // Starting the battle takes the placed ships off the current counts, leaving 0.
        assertEquals(0, Tau21.nTau21 + Tau22.nTau22);
    }

    @Test
    public void aShipTakenBehindTwoOthersAndPlacedInFrontLeavesEachSlotWithItsShipsCell() {
        toPlacement(3);
        takeShip(0);
        placeShip(4, 2, 0);
        takeShip(1);
        placeShip(4, 5, 0);
        takeShip(2);
        placeShip(7, 0, 0);
        // Slot k holds ship coutShip[k]: slot 0 is ship 1 at (4, 5), slot 1 is ship 0 at (4, 2)
        // and slot 2 is ship 2 at (7, 0). Each slot's stored cell therefore belongs to the ship in
        // that slot.
        assertArrayEquals("drawn from back to front", new int[] {1, 0, 2}, Arrays.copyOf(SortShips.coutShip, 3));
        assertArrayEquals(new short[] {4, 4, 7}, Arrays.copyOf(Ships.store_i, 3));
        assertArrayEquals(new short[] {5, 2, 0}, Arrays.copyOf(Ships.store_j, 3));
    }
}
