package garrivan.history;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;

/**
 * Story screen: two column images slide apart, the text scrolls up between them, then the columns
 * close again.
 */
public class History {
	private Data mData;
	private TtcGameDesign mGameDesign;
	private Image column;
	private byte[][] infomation; // {{},{},{}...}
	private short nameBattleX; // vi tri in dong dong
	private short placeX; // vi tri in cac dong sau
	private short object1X;
	private short nLine; // so dong
	private short width; // chieu rong man hinh
	private short height; // chieu cao man hinh
	private short width_1;
	private short width_2;
	private short width_3;
	public short move; // Khoang cach cac lan xuong dong
	private short columnX_1; // toa do cua hinh tru
	private short columnX_2;
	private short columnY_1;
	private short columnY_2;

	private int[] rgb; // mang mau cho man hinh overlay

	private int wait;
	private int wait2;
	private boolean isOuting_2;
	private int moveStr;

	/**
	 * Loads the story for level + 1 and turns each talk line into a byte index array for
	 * PiPoDesigner.drawString.
	 */
	public void init(TtcGameDesign mGameDesign, short level) {
		this.mGameDesign = mGameDesign;
		mData = new Data();
		mData.history(level + 1);
		nLine = mData.nLine;
		infomation = new byte[nLine][]; // {{},{},{},...}

		for (int k = 0; k < nLine; k++) {
			infomation[k] = PiPoDesigner.toByteIndex(mData.nTalks[k]);
		}
		try {
			// If loading fails, column stays null and the getWidth calls below throw.
			column = mGameDesign.getColumn();
		} catch (IOException ex) {
		}

		width = GarriVanCanvas.widthScreen;
		height = GarriVanCanvas.heightScreen;

		columnX_1 = (short) (width / 2 - column.getWidth());
		// The columns stand centred on the screen height.
		columnY_1 = (short) ((height - column.getHeight()) / 2);
		columnX_2 = (short) (width / 2);
		columnY_2 = (short) ((height - column.getHeight()) / 2);

		wait = 0;
		wait2 = 26;
		isOuting_2 = true;

		// Text starts just below the bottom edge of the columns.
		moveStr = (short) (columnY_1 + column.getHeight());

		// One row of translucent black (alpha 0xBB) pixels, reused for every row of the overlay.
		rgb = new int[width];
		for (int k = 0; k < width; k++) {
			rgb[k] = 0xBB000000;
		}
		width_1 = (short) (width - 32);

		width_2 = (short) (width - placeX - 16);
		width_3 = (short) (width - object1X - 16);
	}

	public void draw(Graphics g, short h) {
		// Only the first line is drawn; the returned value is taken as the text's bottom y, which
		// sets when scrolling ends.
		move = (short) PiPoDesigner.drawString(g, 20, h, infomation[0], 0, -1, 0, infomation[0].length, width-40);
	}

	public void moveString(Graphics g) {
		// Runs only while isOuting_2 is true: from init until the columns have closed again.
		if (isOuting_2) {
			if (wait != 26) {
				for (int k = columnY_1; k < column.getHeight() + columnY_1; k++) {
					// Overlay width grows by 8 px per frame, matching the 4 px each column moves
					// outward.
					g.drawRGB(rgb, 0, wait * 8, columnX_1 + column.getWidth(), k, wait * 8, 1, true);
				}
			} else {
				for (int k = columnY_1; k < column.getHeight() + columnY_1; k++) {
					g.drawRGB(rgb, 0, wait2 * 8, columnX_1 + column.getWidth(), k, wait2 * 8, 1, true);
				}
			}
			// Opening takes 26 frames, scrolling lasts until the text bottom passes columnY_1, and
			// closing takes another 26 frames.
			if (wait != 26) {
				columnX_1 -= 4;
				columnX_2 += 4;
				wait++;
			} else {
				// out
				g.setClip(0, columnY_1, width, column.getHeight());
				draw(g, (short) moveStr);
				if (move >= columnY_1) {
					moveStr -= 3;
				} else {
					// move column
					if (wait2 != 0) {
						columnX_1 += 4;
						columnX_2 -= 4;
						wait2--;
					} else {
						isOuting_2 = false;
					}
				}

			}
			g.drawImage(column, columnX_1, columnY_1, 0);
			g.drawImage(column, columnX_2, columnY_2, 0);
		}
	}

	public void setNullInstance() {
		mData = null;
		for (int k = 0; k < nLine; k++) {
			infomation[k] = null;
		}
		infomation = null;
	}
}
