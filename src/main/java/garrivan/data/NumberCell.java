/*
 * Sets per-level board figures from GarriVanCanvas.level. setCell writes the static cell count,
 * ship count and two display labels, and getCell and getShip return the counts afterwards. Until
 * setCell runs, nCell and nShip are 0 and the label arrays are null. A level outside 1 to 21
 * leaves the previous values in place.
 */
package garrivan.data;

import garrivan.GarriVanCanvas;

public class NumberCell {
	public static byte[] nShipEnemy;
	public static byte[] nYourShip;
	public static short nCell;
	public static short nShip;

	/**
	 * Levels are grouped by shared settings; for example, level 10 falls into the 2, 10, 11 case
	 * and gets 6 cells and 2 ships. Each label, converted by PiPoDesigner.toByteIndex, states the
	 * same count as nShip.
	 */
	public static void setCell() {

		int level = GarriVanCanvas.level;
		switch (level) {
		case 1:
		case 8:
		case 9:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 1");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 1");
			nCell = 6;
			nShip = 1;

			break;

		case 2:
		case 10:
		case 11:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 2");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 2");
			nCell = 6;
			nShip = 2;

			break;

		case 3:
		case 12:
		case 13:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 3");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 3");
			nCell = 8;
			nShip = 3;

			break;

		case 4:
		case 5:
		case 6:
		case 14:
		case 15:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 4");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 4");
			nCell = 8;
			nShip = 4;

			break;

		case 7:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 3");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 3");
			nCell = 10;
			nShip = 3;

			break;

		case 16:
		case 20:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 3");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 3");
			nCell = 8;
			nShip = 3;

			break;

		case 17:
		case 19:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 3");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 3");
			nCell = 10;
			nShip = 3;

			break;

		case 18:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 5");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 5");
			nCell = 8;
			nShip = 5;

			break;

		case 21:
			nShipEnemy = PiPoDesigner.toByteIndex("Số tàu của địch : 5");
			nYourShip = PiPoDesigner.toByteIndex("Số tàu của bạn : 5");
			nCell = 10;
			nShip = 5;

			break;
		}
	}

	/**
	 * Returns the value set by the last setCell, widened to int.
	 */
	public static int getCell() {
		return nCell;

	}

	public static int getShip() {
		return nShip;

	}

}
