/*
 * Runs the whole game on one canvas: start() launches a thread that calls processGame repeatedly,
 * and processGame switches on the static changeScene code, initialises the chosen screen once when
 * its startNewScreen or startNewScene flag is set, draws it into the shared Graphics and flushes.
 * Key presses and pointer releases arrive on another thread and only change shared state:
 * changeScene, the screen flags, cursor positions and static counters in MapForSortShips, Shop,
 * Items and the ship classes, so their effect appears on the next tick. Any code that switches to
 * a screen must also set that screen's flag, or the screen's init step is skipped. The battle
 * branch also needs mComputer and mSea from scene 15, and mPlayer, which is built when isNextLevel
 * is set. Helper methods handle item and ship purchases, ship selection and rotation limits,
 * repairs paid in wood, and the battle result text.
 */
package garrivan;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDletStateChangeException;

import rennevex.PipoFLash;
import rennevex.sms.Sms;

import garrivan.battle.Computer;
import garrivan.battle.MapBattle;
import garrivan.battle.MyPlayer;
import garrivan.data.KindOfScreen;
import garrivan.data.NumberCell;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.history.History;
import garrivan.image.Images;
import garrivan.items.Items;
import garrivan.items.Shop;
import garrivan.mapworld.MapWorld;
import garrivan.menu.Help;
import garrivan.menu.Menu;
import garrivan.menu.Save;
import garrivan.menu.Sound;
import garrivan.menu.TTCRecordStore;
import garrivan.pipo.ChooseActor;
import garrivan.pipo.Pi;
import garrivan.pipo.PiInBookShop;
import garrivan.pipo.PiOnShip;
import garrivan.pipo.Po;
import garrivan.pipo.PoInBookShop;
import garrivan.pipo.PoOnShip;
import garrivan.shipenemy.ShipEnemy;
import garrivan.ships.Ships;
import garrivan.ships.Tau21;
import garrivan.ships.Tau22;
import garrivan.ships.Tau31;
import garrivan.ships.Tau32;
import garrivan.ships.Tau33;
import garrivan.ships.Tau34;
import garrivan.ships.Tau41;
import garrivan.ships.Tau42;
import garrivan.ships.Tau51;
import garrivan.ships.Tau52;
import garrivan.sortship.MapForSortShips;
import garrivan.sortship.SortShips;

/************************************************************
 Class GarriVanCanvas
 Include :-Game design.
 -Battling.
 -Choosing ships.
 -Sending messages: buying bombs, wood, ships.
 -...
 ************************************************************/
public class GarriVanCanvas extends GameCanvas implements Runnable {

	/**
	 * Offset added when drawing the battle sea and squares. processGame slides it by 16 on X and 8
	 * on Y per tick when play passes between the two sides, and Enter on the world map resets both
	 * to 0.
	 */
	public static short moveSceneX; //move map sea when moving player
	public static short moveSceneY;
	/**
	 * widthScreen and heightScreen are fixed at 240 and 320 in the constructor, while width and
	 * height hold the real canvas size. The battle dialogs get heightScreen when height is above
	 * 320 and the real height otherwise.
	 */
	public static short widthScreen;
	public static short width;
	public static short height;
	public static short heightScreen;
	//***************************************************
	private Player player;
	private Menu mMenu;
	private Help mHelp;
	private TtcGameDesign mGameDesign;
	//--------------------------------------------------------------------
	private GarriVanMI mGarriVanMI;
	//--------------------------------------------------------------------
	public Graphics mGraphic;
	//--------------------------------------------------------------------
	private MapBattle mMapBattle;
	private MapForSortShips mMapForSortShip;
	private Shop mShop;
	private ChooseActor mChooseActor;
	private Computer mComputer;
	private MyPlayer mPlayer;
	private SortShips mSea;
	private MapWorld mMapWorld;
	private Pi mPi;
	private Po mPo;
	private Items mItem;
	private History mHistory;
	private ShipEnemy mShipEnemy;
	private TTCRecordStore mRecord;
	private Save mSave;
	private PiOnShip mPiOnShip;
	private PoOnShip mPoOnShip;
	private PiInBookShop mPiInBS;
	private PoInBookShop mPoInBS;
	private Sound m_sound;
	private PipoFLash mPipoFLash;
	private Sms m_Sms;
	//---------------------------------------------------------------------
	private final byte[] youWin = PiPoDesigner.toByteIndex("Bạn đã thắng.");
	private final byte[] youLost = PiPoDesigner.toByteIndex("Bạn đã thua.");
	private final byte[] inforBattle = PiPoDesigner
			.toByteIndex("Thông tin trận đánh :");
	private final byte[] nShipEnemy1 = PiPoDesigner
			.toByteIndex("Số tàu của địch bị chìm :");
	private final byte[] nYourShip1 = PiPoDesigner
			.toByteIndex("Số tàu của bạn bị chìm :");
	private final byte[] nYourShipFire = PiPoDesigner
			.toByteIndex("Số tàu của bạn bị cháy :");
	//---------------------------------------------------------------------
	private final byte[] isShootTrue = PiPoDesigner.toByteIndex("Haha! Trúng rồi.");
	private final byte[] isShootFail = PiPoDesigner.toByteIndex("Bắn tiếp đi nào.");
	private final byte[] usingItems = PiPoDesigner.toByteIndex("Items đang sẵn sàng.");
	//---------------------------------------------------------------------
	private final byte[] won = PiPoDesigner.toByteIndex("Haha! Chúng ta đã thắng rồi.");
	private final byte[] lost = PiPoDesigner.toByteIndex("Ôi không! Quân ta thua rồi.");
	//---------------------------------------------------------------------
	private short waitWhenFinishBattle;
	/**
	 * Pixel shift subtracted from every summary row in dialogue(): 15 when the canvas is 240 high,
	 * otherwise 0, so the block sits higher on short screens.
	 */
	private short kindOfScreen;
	//---------------------------------------------
	public static short level; // level problem
	/**
	 * Battle phase shared with other classes. This class sets it to 1 when a battle is entered. A
	 * value of 4 blocks moving and firing and shows the result summary, and 2 enables the
	 * player-turn messages in dialogue().
	 */
	public static short startGame; // assist for level problem
	/**
	 * Scene code read by processGame on every tick. It starts at -2, the flash screen, which run()
	 * does not pace with its own sleep. Handlers write it directly from the key thread.
	 */
	public static short changeScene; //all scene of map.
	/**
	 * Scene to return to after the pause screen or the menu when isBacking is set. It is also
	 * passed to drawAvatar, and the values -2, -3 and 15 are written on entering the actor screen,
	 * the dialogue screen and the menu from ship placement.
	 */
	public static short storeScene;
	/**
	 * Set to 1 by a new game and by scene 2. Scene 15 then resets the ship counts when level is 1
	 * or 8, and clears it.
	 */
	public static short storeLevel;
	/**
	 * Set to 1 by the left soft key in scene 4 or 6. The next tick of that scene calls sendMessage
	 * once and clears it, so the send runs on the game thread and not inside the key handler.
	 */
	public static short sendFlag;
	//---------------------------------------------------------------------
	public boolean running;
	/**
	 * When true, the next battle tick builds a new MyPlayer, initialises the battle map for the
	 * current level and stops the music before drawing.
	 */
	public boolean isNextLevel;
	/**
	 * True when the menu was opened from a game screen. The menu entry at moveSword 30 then
	 * returns to storeScene instead of reading the record store.
	 */
	public boolean isBacking;
	/**
	 * Controls the slide between sides. In scene 0, true means the view is still sliding toward
	 * the player's side. In scene 1, false means it is still sliding back, and the value turns
	 * true on arrival, which allows computer moves and item effects.
	 */
	public boolean isMovingScene;
	//---------------------------------------------------------------------
	private int x, y; //save coordinate of point when pointer pressed

	/**
	 * Contructure
	 * 
	 * @param garriVanMI
	 */
	public GarriVanCanvas(GarriVanMI garriVanMI) {
		// false keeps game-key events flowing to keyPressed. Full-screen mode makes the bottom 30
		// pixels that pointerReleased treats as soft keys part of the canvas.
		super(false);
		setFullScreenMode(true);
		mRecord = new TTCRecordStore();
		mSave = new Save();
		// The static canvas reference is set here, before any keyPressed call can go through
		// KeyCodeAdapter.getInstance().
		KeyCodeAdapter.adaptorCanvas = this;
		//----------------------------------------
		running = true;
		isBacking = false;
		isMovingScene = false;
		sendFlag = 0;
		storeScene = -1;
		waitWhenFinishBattle = 50;
		//----------------------------------------
		level = 0;
		storeLevel = 0;
		// -2 starts on the flash screen, which mPipoFLash moves, paints and paces itself.
		changeScene = -2;
		moveSceneX = 0;
		moveSceneY = 0;
		widthScreen = 240;
		heightScreen = 320;
		// Read after setFullScreenMode so the size covers the whole display. The code paths that
		// compare against 240 and 320 rely on these values.
		width = (short) getWidth();
		height = (short) getHeight();
		//---------------------------------------------
		if (height == 240) {
			kindOfScreen = 15;
		} else {
			kindOfScreen = 0;
		}
		//***********************************************
		this.mGarriVanMI = garriVanMI;
		// One Graphics object is shared by every screen and by Sms. processGame draws all screens
		// into it and makes the frame visible with a single flushGraphics call.
		this.mGraphic = getGraphics();
		mGameDesign = new TtcGameDesign();
		mMenu = new Menu();
		mHelp = new Help();
		mChooseActor = new ChooseActor();
		mPi = new Pi();
		mPo = new Po();
		mPiOnShip = new PiOnShip();
		mPoOnShip = new PoOnShip();
		mPiInBS = new PiInBookShop();
		mPoInBS = new PoInBookShop();
		//--------------------------------------------
		System.out.println("width = " + width);
		System.out.println("height = " + height);
		//--------------------------------------------
		mMapWorld = new MapWorld();
		mMapBattle = new MapBattle();
		mMapForSortShip = new MapForSortShips();
		mItem = new Items();
		mShop = new Shop();
		mHistory = new History();
		mShipEnemy = new ShipEnemy();
		//-------------------------------------------
		//Sound setup
		m_sound = new Sound();
		m_sound.init();
		//flash screen before start game
		try {
			mPipoFLash = new PipoFLash();
		} catch (IOException ex) {
		}
		//------SMS---------------------
		m_Sms = new Sms(mGraphic);
		//-----------------------------
		Images.Init();
		//*************************************************************
		//khởi tạo midi
		try {
			InputStream is = getClass().getResourceAsStream("/menu5.mid");
			player = Manager.createPlayer(is, "audio/midi");
			this.player.setLoopCount(-1);
		} catch (IOException ex) {
		} catch (MediaException ex) {
		}
		// KindOfScreen.x and KindOfScreen.y are read throughout processGame and dialogue, as
		// drawing offsets and as the width of the black side borders.
		KindOfScreen.setKindOfScreen();
	}

