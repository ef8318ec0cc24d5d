/*
 * Handles one ship through ship placement and the battle view, and acts only while
 * MapForSortShips.indexShip is 6. On its first call, move() picks a start position and the
 * computer's i and j from the cell count, loads the sprite and image for the current level, and
 * fills slot n. After that, each frame hands off to moveShip and copies the position and rotation
 * into the fields paint() reads. When the computer's fire flag is 1, positiveShip() places the
 * ship and saves its rotation, part count and i/j. paintBigShip() later uses those saved values to
 * place the sprite on the slanted grid.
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

public class Tau41 extends Ships{

	//TÀU 4.1
	public static short nTau41 = 1;
	public static short nBeginTau41 = 1;
	public static short realTau41 = 1;	
	/**
	 * The battle sprite and the small placement image, both loaded in move(); they stay unset
	 * until its setup branch has run.
	 */
	private Sprite bigShip;
	private Image tau4o1;
	private short locationXTau41,locationYTau41;
	/**
	 * The computer's i and j, saved when the ship is placed; paintBigShip() works out the sprite
	 * offset and the wave draw order from them.
	 */
	private short m_i,m_j;
	
	public Tau41(Computer computer,TtcGameDesign gameDesign){
		super(computer,gameDesign);
	}
	
	public void move(Graphics graphic){
		if(MapForSortShips.indexShip == 6){
				
			// Setup runs once, because isPutting is cleared at the end of the block; later frames
			// only move the ship.
			if(isPutting == true){
				// A cell count of 10 starts at x+56 with i=j=4; a count of 6 starts at x+42 with
				// i=2, j=1; any other count starts at x+42 with i=3, j=2.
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
			
				nTau41--;
				// With 10 cells this is 6; with 6 cells it is 2.
				nPartOfShip = (short)(NumberCell.getCell()-4);
				
				// Slot n is the number of ships already placed, and every per-ship array written
				// here and in positiveShip() is indexed by it.
				n = MapForSortShips.nShipPutted;
								
				m = n;
				SortShips.coutShip[n] = n;
				
				try{
					// Levels up to 7 load the normal assets and higher levels load the hd ones; if
					// a load fails, the exception is swallowed and the previous references are
					// kept.
					if(GarriVanCanvas.level<=7){
						bigShip = m_gameDesign.getTau41();		
						tau4o1 = m_gameDesign.getTau4o1();		
					}else{
						bigShip = m_gameDesign.getTau41hd();		
						tau4o1 = m_gameDesign.getTau4o1hd();
					}
				}catch(IOException ex){}
				
				// The length 3 set here matches the 3 that positiveShip() passes to
				// testConditionPuttingShip and putShip.
				partsOfShip[n] = 3;
				lengthOfShip = 3;
				Ships.isNewMove = 1;
				isPutting = false;
			}
			
			moveShip(graphic);								// di chuyen tau
			locationXTau41 = positionX;
			locationYTau41 = positionY;
									
			// paint() and paintBigShip() take the rotation from index 6, so it is copied every
			// frame.
			m_rotate[6] = m_computer.rotateShip;	
		}
	}
	
	public void positiveShip(Graphics graphic){
		if(MapForSortShips.indexShip==6){
			// fire is reset to 0 whatever the outcome, so each press gives at most one placement
			// attempt.
			if(m_computer.fire == 1){
				if(testConditionPuttingShip((short)3) == 1){
					putShip((short)7,(short)3,graphic);
					rotate[n] = m_rotate[6];

					
					Ships.nPart[n] = 4;

					store_i[n] = m_computer.i;
					store_j[n] = m_computer.j;
					
					m_i = m_computer.i;
					m_j = m_computer.j;
				}else{
					// Only a result of 0 clears enterDatTau; any other result besides 1 changes
					// nothing.
					if(testConditionPuttingShip((short)3) == 0){
						MapForSortShips.enterDatTau = false;
					}
				}
				m_computer.fire = 0;
			}
		}
	}
	
	public void paint(Graphics graphic){
		// Starts at 0, so nothing is drawn until move() has stored a positive y.
		if(locationYTau41>0){
			if(m_rotate[6] == 0){
				graphic.drawImage(tau4o1,locationXTau41,locationYTau41,0);
				if(MapForSortShips.indexShip == 6&&MapForSortShips.enterChonTau){
					drawRectangleAroundShip(graphic, (short)56, (short)14);
				}
			}else{
				try{
					// If rotation throws, the ship image is skipped for that frame but the outline
					// is still drawn.
					graphic.drawImage(Images.rotateImage(tau4o1, 90),locationXTau41,locationYTau41,0);
				}catch(Exception ex){}
				if(MapForSortShips.indexShip == 6&&MapForSortShips.enterChonTau){
					drawRectangleAroundShip(graphic, (short)14, (short)56);
				}
			}
		}
	}
	
	public void paintBigShip(Graphics g) {
		
		if(m_rotate[6] == 0){
			
			//Sóng vỡ
			if(m_computer.i < m_i) m_computer.m_breakWater[0].paint(g);
			
			if(GarriVanCanvas.level<=7){
				// Each step in i or j moves the sprite 16 pixels across and 8 down or up: with
				// m_i=5 and m_j=3 the x offset is -16+16=0 and the y offset is 8+8=16.
				bigShip.setPosition(KindOfScreen.x+105+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+104+GarriVanCanvas.moveSceneY+ (-m_j+4)*8+(m_i-4)*8);
			}else{
				bigShip.setPosition(KindOfScreen.x+100+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+130+GarriVanCanvas.moveSceneY+ (-m_j+4)*8+(m_i-4)*8);
			}

			bigShip.paint(g);
			
			//Sóng vỡ
			if(m_computer.i > m_i)m_computer.m_breakWater[0].paint(g);
		}
		else if(m_rotate[6] == 1){
			
			//Sóng vỡ
			if(m_computer.j < m_j) m_computer.m_breakWater[0].paint(g);
			
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if(GarriVanCanvas.level<=7){
				bigShip.setPosition(KindOfScreen.x+105+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+128+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}else{
				bigShip.setPosition(KindOfScreen.x+112+GarriVanCanvas.moveSceneX+(m_j-4)*16+(m_i-4)*16, KindOfScreen.y+152+GarriVanCanvas.moveSceneY+(-m_j+4)*8+(m_i-4)*8);
			}
			
			bigShip.paint(g);
			
			//Sóng vỡ
			if(m_computer.j > m_j) m_computer.m_breakWater[0].paint(g);
		}
		// Called after either branch, and also when the rotation is neither 0 nor 1.
		m_computer.paintShipFour(g,(short)6);
	}
	
}
