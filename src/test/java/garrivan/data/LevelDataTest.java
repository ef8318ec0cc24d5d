/*
 * Loads every level's data through the game's own loaders and checks it for consistency: fleet
 * sizes, ship lengths, positions, islands and the text files each screen reads. The emulator
 * starts once for the class, since the loaders need the running MIDlet.
 */
package garrivan.data;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import garrivan.GarriVanCanvas;
import garrivan.battle.MyPlayer;

/**
 * The data files as the game's own loaders read them.
 */
public class LevelDataTest {

    /** Cells of the ship kinds 1 to 10, as ShipEnemy draws them. */
    private static final int[] LENGTH = {0, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5};

    @BeforeClass
    public static void phone() {
        start();
    }

    @Test
    public void everyLevelsFleetFitsItsGridAndCanBeSunk() {
        for (int level = 1; level <= 21; level++) {
            String at = "level " + level;
            // The static level is set before NumberCell.setCell and the loaders run for the level
            // under test.
            GarriVanCanvas.level = (short) level;
            NumberCell.setCell();
            Data data = new Data();
            data.level(level);
            assertEquals(at, NumberCell.getShip(), data.numberOfShip);
            int parts = 0;
            for (int k = 0; k < data.numberOfShip; k++) {
                assertEquals(at, LENGTH[data.kindOfShip[k]], data.numberOfPart[k]);
                // A ship must be shorter than the side of the grid, or it could not be placed.
                assertTrue(at, data.numberOfPart[k] < NumberCell.getCell());
                assertTrue(at, data.standOrLie[k] == 0 || data.standOrLie[k] == 1);
                assertTrue(at, data.shipsX[k] >= 0 && data.shipsX[k] < 240);
                // Ship positions on the screen must lie within x 0 to 239 and y 30 to 289.
                assertTrue(at, data.shipsY[k] >= 30 && data.shipsY[k] < 290);
                parts += data.numberOfPart[k];
            }
            assertEquals(at, parts, data.allParts);

            // A player grid built for the level must hold one positive cell per ship part; this
            // fails if two parts share a cell.
            MyPlayer enemy = new MyPlayer(new TtcGameDesign(), 1);
            enemy.init((short) level);
            int cells = 0;
            for (short cell : (short[]) field(enemy, "map")) {
                if (cell > 0) {
                    cells++;
                }
            }
            assertEquals(at + ": cells to sink", data.allParts, cells);
            data.map(level);
            assertTrue(at + ": islands", data.nPosition >= 9);
        }
    }

    @Test
    public void everyTextHasTheLinesItsScreenReads() {
        String[] files = {"/help.txt", "/pi.txt", "/po.txt", "/piOnShip.txt", "/poOnShip.txt",
            "/piInBS.txt", "/poInBS.txt", "/ships/inforShips.txt", "/ships/inforShips_2.txt"};
        // Minimum line counts, paired by index with the files above.
        int[] lines = {35, 12, 13, 9, 10, 3, 13, 11, 11};
        for (int f = 0; f < files.length; f++) {
            Data data = new Data();
            data.readFile(files[f]);
            assertTrue(files[f], data.nLine >= lines[f]);
            for (int k = 0; k < data.nLine; k++) {
                assertTrue(files[f] + " line " + k, data.nTalks[k].length() > 0);
            }
        }
        for (int level = 1; level <= 21; level++) {
            Data data = new Data();
            data.history(level);
            assertTrue("history of level " + level, data.nTalks[0].length() > 0);
        }
    }
}