	/*----------------------------------------------------------------------------------------
	 Method parent
	 ----------------------------------------------------------------------------------------*/
	public void start() {
		// The game loop runs on its own thread, while key and pointer events come in on the UI
		// thread. Both sides share the static scene fields without locking.
		Thread t = new Thread(this);
		t.start();
	}

	/*----------------------------------------------------------------------------------------
	 Method thread
	 ----------------------------------------------------------------------------------------*/
	public void run() {
		// One processGame per pass. The 80 ms sleep gives about 12 ticks a second everywhere
		// except the flash screen, which sleeps inside PipoFLash.sleep.
		while (running) {
			processGame();

			try {
				if (changeScene != -2) {
					Thread.sleep(80);

				}
			} catch (InterruptedException iex) {
			}
		}

	}

	/*----------------------------------------------------------------------------------------
	 Method process game
	 ----------------------------------------------------------------------------------------*/
	public void processGame() {
		// Each branch follows the same pattern: if the screen's start flag is set, run init, clear
		// the flag and request GC, then draw. Every branch falls through to the single
		// flushGraphics at the end.
		if (changeScene == -2) {
			try {
				this.mPipoFLash.move();
				this.mPipoFLash.paint(mGraphic);
				this.mPipoFLash.sleep();
			} catch (IOException ex) {
			}

		} else if (changeScene == -1) {
			// The soft keys end this screen. The right key turns sound off and the left key turns
			// it on, and both go to the menu with its init flag set.
			this.m_sound.draw(mGraphic);
		} else if (changeScene == 8) {
			// Init runs once per visit. Enter on menu entry 60 sets this flag, and the left soft
			// key sets the menu's flag when leaving.
			if (mHelp.startNewScreen) {
				mHelp.init(mGameDesign);
				mHelp.startNewScreen = false;
				Runtime.getRuntime().gc();
			}
			mHelp.draw(mGraphic);

		} else if (changeScene == 9) {
			if (mMenu.startNewScreen) {
				mMenu.init(mGameDesign);
				mMenu.startNewScreen = false;
				// The sound state is read only during menu init, so a change made in scene -1
				// applies when the menu reopens, which that scene's soft keys always trigger.
				if (Sound.getStateSound()) {
					try {
						this.player.realize();
						this.player.prefetch();
						this.player.start();
					} catch (MediaException ex) {
					}

				} else {
					try {
						player.stop();
					} catch (MediaException ex) {
					}
				}
				Runtime.getRuntime().gc();
			}

			mMenu.draw(mGraphic);
		} else if (changeScene == 10) {
			// Setting mPi.startNewScreen here makes scene 11 run its init once the actor is
			// chosen.
			if (mChooseActor.startNewScreen) {
				storeScene = -2;
				mChooseActor.init(mGameDesign);
				mPi.startNewScreen = true;
				mChooseActor.startNewScreen = false;
				Runtime.getRuntime().gc();
			}
			//*************************************************
			if (player.getState() == Player.STARTED) {
				if (Sound.getStateSound()) {
					try {
						player.stop();
					} catch (MediaException ex) {
					}
				}
			}
			mChooseActor.draw(mGraphic);
		} else if (changeScene == 11) {
			// mChooseActor.setNullInstance runs before mPo.init receives mChooseActor and mPi.
			// Setting mMapWorld.startNewScreen prepares scene 12.
			if (mPi.startNewScreen) {
				storeScene = -3;
				mChooseActor.setNullInstance();
				mPo.init(mGameDesign, mChooseActor, mPi, mGraphic);
				mPi.init();
				mMapWorld.startNewScreen = true;
				mPi.startNewScreen = false;
				Runtime.getRuntime().gc();
			}
			mPo.draw(mGraphic);
			// The end position differs by speaker: 20 when mPi is talking, 21 otherwise. Either
			// one starts the same 50-to-25 countdown, then moves to scene 12 and releases both
			// objects.
			if (mPi.isPiSaying) {
				mPi.talk(mGraphic);
				if (mPi.positionString == 20) {
					if (waitWhenFinishBattle != 25) {
						waitWhenFinishBattle--;
					} else {
						waitWhenFinishBattle = 50;
						changeScene = 12;
						mPi.setNullInstance();
						mPo.setNullInstance();
					}
				}
			} else {
				mPo.talk(mGraphic);
				if (mPi.positionString == 21) {
					if (waitWhenFinishBattle != 25) {
						waitWhenFinishBattle--;
					} else {
						waitWhenFinishBattle = 50;
						changeScene = 12;
						mPi.setNullInstance();
						mPo.setNullInstance();
					}
				}

			}
		//-----------------------------------------------------------
		} else if (changeScene == 12) {
			//***************MAP WORLD AND BRIEFING NEW SHIPS**
			if (mMapWorld.startNewScreen) {
				// The previous battle's mSea and mComputer are released here and rebuilt in scene
				// 15. The clip is reset to the full canvas, and mShipEnemy's flag is set so scene
				// 14 initialises.
				if (Sound.getStateSound()) {
					try {
						this.player.realize();
						this.player.prefetch();
						this.player.start();
					} catch (MediaException ex) {
					}

				}
				if (mSea != null) {
					mSea.setNullInstance();
					mComputer.setNullInstance();
					mComputer = null;
					mSea = null;
				}
				mGraphic.setClip(0, 0, width, height);
				mMapWorld.init(mGameDesign, level);
				System.out.println("level1 =" + level);
				mMapWorld.startNewScreen = false;
				mShipEnemy.startNewScene = true;
				Runtime.getRuntime().gc();
			}
			mMapWorld.draw(mGraphic, level);
		//----------------------------------------------------------------
		} else if (changeScene == 14) {
			// Releases the MyPlayer of the previous battle. A new one is built later by the
			// isNextLevel block.
			if (mShipEnemy.startNewScene) {
				mShipEnemy.init(mGameDesign, mMapBattle, level);
				if (mPlayer != null) {
					mPlayer.setNullInstance();
					mPlayer = null;
				}
				mShipEnemy.startNewScene = false;
				Runtime.getRuntime().gc();
			}
			mShipEnemy.draw(mGraphic, level);
		//----------------------------------------------------------------
		} else if (changeScene == 15) {
			// A new Computer and a new SortShips over it are built on each visit, and both are
			// used by the battle branch afterwards. Shop.totalItems is reset and the shop flag is
			// set, so items can be bought again.
			if (mMapForSortShip.startNewScreen) {
				//*************************************
				System.out.println("move = " + moveSceneX);
				System.out.println("level=" + level);
				System.out.println("stroelevel=" + storeLevel);
				//*************************************
				mItem.setValueItems();
				mShipEnemy.setNullInstance();
				//------------comp--------------------
				mComputer = new Computer(mGameDesign, 1);
				mComputer.init(level);
				//--------------------------------------------------
				mSea = new SortShips(mComputer, mGameDesign);
				//this for new game or testing
				if (level == 8 && storeLevel == 1 || storeLevel == 1 && level == 1) {
					mSea.resetNumberShips();
					storeLevel = 0;
				}
				mMapForSortShip.init(mGameDesign);
				mMapForSortShip.startNewScreen = false;
				//----------------------------------------
				mShop.startNewScene = true;
				//assist to buy only once
				Shop.totalItems = 0;
				Runtime.getRuntime().gc();
			}
			mMapForSortShip.draw(mGraphic);
			// While a ship is selected (enterChonTau), the moving-ship painter is used instead of
			// the normal one.
			if (MapForSortShips.enterChonTau) {
				mSea.paintWhenMove(mGraphic);
			} else {
				mSea.paint(mGraphic);
			}
			//---------------------------
			if (MapForSortShips.isStop == true) {
				BuyingShips();
				MapForSortShips.canBuyShip = false;
				MapForSortShips.isStop = false;
			}
		//------------------------------------
		//------ITEMS-----------------------
		} else if (changeScene == 16) {
			if (mShop.startNewScene) {
				mShop.init(mGameDesign,mGraphic);
				mShop.startNewScene = false;
				Runtime.getRuntime().gc();
			}
			mShop.draw(mGraphic, level);
			// Shop.isStop marks a finished purchase. testBuyItemOnce applies it to the item under
			// the cursor, and the flag is cleared so the purchase runs once.
			if (Shop.isStop == true) {
				testBuyItemOnce();
				Shop.isStop = false;
			}

		//-----BOOK SHOP-------------------------

		} else if (changeScene == 7) {
			// Init runs once, then the flag is cleared. When Pi's line reaches position 5, the
			// screen returns to the menu with the menu init flag set.
			if (mPiInBS.startNewScreen) {
				mPiInBS.init();
				mPoInBS.init(mGameDesign, mPiInBS);
				Runtime.getRuntime().gc();
				mPiInBS.startNewScreen = false;
			}
			mPoInBS.drawInBookShop(mGraphic);
			mPoInBS.drawImage(mGraphic);
			//screen frame
			if (KindOfScreen.x != 0) {
				mGraphic.setColor(0x000000);
				mGraphic.fillRect(0, 0, KindOfScreen.x, height);
				mGraphic.fillRect(width - KindOfScreen.x, 0, KindOfScreen.x, height);
				if (KindOfScreen.x == 200) {
					mGraphic.fillRect(KindOfScreen.x, 0, 240, 80);
					mGraphic.fillRect(KindOfScreen.x, height - 80, 240, 80);
				}
			}
			//-----------------------------------------------------			
			if (mPiInBS.isPiSaying) {
				mPiInBS.talk(mGraphic);
				if (mPiInBS.positionString == 5) {
					changeScene = 9;
					mMenu.startNewScreen = true;
				}
			} else {
				mPoInBS.talk(mGraphic);
			}
		//-------------------------------------
		} else if (changeScene == 2) {
			// storeLevel is set to 1 here, so the next ship placement, at level 8, resets the ship
			// counts.
			if (mPiOnShip.startNewScreen) {
				mPoOnShip.init(mGameDesign, mPiOnShip);
				mPiOnShip.init();
				mPiOnShip.startNewScreen = false;
				Runtime.getRuntime().gc();
				storeLevel = 1;
			}
			mPoOnShip.draw(mGraphic);
			mPoOnShip.drawImage(mGraphic);
			//screen frame
			if (KindOfScreen.x != 0) {
				mGraphic.setColor(0x000000);
				mGraphic.fillRect(0, 0, KindOfScreen.x, height);
				mGraphic.fillRect(width - KindOfScreen.x, 0, KindOfScreen.x, height);
				if (KindOfScreen.x == 200) {
					mGraphic.fillRect(KindOfScreen.x, 0, 240, 80);
					mGraphic.fillRect(KindOfScreen.x, height - 80, 240, 80);
				}
			}
			//---------------------------------------------------			
			if (mPiOnShip.isPiSaying) {
				mPiOnShip.talk(mGraphic);
			} else {
				mPoOnShip.talk(mGraphic);
			}
			// At position 10 of mPiOnShip's dialogue, mPoOnShip.newStory is drawn as well.
			if (mPiOnShip.positionString == 10) {
				mPoOnShip.newStory(mGraphic);
			}
		//---------MAIN PROCESS------------------------------------
		} else {
			// Battle setup for a new level. MyPlayer gets Items.value chosen in the shop,
			// storeScene becomes 1 for drawAvatar, and menu music is stopped if it is playing with
			// sound on.
			if (isNextLevel) {
				mMapForSortShip.setNullInstance();
				mPlayer = new MyPlayer(mGameDesign, Items.value);
				mMapBattle.init(mGameDesign, level);
				mPlayer.init(level);
				storeScene = 1;
				isNextLevel = false;
				System.out.println("mPlayer = " + mPlayer);
				if (player.getState() == Player.STARTED) {
					if (Sound.getStateSound()) {
						try {
							player.stop();
						} catch (MediaException ex) {
						}
					}
				}
			}
			///////////////////////////*SEA MAP*//////////////////
			////////////////////////////////////////////////////
			mMapBattle.drawSeaInBattle(mGraphic);
			//draw island
			mMapBattle.drawSquareOnSea(mGraphic, moveSceneX, moveSceneY);
			mMapBattle.drawIslandsInBattle(mGraphic,
					(short) (moveSceneX + KindOfScreen.x), (short) (moveSceneY + KindOfScreen.y));
			mComputer.paintBehind(mGraphic);
			//Draw avatar
			mMapBattle.drawAvatar(mGraphic, widthScreen, heightScreen, storeScene);
			// The computer's item effect runs only on its turn, after the slide has finished,
			// while mComputer.nItem is positive.
			if (mComputer.nItem > 0 && changeScene == 1 && isMovingScene) {
				mComputer.processItem_1(mGraphic);
			}
			mSea.paintBigShip(mGraphic);
			//draw square after enter
			mPlayer.paintAfterEnter(mGraphic);
			mComputer.paintFront(mGraphic);
			//--------------------------------------------------------------------
			if (changeScene == 0) {
				//battle scene
				storeScene = 0;
				//go to map battle
				if (isMovingScene) {
					// Slides toward the player's side until moveSceneX equals 192 plus
					// mPlayer.storeMove. The equality test needs that distance to be a multiple of
					// 16. Example: with storeMove 0 it takes 12 ticks, moveSceneY ends at 96 and
					// moreY at 0.
					if (moveSceneX != 192 + mPlayer.storeMove) {
						moveSceneX += 16;
						moveSceneY += 8;
						mPlayer.moreY = (short) (moveSceneY - 96);
						mPlayer.storeMoveY = mPlayer.moreY;
					} else {
						mPlayer.usingItems = 1;
						mPlayer.storeAllPartFiring = 0; // for loading effect 
						isMovingScene = false;
					}
				} else {
					// After the slide, the player's turn runs: item events, the red square and
					// movement, which is blocked when startGame is 4. The enter event is then
					// processed with 0 as its fourth argument.
					mPlayer.processEventItems(mGraphic);
					mPlayer.m_redSquare.setVisible(true);
					//move sea map and islands map
					mPlayer.paintBeforeEnter(mGraphic);
					if (startGame != 4) {
						mPlayer.moveSquare();
					}
					////////////////////////////////////////////////////////////////
					mPlayer.processEventEnter(mGraphic, mPlayer.i, mPlayer.j, 0, moveSceneX, moveSceneY);
					//**************************items**************************
					if (Items.isProcessItem5 == true) {
						if (mPlayer.testThree() == 11) {
							mPlayer.processEventEnter(mGraphic, mPlayer.i - 1, mPlayer.j, 1, moveSceneX, moveSceneY);
							mPlayer.processEventEnter(mGraphic, mPlayer.i - 2, mPlayer.j, 2, moveSceneX, moveSceneY);
						} else if (mPlayer.testThree() == 12) {
							mPlayer.processEventEnter(mGraphic, mPlayer.i + 1, mPlayer.j, 1, moveSceneX, moveSceneY);
							mPlayer.processEventEnter(mGraphic, mPlayer.i + 2, mPlayer.j, 2, moveSceneX, moveSceneY);
						}

						mPlayer.conditionToChangeScene(3);
					} else if (Items.isProcessItem2 == true) {
						if (mPlayer.testTwo() == 11) {
							mPlayer.processEventEnter(mGraphic, mPlayer.i - 1, mPlayer.j, 1, moveSceneX, moveSceneY);
							mPlayer.conditionToChangeScene(2);
						} else if (mPlayer.testTwo() == 12) {
							mPlayer.processEventEnter(mGraphic, mPlayer.i + 1, mPlayer.j, 1, moveSceneX, moveSceneY);
							mPlayer.conditionToChangeScene(2);
						} else if (mPlayer.testTwo() == 21) {
							mPlayer.processEventEnter(mGraphic, mPlayer.i, mPlayer.j - 1, 1, moveSceneX, moveSceneY);
							mPlayer.conditionToChangeScene(2);
						} else if (mPlayer.testTwo() == 22) {
							mPlayer.processEventEnter(mGraphic, mPlayer.i, mPlayer.j + 1, 1, moveSceneX, moveSceneY);
							mPlayer.conditionToChangeScene(2);
						}
					}
				}
			//---------------------------------------------------------------
			} else if (changeScene == 1) {
				storeScene = 1;
				////////////////////////////JUST COMPUTER///////////////////////////////
				//////////////////////////////////////////////////////////////////////
				//go to map battle
				if (!isMovingScene) {
					if (moveSceneX != mComputer.storeMove) {
						moveSceneX -= 16;
						moveSceneY -= 8;
						mComputer.moreY = moveSceneY;
						mComputer.storeMoveY = mComputer.moreY;
						mPlayer.usingItems = 1;
					} else {
						isMovingScene = true;
						mPlayer.usingItems = 1;
					}
				} else {
					////////////////////////////////////////////////////
					///////////////press keyCode and move/////////////
					///////////////////////////////////////////////
					if (startGame != 4) {
						mComputer.move();
						mComputer.processEvent();
					}
				}
			//------------------------------------------------------------------------------
			} else if (changeScene == 3) {
				//end game , pause
				if (height > 320) {
					mPlayer.exitBattle(mGraphic, heightScreen);
				} else {
					mPlayer.exitBattle(mGraphic, height);
				}

			} else if (changeScene == 4) {
				if (height > 320) {
					mPlayer.buyBomb(mGraphic, heightScreen, widthScreen);
				} else {
					mPlayer.buyBomb(mGraphic, height, widthScreen);
				}
				//test buying or sending message
				if (MyPlayer.isStop == true) {
					MapForSortShips.nBombs = 200;
					changeScene = 0;
					MyPlayer.isStop = false;
				}
				if (sendFlag == 1) {
					sendMessage();
					sendFlag = 0;
				}
			} else if (changeScene == 5) {
				if (height > 320) {
					mPlayer.fixShips(mGraphic, heightScreen, widthScreen);
				} else {
					mPlayer.fixShips(mGraphic, height, widthScreen);
				}
			} else if (changeScene == 6) {
				if (height > 320) {
					mPlayer.buyWood(mGraphic, heightScreen, widthScreen);
				} else {
					mPlayer.buyWood(mGraphic, height, widthScreen);
				}
				// A finished wood purchase sets the stock to 100 and returns to the repair screen,
				// scene 5.
				if (MyPlayer.isStop == true) {
					MapForSortShips.nWoods = 100;
					changeScene = 5;
					MyPlayer.isStop = false;
				}
				if (sendFlag == 1) {
					sendMessage();
					sendFlag = 0;
				}
			}
			//screen frame
			if (KindOfScreen.x != 0) {
				mGraphic.setColor(0x000000);
				mGraphic.fillRect(0, 0, KindOfScreen.x, height);
				mGraphic.fillRect(width - KindOfScreen.x, 0, KindOfScreen.x, height);
				if (KindOfScreen.x == 200) {
					mGraphic.fillRect(KindOfScreen.x, 0, 240, 80);
					mGraphic.fillRect(KindOfScreen.x, height - 80, width, 80);
				}
			}
			//-----------------------------------------
			dialogue();
		}
		// This single flush shows the frame for every scene branch.
		flushGraphics();
	}

