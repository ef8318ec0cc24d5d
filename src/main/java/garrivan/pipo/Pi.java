/*
 * Plays one character's dialogue as typewriter text. init picks screen offsets and loads each line
 * of /pi.txt as a byte-index array. Each talk call maps positionString to a line and reveals one
 * more character. Finishing a line advances positionString and clears isPiSaying, so the caller
 * can switch speakers.
 */
package garrivan.pipo;

import javax.microedition.lcdui.Graphics;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;

public class Pi
{
	public boolean startNewScreen = true;
	public short positionString;// tren dau
	public byte talks[][];
	private Data data;
	public short x;
	public short y;
	public short line;
	public short wait;
	public short kindOfScreenX;
	public short kindOfScreenY;
	public boolean isPiSaying;
	
	public Pi()
	{

	}

	/**
	 * Offsets by canvas size: width 301 to 320 with height 301 to 320 or 221 to 240 gives X 40 and
	 * Y 0; height 461 to 480 gives X 200 and Y 80; height 221 to 240 at other widths gives 0 and
	 * 0.
	 */
	public void init()
	{
		if (GarriVanCanvas.width > 300 && GarriVanCanvas.width <= 320)
		{
			if (GarriVanCanvas.height > 300 && GarriVanCanvas.height <= 320)
			{
				kindOfScreenY = 0;
				kindOfScreenX = 40;
			}
			else if (GarriVanCanvas.height > 220 && GarriVanCanvas.height <= 240)
			{ // so y o day
				kindOfScreenX = 40;
				kindOfScreenY = 0;
			}
		}
		else if (GarriVanCanvas.height > 460 && GarriVanCanvas.height <= 480)
		{
			kindOfScreenY = 80;
			kindOfScreenX = 200;
		}
		else if (GarriVanCanvas.height > 220 && GarriVanCanvas.height <= 240)
		{ // cabari
			kindOfScreenY = 0;
			kindOfScreenX = 0;
		}
		
		isPiSaying = true;
		// -1 matches no case in talk, so nothing is drawn while positionString holds it.
		positionString = -1;
		data = new Data();
		data.readFile("/pi.txt");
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
		// Values without a case draw nothing here.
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
		case 7:
			drawString(g, 3);
			break;
		case 9:
			drawString(g, 4);
			break;
		case 12:
			drawString(g, 5);
			break;
		case 14:
			drawString(g, 8);
			break;
		case 15:
			drawString(g, 6);
			break;
		case 16:
			drawString(g, 9);
			break;
		case 17:
			drawString(g, 10);
			break;
		case 19:
			drawString(g, 11);
			break;
		}
	}
	
	public void drawString(Graphics g, int i)
	{
		int b = PiPoDesigner.drawString(g, 50+kindOfScreenX, y+kindOfScreenY,
				talks[i], 0, 0xFFFFFFFF, 0, x, GarriVanCanvas.widthScreen-50);
		// x is the count of characters drawn, and one is added per call until the line is
		// complete. Then x and y reset for the next line.
		if (x < talks[i].length)
		{
			x ++;
		}
		else
		{
			if(positionString != 16 && positionString != 19)
				isPiSaying = false;
			positionString ++;
			x = 0;
			y = 0;
		}
		// Once the value drawString returns passes 50 + KindOfScreen.y, the text moves up 17 px
		// per call, which scrolls long lines.
		if (b > 50+KindOfScreen.y)
		{
			y -= 17;
		}
	}
	
	public void setNullInstance()
	{
		for (int i = 0; i < line; i++)
		{
			talks[i] = null;
		}
		talks = null;
		data = null;
	}
}
