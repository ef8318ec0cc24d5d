/*
 * Plays the dialogue scene on the ships. init loads the talk lines from /poOnShip.txt and the
 * images. Each frame, draw paints the scene, talk picks the line for mPi.positionString,
 * drawString types it out one character per call, and drawImage paints a dark band with the
 * current speaker's avatar. The shared PiOnShip object carries the progress: positionString
 * advances after each line and isPiSaying chooses the avatar. At position 9 the scene switches to
 * newStory, which scrolls one line upward for 100 frames and then sets GarriVanCanvas.changeScene
 * to 12.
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

/**
 * Cảnh Po trên tàu
 */
public class PoOnShip {
	
	private TtcGameDesign mGameDesign;
	
	private PiOnShip mPi;
	
	private Sprite avatarPi;
	private Sprite avatarPo;
	
	private Sprite shipRight;
	private Sprite shipLeft;	
	
	private Image bgrSky;
	private Image sky;
	private Image sky_2;
	private Image piOnShip;
	private Image poOnShip;

	/**
	 * x counts how many characters of the current line are shown, y shifts the text upward, and b
	 * keeps the value returned by the last drawString call; all three go back to 0 when a line
	 * finishes.
	 */
	public short x;
	public short y;
	public short b;
	public short wait;
	public short line;
	
	private int width;
	private int height;
	
	/**
	 * Upward scroll in pixels of the text in newStory, growing by 3 each frame.
	 */
	private int strRun;
		
	private  byte [] [] talks;
	
	private Data data;
	
	/**
	 * Rows of semi-transparent black (alpha 0xBB) drawn one pixel row at a time: rgb2 spans the
	 * full width for the top band, and rgb is 50 pixels narrower for the panel inset 25 pixels on
	 * each side.
	 */
	private int rgb2[];
	private int rgb[];
	
	public void PoOnShip(){
	
	}
	
	/**
	 * Khởi tạo
	 */
	public void init(TtcGameDesign gameDesign, PiOnShip pi) {

		mPi = pi;
		mGameDesign = gameDesign;
		data = new Data();
		data.readFile("/poOnShip.txt");

		line = data.nLine;
		talks = new byte [line][];
		for(int i=0; i<line;i++)
		{
			// Each line is converted once here, so drawString can index talks by line number.
			talks[i] = PiPoDesigner.toByteIndex(data.nTalks[i]);	
		}
		
		try{
			bgrSky= mGameDesign.getBgrSky();
			shipRight=mGameDesign.getShip();
			// The left ship shares the right ship's image and is mirrored in draw.
			shipLeft=new Sprite(shipRight);
			sky=mGameDesign.getSky();
			sky_2 =mGameDesign.getSky_2();
			poOnShip= mGameDesign.getPoOnShip();
			piOnShip= mGameDesign.getPiOnShip();
			avatarPi=mGameDesign.getAvatarActor();
			avatarPi.setFrame(3);
			avatarPo=new Sprite(avatarPi);
			avatarPo.setFrame(2);
		}catch (IOException e) {}
		
		width=GarriVanCanvas.widthScreen;
		height=GarriVanCanvas.heightScreen;
		
		
		rgb=new int[width-50];
		rgb2=new int[width];
		
		for(int i=0;i<width-50;i++)
			rgb[i]=0xBB000000;
		
		for(int i=0;i<width;i++)
			rgb2[i]=0xBB000000;
		
		wait=0;
		x=y=0;
	}
	
	/**
	 * Lệnh nói chuyện 
	 */
	public void talk( Graphics g) {
		switch (mPi.positionString) {
		case 0:	drawString(g,4);	break;
		case 1: drawString(g,5);	break;
		case 2:	drawString(g,6);	break;
		case 3: drawString(g,0);	break;
		case 4:	drawString(g,7);	break;
		case 5: drawString(g,1);	break;
		case 6:	drawString(g,8);	break;
		case 7: drawString(g,2);	break;
		case 8: drawString(g,9);	break;
		}
	}
	