	//----------------------------------------------------------------------------------------
	// KEY EVENTS
	//----------------------------------------------------------------------------------------
	protected void pointerPressed(int x, int y) {
		this.x = x;
		this.y = y;
	}

	//----------------------------------------------------------------------------
	protected void pointerReleased(int x, int y) {
		// The bottom 30 pixels act as soft keys: the left half calls processSoftKey and the right
		// half calls processSoftKeyRight. x exactly at width/2, or any higher tap, does nothing.
		// Example: on a 240-wide screen, x 119 is the left key and x 121 is the right key.
		this.x = x;
		this.y = y;
		//test soft key
		if (this.x < width / 2) {
			if (this.y >= (height - 30)) {
				processSoftKey();
				return;
			}
		} else if (this.x > width / 2) {
			if (this.y >= (height - 30)) {
				processSoftKeyRight();
				return;
			}
		}

	}

	//----------------------------------------------------------------------------
	//Save game when exit
	public void save() {
		// Writes only once at least one battle has been entered (level above 0), so exiting from
		// the menu after a new game stores nothing.
		if (level > 0) {
			mRecord.WriteRecordStore(mSave);
		}
	}

	//-----------------------------------------------------------------------------
	public void keyPressed(int keyCode) {
		// Device codes are first mapped by KeyCodeAdapter. Two sets of codes, 202 to 208 and 221
		// to 225, lead to the same direction and Enter handlers, and codes not listed are ignored.
		int instantkeyCode = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
		switch (instantkeyCode) {
			case -202:
				processSoftKeyRight();
				break;

			case -201:
				processSoftKey();
				break;

			case 202:
				processUpKey();
				break;

			case 204:
				processLeftKey();
				break;

			case 205:
				processEnterKey();
				break;

			case 206:
				processRightKey();
				break;

			case 208:
				processDownKey();
				break;

			case 221:
				processUpKey();
				break;
			case 222:
				processDownKey();
				break;
			case 223:
				processLeftKey();
				break;
			case 224:
				processRightKey();
				break;
			case 225:
				processEnterKey();
				break;
		}

	}

