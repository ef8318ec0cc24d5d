/*
 * Two-cell ship for kind slot 1, active while MapForSortShips.indexShip is 1. The first move call
 * sets the cursor start, loads images and claims the static slot n; later calls step the cursor
 * and copy its position. positiveShip then tests two cells and writes index 2 into the Computer
 * grid, and paintBigShip draws the sprite isometrically at the stored cell.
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

public class Tau22 extends Ships 
{
	
	/**
	 * Last drawn position and placed cell, held per instance because the inherited ones are static
	 * or shared.
	 */
	private short 
	locationXTau22,
	locationYTau22,
	m_i,
	m_j;
	private Image tau2o2;
	public static short nTau22 = 1;
	public static short nBeginTau22 =  1;
	public static short realTau22 = 1;
	private Sprite bigShip;
	public Tau22(Computer computer, TtcGameDesign gameDesign) 
	{
		super(computer, gameDesign);
	}
	
	public void move(Graphics graphic)
	{
		if (MapForSortShips.indexShip == 1)
		{
			if (isPutting)
			{
				{
					// Start cell is 4, 2 or 3 for 10, 6 or any other cell count; the screen start
					// does not change.
					if (NumberCell.getCell() == 10)
					{
						positionX = (short) (KindOfScreen.x + 56);
						positionY = (short) (130+KindOfScreen.y);
						m_computer.i = 4;
						m_computer.j = 4;
					}
					else if (NumberCell.getCell() == 6)
					{
						positionX = (short) (KindOfScreen.x + 56);
						positionY = (short) (130+KindOfScreen.y);
						m_computer.i = 2;
						m_computer.j = 2;
					}
					else 
					{
						positionX = (short) (KindOfScreen.x + 56);
						positionY = (short) (130+KindOfScreen.y);
						m_computer.i = 3;
						m_computer.j = 3;
					}
					nTau22--;
					// Cell count minus two, so a horizontal ship's second cell stays on the grid.
					nPartOfShip = (short)(NumberCell.getCell()-2);
					n = MapForSortShips.nShipPutted;
					m = n;
					SortShips.coutShip[n] = n;
					try
					{
						// Images depend on level (hd above 7); an IOException is swallowed and
						// leaves them null.
						if (GarriVanCanvas.level <= 7)
						{
							bigShip = this.m_gameDesign.getTau22();
							tau2o2 = this.m_gameDesign.getTau2o2();
						}
						else 
						{
							bigShip = this.m_gameDesign.getTau22hd();
							tau2o2 = this.m_gameDesign.getTau2o2hd();
						}
					} 
					catch (IOException e)
					{}
					partsOfShip[n] = 1;
					lengthOfShip = 1;// 2 o tau
					isNewMove = 1;
					isPutting = false;
					
				}
			}
			moveShip(graphic);
			locationXTau22 = positionX;// vi tri cua tau trong man hinh
			locationYTau22 = positionY;
			// Orientation is kept in slot 1 so painting can use it after this ship is placed.
			m_rotate[1] = m_computer.rotateShip;
			
		}
		
			
	}
	
	public void positiveShip(Graphics graphic)
	{
		// dat tau
		if (MapForSortShips.indexShip == 1)
		{
			if (m_computer.fire == 1)
			{
				// Offsets 1 and 0 from the cursor must be empty; then index 2 is written, and slot
				// n records orientation, part count and cell.
				if (testConditionPuttingShip((short) 1) == 1)// test
				{
					putShip((short) 2, (short) 1, graphic);// put
					rotate[n] = m_rotate[1];
					nPart[n] = 2;
					store_i[n] = m_computer.i;
					store_j[n] = m_computer.j;
					m_i = m_computer.i;
					m_j = m_computer.j;
				}
				else if(testConditionPuttingShip((short) 1) == 0)// ko dat
				{
					MapForSortShips.enterDatTau = false;
				}
				// Fire is consumed whether or not the ship fit.
				m_computer.fire = 0;
				
			}
		}
	
	}
	
	public void paint(Graphics graphic)
	{
		
		if (locationYTau22 > 0)
		{
			// paint tau
			if (m_rotate[1] == 0)
			{
				
				graphic.drawImage(tau2o2,
						locationXTau22, locationYTau22 
						, 0);
				// The blinking outline shows only for the selected ship while enterChonTau is set:
				// 28x14 px flat, 14x28 rotated.
				if (MapForSortShips.indexShip == 1 && MapForSortShips.enterChonTau)
				{
					drawRectangleAroundShip(graphic, (short) 28, (short) 14);
				}
			} 
			else
			{
				try
				{
					graphic.drawImage(Images.rotateImage(tau2o2, 90), locationXTau22
							, locationYTau22, 0);
				} 
				catch (Exception e1) 
				{
				}
				if (MapForSortShips.indexShip == 1 && MapForSortShips.enterChonTau)
				{
					drawRectangleAroundShip(graphic, (short) 14, (short) 28);
				}
			}
		}
	}
	
	public void paintBigShip(Graphics g)
	{
		// Screen position comes from the stored cell around (4,4): 16 px right per column or row,
		// 8 up per column and 8 down per row. E.g. m_i=3, m_j=4 gives (-16, -8).
		if(m_rotate[1] == 0)
		{
			// The breakwater is painted under the ship for a smaller cursor row, over it for a
			// larger one, and not at all on an equal row.
			if (m_computer.i < m_i)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
			// paint tau
			if (GarriVanCanvas.level <= 7)
			{
				bigShip.setPosition(93 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16  + (m_i -4)*16,
				KindOfScreen.y +118 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			else 
			{
				bigShip.setPosition(108 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16  + (m_i -4)*16,
				KindOfScreen.y +147 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			
			bigShip.paint(g);
			if (m_computer.i > m_i)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
		}
		else if (m_rotate[1] == 1)
		{
			if (m_computer.j < m_j)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
			// The mirror transform is for the rotated orientation.
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if (GarriVanCanvas.level <= 7)
			{
				bigShip.setPosition(105 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16, 
				KindOfScreen.y + 123 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			else 
			{
				bigShip.setPosition(108 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16, 
				KindOfScreen.y + 155 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			
			bigShip.paint(g);
			if (m_computer.j > m_j)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
		}
		this.m_computer.paintShipTwo(g, 1);
	}
}