	/**
	 * Vẽ po trên tàu 
	 */
	public void draw(Graphics g) {
		
		for(int i=0; i<4;i++)
			g.drawImage(bgrSky, i*64 + KindOfScreen.x, KindOfScreen.y,0);
		
		shipRight.setPosition(120+ KindOfScreen.x, 188+ KindOfScreen.y);
		shipRight.paint(g);
		
		shipLeft.setTransform(Sprite.TRANS_MIRROR);
		shipLeft.setPosition(0+ KindOfScreen.x,188+ KindOfScreen.y);
		shipLeft.paint(g);
		
		g.drawImage(sky, 30+ KindOfScreen.x, 30+ KindOfScreen.y,0);
		g.drawImage(sky, 150+ KindOfScreen.x, 30+ KindOfScreen.y,0);
		g.drawImage(sky_2, 100+ KindOfScreen.x, 50+ KindOfScreen.y,0);
		
		// This choice sets which actor appears first; the second actor is drawn only once
		// positionString reaches 3.
		if(ChooseActor.allowMoveRectChooseActor == 0){
			g.drawImage(piOnShip, 120+ KindOfScreen.x, 160+ KindOfScreen.y,0);
			if(mPi.positionString >= 3)
				g.drawImage(poOnShip, 70+ KindOfScreen.x, 160+ KindOfScreen.y,0);
		}
		else
		{
			g.drawImage(poOnShip, 70+ KindOfScreen.x, 160+ KindOfScreen.y,0);
			if(mPi.positionString >= 3)
				g.drawImage(piOnShip, 120+ KindOfScreen.x, 160+ KindOfScreen.y,0);
		}
	}
	
	/**
	 * Vẽ lời thoại, hiện dần từng ký tự 
	 */
	public void drawString(Graphics g,int i) {
		// When the returned value passes 50 below the top offset, the start row moves up 17
		// pixels.
		if(b>50+ KindOfScreen.y) y-=17;
		b=(short)PiPoDesigner.drawString(g, KindOfScreen.x, y+ KindOfScreen.y, talks[i], 0, 0xffffffff, 0, x,width-48);
		
		// Adds one more character per call. Once the whole line is shown, positions 2 to 7 hand
		// the avatar to Pi, and the next line starts with x, y and b at 0.
		if(x<talks[i].length) x++;
		else{	
			if(mPi.positionString==2||mPi.positionString==4||mPi.positionString==6||mPi.positionString==3||mPi.positionString==5||mPi.positionString==7)
				mPi.isPiSaying=true;
			mPi.positionString++;
			x=0;y=0;b=0;
		}
	}
	
	/**
	 * Vẽ ảnh nhỏ của đối tượng 
	 */
	public void drawImage(Graphics g) {
		if(mPi.positionString!=9)
		{ 
			
			for(int i=0;i<50;i++)
				g.drawRGB(rgb2,0,width,KindOfScreen.x, i+ KindOfScreen.y, width, 1, true);
			
			if(mPi.isPiSaying==false)
			{
				avatarPo.setPosition(width-46+ KindOfScreen.x, 5+ KindOfScreen.y);
				avatarPo.paint(g);
			}
			else
			{
				avatarPi.setPosition(4+ KindOfScreen.x, 5+ KindOfScreen.y);
				avatarPi.paint(g);
			}
			
		}
		else{
			// Position 9 switches to the story panel: the clip matches the rectangle that newStory
			// fills, and position 10 stops talk from drawing any line.
			g.setClip(25+ KindOfScreen.x, 50+ KindOfScreen.y, width-50, height-121);
			mPi.positionString=10;
		}
	}
	
	public void newStory( Graphics g)
	{
		for(int i=50;i<height-71;i++)
			g.drawRGB(rgb,0,width-50,25+ KindOfScreen.x,i+ KindOfScreen.y,width-50, 1, true);
					
		if(wait!=100)
		{
			PiPoDesigner.drawString(g, 27+ KindOfScreen.x, height-121-strRun+ KindOfScreen.y, talks[3],  0, 0xffffffff, 0, talks[3].length,width-54);
			wait++;
			strRun+=3;	
		}else
		{
			GarriVanCanvas.changeScene=12;
		}
		
	}

	
}
