/*
 * Types out the bookshop lines of /piInBS.txt, one character per talk call, for positionString 0,
 * 2 and 4. PoInBookShop holds this instance and reads and writes its positionString and isPiSaying
 * so the two take turns.
 */
package garrivan.pipo;

import javax.microedition.lcdui.Graphics;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;

public class PiInBookShop
{
	public boolean startNewScreen = true;
	
	public boolean isPiSaying;
	public int positionString;// tren dau
	private short x;
	private short y;
	private byte talks[][];
	private short line;
	private short wait;

	private Data data;

	public PiInBookShop()
	{

	}

	public void init()
	{
		isPiSaying = true;
		positionString = 0;
		data = new Data();
		data.readFile("/piInBS.txt");
		line = data.nLine;
		talks = new byte[line][];

		for (int i = 0; i < line; i ++ )
		{
			talks[i] = PiPoDesigner.toByteIndex(data.nTalks[i]);
		}

		wait = 0;
	}

	public void talk(Graphics g)
	{
		switch (positionString)
		{
		case 0:
			drawString(g, 0);
			break;
		case 2:
			drawString(g, 1);
			break;
		case 4:
			drawString(g, 2);
			break;
		}
	}
	
	public void drawString(Graphics g, int i)
	{
		int b = PiPoDesigner.drawString(g, 50+KindOfScreen.x, y+KindOfScreen.y,
				talks[i], 0, 0xFFFFFFFF, 0, x, GarriVanCanvas.widthScreen-50);
		if (x < talks[i].length)
		{
			x ++;
		}
		else
		{
			// After a full line, the next 5 calls only count wait. The sixth call clears
			// isPiSaying, resets wait to 0 and advances, so a finished line stays on screen for 5
			// extra frames.
			if(positionString != 16 && positionString != 19)
				if (wait != 5)
				{
					wait ++;
				}
				else
				{
					isPiSaying = false;
					wait = 0;
				}
			if (wait == 0)
			{
				positionString ++;
				x = 0;
				y = 0;
			}
		}
		if (b > 50+KindOfScreen.y)
		{
			y -= 17;
		}
	}
}
