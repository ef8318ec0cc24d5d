/*
 * Shows the enemy-fleet briefing before a battle. init loads the level's fleet data through Data,
 * places each ship sprite and, for levels up to 7, a flag sprite per ship, then precomputes text
 * widths and the button position. draw is called each frame and paints the MapBattle sea, islands
 * and land, the ships and animated flags, dark bars, the fleet text, a title scrolling left and
 * the next button. drawEffect draws a transition of lines spreading out from the centre, and
 * setNullInstance drops references once the screen is left. init must run before draw, with the
 * same level value.
 */
package garrivan.shipenemy;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.battle.MapBattle;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.history.History;

/**
 * Màn hình thông tin tàu địch
 */ 
public class ShipEnemy {
	
	/** Design của trò chơi */
	private TtcGameDesign mGameDesign;
	
	/** Map Battle */
	private MapBattle mMapBattle;
	
	private History mHistory;
	
	public boolean startNewScene;
	/** Dùng để lấy thông tin game */
	private Data mData;
	
	/** Tàu địch */
	private Sprite[] midShips;
	private Sprite[] flag;
	
	private Sprite nextButton;
	
	private byte[] nKind;
	private byte[] kindOfShip;
	private byte[] allItem;
	private byte[] items;
	private byte[] nShipByte;
	
	/**
	 * The text is converted once to the byte form that PiPoDesigner draws, so draw does no
	 * conversion.
	 */
	final private byte[] information=PiPoDesigner.toByteIndex("Thông tin tàu địch");
	final private byte[] strNext=PiPoDesigner.toByteIndex("Tiếp");
	final private byte[] sumShip=PiPoDesigner.toByteIndex("Tổng số tàu: ");
	final private byte[] ask = PiPoDesigner.toByteIndex("Quân địch rất mạnh, bạn hãy cố gắng để giành chiến thắng.");

	private short[] shipsX;
	private short[] shipsY;
	private short[] flagsX;
	private short[] flagsY;
	private short nextButtonY;
	private short nextButtonX;
	private short strNextX;
	private short nShip;
	private short width;
	/**
	 * Offset of the scrolling title from the right edge of the drawing area.
	 */
	private short x;
	
	private short inforWidth;
	
	private short height;
	/**
	 * Set to 15 when the drawing height is 240, else 0; it shifts the ships down by this amount
	 * and the info text up by three times this amount.
	 */
	private short kindOfScreen;
	private short nKindOfShip;
	
	/**
	 * Distance in pixels that the drawEffect lines have moved from their start.
	 */
	private short move1;
	
	private short kindOfScreenX;
	private short nShipX;
	
	public short wait;
	public short wait_1;
	public short wait_2;
	
	private int rgb[];
	
	public ShipEnemy(){
		startNewScene = true;
	}
	