	private void processSoftKeyRight() {
		// In scene 11 this skips the dialogue in stages. Positions up to 4 jump to 5; 5 to 12 jump
		// to 13 only when mPo.wait_1 is 20; 13 to 17 jump to 18 when wait_2 is 42; from 18 the
		// scene goes to 12 when wait_3 is 10. Each jump zeroes the x and y fields of mPi and mPo.
		if (changeScene == 11) {
			if (mPi.positionString <= 4) {
				mPi.positionString = 5;
				mPi.x = 0;
				mPi.y = 0;
				mPo.x = 0;
				mPo.y = 0;
			} else if (mPi.positionString >= 5 && mPi.positionString < 13) {
				if (mPo.wait_1 == 20) {
					mPi.positionString = 13;
					mPi.x = 0;
					mPi.y = 0;
					mPo.x = 0;
					mPo.y = 0;
				}
			} else if (mPi.positionString >= 13 && mPi.positionString < 18) {
				if (mPo.wait_2 == 42) {
					mPi.positionString = 18;
					mPi.x = 0;
					mPi.y = 0;
					mPo.x = 0;
					mPo.y = 0;
				}
			} else if (mPi.positionString >= 18) {
				if (mPo.wait_3 == 10) {
					changeScene = 12;
				}
			}
			Runtime.getRuntime().gc();
		} else if (changeScene == 14) {
			// From the enemy overview the game goes straight to ship placement.
			changeScene = 15;
		} else if (changeScene == 15) {
			// Leaves for the shop only when every required ship is placed, meaning nShipPutted
			// equals NumberCell.getShip(). During a buy prompt the key just cancels the prompt.
			if (!MapForSortShips.canBuyShip) {
				if (MapForSortShips.nShipPutted == NumberCell.getShip()) {
					changeScene = 16;
				}
			} else {
				MapForSortShips.canBuyShip = false;
			}
		} else if (changeScene == 16) {
			// In the shop, the right key only cancels a pending purchase confirmation.
			if (Shop.enterBuyItems == 1) {
				Shop.enterBuyItems = 0;
			}
		} else if (changeScene == 4) {
			changeScene = 0;
		} else if (changeScene == 5) {
			//******************************
			checkFixShip();
			if (level == 7) {
				changeScene = 2;
			} else if (level == 21) {
				changeScene = 7;
			} else {
				changeScene = 12;
			}

			mMapWorld.startNewScreen = true;
		} else if (changeScene == 6) {
			changeScene = 5;
		} else if (changeScene == -1) {
			// Turns sound off. The menu init that this triggers stops the player.
			Sound.setStateSound(false);
			changeScene = 9;
			mMenu.startNewScreen = true;
		}

	}

	//------------------------------------------------------------------------------	
	private void processSoftKey() {
		//----------------------------------------------------------------
		if (changeScene == 8) {
			// The left soft key backs out of help, actor choice and the opening dialogue to the
			// menu. Scene 11 also resets the clip to the 240 by 320 design area.
			changeScene = 9;
			mMenu.startNewScreen = true;
			Runtime.getRuntime().gc();
		} else if (changeScene == 10) {
			changeScene = 9;
			mMenu.startNewScreen = true;
		} else if (changeScene == 11) {
			changeScene = 9;
			mMenu.startNewScreen = true;
			mGraphic.setClip(0, 0, widthScreen, heightScreen);
		} else if (changeScene == 16) {
			//test condition to back
			if (Shop.enterBuyItems == 0) {
				changeScene = 15;
			} else {
				Shop.enterBuyItems = 0;
			}
		//---------------------------------------------------------
		} else if (changeScene == 15) {
			// With no ship selected, the key opens the menu and marks it with isBacking and
			// storeScene 15, so the menu can return here. With a ship selected and enough ships
			// owned, it rotates the ship. During a buy prompt it sends the purchase message.
			if (!MapForSortShips.canBuyShip) {
				if (!MapForSortShips.enterChonTau) {
					changeScene = 9;
					this.isBacking = true;
					storeScene = 15;
					mMenu.startNewScreen = true;
				} else if (MapForSortShips.soTauHienTai >= NumberCell.getShip()) {
					rotateShip();
				}
			} else {
				//sending message
				sendMessage();
			}
			//-------------------------------------------------------------------------
		} else if (changeScene == 1 || changeScene == 0) {
			// Remembers which turn was active, so Enter on the pause screen (scene 3) can resume
			// it.
			storeScene = changeScene;
			//Battle scene
			changeScene = 3;
		//---------------------------------------------------
		//-----BUYING///--Sending MESSAGE-------------------------------------------
		} else if (changeScene == 4 || changeScene == 6) {
			// The message is sent on the next game tick of scene 4 or 6, not inside this key
			// event.
			sendFlag = 1;
		} else if (changeScene == 5) {
			// The destination is set before fixShips runs. If wood runs short, fixShips overwrites
			// changeScene with 6, so the wood shop takes priority.
			if (level == 7) {
				changeScene = 2;
			} else if (level == 21) {
				changeScene = 7;
			} else {
				changeScene = 12;
			}
			mMapWorld.startNewScreen = true;
			fixShips();
		//------------------------------------------------------
		} else if (changeScene == -1) {
			Sound.setStateSound(true);
			changeScene = 9;
			mMenu.startNewScreen = true;
		}
	}

