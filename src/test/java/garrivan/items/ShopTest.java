/*
 * Drives the item shop, scene 16, with simulated key presses and checks each purchase against the
 * SMS connection class in org.microemu.cldc.sms. The tests read its static sends counter and set
 * its paid flag. A purchase sends a message in both outcomes, but the item counts as bought only
 * when paid is set. The second test carries two paid items into a battle and checks their effect
 * on the bomb count and the enemy grid.
 */
package garrivan.items;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

import garrivan.GarriVanCanvas;
import garrivan.sortship.MapForSortShips;

/**
 * The item shop before a battle, and the bought items at work in the battle.
 */
public class ShopTest {

    /**
     * Buys the item at a column and row with billing set to paid, then waits until the shop's
     * total rises by one. The finally block clears the paid flag, so later sends fail as unpaid
     * again.
     */
    private static void buyPaid(int column, int row) {
        Connection.setPaid(true);
        try {
            moveTo(column, row);
            // Read before the press, so the wait has a fixed target of one more than this count.
            int bought = Shop.totalItems;
            press(SELECT);
            waitUntil("the paid item", 3000, () -> Shop.totalItems == bought + 1);
        } finally {
            Connection.setPaid(false);
        }
    }

    /**
     * Columns sit 46 pixels apart in moveLocationXRectItem, so column 3 is x 138, as asserted
     * below. The loops step the cursor until x matches, then UP or DOWN picks row 0 or 1.
     */
    private static void moveTo(int column, int row) {
        while (Shop.moveLocationXRectItem < column * 46) {
            press(RIGHT);
        }
        while (Shop.moveLocationXRectItem > column * 46) {
            press(LEFT);
        }
        press(row == 0 ? UP : DOWN);
    }

    @Test
    public void itemsAreBoughtBySmsOnlyWhenPaidAndOnlyForTheShipsPlaced() {
        toPlacement();
        takeShip(2);
        placeShip(2, 2, 0);
        press(SOFT_RIGHT);
        waitUntil("the item shop", 3000, () -> GarriVanCanvas.changeScene == 16);
        press(RIGHT, RIGHT, RIGHT, RIGHT);
        assertEquals(138, Shop.moveLocationXRectItem);
        press(DOWN);
        assertEquals(50, Shop.moveLocationYRectItem);
        press(UP, LEFT, LEFT, LEFT);
        assertEquals(0, Shop.moveLocationXRectItem);

        int sends = Connection.sends;
        press(SELECT);
        // Unpaid, the send is counted but fails: the shop leaves buy mode (enterBuyItems back to
        // 0) with nothing bought.
        waitUntil("the purchase to come back", 3000, () -> Shop.enterBuyItems == 0);
        assertEquals(sends + 1, Connection.sends);
        assertFalse("unpaid: nothing bought", Items.item1Bought);

        // Column 2, row 0 needs a four-cell ship and only a two-cell one is placed, so the shop
        // shows its refusal and sends nothing.
        moveTo(2, 0);
        press(SELECT);
        pause(300);
        assertTrue(shows("Items này không", 42, 140, 0xFFFFFF));
        assertEquals("Fireball needs a four-cell ship: nothing sent", sends + 1, Connection.sends);
        press(SOFT_RIGHT);

        buyPaid(0, 0);
        assertTrue(Items.item1Bought);
        press(SELECT);
        pause(300);
        assertTrue("already bought", shows("Bạn đã mua rồi.", 37, 145, 0xFFFFFF));
        press(SOFT_LEFT, SOFT_LEFT);
        waitForPlacement();
    }

    @Test
    public void salvoShotFiresTwoBombsThenSuperBoomOutlinesAnEnemyShip() {
        toPlacement(2);
        takeShip(2);
        placeShip(0, 0, 0);
        takeShip(6);
        placeShip(5, 0, 0);
        press(SOFT_RIGHT);
        waitUntil("the item shop", 3000, () -> GarriVanCanvas.changeScene == 16);
        buyPaid(1, 0);
        buyPaid(3, 0);
        // Items.value is 2 after the two paid purchases.
        assertEquals(2, Items.value);
        press(SOFT_LEFT);
        waitForPlacement();
        seedComputer(1);
        press(SELECT);

        waitForMyTurn();
        short[] grid = enemyGrid();
        // Starting at cell 6 (row 1), finds an empty cell whose cell above is also empty. Both
        // salvo bombs then land on water and turn to -1. The grid is 6 wide, so target / 6 is the
        // row and target % 6 the column.
        int target = 6;
        while (grid[target] != 0 || grid[target - 6] != 0) {
            target++;
        }
        fireAt(target / 6, target % 6);
        // The two bombs of the salvo leave 48.
        assertEquals("a salvo costs two bombs", 48, MapForSortShips.nBombs);
        waitUntil("the computer's turn", 5000, () -> GarriVanCanvas.changeScene == 1);
        assertEquals(-1, grid[target]);
        assertEquals(-1, grid[target - 6]);
        assertFalse(Items.item4Bought);

        waitForMyTurn();
        // The outline counts as shown once more than 20 red or yellow pixels appear in the sea
        // area: 240 by 260 from y 30.
        waitUntil("the outline of an enemy ship", 1500,
                () -> countPixels(0xFF0000, 0, 30, 240, 260) + countPixels(0xFFFF00, 0, 30, 240, 260) > 20);
    }
}