	public void init(TtcGameDesign gameDesign, MapBattle mapBattle, short level){
		
		// Horizontal offset of the drawing area: 40 for widths 301 to 320 with heights 301 to 320
		// or 221 to 240; otherwise 200 for heights 461 to 480 and 0 for heights 221 to 240. Any
		// other size keeps the field's default of 0.
		if(GarriVanCanvas.width > 300 && GarriVanCanvas.width <= 320)
		{
			if(GarriVanCanvas.height > 300 && GarriVanCanvas.height <= 320)
				kindOfScreenX = 40;
			else if(GarriVanCanvas.height > 220 && GarriVanCanvas.height <= 240)
				kindOfScreenX = 40;
		}
		else if(GarriVanCanvas.height > 460 && GarriVanCanvas.height <= 480 )
			kindOfScreenX = 200;
		else if(GarriVanCanvas.height > 220 && GarriVanCanvas.height <= 240)
			kindOfScreenX = 0;
		
		mGameDesign = gameDesign;
		mMapBattle = mapBattle;
		// The map is set up with the same level, so draw can paint its sea and islands.
		mMapBattle.init(mGameDesign, level);
		/** Khởi tạo đối tượng Data */
		mData = new Data();
		
		/** Dùng data lưu thông tin level */
		mData.level(level);
		// items is only built when the level has items; informationOfEnemy checks nItem in the
		// same way before drawing it.
		if(mData.nItem >0)
			items = PiPoDesigner.toByteIndex(mData.items);
		allItem = PiPoDesigner.toByteIndex(mData.allItem);
		nKind = PiPoDesigner.toByteIndex(mData.nKind);
		kindOfShip = PiPoDesigner.toByteIndex(mData.kindOfShips);
		
		nShip = mData.numberOfShip;
		// b is a countdown copy of nShip, used to fill the ships from the last index to the first.
		short b = nShip;
		shipsX = new short[nShip];
		shipsY = new short[nShip];
		midShips = new Sprite[nShip];
		
		flag = new Sprite[nShip];		
		flagsX = new short[nShip];
		flagsY = new short[nShip];
		try{
			if(level <= 7){
				// For levels 1 to 6 the remainder picks getFlag1 to getFlag6, while level 7 gives
				// 0 and the plain getFlag; above 7 no flag is loaded.
				int tmpLevel = level % 7;
				
				if(tmpLevel == 0)
 		 			flag[0] = mGameDesign.getFlag();
				else if(tmpLevel == 1)
					flag[0] = mGameDesign.getFlag1();
				else if(tmpLevel == 2)
					flag[0] = mGameDesign.getFlag2();
				else if(tmpLevel == 3)
					flag[0] = mGameDesign.getFlag3();
				else if(tmpLevel == 4)
					flag[0] = mGameDesign.getFlag4();
				else if(tmpLevel == 5)
					flag[0] = mGameDesign.getFlag5();
				else if(tmpLevel == 6)
					flag[0] = mGameDesign.getFlag6();
				// Each ship gets its own Sprite copy of the flag, so its position and frame can
				// change separately.
				for(int i=0;i<nShip;i++)
				{
					flag[i] = new Sprite(flag[0]);
				}
			}
			nextButton = mGameDesign.getButton();
			nextButton.setFrame(1);
		}catch (IOException e) {}
		
		for(; b - 1 >= 0; b--){
			setShips(b - 1, level);
		}
		
		width = GarriVanCanvas.widthScreen;
		// Screens taller than 320 use heightScreen; smaller ones use the full canvas height.
		if(GarriVanCanvas.height > 320 )
			height = GarriVanCanvas.heightScreen;
		else 
			height = GarriVanCanvas.height;
		if(height == 240)
			kindOfScreen = 15;
		else
			kindOfScreen = 0;
		
		// The button sits in the bottom-right corner of the drawing area, shifted right by
		// kindOfScreenX.
		nextButtonX = (short) (width-nextButton.getWidth() + kindOfScreenX);
		nextButtonY = (short) (height-nextButton.getHeight() + KindOfScreen.y);
		// Centres the label on the button: with a 60-pixel button and a 24-pixel label, the label
		// starts 18 pixels in.
		strNextX = (short) (nextButtonX + (nextButton.getWidth()-
				PiPoDesigner.getLengString(strNext, 0, 0xffff0000, 0, strNext.length))/2);
		

		// Width of the total-ships label, so the ship count can be drawn right after it.
		nShipX =  (short)PiPoDesigner.getLengString(sumShip, 0, 0xffffffff, 0, sumShip.length);
		nShipByte = PiPoDesigner.toByteIndex(String.valueOf(nShip));
		
		x = 5;
		wait = 0;
		wait_1 = 0;
		wait_2 = 0;
		move1 = 0;
		
		inforWidth = (short) PiPoDesigner.getLengString(information, 0, 0xffff0000, 0, information.length);
		
		rgb=new int[width];
		for(int i=0;i<width;i++)
			rgb[i]=0xBB000000;
	}
	