	//---------------------------------------------------------
	private void processRightKey() {

		// Moves the actor cursor only while allowMoveRectChooseActor is -1. The right key puts it
		// at mChooseActor.getWidth() plus 10 and stores 1; the left key puts it at 0 and stores 0;
		// Enter stores 2, which blocks both.
		if (changeScene == 10) {
			if (ChooseActor.allowMoveRectChooseActor == -1) {
				mChooseActor.moveRectChooseActor = (short) (mChooseActor.getWidth() + 10);
				ChooseActor.allowMoveRectChooseActor = (byte) 1;
			}

		} else if (changeScene == 12) {
			// Scrolls the world map 20 pixels at a time within 0 to -240. Right is allowed while
			// xMap is -220 or more, and left while it is between -240 and -20. Example: from -240
			// only left works.
			if (!mMapWorld.isOuting && mMapWorld.xMap >= -220) {
				mGraphic.setClip(0, 0, width, height);
				mMapWorld.xMap -= 20;
			}
		} else if (changeScene == 15) {
			// During placement, arrows set a one-shot direction flag on mComputer, and
			// Ships.isNewMove marks that a move is pending.
			if (MapForSortShips.enterChonTau) {
				mComputer.right = 1;
				Ships.isNewMove = 1;
			}
		} else if (changeScene == 16) {
			if (Shop.enterBuyItems == 0) {
				// The shop cursor steps 46 pixels across the columns 0, 46, 92 and 138, the values
				// testBuyItemOnce switches on.
				if (Shop.moveLocationXRectItem < 138) {
					Shop.moveLocationXRectItem += 46;
				}
			}
		//------battle---------------------
		} else if (changeScene == 0) {
			// Battle direction codes for mPlayer.recognizeMove: right 0, left 1, up 2, down 3.
			mPlayer.recognizeMove = 0;
		}
	//-----------------------------------------------------------------

	}

	//--------------------------------------------------------------
	private void processLeftKey() {
		if (changeScene == 10) {
			if (ChooseActor.allowMoveRectChooseActor == -1) {
				mChooseActor.moveRectChooseActor = (short) 0;
				ChooseActor.allowMoveRectChooseActor = (byte) 0;
			}

		} else if (changeScene == 12) {

			if (!mMapWorld.isOuting && (mMapWorld.xMap <= -20 && mMapWorld.xMap >= -240)) {
				mGraphic.setClip(0, 0, width, height);
				mMapWorld.xMap += 20;
			}

		} else if (changeScene == 15) {
			if (MapForSortShips.enterChonTau) {
				mComputer.left = 1;
				Ships.isNewMove = 1;
			}
		//****************ITEMS***************************
		} else if (changeScene == 16) {
			if (Shop.enterBuyItems == 0) {
				if (Shop.moveLocationXRectItem > 0) {
					Shop.moveLocationXRectItem -= 46;
				}
			}
		//-----------------------------------------------------
		} else if (changeScene == 0) {
			mPlayer.recognizeMove = 1;
		}

	}

	//-----------------------------------------------------------------------
	private void processEnterKey() {
		// The menu accepts Enter only when mMenu.waitForSword is 6. moveSword selects the entry in
		// steps of 30, from 0 to 120.
		if (changeScene == 9) {
			//setting
			if (mMenu.waitForSword == 6) {
				if (mMenu.moveSword == 0) {
					//new game
					mChooseActor.startNewScreen = true;
					MapForSortShips.nBombs = 50;
					MapForSortShips.nWoods = 50;
					isBacking = false;
					changeScene = 10;
					level = 0;
					storeLevel = 1;
				} else if (mMenu.moveSword == 30) {

					// When the menu was opened from a game screen, this returns to it. Otherwise
					// the saved record is read; a local named level holds mSave.getLevel(), and
					// only a positive value opens ship placement with isNextLevel set and the cell
					// data reset.
					if (isBacking) {
						changeScene = storeScene;
						isBacking = false;
					} else {
						mRecord.ReadRecordStore(mSave, mSave.recordNumber);
						int level = mSave.getLevel();
						System.out.println("level = " + level + " " + this.level);
						if (level > 0) {
							changeScene = 15;
							mMapForSortShip.startNewScreen = true;
							isNextLevel = true;
							NumberCell.setCell();
						}
					}
					storeLevel = 0;

				} else if (mMenu.moveSword == 60) {
					changeScene = 8;
					mHelp.startNewScreen = true;
				} else if (mMenu.moveSword == 90) {
					changeScene = -1;
				} else if (mMenu.moveSword == 120) {
					//delete all
					mRecord = new TTCRecordStore();
					mSave = new Save();
					mRecord.WriteRecordStore(mSave);
					running = false;
					mGarriVanMI.destroyApp(true);
				}
			}
		} else if (changeScene == 10) {

			// Confirms the actor choice and locks the cursor with the value 2.
			mChooseActor.enterChooseActor = 1;
			ChooseActor.allowMoveRectChooseActor = (byte) 2;
		//---------BATTLE---------------NEXT SCENE------------------

		} else if (changeScene == 12) {

			//************************************************************
			if (!mMapWorld.isOuting) {
				mGraphic.setClip(0, 0, width, height);
				mMapForSortShip.startNewScreen = true;
				changeScene = 14;
				isNextLevel = true;
				moveSceneX = 0;
				moveSceneY = 0;
				startGame = 1;
				level++;
				NumberCell.setCell();
			}

		//------------processing main game with computer
		} else if (changeScene == 15) {
			// With enough ships owned, a first Enter selects a ship through testOneShipOnlyPutted,
			// and the next one confirms it (enterDatTau). Once all ships are placed, play moves to
			// the computer-turn scene 1. Otherwise Enter checks whether the listed ship can be
			// bought.
			if (MapForSortShips.soTauHienTai >= NumberCell.getShip()) {
				if (MapForSortShips.enterChonTau) {
					if (!MapForSortShips.enterDatTau) {
						MapForSortShips.enterDatTau = true;
					}
				} else {
					testOneShipOnlyPutted();
				}
				if (MapForSortShips.nShipPutted == NumberCell.getShip()) {
					changeScene = 1;
				}
				//shooting     
				if (MapForSortShips.enterDatTau) {
					mComputer.fire = 1;
				}
			} else {
				testConditionBuyingShip();
			}
		} else if (changeScene == 16) {
			// Marks a purchase as pending. The shop's own code later sets Shop.isStop, which
			// processGame handles.
			Shop.enterBuyItems = 1;
			mShop.isSending = true;
		//----------------battle---------------------------
		} else if (changeScene == 0) {
			// The cost per shot depends on items. Items.value 1 costs 1 bomb and is checked first;
			// item 4 or 7 costs 2; item 3 or 8 costs 3; anything else costs 1. Without enough
			// bombs the bomb shop (scene 4) opens. Example: 2 bombs with item 3 bought opens scene
			// 4.
			if (startGame != 4) {
				if (Items.value == 1) {
					if (MapForSortShips.nBombs > 0) {
						mPlayer.fire = 1;
						MapForSortShips.nBombs -= 1;
					} else {
						changeScene = 4;
					}
				} else if (Items.item4Bought || Items.item7Bought) {
					if (MapForSortShips.nBombs >= 2) {
						mPlayer.fire = 1;
						MapForSortShips.nBombs -= 2;
					} else {
						changeScene = 4;
					}
				} else if (Items.item3Bought || Items.item8Bought) {
					if (MapForSortShips.nBombs >= 3) {
						mPlayer.fire = 1;
						MapForSortShips.nBombs -= 3;
					} else {
						changeScene = 4;
					}
				} else {
					if (MapForSortShips.nBombs > 0) {
						mPlayer.fire = 1;
						MapForSortShips.nBombs -= 1;
					} else {
						changeScene = 4;
					}
				}
			} else {
				// After a win (startGame 4 on the player's turn), any fired parts
				// (mComputer.allPartFire above 0) lead to the repair screen. Otherwise play moves
				// on by level.
				if (mComputer.allPartFire > 0) {
					changeScene = 5;
				} else {
					if (this.level == 7) {
						changeScene = 2;
					} else if (level == 21) {
						changeScene = 7;
					} else {
						changeScene = 12;
					}
					mMapWorld.startNewScreen = true;
				}
			}
		} else if (changeScene == 1) {
			// After a loss, level is lowered, so the next Enter on the world map raises it back
			// and the same stage is replayed. Fired parts still go to repair first.
			if (startGame == 4) {
				if (mComputer.allPartFire > 0) {
					changeScene = 5;
				} else {
					mMapWorld.startNewScreen = true;
					changeScene = 12;
					level--;
				}
			}
		} else if (changeScene == 3) {
			// On the pause screen, moveTxt 0 resumes the stored turn, and any other value opens
			// the menu with isBacking set. Down sets moveTxt to 27 and Up sets it back to 0.
			if (mPlayer.moveTxt == 0) {
				changeScene = storeScene;
			} else {
				isBacking = true;
				mMenu.startNewScreen = true;
				changeScene = 9;
			}
		}
	}

