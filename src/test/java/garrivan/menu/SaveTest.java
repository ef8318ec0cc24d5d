/*
 * Checks what the game writes to the record store TTCRecordStore.RS_NAME1 when it is left, and
 * what the Continue entry reads back. The record is decoded with DataInputStream, so its fields
 * are big-endian shorts read in a fixed order. Before pressing Continue, the second test copies
 * the record into the store of the next start.
 */
package garrivan.menu;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.Test;

import garrivan.GarriVanCanvas;
import garrivan.ships.Tau31;
import garrivan.sortship.MapForSortShips;

/**
 * Saving when the game is left, and continuing a saved game on a new start. The emulator keeps
 * the record store in memory for one start only, so the test carries the record to the next start
 * as the phone's storage would.
 */
public class SaveTest {

    /**
     * Opens the store without creating it, so a missing store raises RecordStoreNotFoundException,
     * which the first test expects. The store is closed even if getRecord fails.
     */
    private static byte[] savedRecord() throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(TTCRecordStore.RS_NAME1, false);
        try {
            return store.getRecord(1);
        } finally {
            store.closeRecordStore();
        }
    }

    @Test
    public void leavingBeforeLevelOneWritesNothingAndContinueThenStaysInTheMenu() throws Exception {
        toMenu();
        quit();
        try {
            savedRecord();
            fail("a record was written before level 1");
        } catch (RecordStoreNotFoundException expected) {
        }
        toMenu();
        // Continue with no save leaves the game in the menu, scene 9, at level 0.
        press(DOWN, SELECT);
        pause(300);
        assertEquals(9, GarriVanCanvas.changeScene);
        assertEquals(0, GarriVanCanvas.level);
    }

    @Test
    public void leavingFromTheMenuWritesTheGameAndContinueBringsItBack() throws Exception {
        toPlacement();
        // Unusual values (37 bombs, 13 wood, no ships of the first three-cell kind) let the saved
        // record be told apart from a fresh game.
        MapForSortShips.nBombs = 37;
        MapForSortShips.nWoods = 13;
        Tau31.nTau31 = Tau31.nBeginTau31 = 0;
        press(SOFT_LEFT);
        waitForMenu();
        // The fifth menu entry quits, which stops the canvas loop and writes the save.
        press(DOWN, DOWN, DOWN, DOWN, SELECT);
        assertFalse("the game quits", canvas.running);
        byte[] record = savedRecord();
        DataInputStream saved = new DataInputStream(new ByteArrayInputStream(record));
        // Layout read here: level, three shorts passed over, the count of first-kind three-cell
        // ships, then 32 bytes skipped (7 shorts, 16 bytes, 2 bytes), then bombs and wood.
        assertEquals("level", 1, saved.readShort());
        saved.readShort();
        saved.readShort();
        saved.readShort();
        assertEquals("three-cell ships of the first kind", 0, saved.readShort());
        saved.skipBytes(7 * 2 + 16 + 2);
        assertEquals("bombs", 37, saved.readShort());
        assertEquals("wood", 13, saved.readShort());

        // Counts are set back to 1 so the checks below show the values come from the record, not
        // from memory.
        Tau31.nTau31 = Tau31.nBeginTau31 = 1;
        toMenu();
        RecordStore store = RecordStore.openRecordStore(TTCRecordStore.RS_NAME1, true);
        store.addRecord(record, 0, record.length);
        store.closeRecordStore();
        press(DOWN, SELECT);
        waitForPlacement();
        assertEquals(1, GarriVanCanvas.level);
        assertEquals(37, MapForSortShips.nBombs);
        assertEquals(13, MapForSortShips.nWoods);
        assertEquals(0, Tau31.nTau31);
        assertEquals(0, Tau31.nBeginTau31);
        assertEquals(9, MapForSortShips.soTauHienTai);
    }
}
