/*
 * Runs the character-selection screen. init loads the sprites from the TtcGameDesign and computes
 * every position once; draw is then called each frame to paint the screen and, for its first 10
 * calls, a wipe effect. The choice travels through the static allowMoveRectChooseActor. drawImage
 * treats 0 and 1 as picking the left or right character and 2 as confirming, and it uses up 0 and
 * 1 by resetting the value to -1. On confirmation it writes the chosen side back as 0 or 1 and
 * sets GarriVanCanvas.changeScene to 11; PiOnShip.init later reads the same static value.
 */
package garrivan.pipo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;

public class ChooseActor
{

	private TtcGameDesign mGameDesign;

	public boolean startNewScreen = true;
	
	private Sprite chonPi;
	private Sprite chonPo;
	private Sprite back;
	private Sprite bang;
	private Sprite bang1;
	private Sprite khungChonPi;
	private Sprite khungChonPo;
	private Sprite pi;
	private Sprite po;
	
	private Image khungNhanVatPi;
	private Image khungNhanVatPo;
	
	private final byte[] strBack = PiPoDesigner.toByteIndex("Trở về");
	private final byte[] strCnv = PiPoDesigner.toByteIndex("CHỌN NHÂN VẬT");
	
	private short piX;
	private short poX;
	private short chonNhanVatX;
	private short backX;
	private short chonPiX;
	private short chonPoX;
	private short khungNhanVatPiX;
	private short khungNhanVatPoX;
	private short strBackX;
	private short bangY;
	private short piY;
	private short poY;
	private short chonNhanVatY;
	private short quayLaiY;
	private short chonPiY;
	private short chonPoY;
	private short khungNhanVatPiY;
	private short khungNhanVatPoY;
	public short moveRectChooseActor;
	public short enterChooseActor;
	/**
	 * Static, so the choice outlives this instance: 0 selects the left frame, 1 the right and 2
	 * confirms, while -1 means the last command was already applied.
	 */
	public static short allowMoveRectChooseActor = 1;
	private short waitChoose;
	private short wait;
	/**
	 * Vertical offsets of the two character frames. The selected frame sits at -7, which raises it
	 * 7 px, and the other at 0, so exactly one of them is non-zero after each switch.
	 */
	private short yPi;
	private short yPo;
	private short height;
	private short width;
	private short move1;
	private short kindOfScreenX;
	
	/**
	 * Frame sequences for the selection boxes. The selected box gets sequence and cycles through
	 * frames 1 to 3; the other gets sequence1 and is pinned to its index 0, which is image frame
	 * 0.
	 */
	private int[] sequence = { 1, 2, 3 };
	private int[] sequence1 = { 0, 1, 2, 3 };
	
	public ChooseActor()
	{
	}

