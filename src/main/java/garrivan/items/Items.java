/*
 * Keeps game-wide static flags for eight items: whether each is offered, whether each was bought,
 * and in-progress flags for items 2 and 5.
 */
package garrivan.items;

import garrivan.GarriVanCanvas;

public class Items {
	
	public static boolean item1;
	public static boolean item2;
	public static boolean item3;
	public static boolean item4;
	public static boolean item5;
	public static boolean item6;
	public static boolean item7;
	public static boolean item8;
	
	public static boolean item1Bought;
	public static boolean item2Bought;
	public static boolean item3Bought;
	public static boolean item4Bought;
	public static boolean item5Bought;
	public static boolean item6Bought;
	public static boolean item7Bought;
	public static boolean item8Bought;
	
	public static boolean isProcessItem2;
	public static boolean isProcessItem5;
	public static short value;
	
	/**
	 * Resets offers by level and leaves the bought flags alone: level 7 offers items 1 to 5, level
	 * 8 offers 1, 2, 5, 6, 7 and 8.
	 */
	public void setValueItems() {
		value = 1;
		if(GarriVanCanvas.level <= 7) {
			item1 = true;
			item2 = true;
			item3 = true;
			item4 = true;
			item5 = true;
			
			item6 = false;
			item7 = false;
			item8 = false;
		} else {
			item1 = true;
			item2 = true;
			item3 = false;
			item4 = false;
			item5 = true;
			
			item6 = true;
			item7 = true;
			item8 = true;
		}
		
		isProcessItem2 = false;
		isProcessItem5 = false;
	}
	
	
}
