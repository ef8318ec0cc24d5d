/*
 * Base for the ship pieces placed during ship sorting. moveLocation turns direction flags on the
 * shared Computer into one-cell cursor steps, and testConditionPuttingShip checks that the cells
 * under the ship are empty. putShip then writes the ship into the Computer's grid arrays, and
 * drawRectangleAroundShip blinks an outline. Cursor position and the per-ship tables are static,
 * so every subclass instance reads and writes the same values. Subclasses set nPartOfShip before
 * moving so the edge limits match the ship's length.
 */
package garrivan.ships;

import javax.microedition.lcdui.Graphics;

import garrivan.battle.Computer;
import garrivan.data.NumberCell;
import garrivan.data.TtcGameDesign;

public class Ships
{
	public Computer m_computer;
	public TtcGameDesign m_gameDesign;
	public boolean isPutting;
	/**
	 * Cursor's top-left pixel position; one grid cell is 14 pixels.
	 */
	public static short 
	positionX,positionY;
	/**
	 * rotate, store_i, store_j, partsOfShip and nPart are indexed by the placement slot n;
	 * m_rotate is indexed by ship kind.
	 */
	public static short[]
	rotate,
	store_i,
	store_j,
	partsOfShip,
	part,
	nPart,
	isFire,
	m_rotate;
	/**
	 * nPartOfShip is the highest start index along the ship's length: the cell count minus the
	 * ship length.
	 */
	public static short n, m, 
	lengthOfShip, // do dai cua tau
	nPartOfShip,// so phan cua tau
	isNewMove;
	public static short totalPartOfAllMyShip = 0;
	public short wait_1, wait_2, // de ve cac duong bao quanh tau
	nCell;
	
	public Ships(Computer computer, TtcGameDesign gameDesign) 
	{
		this.m_computer = computer;
		m_gameDesign = gameDesign;
		isPutting = true;
		this.wait_1 = 0;
		this.wait_2 = 0;
	}

	/**
	 * Handles at most one direction flag per call, checking right first, and clears the flag even
	 * when the step is refused at an edge.
	 */
	public void moveLocation()
	{
		if (m_computer.right == 1)
		{
			nCell = (short) (NumberCell.getCell() - 1);
			// A horizontal ship stops at nPartOfShip so its tail stays inside; 10 cells and a
			// two-cell ship allow j up to 8. A vertical ship may reach the last column.
			if (m_computer.j < nPartOfShip && m_computer.rotateShip == 0
					|| m_computer.j < nCell && m_computer.rotateShip == 1) 
			{
				positionX += 14;
				m_computer.j++;				
			}
			m_computer.right = 0;
		}
		else if (m_computer.left == 1)
		{
			if (m_computer.j > 0)
			{
				positionX -= 14;
				m_computer.j--;
			}
			m_computer.left = 0;
		}
		else if (m_computer.up == 1)
		{
			if (m_computer.i > 0) 
			{
				positionY -= 14;
				m_computer.i--;	
			}
			m_computer.up = 0;
		}
		else if (m_computer.down == 1)
		{
			nCell = (short) (NumberCell.getCell() - 1);
			System.out.println("nCell=" + nCell);
			// Same rule as the right case, but the length limit applies to rows when the ship is
			// vertical.
			if (m_computer.rotateShip == 0 && m_computer.i < nCell
					|| m_computer.rotateShip == 1
					&& m_computer.i < nPartOfShip) 
			{
				positionY += 14;
				m_computer.i++;			
			}
			m_computer.down = 0;
		}
	}
	public void moveShip(Graphics graphic)
	{	
		moveLocation();
	}
	
	/**
	 * For k from npartOfShip down to 0, looks at cell (i, j+k) when horizontal or (i+k, j) when
	 * vertical, and stops at the first nonzero map value. Returns 1 only if all npartOfShip+1
	 * cells are empty. E.g. 10 cells, i=j=4, npart 1, horizontal: positions 45 and 44.
	 */
	public short testConditionPuttingShip(short npartOfShip)
	{		
		
		if (m_computer.rotateShip == 0)
		{
			while (npartOfShip != -1)
			{
				short position = (short) (m_computer.i * NumberCell.getCell()
				+ npartOfShip + m_computer.j);
				if (m_computer.map[position] != 0) 
				{
					break;
				}
				npartOfShip--;
			}
		}
		else if (m_computer.rotateShip == 1)
		{
			while (npartOfShip != -1)
			{				
				short position = (short) (m_computer.i * NumberCell.getCell()
						+ npartOfShip * NumberCell.getCell() + m_computer.j);
				if (m_computer.map[position] != 0) 
				{
					break;
				}
				npartOfShip--;
			}
		}
		
		if (npartOfShip == -1) 
		{
			return 1;
		}
		else
		{
			return 0;
		}
			
			
	}
	/**
	 * Visits the same cells as testConditionPuttingShip, which must pass first, since nothing here
	 * checks occupancy or bounds.
	 */
	public void putShip(short index, short npartOfShip, Graphics graphic) 
	{		
		if (m_computer.rotateShip == 0)// truong hop rotate lai bang 0
		{
			while (npartOfShip != -1)
			{
				short position = (short) (m_computer.i * NumberCell.getCell()// vi tri i, j trong mang map
							+ npartOfShip + m_computer.j);
				m_computer.valueRotateAtShipPutted[position] = 0;
				m_computer.recognizeShip[position] = index; // nhan dang tau
				m_computer.map[position] = index;	// dung mang map de xu ly vi no giong map nguoi choi			
				npartOfShip--;
				
			}
		} 
		else if (m_computer.rotateShip == 1)
		{
			while (npartOfShip != -1) 
			{
				short position = (short) (m_computer.i * NumberCell.getCell()
				+ npartOfShip * NumberCell.getCell() + m_computer.j);
				m_computer.valueRotateAtShipPutted[position] = 1;
				m_computer.recognizeShip[position] = index;
				m_computer.map[position] = index;
				
				npartOfShip--;
							
			}
		}
	}
	public void paint(Graphics g)
	{
		
	}
	public void move(Graphics g)
	{
		
	}
	public void positiveShip(Graphics g)
	{
		
	}
	public void paintBigShip(Graphics g)
	{
		
	}
	/**
	 * The color flips every six calls: wait_2 counts 0 to 5, then wait_1 changes parity and wait_2
	 * resets. insteadX and insteadY arrive as width and height and are turned into the far corner.
	 */
	public void drawRectangleAroundShip(Graphics g,short insteadX,short insteadY)
	{
			if (this.wait_1 %2 == 0) 
			{
				g.setColor(0x000000);
				if (this.wait_2 != 5) 
				{
					this.wait_2++;
				}
				else 
				{
					this.wait_1++;
					this.wait_2 = 0;
				}
			}
			else 
			{
				g.setColor(0xEE0303);
				if (this.wait_2 != 5) 
				{
					this.wait_2++;
				}
				else 
				{
					this.wait_1--;
					this.wait_2 = 0;
				}
			}
								
			insteadX = (short) (positionX + insteadX);
			insteadY = (short) (positionY + insteadY);
			g.drawLine(positionX, positionY, insteadX, positionY);
			g.drawLine(positionX, positionY, positionX, insteadY);
			g.drawLine(insteadX, positionY, insteadX, insteadY);
			g.drawLine(positionX, insteadY, insteadX, insteadY);
	}
}
