/*
 * Three-cell ship for kind slot 2, active while MapForSortShips.indexShip is 2. Its first move
 * call places the cursor near the middle, loads images by level, sets the limit for a three-cell
 * length and claims the static slot n; every call then steps the cursor. positiveShip checks three
 * cells and writes index 3 to the Computer grid. The two paint methods draw the ship flat or as an
 * isometric sprite from the stored cell.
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

public class Tau31 extends Ships
{
	/**
	 * Per-instance copies of the last position and placed cell, unaffected when another ship moves
	 * the shared cursor.
	 */
	private short 
	locationXTau31,
	locationYTau31,
	m_i,
	m_j;
	private Image tau3o1;
	public static short nTau31 = 1;
	public static short nBeginTau31 =  1;
	public static short realTau31 = 1;
	private Sprite bigShip;
	public Tau31(Computer computer, TtcGameDesign gameDesign) 
	{
		super(computer, gameDesign);
	}
	
	public void move(Graphics graphic)
	{
		if (MapForSortShips.indexShip == 2)
		{
			if (isPutting)
			{
				{
					// Row and column start at 4 on 10 cells, 2 on 6, and 3 otherwise.
					if (NumberCell.getCell() == 10)
					{
						positionX = (short) (KindOfScreen.x + 56);
						positionY = (short) (130+ KindOfScreen.y);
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
						positionY = (short) (130+ KindOfScreen.y);
						m_computer.i = 3;
						m_computer.j = 3;
					}
					nTau31--;
					// Cell count minus three: on 10 cells a horizontal ship may start at column 7
					// and cover columns 7 to 9.
					nPartOfShip = (short) (NumberCell.getCell()- 3);
					n = MapForSortShips.nShipPutted;
					m = n;
					SortShips.coutShip[n] = n;
					try
					{
						if (GarriVanCanvas.level <= 7)
						{
							bigShip = this.m_gameDesign.getTau31();
							tau3o1 = this.m_gameDesign.getTau3o1();
						}
						else 
						{
							bigShip = this.m_gameDesign.getTau31hd();
							tau3o1 = this.m_gameDesign.getTau3o1hd();
						}
					} 
					catch (IOException e)
					{}
					// partsOfShip and lengthOfShip hold the length minus one: 2 for three cells.
					partsOfShip[n] = 2;
					lengthOfShip = 2;// 3 o tau
					isNewMove = 1;
					// Cleared so the setup above runs only once for this instance.
					isPutting = false;
					
				}
			}
			moveShip(graphic);
			locationXTau31 = positionX;// vi tri cua tau trong man hinh
			locationYTau31 = positionY;
			m_rotate[2] = m_computer.rotateShip;
		}
		
			
	}
	
	public void positiveShip(Graphics graphic)
	{
		// dat tau
		if (MapForSortShips.indexShip == 2)
		{
			if (m_computer.fire == 1)
			{
				// Offsets 2, 1 and 0 from the cursor must be empty; then the ship goes in as index
				// 3, and slot n gets its part count, orientation and cell.
				if (testConditionPuttingShip((short) 2) == 1)// test
				{
					putShip((short) 3, (short) 2, graphic);// put
					nPart[n] = 3;
					rotate[n] = m_rotate[2];
					store_i[n] = m_computer.i;
					store_j[n] = m_computer.j;
					m_i = m_computer.i;
					m_j = m_computer.j;
				}
				else if(testConditionPuttingShip((short) 2) == 0)// ko dat
				{
					MapForSortShips.enterDatTau = false;
				}
				m_computer.fire = 0;
				
			}
		}
		
	
	}
	
	public void paint(Graphics graphic)
	{
		
		// Zero until move has run, so nothing is drawn earlier.
		if (locationYTau31 > 0)
		{
			// paint tau
			if (m_rotate[2] == 0)
			{
				
				// At level 8 and up the flat image is shifted 3 px down, or 3 px right when
				// rotated.
				if(GarriVanCanvas.level >=8)
				{
					graphic.drawImage(tau3o1,locationXTau31, locationYTau31+3, 0);
				}
				else 
				{
					graphic.drawImage(tau3o1,locationXTau31, locationYTau31, 0);
				}
				if (MapForSortShips.indexShip == 2 && MapForSortShips.enterChonTau)
				{
					// Outline of 3 by 1 cells at 14 px: 42x14.
					drawRectangleAroundShip(graphic, (short) 42, (short) 14);
				}
			} 
			else
			{
				try
				{
					if(GarriVanCanvas.level >=8)
					{
						graphic.drawImage(Images.rotateImage(tau3o1, 90)
								, locationXTau31+3, locationYTau31, 0);
					}
					else 
					{
						graphic.drawImage(Images.rotateImage(tau3o1, 90)
								, locationXTau31, locationYTau31, 0);
					}
				} 
				catch (Exception e1) 
				{
				}
				if (MapForSortShips.indexShip == 2 && MapForSortShips.enterChonTau)
				{
					drawRectangleAroundShip(graphic, (short) 14, (short) 42);
				}
			}
		}
	}
	
	
	public void paintBigShip(Graphics g)
	{
		// Sprite position comes from the stored cell around (4,4): each column adds 16 px right
		// and 8 up, and each row adds 16 right and 8 down. E.g. m_i=6, m_j=5 gives (+48, +8).
		if(m_rotate[2] == 0)
		{
			// The breakwater is ordered by the cursor row against m_i: behind when smaller, in
			// front when larger, skipped when equal.
			if (m_computer.i < m_i)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
			// paint tau	
			if (GarriVanCanvas.level <= 7)
			{
				bigShip.setPosition(100 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16,
				KindOfScreen.y + 114 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			else 
			{
				bigShip.setPosition(100 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16,
				KindOfScreen.y + 135 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			
			bigShip.paint(g);
			if (m_computer.i > m_i)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
		}
		else if (m_rotate[2] == 1)
		{
			// Vertical ships order the breakwater by column instead.
			if (m_computer.j < m_j)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
			// The mirror transform is for the rotated orientation.
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if (GarriVanCanvas.level <= 7)
			{
				bigShip.setPosition(108 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16,
				KindOfScreen.y + 130 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			else 
			{
				bigShip.setPosition(105 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16,
				KindOfScreen.y + 150 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			
			bigShip.paint(g);
			if (m_computer.j > m_j)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
		}
		this.m_computer.paintShipThree(g, 2);
	}
}
