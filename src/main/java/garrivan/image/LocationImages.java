/*
 * Holds a stored x/y pair and paints shared static sprites from Images at coordinates passed to
 * each call. Every draw method moves the shared sprite before painting, so one sprite can be drawn
 * at several places in a frame.
 */
package garrivan.image;

import javax.microedition.lcdui.Graphics;

public class LocationImages {
	public short x;
	public short y;

	public LocationImages() {
	}

	public LocationImages(short x, short y) {
		this.x = x;
		this.y = y;
	}
	
	public short getX() {
		return x;
	}

	public short getY() {
		return y;
	}
	
	/**
	 * The x and y parameters shadow the fields, so the stored position is not used here.
	 */
	public void drawWhiteSquare(Graphics g, short x, short y) {
		Images.whiteSquare.setPosition(x, y);
		Images.whiteSquare.paint(g);
	}
	
	public void drawGreenSquare(Graphics graphic, short x,short y) {
		Images.greenSquare.setPosition(x, y);
		Images.greenSquare.paint(graphic);
	}
	
	/**
	 * nextFrame runs on every call, so the fire animation advances once per draw.
	 */
	public void drawFireEnemy(Graphics g, short x, short y) {
		Images.fireEnemy.setPosition(x, y);
		Images.fireEnemy.nextFrame();
		Images.fireEnemy.paint(g);
	}
	
	public void drawFireShip(Graphics g, short x, short y) {
		Images.fireShip.setPosition(x, y);
		Images.fireShip.nextFrame();
		Images.fireShip.paint(g);
	}
	
	public void drawBreakSquare(Graphics graphic,short x, short y) {
		Images.breakShip.setPosition(x, y);
		Images.breakShip.paint(graphic);
	}
}
