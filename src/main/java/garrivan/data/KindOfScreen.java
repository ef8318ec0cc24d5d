/*
 * Sets the static drawing offsets x and y from GarriVanCanvas width and height. Sizes that match
 * no branch keep the previous values, which are 0 until a branch sets them.
 */
package garrivan.data;

import garrivan.GarriVanCanvas;

public class KindOfScreen {
	public static int x;
	public static int y;
	
    public static void setKindOfScreen() {
    	
    	int width = GarriVanCanvas.width;
    	int height = GarriVanCanvas.height;
    	
    	
            // A width of 301 to 320 only sets offsets for heights of 301 to 320 or 221 to 240; for
            // example, 320x240 gives (40, 0).
            if (width > 300 && width <= 320) {
            	if (height > 300 && height <= 320) {
            		x = 40;
                    y = 0;
                    
            	}else if(GarriVanCanvas.height > 220 && GarriVanCanvas.height <=240){
        			x = 40;
                    y = 0;
            	}
	
            }else if (GarriVanCanvas.height > 460 && GarriVanCanvas.height <= 480) {
    			x = 200;
                y = 80;
                System.out.println("y = " + y);
            }else if(GarriVanCanvas.height > 220 && GarriVanCanvas.height <=240){
            	x = 0;
            	y = 0;
	
            }
           
       }
    }