	/**
	 * Khởi tạo tàu
	 * 
	 * @param i vị trí tàu
	 */
	private void setShips(int i, int level){
		/** Vị trí x */
		shipsX[i] = (short) (mData.shipsX[i] + KindOfScreen.x);
		
		/** Vị trí y*/
		shipsY[i] = (short) (mData.shipsY[i] + KindOfScreen.y);
		
		/** Tàu địch */	
		try{
			// Ship kinds 1 to 10 each pick their sprite. Levels up to 7 use the plain images and
			// set the flag position as an offset from the ship; higher levels use the hd images
			// and set no flag position. Other kind values assign nothing.
			if(mData.kindOfShip[i] == 1){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau21();
					
					flagsX[i] = (short) (shipsX[i] -3);
					flagsY[i] = (short) (shipsY[i] -2);
				}
				else
					midShips[i] = mGameDesign.getTau21hd();	
			}
			else if(mData.kindOfShip[i] == 2){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau22();
					
					// For example, kind 2 at ship position (100, 50) puts its flag at (116, 42).
					flagsX[i] = (short) (shipsX[i] + 16);
					flagsY[i] = (short) (shipsY[i] - 8);
				}
				else
					midShips[i] = mGameDesign.getTau22hd();	
			}
			else if(mData.kindOfShip[i] == 3){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau31();
					
					flagsX[i] = (short) (shipsX[i] + 9);
					flagsY[i] = (short) (shipsY[i] - 7);
				}
				else
					midShips[i] = mGameDesign.getTau31hd();	
			}
			else if(mData.kindOfShip[i] == 4){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau32();
					
					flagsX[i] = (short) (shipsX[i] + 10);
					flagsY[i] = (short) (shipsY[i] - 6);
				}
				else
					midShips[i] = mGameDesign.getTau32hd();	
			}
			else if(mData.kindOfShip[i] == 5){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau33();
					
					flagsX[i] = (short) (shipsX[i] + 18);
					flagsY[i] = (short) (shipsY[i] - 6);
				}
				else
					midShips[i] = mGameDesign.getTau33hd();	
			}
			else if(mData.kindOfShip[i] == 6){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau34();
					
					flagsX[i] = (short) (shipsX[i] + 21);
					flagsY[i] = (short) (shipsY[i] - 7);
				}
				else
					midShips[i] = mGameDesign.getTau34hd();	
			}
			else if(mData.kindOfShip[i] == 7){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau41();
					
					flagsX[i] = (short) (shipsX[i] + 10);
					flagsY[i] = shipsY[i];
				}
				else
					midShips[i] = mGameDesign.getTau41hd();	
			}
			else if(mData.kindOfShip[i] == 8){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau42();
					
					flagsX[i] = (short) (shipsX[i] + 13);
					flagsY[i] = (short) (shipsY[i] + 10);
				}
				else
					midShips[i] = mGameDesign.getTau42hd();	
			}
			else if(mData.kindOfShip[i] == 9){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau51();
					
					flagsX[i] = (short) (shipsX[i] + 23);
					flagsY[i] = (short) (shipsY[i] - 9);
				}
				else
					midShips[i] = mGameDesign.getTau51hd();	
			}
			else if(mData.kindOfShip[i] == 10){
				
				if(level <= 7){
					midShips[i] = mGameDesign.getTau52();
					
					flagsX[i] = (short) (shipsX[i] + 35);
					flagsY[i] = (short) (shipsY[i] - 9);
				}
				else
					midShips[i] = mGameDesign.getTau52hd();	
			}
		}catch (IOException e) {}
	}
	
	public void draw(Graphics g, short level){
		mMapBattle.drawSeaInInformationShipEnemy(g);
		mMapBattle.drawIslandsInBattle(g, (short)(GarriVanCanvas.moveSceneX + kindOfScreenX), (short)(KindOfScreen.y + GarriVanCanvas.moveSceneY));
		mMapBattle.drawDatLien(g);
		
		// Ships are counted from 1 and read at i-1; the kindOfScreen shift is added here rather
		// than stored.
		for(short i = 1; i <= nShip; i++){
			midShips[i-1].setPosition(shipsX[i-1], shipsY[i-1] + kindOfScreen);
			midShips[i-1].paint(g);
			// Flags exist only when init was given a level up to 7, so the level passed here must
			// follow the same rule; nextFrame advances each flag's animation once per frame.
			if(level <= 7)
			{
				flag[i-1].setPosition(flagsX[i-1], flagsY[i-1] + kindOfScreen);
				flag[i-1].paint(g);
				flag[i-1].nextFrame();
			}
			System.out.println("kaka");
		}
		

		g.setColor(0xBB000000);
		
		// The top and bottom 30-pixel bars sit behind the scrolling title and the next button.
		g.fillRect(0 + kindOfScreenX, KindOfScreen.y, width, 30);
		g.fillRect(0 + kindOfScreenX, KindOfScreen.y +height-30, width, height);
		informationOfEnemy(g);
		
		// The title starts at width+5 and moves left 5 pixels per frame until its right end has
		// passed the left edge. With width 240 and a 100-pixel title it is drawn 69 times, then x
		// resets to 5.
		if(x > -(width + inforWidth)){
			PiPoDesigner.drawString(g, width+x, 1, information, 0, 0xffff0000, 0, information.length);
			x -= 5;
			System.out.println("kaka2");
		}else
			x = 5;
		
		nextButton.setPosition(nextButtonX, nextButtonY);
		nextButton.paint(g);
		PiPoDesigner.drawString(g, strNextX, nextButtonY + 1, strNext, 0, 0xff000000, 0, strNext.length);
			System.out.println("kaka6");
		// When the area is offset, black bars kindOfScreenX wide cover both sides, so nothing
		// shows outside it. With KindOfScreen.x at 200, bars 80 pixels high also cover the top and
		// bottom.
		if(kindOfScreenX != 0)
		{
			g.setColor(0x00000000);
			g.fillRect(0, 0, kindOfScreenX,GarriVanCanvas.height);
			g.fillRect(GarriVanCanvas.width - kindOfScreenX, 0, kindOfScreenX,GarriVanCanvas.height);
			if(KindOfScreen.x == 200)
			{
				g.fillRect(KindOfScreen.x, 0, 240,80);
				g.fillRect(kindOfScreenX,GarriVanCanvas.height - 80, width,80);
			}
			System.out.println("kaka7");
		}
		
		System.out.println("hung");
		
	}
	
	private void informationOfEnemy(Graphics g){
		// Each drawString call returns the y where the next block starts, so the blocks stack
		// without fixed positions; the ship count shares the first row and is placed after nShipX.
		int h1 = PiPoDesigner.drawString(g, 5+kindOfScreenX, KindOfScreen.y + 100 - 3*kindOfScreen, sumShip, 0, 0xffffffff, 0, sumShip.length, width);
		PiPoDesigner.drawString(g, 5 + nShipX+kindOfScreenX, KindOfScreen.y +100 - 3*kindOfScreen, nShipByte, 0, 0xffffffff, 0, 1);
		
		int h2 = PiPoDesigner.drawString(g, 5+kindOfScreenX, h1, nKind, 0, 0xffffffff, 0, nKind.length, width);
		int h3 = PiPoDesigner.drawString(g, 5+kindOfScreenX, h2, kindOfShip, 0, 0xffffffff, 0, kindOfShip.length, width-5);
		int h4 = PiPoDesigner.drawString(g, 5+kindOfScreenX, h3, allItem, 0, 0xffffffff, 0, allItem.length, width);
		
		if(mData.nItem > 0){
			int h5 = PiPoDesigner.drawString(g, 5+kindOfScreenX, h4, items, 0, 0xffffffff, 0, items.length, width);
			PiPoDesigner.drawString(g, 5+kindOfScreenX, h5, ask, 0, 0xffffffff, 0, ask.length, width-5);
		}
		else
			PiPoDesigner.drawString(g, 5+kindOfScreenX, h4, ask, 0, 0xffffffff, 0, ask.length, width-5);
	}
	
	public void drawEffect(Graphics g)
	{
			g.setColor(0x000000);
			// Lines in the right half move right and lines in the left half move left by move1,
			// and a line is skipped once it would leave 0 to width. With width 240, the tenth call
			// (move1 126) draws none.
			for(int i=width/2;i<width;i+=2)
			{
				if((i+move1)<=width){
					g.drawLine(i+move1+kindOfScreenX, KindOfScreen.y, i+move1+kindOfScreenX, height+KindOfScreen.y);
				}
			}
			for(int i=0;i<width/2;i+=2)
			{
				if((i-move1)>=0){
					g.drawLine(i-move1+kindOfScreenX, KindOfScreen.y, i-move1+kindOfScreenX, height+ KindOfScreen.y);
				}
			}
			// move1 is only reset by init, so init must run before the effect is shown again.
			move1+=14;

	}
		
	
	/**
	 * Drops the references to the design, ship sprites, positions, data and map; the flag, button
	 * and text arrays are kept.
	 */
	public void setNullInstance(){
		mGameDesign = null;
		midShips = null;
		shipsX = null;
		shipsY = null;
		mData = null;
		mMapBattle = null;
	}
	
}
