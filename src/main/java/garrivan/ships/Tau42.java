/*
 * Handles a ship of length 3 in the slot used while MapForSortShips.indexShip is 7. On its first
 * pass, move() picks the start position and the computer's i/j from NumberCell, loads the sprite
 * and image for the current level, and records slot n. Each later frame hands off to moveShip and
 * copies the position and m_rotate[7]. positiveShip() acts on a fire press: it checks the spot,
 * places the ship with id 8, and saves the rotation, part count and i/j. paint() draws the
 * placement image, and paintBigShip() draws the battle sprite and its wave at the saved grid
 * point. The static nTau42 is decremented once per setup.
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

public class Tau42 extends Ships{
	//TÀU 4.2
	public static short nTau42 = 1;
	public static short nBeginTau42 = 1;
	public static short realTau42 = 1;
	private Sprite bigShip;
	private Image tau4o2;
	
	/**
	 * Copied from positionX/Y every frame while this ship is active; paint() skips drawing while
	 * the y value is not positive.
	 */
	private short locationXTau42,locationYTau42;
	
	/**
	 * Set only on a successful placement; paintBigShip() positions the sprite from these values.
	 */
	private short m_i,m_j;
	
	public Tau42(Computer computer,TtcGameDesign gameDesign){
		super(computer,gameDesign);
	}
	
	public void move(Graphics graphic){
		if(MapForSortShips.indexShip == 7){
			
			// isPutting is set to false at the end of this block, so the start position and asset
			// loading happen once per placement round.
			if(isPutting == true){
				// The three cell counts give three start points: 10 gives i=j=4 at x+56, 6 gives
				// i=2, j=1, and any other count gives i=3, j=2, both at x+42.
				if(NumberCell.getCell() == 10){
					positionX = (short)(KindOfScreen.x+56);		// toa do x ban dau cua tau
					positionY = (short)(130+KindOfScreen.y);			// toa do y ban dau cua tau
					m_computer.i = 4;
					m_computer.j = 4;
				}else{
					if(NumberCell.getCell() == 6){
						positionX = (short)(KindOfScreen.x+42);		// toa do x ban dau cua tau
						positionY = (short)(130+KindOfScreen.y);			// toa do y ban dau cua tau
						m_computer.i = 2;
						m_computer.j = 1;
					}else{
						positionX = (short)(KindOfScreen.x+42);		// toa do x ban dau cua tau
						positionY = (short)(130+KindOfScreen.y);			// toa do y ban dau cua tau
						m_computer.i = 3;
						m_computer.j = 2;
					}}
			
				nTau42--;
				// Four less than the cell count, for example 6 when there are 10 cells.
				nPartOfShip = (short)(NumberCell.getCell()-4);
				
				// n is the next free placement slot, shared with SortShips.coutShip and the
				// per-slot arrays below.
				n = MapForSortShips.nShipPutted;
								
				m = n;
				SortShips.coutShip[n] = n;
			
				try{
					// Level 7 and below load the normal assets, higher levels the hd ones; an
					// IOException is ignored.
					if(GarriVanCanvas.level<=7){
						bigShip = m_gameDesign.getTau42();
						tau4o2 = m_gameDesign.getTau4o2();
					}else{
						bigShip = m_gameDesign.getTau42hd();
						tau4o2 = m_gameDesign.getTau4o2hd();
					}
				}catch(IOException ex){}
				
				// Marks slot n as a 3-part ship, matching the length passed to
				// testConditionPuttingShip in positiveShip().
				partsOfShip[n] = 3;
				lengthOfShip = 3;
				Ships.isNewMove = 1;
				isPutting = false;
			}
			
			moveShip(graphic);								// di chuyen tau
			locationXTau42 = positionX;
			locationYTau42 = positionY;
									
			// The rotation stored here selects the plain or rotated drawing in both paint methods.
			m_rotate[7] = m_computer.rotateShip;
		}
	}
	
	public void positiveShip(Graphics graphic){
		if(MapForSortShips.indexShip==7){
			if(m_computer.fire == 1){

				// A result of 1 places the ship as id 8 with length 3 and copies the rotation and
				// the computer's i/j into slot n.
				if(testConditionPuttingShip((short)3) == 1){
					putShip((short)8,(short)3,graphic);
					rotate[n] = m_rotate[7];

					
					Ships.nPart[n] = 4;
					store_i[n] = m_computer.i;
					store_j[n] = m_computer.j;
					m_i = m_computer.i;
					m_j = m_computer.j;
					
				}else{
					// The check runs a second time here, and only a result of 0 clears
					// enterDatTau.
					if(testConditionPuttingShip((short)3) == 0){
						MapForSortShips.enterDatTau = false;
					}
				}
				// Reset after every attempt so that one fire press is handled once.
				m_computer.fire = 0;
			}
		}
	}
	
	public void paint(Graphics graphic){
		if(locationYTau42>0){
			if(m_rotate[7] == 0){
				graphic.drawImage(tau4o2,locationXTau42,locationYTau42,0);
				if(MapForSortShips.indexShip == 7&&MapForSortShips.enterChonTau){
					// The 56 by 14 outline becomes 14 by 56 when the image is drawn rotated by 90
					// degrees.
					drawRectangleAroundShip(graphic, (short)56, (short)14);
				}
			}else{
				try{
					graphic.drawImage(Images.rotateImage(tau4o2, 90),locationXTau42,locationYTau42,0);
				}catch(Exception ex){}
				if(MapForSortShips.indexShip == 7&&MapForSortShips.enterChonTau){
					drawRectangleAroundShip(graphic, (short)14, (short)56);
				}
			}
		}
	}
	
	public void paintBigShip(Graphics g) {
		
		if(m_rotate[7] == 0){
			
			//Sóng vỡ
			if(m_computer.i < m_i) m_computer.m_breakWater[0].paint(g);
			
			if(GarriVanCanvas.level<=7){
				// Example at level 7 or below with m_i=4 and m_j=6: x is base+92+32 and y is
				// base+78-16, because each step in j moves 16 right and 8 up.
				bigShip.setPosition(KindOfScreen.x+92+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+78+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}else{
				bigShip.setPosition(KindOfScreen.x+112+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+136+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}
			bigShip.paint(g);
			
			//Sóng vỡ
			if(m_computer.i > m_i)m_computer.m_breakWater[0].paint(g);
		}
		else if(m_rotate[7] == 1){
			
			//Sóng vỡ
			if(m_computer.j < m_j) m_computer.m_breakWater[0].paint(g);
			
			// The mirror transform sets the second orientation, which uses its own base offsets
			// below.
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if(GarriVanCanvas.level<=7){
				bigShip.setPosition(KindOfScreen.x+109+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+104+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}else{
				bigShip.setPosition(KindOfScreen.x+114+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+160+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}
			bigShip.paint(g);
			
			//Sóng vỡ
			if(m_computer.j > m_j) m_computer.m_breakWater[0].paint(g);
		}
		// Drawn with index 7 after the sprite in every rotation case.
		m_computer.paintShipFour(g,(short)7);
	}
	
}
