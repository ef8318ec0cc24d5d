/*
 * Two-cell ship for kind slot 0. While MapForSortShips.indexShip is 0 it drives the shared cursor,
 * places itself on the Computer grid as index 1, and paints both a flat icon and a large isometric
 * sprite. The first move call does one-time setup, including the static slot n that positiveShip
 * then uses, so move must run before positiveShip. Per-instance copies of screen position and
 * placed cell keep it drawn in place after another ship takes the cursor.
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

public class Tau21 extends Ships 
{
	private Sprite bigShip;
	/**
	 * Kept per instance because the inherited position and the Computer's i and j change as other
	 * ships move.
	 */
	private short 	
	locationXTau21,
	locationYTau21,
	m_i,
	m_j;
	private Image tau2o1;
	public static short nTau21 = 1;
	public static short nBeginTau21 =  1;
	public static short realTau21 = 1;
	public Tau21(Computer computer, TtcGameDesign gameDesign) 
	{
		super(computer, gameDesign);
	}
	
	public void move(Graphics graphic)
	{ 
		System.out.println("nTau21=" + nTau21);
		if (MapForSortShips.indexShip == 0)
		{
			if (isPutting)
			{
				{
					// Start cell near the grid middle (4 on 10 cells, 2 on 6, else 3); the screen
					// start is the same in every case.
					if (NumberCell.getCell() == 10)
					{
						positionX = (short) (56+KindOfScreen.x);
						positionY = (short) (130+KindOfScreen.y);
						m_computer.i = 4;
						m_computer.j = 4;
					}
					else if (NumberCell.getCell() == 6)
					{
						positionX = (short) (56+KindOfScreen.x);
						positionY = (short) (130+KindOfScreen.y);
						m_computer.i = 2;
						m_computer.j = 2;
					}
					else 
					{
						positionX = (short) (56+KindOfScreen.x);
						positionY = (short) (130+KindOfScreen.y);
						m_computer.i = 3;
						m_computer.j = 3;
					}
					nTau21--;
					
					try 
					{
						// Levels above 7 take the hd images; a failed load is ignored and leaves
						// them null.
						if (GarriVanCanvas.level <= 7)
						{
							bigShip = this.m_gameDesign.getTau21();
							tau2o1 = this.m_gameDesign.getTau2o1();
						}
						else 
						{
							bigShip = this.m_gameDesign.getTau21hd();
							tau2o1 = this.m_gameDesign.getTau2o1hd();
						}
					} 
					catch (IOException ex1) 
					{ 
					}
					
					n = MapForSortShips.nShipPutted;
					SortShips.coutShip[n] = n;
					m = n;
					// Last start index for a two-cell ship, read by moveLocation.
					nPartOfShip = (short)(NumberCell.getCell()-2);
					partsOfShip[n] = 1;
					lengthOfShip = 1;// 2 o tau
					isNewMove = 1;
					// Makes the setup above run only once for this instance.
					isPutting = false;
				}
			}
			moveShip(graphic);
			locationXTau21 = positionX;// vi tri cua tau trong man hinh
			locationYTau21 = positionY;
			m_rotate[0] = m_computer.rotateShip;
		}
		System.out.println("nTau21=" + nTau21);
	}
	
	public void positiveShip(Graphics graphic)
	{
		// dat tau
		if (MapForSortShips.indexShip == 0)
		{
			if (m_computer.fire == 1)
			{
				// Tests cells at offsets 1 and 0 from the cursor; only on success is the ship
				// written as index 1 and slot n filled. Otherwise the test runs again, returns 0,
				// and enterDatTau is cleared.
				if (testConditionPuttingShip((short) 1) == 1)
				{
					
					putShip((short) 1, (short) 1, graphic);
					rotate[n] = m_rotate[0];
					store_i[n] = m_computer.i;
					store_j[n] = m_computer.j;
					m_i = m_computer.i;
					m_j = m_computer.j;
					nPart[n] = 2;
					System.out.println("m_i===========" + m_i );
					System.out.println("m_j===========" + m_j );
				}
				else if (testConditionPuttingShip((short) 1) == 0)
				{
					MapForSortShips.enterDatTau = false;
				}
				m_computer.fire = 0;
				
			}
		}		
	}
	
	public void paint(Graphics graphic)
	{
		
		// Stays 0 until move has run with this ship selected, so nothing is drawn before then.
		if (locationYTau21 > 0)
		{
			// paint tau
			if (m_rotate[0] == 0)
			{
				
				graphic.drawImage(tau2o1,
						locationXTau21, locationYTau21, 0);
				if (MapForSortShips.indexShip == 0 && MapForSortShips.enterChonTau)
				{
					// Outline of 2 by 1 cells at 14 px each.
					drawRectangleAroundShip(graphic, (short) 28, (short) 14);
				}
			} 
			else
			{
				try
				{
					graphic.drawImage(Images.rotateImage(tau2o1, 90), locationXTau21
							, locationYTau21, 0);
				} 
				catch (Exception e1) 
				{
				}
				if (MapForSortShips.indexShip == 0 && MapForSortShips.enterChonTau)
				{
					drawRectangleAroundShip(graphic, (short) 14, (short) 28);
				}
			}
		}
	}
	
	/**
	 * Places the sprite isometrically relative to cell (4,4): each column adds 16 px right and 8
	 * up, and each row adds 16 right and 8 down. E.g. m_i=5, m_j=3 gives offset (0, +16).
	 */
	public void paintBigShip(Graphics g)
	{
		if(m_rotate[0] == 0)
		{
			// m_breakWater[0] goes behind the ship when the cursor row is less than the ship's, in
			// front when it is greater, and is skipped on the same row.
			if (m_computer.i < m_i)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
			// paint tau
			if (GarriVanCanvas.level <= 7)
			{
				bigShip.setPosition(105 + KindOfScreen.x + GarriVanCanvas.moveSceneX+ (m_j - 4)*16 + (m_i - 4)*16,
						KindOfScreen.y +130 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i - 4)*8);
			}
			else 
			{
				bigShip.setPosition(105 + KindOfScreen.x + GarriVanCanvas.moveSceneX+ (m_j - 4)*16 + (m_i - 4)*16,
						KindOfScreen.y +153 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i - 4)*8);
			}
			
			bigShip.paint(g);
			if (m_computer.i > m_i)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
		}
		else if (m_rotate[0] == 1)
		{
			// When the ship is vertical, the same ordering uses columns.
			if (m_computer.j < m_j)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
			bigShip.setTransform(Sprite.TRANS_MIRROR);
			if (GarriVanCanvas.level <= 7)
			{
				bigShip.setPosition(105 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16,
						KindOfScreen.y +138 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			else 
			{
				bigShip.setPosition(110 + KindOfScreen.x + GarriVanCanvas.moveSceneX + (m_j - 4)*16 + (m_i -4)*16,
						KindOfScreen.y +158 + GarriVanCanvas.moveSceneY + (-m_j + 4)*8 + (m_i -4)*8);
			}
			bigShip.paint(g);
			if (m_computer.j > m_j)
			{
				this.m_computer.m_breakWater[0].paint(g);
			}
		}
		this.m_computer.paintShipTwo(g, 0);
	}
}
