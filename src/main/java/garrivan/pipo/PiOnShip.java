/*
 * Types out the ship dialogue from /piOnShip.txt, one character per talk call. positionString
 * values 0 to 8 choose the lines in the order 0, 1, 2, 6, 3, 7, 4, 8, 5.
 */
package garrivan.pipo;

import javax.microedition.lcdui.Graphics;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;

public class PiOnShip
{
	public boolean startNewScreen = true;
	
	public boolean isPiSaying;
	public int positionString;// tren dau
	public short x;
	public short y;
	private byte talks[][];
	private Data data;
	public short line;
	public short wait;

	public PiOnShip()
	{

	}

	public void init()
	{
		// Reads the choice stored by ChooseActor: 0 starts with isPiSaying true, and any other
		// value starts it false.
		if(ChooseActor.allowMoveRectChooseActor == 0)
			isPiSaying = true;
		else
			isPiSaying = false;
		positionString = 0;
		data = new Data();
		data.readFile("/piOnShip.txt");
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
		case 1:
			drawString(g, 1);
			break;
		case 2:
			drawString(g, 2);
			break;
		case 3:
			drawString(g, 6);
			break;
		case 4:
			drawString(g, 3);
			break;
		case 5:
			drawString(g, 7);
			break;
		case 6:
			drawString(g, 4);
			break;
		case 7:
			drawString(g, 8);
			break;
		case 8:
			drawString(g, 5);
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
			// Finishing the lines at positions 2 to 7 clears isPiSaying; positions 0, 1 and 8
			// leave it as it is.
			if (positionString == 2 || positionString == 4
					|| positionString == 6 || positionString == 3
					|| positionString == 5 || positionString == 7)
				isPiSaying = false;
			positionString ++;
			x = 0;
			y = 0;
		}
		if (b > 50)
		{
			y -= 17;
		}
	}
}
