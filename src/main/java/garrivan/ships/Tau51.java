/*
 * Handles the length-4 ship placed while MapForSortShips.indexShip is 8. On its first pass, move()
 * sets the start position and the computer's i/j from the cell count, loads the assets for the
 * level, and claims slot n. After that, every frame moves the ship and copies its position and
 * rotation. positiveShip() checks the spot for length 4 and places the ship with id 9, saving the
 * rotation, i/j and a part count of 5 in slot n. The battle view draws the sprite at the saved i/j
 * with the wave on the correct side, then calls paintShipFive.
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

public class Tau51 extends Ships{
	
	//TÀU 5.1
	public static short nTau51 = 1;
	public static short nBeginTau51 = 1;
	public static short realTau51 = 1;
	private Sprite bigShip;
	private Image tau5o1;
	/**
	 * These hold the last position set by moveShip; both start at 0, so paint() draws nothing
	 * before the first move.
	 */
	private short locationXTau51,locationYTau51;
	/**
	 * Saved on placement and used for both the sprite offset and the wave ordering.
	 */
	private short m_i,m_j;
	
	public Tau51(Computer computer,TtcGameDesign gameDesign){
		super(computer,gameDesign);
	}
	
	public void move(Graphics graphic){

		if(MapForSortShips.indexShip == 8){
			
			// One-time setup; isPutting is cleared below, so moveShip alone runs on the next
			// frames.
			if(isPutting == true){
				if(NumberCell.getCell() == 10){
					positionX = (short)(KindOfScreen.x+56);		// toa do x ban dau cua tau
					positionY = (short)(130+KindOfScreen.y);			// toa do y ban dau cua tau
					m_computer.i = 4;
					m_computer.j = 4;
				}else{
					// For 6 cells this ship starts further up-left than the others (x+28, y+116)
					// with i=1 and j=0; other counts besides 10 use i=3, j=2.
					if(NumberCell.getCell() == 6){
						positionX = (short)(KindOfScreen.x+28);		// toa do x ban dau cua tau
						positionY = (short)(116+KindOfScreen.y);			// toa do y ban dau cua tau
						m_computer.i = 1;
						m_computer.j = 0;
					}else{
						positionX = (short)(KindOfScreen.x+42);		// toa do x ban dau cua tau
						positionY = (short)(130+KindOfScreen.y);			// toa do y ban dau cua tau
						m_computer.i = 3;
						m_computer.j = 2;
					}}
			
				// Lowered once per setup; this class never raises it again.
				nTau51--;
				
				try{
					// The hd sprite and image are chosen above level 7, and load failures are
					// swallowed.
					if(GarriVanCanvas.level<=7){
						bigShip = m_gameDesign.getTau51();
						tau5o1 = m_gameDesign.getTau5o1();
					}else{
						bigShip = m_gameDesign.getTau51hd();
						tau5o1 = m_gameDesign.getTau5o1hd();
					}
				}catch(IOException ex){}
				
				// Five less than the cell count, for example 5 with 10 cells, while the length-3
				// ships subtract 4.
				nPartOfShip = (short)(NumberCell.getCell()-5);
				
				// Slot n comes from the count of placed ships and indexes coutShip, partsOfShip
				// and the store arrays.
				n = MapForSortShips.nShipPutted;	
				
				m = n;
				SortShips.coutShip[n] = n;
				
				// The length 4 set here matches the 4 used by testConditionPuttingShip and putShip
				// below.
				partsOfShip[n] = 4;
				lengthOfShip = 4;
				Ships.isNewMove = 1;
				isPutting = false;
			}
			
			moveShip(graphic);								// di chuyen tau
			locationXTau51 = positionX;
			locationYTau51 = positionY;
						
			// Index 8 holds this ship's rotation for paint() and paintBigShip().
			m_rotate[8] = m_computer.rotateShip;
		}
	}
	
	public void positiveShip(Graphics graphic){
		if(MapForSortShips.indexShip==8){
			if(m_computer.fire == 1){
				// On success, the ship is placed as id 9 and slot n gets the rotation, i/j and a
				// part count of 5.
				if(testConditionPuttingShip((short)4) == 1){
					putShip((short)9,(short)4,graphic);
					rotate[n] = m_rotate[8];
					
					store_i[n] = m_computer.i;
					store_j[n] = m_computer.j;
					
					Ships.nPart[n] = 5;

					m_i = m_computer.i;
					m_j = m_computer.j;
				}else{
					// Only a result of 0 clears enterDatTau; fire is reset afterward in either
					// case.
					if(testConditionPuttingShip((short)4) == 0){
						MapForSortShips.enterDatTau = false;
					}
				}
				m_computer.fire = 0;
			}
		}
	}
	
	public void paint(Graphics graphic){
		if(locationYTau51>0){
			if(m_rotate[8] == 0){
				graphic.drawImage(tau5o1,locationXTau51,locationYTau51,0);
				if(MapForSortShips.indexShip == 8&&MapForSortShips.enterChonTau){
					// The outline is 70 by 14, or 14 by 70 when the image is rotated.
					drawRectangleAroundShip(graphic, (short)70, (short)14);
				}
			}else{
				try{
					graphic.drawImage(Images.rotateImage(tau5o1, 90),locationXTau51,locationYTau51,0);
				}catch(Exception ex){}
				if(MapForSortShips.indexShip == 8&&MapForSortShips.enterChonTau){
					drawRectangleAroundShip(graphic, (short)14, (short)70);
				}
			}
		}
	}
	
	public void paintBigShip(Graphics g) {
		
		if(m_rotate[8] == 0){
			
			//Sóng vỡ
			if(m_computer.i < m_i) m_computer.m_breakWater[0].paint(g);
			
			if(GarriVanCanvas.level<=7){
				// For example, with m_i=6 and m_j=4 the sprite shifts 32 right and 16 down from
				// the base, because each step in i adds 16 across and 8 down.
				bigShip.setPosition(KindOfScreen.x+100+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+107+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}else{
				bigShip.setPosition(KindOfScreen.x+98+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+115+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}
			bigShip.paint(g);
			
			//Sóng vỡ
			if(m_computer.i > m_i)m_computer.m_breakWater[0].paint(g);
		}
		else if(m_rotate[8] == 1){
	
			//Sóng vỡ
			if(m_computer.j < m_j) m_computer.m_breakWater[0].paint(g);
			
			// The mirrored orientation uses higher y bases: 130 at level 7 or below and 144 for
			// hd.
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if(GarriVanCanvas.level<=7){
				bigShip.setPosition(KindOfScreen.x+100+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+130+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}else{
				bigShip.setPosition(KindOfScreen.x+98+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+144+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}
			bigShip.paint(g);
			
			//Sóng vỡ
			if(m_computer.j > m_j) m_computer.m_breakWater[0].paint(g);
		}
		// paintShipFive is given index 8 whatever the rotation value.
		m_computer.paintShipFive(g,(short)8);
	}
}
