/*
 * Holds two sets of six float points anchored at GarriVanCanvas.widthScreen, read once when the
 * instance is built.
 */
package garrivan.data;

import garrivan.GarriVanCanvas;

public class MyVector {
	public float x,y,x1,y1,x2,y2,x3,y3,x4,y4,x5,y5;
	public float m_x,m_y,m_x1,m_y1,m_x2,m_y2,m_x3,m_y3,m_x4,m_y4,m_x5,m_y5;
	
	/**
	 * Starts at (widthScreen, 0) and steps 20 left and about 10 up per point, ending at
	 * (widthScreen - 100, -50).
	 */
	public MyVector(){
		x = GarriVanCanvas.widthScreen;
		y = 0;
		x1 = GarriVanCanvas.widthScreen - 20;
		y1 = -11;
		x2 = GarriVanCanvas.widthScreen - 40;
		y2 = -20;
		x3 = GarriVanCanvas.widthScreen - 60;
		y3 = -30;
		x4 = GarriVanCanvas.widthScreen - 80;
		y4 = -40;
		x5 = GarriVanCanvas.widthScreen - 100;
		y5 = -50;
		
	}
	
	/**
	 * Places the m_ points right of widthScreen at offsets 0, 12, 32, 52, 72 and 92, all at y 0.
	 */
	public MyVector(short k){
		m_x = GarriVanCanvas.widthScreen;
		m_y = 0;
		m_x1 = GarriVanCanvas.widthScreen + 12;
		m_y1 = 0;
		m_x2 = GarriVanCanvas.widthScreen + 32;
		m_y3 = 0;
		m_x3 = GarriVanCanvas.widthScreen + 52;
		m_y3 = 0;
		m_x4 = GarriVanCanvas.widthScreen + 72;
		m_y4 = 0;
		m_x5 = GarriVanCanvas.widthScreen + 92;
		m_y5 = 0;
		
	}

}