	public void init(TtcGameDesign gameDesign)
	{
		this.mGameDesign = gameDesign;
		
		waitChoose = 0;
		wait = 0;
		yPi = 0;
		// The right frame starts raised. The first drawImage call therefore sees
		// allowMoveRectChooseActor reset to 0 below, swaps the offsets and highlights the left
		// frame.
		yPo = -7;
		enterChooseActor = 0;
		move1 = 0;
		allowMoveRectChooseActor = 0;
		moveRectChooseActor = 0;
		
		try
		{
			bang = mGameDesign.getKhungCnv();
			// The copies share their source image. bang1 is drawn mirrored beside bang to form a
			// symmetric banner, and copies set to different frames give the two characters and
			// their two labels.
			bang1 = new Sprite(bang);
			khungChonPi = mGameDesign.getCnv();
			khungChonPo = new Sprite(khungChonPi);
			pi = mGameDesign.getNhanVat();
			pi.setFrame(1);
			po = new Sprite(pi);
			po.setFrame(0);
			khungNhanVatPi = mGameDesign.getKhungNhanVat();
			khungNhanVatPo = mGameDesign.getKhungNhanVat();
			chonPi = mGameDesign.getPipo();
			chonPi.setFrame(0);
			back = mGameDesign.getButton();
			back.setFrame(0);
			chonPo = new Sprite(chonPi);
			chonPo.setFrame(1);
		}
		catch (IOException ex)
		{
		}
		width = GarriVanCanvas.widthScreen;
		// Heights above 320 use heightScreen; smaller screens use the full canvas height.
		if (GarriVanCanvas.height > 320)
		{
			height = GarriVanCanvas.heightScreen;
		}
		else
			height = GarriVanCanvas.height;
		// kindOfScreenX is the left margin of the play area. It is 40 for a 320-wide canvas with
		// height 301 to 320 or exactly 240, 200 for a 480-high canvas of another width, and 0 when
		// the width is not 320 and the height not 480.
		if (GarriVanCanvas.width == 320)
		{
			if (GarriVanCanvas.height > 300 && GarriVanCanvas.height <= 320)
			{
				kindOfScreenX = 40;
			}
			else if (GarriVanCanvas.height == 240)
			{
				kindOfScreenX = 40;
			}
		}
		else if(GarriVanCanvas.height == 480)
		{
			kindOfScreenX = 200;
		}
		else
			kindOfScreenX = 0;
		
		// Centres the banner in the top quarter: with height 320 and a 40 px banner, (80 - 40) / 2
		// = 20, plus KindOfScreen.y.
		bangY = (short) (((height/4) - bang.getHeight())/2 + KindOfScreen.y);
		
		
	    // Centres two frames side by side with a 10 px gap. Width 240 and a 100 px frame give (240
	    // - 200 - 10) / 2 = 15 plus the margin, and the right frame starts 110 px further along.
	    khungNhanVatPiX = (short) ((width - (khungNhanVatPi.getWidth()*2) - 10)/2 + kindOfScreenX);
	    khungNhanVatPiY = (short) ((height-pi.getHeight())/2 + 10 + KindOfScreen.y);
	    khungNhanVatPoY = (short) ((height-pi.getHeight())/2 + 10 + KindOfScreen.y);
	    khungNhanVatPoX = (short) (khungNhanVatPiX + khungNhanVatPi.getWidth() + 10);
	    
	    // Centres each label in an 88 px span that starts 5 px left of its frame, where the
	    // selection box is drawn. A 60 px label on a frame at 15 lands at 15 - 5 + 14 = 24.
	    chonPiX = (short)(khungNhanVatPiX - 5 + (88-chonPi.getWidth())/2);
	    chonPiY = (short) (khungNhanVatPiY + khungNhanVatPi.getHeight());
	    chonPoX = (short)(khungNhanVatPoX - 5 + (88-chonPo.getWidth())/2);
		
		// The back button sits on the bottom edge of the area.
		quayLaiY = (short)(height - back.getHeight() + KindOfScreen.y);
		// Centres the back label on the button, using the length getLengString reports for the
		// whole string.
		strBackX = (short)((back.getWidth()-PiPoDesigner.getLengString(strBack, 0, 0xFF000000, 0, strBack.length))/2+ kindOfScreenX);
		

	}

	public void draw(Graphics g)
	{
		drawImage(g);
		// The wipe runs only for the first 10 frames after init; after that wait stays at 10.
		if (wait != 10)
		{
			g.setColor(0x000000);
			drawEffect(g);
			wait ++;
		}
	}

