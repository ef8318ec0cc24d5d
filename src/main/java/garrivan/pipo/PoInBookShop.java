/*
 * Draws the bookshop scene and the other character's half of its dialogue. init loads the images
 * and the lines of /poInBS.txt, and it needs the PiInBookShop that this class will drive. talk
 * maps that object's positionString to lines of this file, and drawImage shows the avatar of
 * whoever mPi.isPiSaying names. Finishing a line here advances mPi.positionString and sets
 * mPi.isPiSaying, which hands the turn back.
 */
package garrivan.pipo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;

public class PoInBookShop {
	
	private TtcGameDesign mGameDesign;
	
	private PiInBookShop mPi;

    private Image bgrWood;
    private Image bookOpening;
    private Image piInBS;
    private Image poInBS;
    private Image book;
    private Image bookShelf;
    
    private byte talks[][];
    private short b;
    private short y;
    private short wait;
    private short x;
    private int width;
    private short height;
    private Data data;
    private short line;
	/**
	 * One screen-wide row of semi-transparent black pixels with alpha 0xBB.
	 */
	private int[] rgb2;
	
	private Sprite avatarPi;
	private Sprite avatarPo;

    public PoInBookShop()
    {

    }

    public void init(TtcGameDesign gameDesign, PiInBookShop m)
    {
    	mPi = m;
    	this.mGameDesign = gameDesign;

    	try
		{
        	bgrWood = mGameDesign.getBgrWood();
        	bookOpening = mGameDesign.getBookOpening();
        	piInBS = mGameDesign.getPiInBS();
        	poInBS = mGameDesign.getPoInBS();
        	book = mGameDesign.getBook();
        	bookShelf = mGameDesign.getBookShelf();
            avatarPi = mGameDesign.getAvatarActor();
            avatarPi.setFrame(1);
            // The copy shares the avatar image: frame 1 is used for the left avatar and frame 0
            // for the right.
            avatarPo = new Sprite(avatarPi);
            avatarPo.setFrame(0);
		}
		catch (IOException ex)
		{
		}
    	width = GarriVanCanvas.widthScreen;
    	height = GarriVanCanvas.height;

        data = new Data();
        data.readFile("/poInBS.txt");
        line = data.nLine;
        talks = new byte[line][];

        for (int i = 0; i < line; i ++ )
        {
            talks[i] = PiPoDesigner.toByteIndex(data.nTalks[i]);
        }

        // Filled once here so drawImage can reuse the same row for every line of the band.
        rgb2 = new int[width];

        for (int k = 0; k < width; k ++ )
        {
            rgb2[k] = 0xBB000000;
        }

        wait = 0;
    }

    public void talk(Graphics g)
    {
        switch (mPi.positionString)
        {
        case 1:
            drawString(g, 0);
            break;
        case 3:
            drawString(g, 1);
            break;
        case 6:
            drawString(g, 2);
            break;
        case 8:
            drawString(g, 3);
            break;
        case 10:
            drawString(g, 4);
            break;
        case 11:
            drawString(g, 5);
            break;
        case 14:
            drawString(g, 7);
            break;
        case 15:
            drawString(g, 12);
            break;
        case 16:
            drawString(g, 8);
            break;
        case 17:
            drawString(g, 9);
            break;
        case 19:
            drawString(g, 10);
            break;
        case 20:
            drawString(g, 11);
            break;
        }
    }
    
    
    public void drawInBookShop(Graphics g)
    {
	    //tre go;
	    for(int k=0; k< 60; k++)
	    {
		  // 60 copies placed 4 px apart cover x 0 to 236.
		  int j = 4*k;
		  g.drawImage(bgrWood, j+KindOfScreen.x, 210+KindOfScreen.y, 0);
	    }
	    //ban tren
	    for(int k=0; k< 120; k++)
	    {
		   // Each shelf row is 120 copies placed 2 px apart, at y 140, 60 and -10; the k ranges
		   // only pick the row.
		   int j = k*2+KindOfScreen.x;
		 g.drawImage(bookShelf, j, 140+KindOfScreen.y, 0);
	    }
	    for(int k=120; k< 240; k++)
	    {
		   int j = (k-120)*2+KindOfScreen.x;
		 g.drawImage(bookShelf, j, 60+KindOfScreen.y, 0);
	    }
	    // ban dung
	    for(int k=240; k< 360; k++)
	    {
		   int j = (k-240)*2+KindOfScreen.x;
		 g.drawImage(bookShelf, j, -10+KindOfScreen.y, 0);
	    }
	    //sach ban 2
	    for(int k=2; k<4; k++)
	    {
		   int j = (k-2)*230+KindOfScreen.x;
	       g.drawImage(book, j, 59+KindOfScreen.y,
	       0);
	    }
	    //sach ban 1
	    for(int k=4; k<6; k++)
	    {
		   int j = (k-4)*165+KindOfScreen.x;
	       g.drawImage(book, j, -12+KindOfScreen.y,
	       0);
	    }
	    //sach ban dung
	    for(int k=0; k<2; k++)
	    {
		   int j = k*165+KindOfScreen.x;
	       g.drawImage(book, j, 139+KindOfScreen.y,
	       0);
	    }
	    
	    g.drawImage(bookOpening, 45+KindOfScreen.x, 240+KindOfScreen.y, 0);
	    g.drawImage(piInBS, 105+KindOfScreen.x, 125+KindOfScreen.y, 0);
	    g.drawImage(poInBS, 25+KindOfScreen.x, 155+KindOfScreen.y, 0);
    }

    public void drawString(Graphics g, int i)
    {
    	// The check uses b from the previous call, so scrolling starts one frame after the text
    	// passes 50 + KindOfScreen.y.
    	if (b > 50+KindOfScreen.y)
		{
			y -= 17;
		}
    	b = (short)PiPoDesigner.drawString(g, KindOfScreen.x, y+KindOfScreen.y,
                talks[i], 0, 0xFFFFFFFF, 0, x, width-48);
        if (x < talks[i].length)
        {
            x ++;
        }
        else
        {
            // Once the line is complete, 5 calls only count wait. The sixth call gives the turn
            // back by setting mPi.isPiSaying, then advances and resets x, y and b, so the next
            // line starts unscrolled at its first character.
            if(wait != 5)
    			wait ++;
    		else
    		{
    			mPi.isPiSaying = true;
    			wait = 0;
    		}
            if(wait == 0)
    		{
            	mPi.positionString ++;
                x = 0;
                y = 0;
                b = 0;
    		}
        }
        
    }  
    
    public void drawImage(Graphics g)
    {
    	// Fifty drawRGB calls of the one-row buffer, with alpha processing on, darken a 50 px band
    	// at the top behind the text.
    	for(int k = 0; k < 50; k++)
		{
			g.drawRGB(rgb2, 0, width, KindOfScreen.x, k+KindOfScreen.y, width, 1, true);
		}
    	
    	// The right avatar shows while mPi.isPiSaying is false, and the left one shows otherwise.
    	if (!mPi.isPiSaying)
		{
			avatarPo.setPosition(width-46+KindOfScreen.x, 5+KindOfScreen.y);
			avatarPo.paint(g);
		}
		else
		{
			avatarPi.setPosition(4 + KindOfScreen.x, 5 + KindOfScreen.y);
			avatarPi.paint(g);
		}

    }

}
