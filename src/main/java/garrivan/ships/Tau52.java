/*
 * Handles the ship selected at index 9 while the player places ships, and draws it afterwards. On
 * the first move() call after selection it picks a start cell from NumberCell, loads images for
 * the current level and claims slot n in the shared Ships arrays. positiveShip() then commits the
 * ship when the computer's fire flag is raised and the placement test passes. paint() draws the
 * small image on the placement map, and paintBigShip() draws the large sprite on the battle scene.
 */
package garrivan.ships;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.battle.Computer;
import garrivan.data.KindOfScreen;
import garrivan.data.NumberCell;
import garrivan.data.TtcGameDesign;
import garrivan.image.Images;
import garrivan.sortship.MapForSortShips;
import garrivan.sortship.SortShips;

public class Tau52 extends Ships {
	/**
	 * Copy of positionX/positionY taken after each moveShip call; paint() draws here and skips
	 * drawing while Y is still 0.
	 */
	private short locationXTau52, locationYTau52;
	/**
	 * nTau52 is decremented each time placement of this ship starts; SortShips.resetNumberShips
	 * sets all three back to 1.
	 */
	public static short nTau52 = 1, nBeginTau52 = 1, realTau52 = 1;
	private Sprite bigShip;
	private Image tau5o2;
	/**
	 * Grid cell (i, j) saved when the ship is committed; paintBigShip positions the sprite from
	 * these rather than from the computer's live i/j.
	 */
	private short m_i, m_j;
	
	public Tau52(Computer computer, TtcGameDesign gameDesign){
		super(computer, gameDesign);	
	}
	
	public void move(Graphics graphic){
		// Does anything only while this ship kind is the current selection.
		if (MapForSortShips.indexShip == 9) {
			if(isPutting) {
				// The start position and starting cell depend on the cell count: 10 gives cell
				// (4,4), 6 gives (1,0), and any other count gives (3,2).
				if (NumberCell.getCell() == 10) {
					positionX = (short) (KindOfScreen.x + 56);
					positionY = (short) (KindOfScreen.y + 130);
					m_computer.i = 4;
					m_computer.j = 4;
				} else if (NumberCell.getCell() == 6) {
					positionX = (short) (KindOfScreen.x + 28);
					positionY = (short) (KindOfScreen.y + 116);
					m_computer.i = 1;
					m_computer.j = 0;
				} else {
					positionX = (short) (KindOfScreen.x + 42);
					positionY = (short) (KindOfScreen.y + 130);
					m_computer.i = 3;
					m_computer.j = 2;
				}
				nTau52--;
				try {
					if(GarriVanCanvas.level <= 7) {
						bigShip = m_gameDesign.getTau52();
						tau5o2 = m_gameDesign.getTau5o2();
					} else {
						bigShip = m_gameDesign.getTau52hd();
						tau5o2 = m_gameDesign.getTau5o2hd();
					}
				} catch (IOException e) {  }
				// For example, a cell count of 10 gives 5 and a count of 6 gives 1.
				nPartOfShip = (short) (NumberCell.getCell() - 5);
				n = MapForSortShips.nShipPutted;
				m = n;
				// Puts the new ship last in the draw order; SortShips.compare then moves it when
				// isNewMove triggers a re-sort.
				SortShips.coutShip[n] = n;
				partsOfShip[n] = 4;
				lengthOfShip = 4;
				isNewMove = 1;
				isPutting = false;
			}
			moveShip(graphic);
			locationXTau52 = positionX;
			locationYTau52 = positionY;
			// Copied every frame, so paint() follows any rotation the player makes before
			// committing.
			m_rotate[9] = m_computer.rotateShip;
			System.out.println("m_rotate=" + m_rotate[9]);
		}
	}
	
	public void positiveShip(Graphics graphic){
		if (MapForSortShips.indexShip == 9) {
			if (!isPutting) {
				if (m_computer.fire == 1) {
					// The test may run twice: result 1 commits the ship, result 0 clears
					// enterDatTau, and any other result changes nothing.
					if (testConditionPuttingShip((short) 4) == 1) {
						putShip((short)10, (short)4, graphic);
						rotate[n] = m_rotate[9];
						store_i[n] = m_computer.i;
						nPart[n] = 5;
						store_j[n] = m_computer.j;
						m_i = m_computer.i;
						m_j = m_computer.j;
					} else if (testConditionPuttingShip((short) 4) == 0) {
						MapForSortShips.enterDatTau = false;
					}
					// Consumed whether or not placement succeeded, so one fire press makes one
					// attempt.
					m_computer.fire = 0;
				}
			}
		}
	}
	
	public void paint(Graphics graphic) {
		if (locationYTau52 > 0) {
			if (m_rotate[9] == 0) {
				graphic.drawImage(tau5o2,
						locationXTau52, locationYTau52, 0);
				if (MapForSortShips.indexShip == 9 &&
						MapForSortShips.enterChonTau) {
					// Outline is 70 wide and 14 high; the rotated branch swaps these.
					drawRectangleAroundShip(graphic,(short)70, (short)14);
				}
			} else {
				try {
					graphic.drawImage(Images.rotateImage(tau5o2, 90),
					locationXTau52, locationYTau52, 0);
				} catch (Exception ex) {	}
				
				if (MapForSortShips.indexShip == 9 &&
						MapForSortShips.enterChonTau) {
					drawRectangleAroundShip(graphic,(short)14, (short)70);
				}
			}
		}
	}
	
	public void paintBigShip(Graphics g) {
		// The breakwater is painted before the sprite when the live i is below the saved one and
		// after it when above, so it appears behind or in front. The offsets are isometric: with
		// m_i=5 and m_j=4 the sprite moves 16 right and 8 down from the (4,4) origin, while with
		// m_i=4 and m_j=5 it moves 16 right and 8 up.
		if (m_rotate[9] == 0) {
			if (m_computer.i < m_i) {
				m_computer.m_breakWater[0].paint(g);
			}
			if(GarriVanCanvas.level <= 7) { 
				bigShip.setPosition(KindOfScreen.x + 90 + GarriVanCanvas.moveSceneX + (m_j - 4) * 16 + (m_i-4)*16,
						KindOfScreen.y + 76 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i-4)*8);
			} else {
				bigShip.setPosition(KindOfScreen.x + 104 + GarriVanCanvas.moveSceneX + (m_j - 4) * 16 + (m_i-4)*16,
						KindOfScreen.y + 116 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i-4)*8);
			}
			bigShip.paint(g);
			if (m_computer.i > m_i) {
				m_computer.m_breakWater[0].paint(g);
			}
		} else if(m_rotate[9] == 1) {
			if (m_computer.j < m_j) {
				m_computer.m_breakWater[0].paint(g);
			}
			// The rotated sprite uses the mirrored frame, with separate base offsets for each
			// level range.
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if(GarriVanCanvas.level <=7) {
				bigShip.setPosition(KindOfScreen.x + 104 + GarriVanCanvas.moveSceneX + (m_j - 4) * 16 + (m_i-4)*16,
						KindOfScreen.y + 100 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i-4)*8);
			} else {
				bigShip.setPosition(KindOfScreen.x + 109 + GarriVanCanvas.moveSceneX + (m_j - 4) * 16 + (m_i-4)*16,
						KindOfScreen.y + 150 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i-4)*8);
			}
			bigShip.paint(g);
			if(m_computer.j > m_j){
				m_computer.m_breakWater[0].paint(g);
			}
		}
		m_computer.paintShipFive(g, (short)9);
	}
}