	public void drawImage(Graphics g)
	{

		g.setColor(0xFFCC99);
		// Bands fill the area from top to bottom: a black top quarter, a peach middle five eighths
		// and a black bottom eighth, which add up to the full height.
		g.fillRect(kindOfScreenX, KindOfScreen.y+height/4, width, 5*height/8);
		g.setColor(0x000000);
		g.fillRect(kindOfScreenX, KindOfScreen.y, width, height/4);
		g.fillRect(kindOfScreenX, KindOfScreen.y+height*7/8, width, height/8);
		
		//bang.
	    bang.setPosition(kindOfScreenX, bangY);
	    bang.paint(g);
		bang1.setTransform(Sprite.TRANS_MIRROR);
		bang1.setPosition(kindOfScreenX+bang.getWidth(), bangY);
		bang1.paint(g);
		PiPoDesigner.drawString(g, kindOfScreenX+width/3 -2,bangY+5, strCnv, 0, 0xFF000000, 0, strCnv.length);
		//khung nhan vat
		g.drawImage(khungNhanVatPi, khungNhanVatPiX, khungNhanVatPiY+yPi,
				0);
		// Both frames and both characters are drawn with their offsets, so the selected one
		// appears 7 px higher.
		g.drawImage(khungNhanVatPo, khungNhanVatPoX, khungNhanVatPiY+yPo,
				0);

		pi.setPosition(khungNhanVatPiX, khungNhanVatPiY-2+yPi);

		// nhan vat
		pi.paint(g);

		po.setPosition(khungNhanVatPoX, khungNhanVatPoY-2+yPo);

		// nhan vat
		po.paint(g);	
		
	    // chon pi po
		khungChonPi.setPosition(khungNhanVatPiX - 5, chonPiY);
		khungChonPi.paint(g);
		khungChonPo.setPosition(khungNhanVatPoX - 5, chonPiY);
		khungChonPo.paint(g);	
		
		chonPi.setPosition(chonPiX, chonPiY + 5);
		chonPi.paint(g);
		chonPo.setPosition(chonPoX, chonPiY + 5);
		chonPo.paint(g);
		//back
		back.setPosition(kindOfScreenX, quayLaiY);
		back.paint(g);
		PiPoDesigner.drawString(g, strBackX, quayLaiY + 1, strBack, 0, 0xFF000000, 0, strBack.length);
		
		// While enterChooseActor is non-zero the selection cannot change.
		if (enterChooseActor == 0)
		{
			
			g.setColor(0x00FFC7);
			if (allowMoveRectChooseActor == 0)
			{
				// The value is reset to -1 at once so the command acts only once. The yPo guard
				// makes choosing the left side when it is already selected do nothing.
				allowMoveRectChooseActor = -1;
				if (yPo != 0)
				{
					yPo += 7;
					yPi -= 7;
					khungChonPi.setFrameSequence(sequence);
					khungChonPo.setFrameSequence(sequence1);
				}
			}
			else if (allowMoveRectChooseActor == 1)
			{
				allowMoveRectChooseActor = -1;
				if (yPi != 0)
				{
					yPi += 7;
					yPo -= 7;
					khungChonPi.setFrameSequence(sequence1);
					khungChonPo.setFrameSequence(sequence);
				}
			}
	
			// Whichever frame is raised gets the animated box, and the other box is held on frame
			// 0.
			if (yPi != 0)
			{
				khungChonPi.nextFrame();
				khungChonPo.setFrame(0);
			}
			else
			{
				khungChonPi.setFrame(0);
				khungChonPo.nextFrame();
			}
		}
		if (allowMoveRectChooseActor == 2)
		{
			// Confirmation waits 10 frames, while waitChoose runs 0 to 9, before storing the
			// choice. A non-zero yPo means the right side is raised, so 1 is stored; otherwise 0
			// is stored.
			if (waitChoose != 10)
			{
				if (waitChoose % 2 == 0)
					g.setColor(0x00FF00);
				else
					g.setColor(0x99009999);
				waitChoose ++;
			}
			else
			{
				if (yPo != 0)
					allowMoveRectChooseActor = 1;
				else
					allowMoveRectChooseActor = 0;
				GarriVanCanvas.changeScene = 11;
			}
		}
		
		//ve hai bien den hai ben
		g.setColor(0x000000);
		// Black bars over both side margins hide anything drawn outside the play area.
		g.fillRect(0,0, kindOfScreenX, GarriVanCanvas.height);
		g.fillRect(GarriVanCanvas.width-kindOfScreenX,0, kindOfScreenX, GarriVanCanvas.height);
	}

	public void drawEffect(Graphics g)
	{
		for (int k = width/2; k < width; k += 2)
		{
			int m = k + move1;
			if (m > height)
				continue;
			g.drawLine(m + kindOfScreenX, 0 + KindOfScreen.y, m + kindOfScreenX,
					height + KindOfScreen.y);
		}

		for (int k = 0; k < width/2; k += 2)
		{
			int m = k - move1;
			if (m < 0)
				continue;
			g.drawLine(m + kindOfScreenX, 0 + KindOfScreen.y, m + kindOfScreenX,
					height + KindOfScreen.y);
		}
		move1 += 14;
	}
	
	public short getWidth()
	{
		return (short)chonPi.getWidth();
	}
	
	public void setNullInstance()
	{
		mGameDesign = null;
	}
}