	//-----------------------------------------------------------------------------
	public void processDownKey() {

		if (changeScene == 8) {
			// Help scrolls one page of heightScreen minus 54, which is 266 pixels, per press, down
			// to -266 times 6. Starting from 0 that allows 6 presses, and nMove counts them. Up
			// goes back until moveStr reaches 0.
			if (mHelp.moveStr > -(heightScreen - 54) * 6) {
				mHelp.moveStr -= (heightScreen - 54);
				mHelp.nMove = (short) (mHelp.nMove + 1);
			}

		} else if (changeScene == 9) {
			if (mMenu.moveSword >= 0 && mMenu.moveSword < 120) {
				mMenu.moveSword += 30;
			}
		} else if (changeScene == 15) {
			if (!MapForSortShips.enterChonTau) {
				// The ship list holds indexShip 0 to 9. The highlight moves 26 pixels per press up
				// to 104, which is five visible rows. Past index 4, nMove rises instead, scrolling
				// the list; for example, index 6 gives nMove 2. Down has no effect on the cursor
				// during a buy prompt.
				if (MapForSortShips.nShipPutted < NumberCell.getShip()) {
					//infinite moving when moving out (down) of rectangle moving
					if (mMapForSortShip.moveRectChonTau <= 78) {
						if (!MapForSortShips.canBuyShip) {
							mMapForSortShip.moveRectChonTau += 26;
						}
					}
					if (MapForSortShips.indexShip < 9) {
						MapForSortShips.indexShip++;
						if (MapForSortShips.indexShip > 4) {
							mMapForSortShip.nMove = (short) (mMapForSortShip.nMove + 1);
						}
					}
				}
			} else {
				mComputer.down = 1;
				Ships.isNewMove = 1;
			}
		} else if (changeScene == 16) {
			if (Shop.enterBuyItems == 0) {
				// The shop has two rows, at Y 0 and Y 50. Down moves only from 0, and Up returns
				// to 0.
				if (Shop.moveLocationYRectItem == 0) {
					Shop.moveLocationYRectItem += 50;
				}
			}
		//------battle------------------------
		} else if (changeScene == 0) {
			mPlayer.recognizeMove = 3;
		//------Game's running----
		} else if (changeScene == 1) {
			// On the computer's turn, arrows set both a one-shot direction flag and recognizeMove,
			// using the same codes as the player's turn.
			mComputer.down = 1;
			mComputer.recognizeMove = 3;
			Ships.isNewMove = 1;
		//----Go to map battle-----------
		} else if (changeScene == 3) {
			if (mPlayer.moveTxt == 0) {
				mPlayer.moveTxt += 27;
			}
		}
	}

	//---------------------------------------------------------------------------
	public void processUpKey() {
		if (changeScene == 8) {
			if (mHelp.moveStr < 0) {
				mHelp.moveStr += heightScreen - 54;
				mHelp.nMove = (short) (mHelp.nMove - 1);
			}

		} else if (changeScene == 9) {
			if (mMenu.moveSword > 0) {
				mMenu.moveSword -= 30;
			}
		} else if (changeScene == 15) {
			if (!MapForSortShips.enterChonTau) {
				if (MapForSortShips.nShipPutted < NumberCell.getShip()) {
					if (mMapForSortShip.moveRectChonTau > 0) {
						if (!MapForSortShips.canBuyShip) {
							//Infinite moving
							if (MapForSortShips.indexShip <= 4) {
								mMapForSortShip.moveRectChonTau -= 26;
							}
						}
					}
					if (MapForSortShips.indexShip > 0) {
						if (MapForSortShips.indexShip > 4) {
							mMapForSortShip.nMove = (short) (mMapForSortShip.nMove - 1);
						}
						MapForSortShips.indexShip--;
					}
				}
			} else {
				mComputer.up = 1;
				Ships.isNewMove = 1;
			}
		} else if (changeScene == 16) {
			if (Shop.enterBuyItems == 0) {
				if (Shop.moveLocationYRectItem > 0) {
					Shop.moveLocationYRectItem = 0;
				}
			}
		//------battle------------------
		} else if (changeScene == 0) {
			mPlayer.recognizeMove = 2;
		} else if (changeScene == 1) {
			mComputer.up = 1;
			mComputer.recognizeMove = 2;
			Ships.isNewMove = 1;
		//--------------------------------
		} else if (changeScene == 3) {
			if (mPlayer.moveTxt > 0) {
				mPlayer.moveTxt = 0;
			}
		}
	}

	public void sendMessage() {
		// Any MIDletStateChangeException from the send is ignored, and the current scene stays as
		// it is.
		try {
			m_Sms.startSendMessage();
		} catch (MIDletStateChangeException ex) {
		}
	}

	//----------------------------------------------------------------------------------------
	public void testBuyItemOnce() {
		// Clears the confirmation first, then maps the cursor cell to an item. In row 0, X 0, 46,
		// 92 and 138 give items 1 to 4; in row 50 they give items 5 to 8. An item is bought only
		// while its itemN flag is true, and buying clears that flag, so each item is bought at
		// most once.
		Shop.enterBuyItems = 0;
		if (Shop.moveLocationYRectItem == 0) {
			switch (Shop.moveLocationXRectItem) {
				case 0:
					if (Items.item1 == true) {
						if ((mSea.shipPutted[0] != 1) && (mSea.shipPutted[1] != 1) && (mSea.shipPutted[2] != 1) &&
								(mSea.shipPutted[3] == 1)) {
						}
						Items.item1 = false;
						Items.item1Bought = true;
						//added to total items.
						Shop.totalItems++;
					}
					break;
				case 46:
					if (Items.item2 == true) {
						// Items 2 and 6 require one of ships 0 to 3 to be placed (mSea.shipPutted
						// equal to 1). Items 3, 4 and 7 require ship 4 or 5, and items 5 and 8
						// require ship 6 or 7. Item 1 is bought whenever it is still available.
						if ((mSea.shipPutted[0] == 1) || (mSea.shipPutted[1] == 1) || (mSea.shipPutted[2] == 1) || (mSea.shipPutted[3] == 1)) {

							Items.item2 = false;
							Items.item2Bought = true;
							Shop.totalItems++;
						}
					}
					break;
				case 92:
					if (Items.item3 == true) {
						if ((mSea.shipPutted[4] == 1) || (mSea.shipPutted[5] == 1)) {
							Items.item3Bought = true;
							Items.item3 = false;
							Shop.totalItems++;
							//using it
							Items.value = 3;
							System.out.println(Items.value);
						}
					}

					break;
				case 138:
					if (Items.item4 == true) {
						if ((mSea.shipPutted[4] == 1) || (mSea.shipPutted[5] == 1)) {
							Items.item4Bought = true;
							Items.item4 = false;
					
							Shop.totalItems++;
							if (Items.value < 2) {
								Items.value = 2;
							}
						}
					}
					break;
			}

		} else {
			switch (Shop.moveLocationXRectItem) {
				case 0:
					if (Items.item5 == true) {
						if ((mSea.shipPutted[6] == 1) || (mSea.shipPutted[7] == 1)) {
							Items.item5Bought = true;
							Items.item5 = false;

							Shop.totalItems++;
						}

					}
					break;
				case 46:

					if (Items.item6 == true) {
						if ((mSea.shipPutted[0] == 1) || (mSea.shipPutted[1] == 1) || (mSea.shipPutted[2] == 1) || (mSea.shipPutted[3] == 1)) {
							Items.item6Bought = true;
							Items.item6 = false;

							Shop.totalItems++;
						}
					}
					break;
				case 92:
					if (Items.item7 == true) {
						if ((mSea.shipPutted[4] == 1) || (mSea.shipPutted[5] == 1)) {
							Items.item7Bought = true;
							Items.item7 = false;

							Shop.totalItems++;
							if (Items.value < 2) {
								Items.value = 2;
							}
						}
					}
					break;
				case 138:

					if (Items.item8 == true) {
						if ((mSea.shipPutted[6] == 1) || (mSea.shipPutted[7] == 1)) {
							Items.item8Bought = true;
							Items.item8 = false;
							Shop.totalItems++;
							Items.value = 3;
						}
					}
					break;
			}
		}
	}

	//-----------------------------------------------------------------------------------------------------------
	public void testConditionBuyingShip() {
		// indexShip 0 to 9 maps to Tau21, Tau22, Tau31, Tau32, Tau33, Tau34, Tau41, Tau42, Tau51
		// and Tau52. A buy prompt opens only when the selected type has a count of 0, and other
		// indexes do nothing.
		switch (MapForSortShips.indexShip) {
			case 0:
				if (Tau21.nTau21 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 1:
				if (Tau22.nTau22 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 2:
				if (Tau31.nTau31 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 3:
				if (Tau32.nTau32 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 4:
				if (Tau33.nTau33 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 5:
				if (Tau34.nTau34 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 6:
				if (Tau41.nTau41 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 7:

				if (Tau42.nTau42 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 8:
				if (Tau51.nTau51 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
			case 9:
				if (Tau52.nTau52 == 0) {
					MapForSortShips.canBuyShip = true;
				}
				break;
		}
	}

	//------------------------------------------------------------------------------------------
	public void BuyingShips() {
		// Adds one ship of the selected type only when both its count and its begin count are 0,
		// so each type can be bought at most once. It also raises soTauConSauDat and soTauHienTai.
		switch (MapForSortShips.indexShip) {
			case 0:
				if ((Tau21.nTau21 == 0) && (Tau21.nBeginTau21 == 0)) {
					Tau21.nTau21++;
					Tau21.nBeginTau21++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 1:
				if ((Tau22.nTau22 == 0) && (Tau22.nBeginTau22 == 0)) {
					Tau22.nTau22++;
					Tau22.nBeginTau22++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 2:
				if ((Tau31.nTau31 == 0) && (Tau31.nBeginTau31 == 0)) {
					Tau31.nTau31++;
					Tau31.nBeginTau31++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 3:
				if ((Tau32.nTau32 == 0) && (Tau32.nBeginTau32 == 0)) {
					Tau32.nTau32++;
					Tau32.nBeginTau32++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 4:
				if ((Tau33.nTau33 == 0) && (Tau33.nBeginTau33 == 0)) {
					Tau33.nTau33++;
					Tau33.nBeginTau33++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 5:
				if ((Tau34.nTau34 == 0) && (Tau34.nBeginTau34 == 0)) {
					Tau34.nTau34++;
					Tau34.nBeginTau34++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 6:
				if ((Tau41.nTau41 == 0) && (Tau41.nBeginTau41 == 0)) {
					Tau41.nTau41++;
					Tau41.nBeginTau41++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 7:
				if ((Tau42.nTau42 == 0) && (Tau42.nBeginTau42 == 0)) {
					Tau42.nTau42++;
					Tau42.nBeginTau42++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 8:
				if ((Tau51.nTau51 == 0) && (Tau51.nBeginTau51 == 0)) {
					Tau51.nTau51++;
					Tau51.nBeginTau51++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			case 9:
				if ((Tau52.nTau52 == 0) && (Tau52.nBeginTau52 == 0)) {
					Tau52.nTau52++;
					Tau52.nBeginTau52++;
					MapForSortShips.soTauConSauDat++;
					MapForSortShips.soTauHienTai++;
				}
				break;
			default:
				break;
		}
	}

	//-----------------------------------------------------------------------------
	public void testOneShipOnlyPutted() {
		// Allows selecting the listed type for placement only when at least one is owned and the
		// begin count equals the count. Otherwise enterChonTau stays false and Enter does nothing
		// visible.
		switch (MapForSortShips.indexShip) {
			case 0:
				if (Tau21.nTau21 > 0) {
					if (Tau21.nBeginTau21 == Tau21.nTau21) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 1:
				if (Tau22.nTau22 > 0) {
					if (Tau22.nBeginTau22 == Tau22.nTau22) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 2:
				if (Tau31.nTau31 > 0) {
					if (Tau31.nBeginTau31 == Tau31.nTau31) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 3:
				if (Tau32.nTau32 > 0) {
					if (Tau32.nBeginTau32 == Tau32.nTau32) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 4:
				if (Tau33.nTau33 > 0) {
					if (Tau33.nBeginTau33 == Tau33.nTau33) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 5:
				if (Tau34.nTau34 > 0) {
					if (Tau34.nBeginTau34 == Tau34.nTau34) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 6:
				if (Tau41.nTau41 > 0) {
					if (Tau41.nBeginTau41 == Tau41.nTau41) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 7:
				if (Tau42.nTau42 > 0) {
					if (Tau42.nBeginTau42 == Tau42.nTau42) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 8:
				if (Tau51.nTau51 > 0) {
					if (Tau51.nBeginTau51 == Tau51.nTau51) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			case 9:
				if (Tau52.nTau52 > 0) {
					if (Tau52.nBeginTau52 == Tau52.nTau52) {
						MapForSortShips.enterChonTau = true;
					}
				}
				break;
			default:
				break;
		}
	}

	//------------------------------------------------------------------------------------------
	public void rotateShip() {
		// Each rotation bound equals nCell minus the ship length plus 1, using lengths 2 to 5 for
		// the index groups 0–1, 2–5, 6–7 and 8–9. Example: a 3-cell ship on a 10-cell grid gets 8.
		// For any nCell other than 10 or 8, the bounds are 5, 4, 3 and 2.
		if (MapForSortShips.nShipPutted < NumberCell.getShip()) {
			if ((MapForSortShips.indexShip == 0) || (MapForSortShips.indexShip == 1)) {
				//rotate ships.
				if (NumberCell.nCell == 10) {
					rotateShip((short) 9);
				} else if (NumberCell.nCell == 8) {
					rotateShip((short) 7);
				} else {
					rotateShip((short) 5);
				}
			} else if ((MapForSortShips.indexShip == 2) || (MapForSortShips.indexShip == 3) || (MapForSortShips.indexShip == 4) || (MapForSortShips.indexShip == 5)) {
				if (NumberCell.nCell == 10) {
					rotateShip((short) 8);
				} else if (NumberCell.nCell == 8) {
					rotateShip((short) 6);
				} else {
					rotateShip((short) 4);
				}
			} else if ((MapForSortShips.indexShip == 6) || (MapForSortShips.indexShip == 7)) {
				if (NumberCell.nCell == 10) {
					rotateShip((short) 7);
				} else if (NumberCell.nCell == 8) {
					rotateShip((short) 5);
				} else {
					rotateShip((short) 3);
				}
			} else if ((MapForSortShips.indexShip == 8) || (MapForSortShips.indexShip == 9)) {
				if (NumberCell.nCell == 10) {
					rotateShip((short) 6);
				} else if (NumberCell.nCell == 8) {
					rotateShip((short) 4);
				} else {
					rotateShip((short) 2);
				}
			}
		}
	}

	//------------------------------------------------------------------------------------------
	public void rotateShip(short index) {
		// The ship's orientation flips only if the coordinate that the flip affects, mComputer.j
		// when going from 1 to 0 and mComputer.i when going from 0 to 1, is below the bound.
		// Otherwise the key is ignored. Example: with bound 8 and j equal to 8, the ship stays as
		// it is.
		if (mComputer.rotateShip == 1) {
			if (mComputer.j < index) {
				mComputer.rotateShip = 0;
				Ships.isNewMove = 1;
			}
		} else if (mComputer.rotateShip == 0) {
			if (mComputer.i < index) {
				mComputer.rotateShip = 1;
				Ships.isNewMove = 1;
			}
		}
	}

	//----------------------------------------------------------------------------------------
	public void checkFixShip() {
		// Used when repair is skipped. Any type whose damage is between 1 and one less than its
		// length has its count and begin count set to 0, which removes the ship. Example: part[6]
		// equal to 2 on a 4-cell ship clears Tau41. Damage of 0, or equal to the length, leaves
		// the type unchanged.
		if (Ships.part[0] > 0) {
			if (Ships.part[0] < 2) {
				Tau21.nTau21 = 0;
				Tau21.nBeginTau21 = 0;
			}
		}
		if (Ships.part[1] > 0) {
			if (Ships.part[1] < 2) {
				Tau22.nTau22 = 0;
				Tau22.nBeginTau22 = 0;
			}
		}
		if (Ships.part[2] > 0) {
			if (Ships.part[2] < 3) {
				Tau31.nTau31 = 0;
				Tau31.nBeginTau31 = 0;
			}
		}
		if (Ships.part[3] > 0) {
			if (Ships.part[3] < 3) {
				Tau32.nTau32 = 0;
				Tau32.nBeginTau32 = 0;
			}
		}
		if (Ships.part[4] > 0) {
			if (Ships.part[4] < 3) {
				Tau33.nTau33 = 0;
				Tau33.nBeginTau33 = 0;
			}
		}
		if (Ships.part[5] > 0) {
			if (Ships.part[5] < 3) {
				Tau34.nTau34 = 0;
				Tau34.nBeginTau34 = 0;
			}
		}
		if (Ships.part[6] > 0) {
			if (Ships.part[6] < 4) {
				Tau41.nTau41 = 0;
				Tau41.nBeginTau41 = 0;
			}
		}
		if (Ships.part[7] > 0) {
			if (Ships.part[7] < 4) {
				Tau42.nTau42 = 0;
				Tau42.nBeginTau42 = 0;
			}
		}
		if (Ships.part[8] > 0) {
			if (Ships.part[8] < 5) {
				Tau51.nTau51 = 0;
				Tau51.nBeginTau51 = 0;
			}
		}
		if (Ships.part[9] > 0) {
			if (Ships.part[9] < 5) {
				Tau52.nTau52 = 0;
				Tau52.nBeginTau52 = 0;
			}
		}
	}

	//-----------------------------------------------------------------------------------------
	public void fixShips() {
		// Repair cost: 1 wood for 2-cell ships, and wood equal to the damaged cells for larger
		// ones. Example: a 4-cell ship with 3 hits costs 3. Any shortfall switches to the wood
		// shop (6), and the ships already repaired keep their repair: their damage is cleared, so
		// coming back from the shop charges only the ships still damaged.
		if (Ships.part[0] > 0) {
			// Uses the same limits as checkFixShip: damage equal to or above the length is neither
			// charged nor repaired. A repaired ship raises its type count by one.
			if (Ships.part[0] < 2) {
				if (MapForSortShips.nWoods >= 1) {
					Tau21.nTau21++;
					MapForSortShips.nWoods--;
					Ships.part[0] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[1] > 0) {
			if (Ships.part[1] < 2) {
				if (MapForSortShips.nWoods >= 1) {
					Tau22.nTau22++;
					MapForSortShips.nWoods--;
					Ships.part[1] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[2] > 0) {
			if (Ships.part[2] < 3) {
				// Example: with 2 wood, part[2] equal to 2 and part[6] equal to 3, Tau31 is
				// repaired and the wood drops to 0. Tau41 then falls short, so changeScene becomes
				// 6 and the remaining checks still run.
				if (MapForSortShips.nWoods >= Ships.part[2]) {
					Tau31.nTau31++;
					MapForSortShips.nWoods -= Ships.part[2];
					Ships.part[2] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[3] > 0) {
			if (Ships.part[3] < 3) {
				if (MapForSortShips.nWoods >= Ships.part[3]) {
					Tau32.nTau32++;
					MapForSortShips.nWoods -= Ships.part[3];
					Ships.part[3] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[4] > 0) {
			if (Ships.part[4] < 3) {
				if (MapForSortShips.nWoods >= Ships.part[4]) {
					Tau33.nTau33++;
					MapForSortShips.nWoods -= Ships.part[4];
					Ships.part[4] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[5] > 0) {
			if (Ships.part[5] < 3) {
				if (MapForSortShips.nWoods >= Ships.part[5]) {
					Tau34.nTau34++;
					MapForSortShips.nWoods -= Ships.part[5];
					Ships.part[5] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[6] > 0) {
			if (Ships.part[6] < 4) {
				if (MapForSortShips.nWoods >= Ships.part[6]) {
					Tau41.nTau41++;
					MapForSortShips.nWoods -= Ships.part[6];
					Ships.part[6] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[7] > 0) {
			if (Ships.part[7] < 4) {
				if (MapForSortShips.nWoods >= Ships.part[7]) {
					Tau42.nTau42++;
					MapForSortShips.nWoods -= Ships.part[7];
					Ships.part[7] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[8] > 0) {
			if (Ships.part[8] < 5) {
				if (MapForSortShips.nWoods >= Ships.part[8]) {
					Tau51.nTau51++;
					MapForSortShips.nWoods -= Ships.part[8];
					Ships.part[8] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
		if (Ships.part[9] > 0) {
			if (Ships.part[9] < 5) {
				if (MapForSortShips.nWoods >= Ships.part[9]) {
					Tau52.nTau52++;
					MapForSortShips.nWoods -= Ships.part[9];
					Ships.part[9] = 0;
				} else {
					changeScene = 6;
				}
			}
		}
	}

	//-----------------------------------------------------------------------------
	public void dialogue() {
		//----test enemy--------------------------------------------------------
		if (changeScene == 1) {
			//fort dialogue
			if (startGame == 1) {
				//*****
				if (isMovingScene) {
					// During the computer's turn, after the slide, the header shows the hit or the
					// miss message according to mComputer.IsShootingTrue.
					if (mComputer.IsShootingTrue == 1) {
						PiPoDesigner.drawString(mGraphic, 30 + KindOfScreen.x, 5 + KindOfScreen.y, isShootTrue, 0x0, 0xFFFFFFFF, 0, isShootTrue.length);
					} else {

						PiPoDesigner.drawString(mGraphic, 30 + KindOfScreen.x, 5 + KindOfScreen.y, isShootFail, 0x0, 0xFFFFFFFF, 0, isShootFail.length);
						Runtime.getRuntime().gc();
					}
				}
			} else if (startGame == 4) {
				// Loss summary. Rows sit at heightScreen/2 minus kindOfScreen, plus offsets -27,
				// -14, 3, 20, 37 and 54. Example: height 320 with a shift of 15 gives 118, 131,
				// 148, 165, 182 and 199, plus KindOfScreen.y.
				PiPoDesigner.drawString(mGraphic, 30 + KindOfScreen.x, 7 + KindOfScreen.y, lost, 0x0, 0xFFFFFFFF, 0, lost.length);
				mPlayer.drawString(mGraphic);
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x, (heightScreen
						/ 2) - 27 - kindOfScreen + KindOfScreen.y, inforBattle, 0x99009999, 0xFFFFFF00, 0, inforBattle.length);
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x, (heightScreen
						/ 2) - 14 - kindOfScreen + KindOfScreen.y, NumberCell.nShipEnemy, 0x0, 0xFFFFFFFF, 0, NumberCell.nShipEnemy.length);
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x, (heightScreen
						/ 2) + 3 - kindOfScreen + KindOfScreen.y, nShipEnemy1, 0x0, 0xFFFFFFFF, 0, nShipEnemy1.length);

				// Each count is placed after its label, using the label width from getLengString,
				// and is drawn with length 1, so one character of the number appears.
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x + PiPoDesigner.getLengString(nShipEnemy1,
						0x0, 0xFFFFFFFF, 0, nShipEnemy1.length), (heightScreen / 2) + 3 - kindOfScreen + KindOfScreen.y, PiPoDesigner
						.toByteIndex(String.valueOf(mPlayer.nShipBroke)), 0x0, 0xFFFFFFFF, 0, 1);
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x, (heightScreen
						/ 2) + 20 - kindOfScreen + KindOfScreen.y, NumberCell.nYourShip, 0x0, 0xFFFFFFFF, 0, NumberCell.nYourShip.length);
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x, (heightScreen
						/ 2) + 37 - kindOfScreen + KindOfScreen.y, nYourShip1, 0x0, 0xFFFFFFFF, 0, nYourShip1.length);
				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x + PiPoDesigner.getLengString(nYourShip1,
						0x0, 0xFFFFFFFF, 0, nYourShip1.length), (heightScreen / 2) + 37 - kindOfScreen + KindOfScreen.y,
						PiPoDesigner.toByteIndex(String.valueOf(mComputer.nShipBroke)), 0x0, 0xFFFFFFFF, 0,
						1);

				PiPoDesigner.drawString(mGraphic, 20 + KindOfScreen.x, (heightScreen
						/ 2) + 54 - kindOfScreen + KindOfScreen.y, youLost, 0x0, 0xFFFF0000, 0, youLost.length);
				Runtime.getRuntime().gc();
			}
		//-------------------------------------------------------------
		} else if (changeScene == 0) {
			if (startGame == 4) {
				// The win summary uses x 10 instead of 20. It adds a row pairing nYourShipFire
				// with mComputer.nShipFire at 54 and moves the result line to 71. The header at y
				// 5 is not shifted by KindOfScreen.y.
				PiPoDesigner.drawString(mGraphic, 1 + KindOfScreen.x, 5, won, 0x0, 0xFFFFFFFF, 0, won.length);
				mPlayer.drawString(mGraphic);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) - 27 - kindOfScreen + KindOfScreen.y, inforBattle, 0x99009999, 0xFFFFFF00, 0, inforBattle.length);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) - 14 - kindOfScreen + KindOfScreen.y, NumberCell.nShipEnemy, 0x0, 0xFFFFFFFF, 0, NumberCell.nShipEnemy.length);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) + 3 - kindOfScreen + KindOfScreen.y, nShipEnemy1, 0x0, 0xFFFFFFFF, 0, nShipEnemy1.length);

				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x + PiPoDesigner.getLengString(nShipEnemy1,
						0x0, 0xFFFFFFFF, 0, nShipEnemy1.length), (heightScreen / 2) + 3 - kindOfScreen + KindOfScreen.y, PiPoDesigner
						.toByteIndex(String.valueOf(mPlayer.nShipBroke)), 0x0, 0xFFFFFFFF, 0, 1);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) + 20 - kindOfScreen + KindOfScreen.y, NumberCell.nYourShip, 0x0, 0xFFFFFFFF, 0, NumberCell.nYourShip.length);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) + 37 - kindOfScreen + KindOfScreen.y, nYourShip1, 0x0, 0xFFFFFFFF, 0, nYourShip1.length);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x + PiPoDesigner.getLengString(nYourShip1,
						0x0, 0xFFFFFFFF, 0, nYourShip1.length), (heightScreen / 2) + 37 - kindOfScreen + KindOfScreen.y, PiPoDesigner
						.toByteIndex(String.valueOf(mComputer.nShipBroke)), 0x0, 0xFFFFFFFF, 0, 1);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) + 54 - kindOfScreen + KindOfScreen.y, nYourShipFire, 0x0, 0xFFFFFFFF, 0, nYourShipFire.length);
				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x + PiPoDesigner.getLengString(nYourShipFire,
						0x0, 0xFFFFFFFF, 0, nYourShipFire.length), (heightScreen / 2) + 54 - kindOfScreen + KindOfScreen.y, PiPoDesigner
						.toByteIndex(String.valueOf(mComputer.nShipFire)), 0x0, 0xFFFFFFFF, 0, 1);

				PiPoDesigner.drawString(mGraphic, 10 + KindOfScreen.x, (heightScreen
						/ 2) + 71 - kindOfScreen + KindOfScreen.y, youWin, 0x0, 0xFFFF0000, 0, youWin.length);
				Runtime.getRuntime().gc();
			//------------------------------------------------------
			} else if (startGame == 2) {
				//test show dialog
				if (!isMovingScene) {
					// On the player's turn after the slide, usingItems 1 shows the items message
					// if any of items 1 to 5 was bought, and the miss message otherwise. After
					// that, mPlayer.recognizeShootTrue picks the hit or the miss message.
					if (mPlayer.usingItems == 1) {
						if ((!Items.item1Bought) && (!Items.item2Bought) && (!Items.item3Bought) && (!Items.item4Bought) && (!Items.item5Bought)) {
							PiPoDesigner.drawString(mGraphic, 1 + KindOfScreen.x, 5 + KindOfScreen.y, isShootFail, 0x0, 0xFFFFFFFF, 0, isShootFail.length);
						} else {
							PiPoDesigner.drawString(mGraphic, 1 + KindOfScreen.x, 5 + KindOfScreen.y, usingItems, 0x0, 0xFFFFFFFF, 0, usingItems.length);
						}
					} else {
						if (mPlayer.recognizeShootTrue == 1) {
							PiPoDesigner.drawString(mGraphic, 1 + KindOfScreen.x, 5 + KindOfScreen.y, isShootTrue, 0x0, 0xFFFFFFFF, 0, isShootTrue.length);
						} else {
							PiPoDesigner.drawString(mGraphic, 1 + KindOfScreen.x, 5 + KindOfScreen.y, isShootFail, 0x0, 0xFFFFFFFF, 0, isShootFail.length);
							Runtime.getRuntime().gc();
						}
					}
				}
			}
		}
	}
}
