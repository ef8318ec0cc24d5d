/*
 * Plays a scripted cutscene with typed dialogue. init loads the scene images and sprites from
 * TtcGameDesign, reads the script lines from /po.txt and picks screen offsets for the canvas size.
 * draw is a state machine keyed on the shared mPi.positionString: it picks the road, bookshop,
 * light-flash, ship or captain-room scene and uses the wait_ counters, waitForRunChar and move1 as
 * frame counters for delays and striped transitions. talk types out the script line that matches
 * positionString and advances positionString when the line is complete, which moves draw on to its
 * next stage. setNullInstance drops the collaborators and script once the cutscene is over.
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

public class Po {

	private TtcGameDesign mGameDesign;
	private Image piOnRoad, poOnRoad, bookOpening, piInBS, poInBS, sky_2,
			sky, bgrSky, floorCaptain, wall, hanger, bookShelf_2, picture,
			picture_2, piOnShip, bgrOnRoad, shadow, bgrWood, bookShelf, book;
	private Sprite roadRight, roadLeft, shipLeft, shipRight, avatarPi, avatarPo, avatarBoss, containerLeft,
			containerRight, books;
	private Data data;
	private ChooseActor mChooseActor;
	private Pi mPi;
	/**
	 * Button labels are converted once into the byte index form that PiPoDesigner draws.
	 */
	final private byte back[] = PiPoDesigner.toByteIndex("Trở về"),
			skip[] = PiPoDesigner.toByteIndex("Bỏ qua");
	/**
	 * One byte index array per script line, in file order; talk picks which index is shown for
	 * each dialogue position.
	 */
	private byte[][] talks;
	public boolean isFinishAnimation, isWaitting;
	private final short step = 6;
	/**
	 * waitForRunChar counts frames of the road and bookshop stripe transitions, m_lightEffectCount
	 * counts lightEffect calls, and move1 is the stripe offset in pixels, grown by 14 per effect
	 * call.
	 */
	private short  backX, skipX, strRun, nLine, waitForRunChar,
			m_lightEffectCount, move1;
	/**
	 * x is the character count passed to PiPoDesigner.drawString for the current line, y the
	 * text's vertical offset, b the value that call last returned; the wait_ counters are frame
	 * counters whose role changes from stage to stage in draw.
	 */
	public short x, y, b, wait_1, wait_2, wait_4, wait_3;
	/**
	 * m_scrW and m_scrH are the area the scenes fill; kindOfScreenX is the left margin and
	 * kindOfScreenY the upward shift chosen in init for the canvas size.
	 */
	private short m_scrW, m_scrH, kindOfScreenY, kindOfScreenX;
	/**
	 * One row of m_scrW pixels, blitted repeatedly by drawImage to build the dialogue strip.
	 */
	private int rgb[];

	public void init(TtcGameDesign gameDesign, ChooseActor c, Pi pi, Graphics g) {
		mGameDesign = gameDesign;
		mChooseActor = c;
		mPi = pi;
		m_scrW = GarriVanCanvas.widthScreen;
		// Canvases taller than 320 px use heightScreen as the scene height; smaller ones use the
		// full canvas height.
		if (GarriVanCanvas.height > 320) {
			m_scrH = GarriVanCanvas.heightScreen;
		} else {
			m_scrH = GarriVanCanvas.height;
		}

		// Example: a 320x240 canvas gives kindOfScreenX 40 and kindOfScreenY 15, so scenes start
		// 40 px from the left and are lifted by 2 or 3 times 15 px. Sizes not in this table leave
		// both offsets at their current value, which is 0 on a fresh instance.
		if ((GarriVanCanvas.width > 300) && (GarriVanCanvas.width <= 320)) {
			if ((GarriVanCanvas.height > 300)
					&& (GarriVanCanvas.height <= 320)) {
				kindOfScreenY = 0;
				kindOfScreenX = 40;
			} else if ((GarriVanCanvas.height > 220)
					&& (GarriVanCanvas.height <= 240)) {
				kindOfScreenX = 40;
				kindOfScreenY = 15;
			}
		} else {
			if ((GarriVanCanvas.height > 460)
					&& (GarriVanCanvas.height <= 480)) {
				kindOfScreenY = 0;
				kindOfScreenX = 200;
			} else if ((GarriVanCanvas.height > 220)
					&& (GarriVanCanvas.height <= 240)) {
				kindOfScreenY = 0;
				kindOfScreenX = 0;
			}
		}

		try {
			bgrOnRoad = mGameDesign.getBgrOnRoad();
			roadRight = mGameDesign.getRoad();
			// The copy uses the same frames as roadRight; drawOnRoad mirrors it to form the left
			// half of the road.
			roadLeft = new Sprite(roadRight);
			piOnRoad = mGameDesign.getPiOnRoad();
			poOnRoad = mGameDesign.getPoOnRoad();
			shadow = mGameDesign.getShadow();
			bgrWood = mGameDesign.getBgrWood();
			bookOpening = mGameDesign.getBookOpening();
			piInBS = mGameDesign.getPiInBS();
			poInBS = mGameDesign.getPoInBS();
			book = mGameDesign.getBook();
			bookShelf = mGameDesign.getBookShelf();
			books = mGameDesign.getBooks();
			bgrSky = mGameDesign.getBgrSky();
			shipRight = mGameDesign.getShip();
			shipLeft = new Sprite(shipRight);
			sky = mGameDesign.getSky();
			sky_2 = mGameDesign.getSky_2();
			// The same ChooseActor flag decides, in draw, which avatar speaks on the ship and in
			// the captain room.
			if ((ChooseActor.allowMoveRectChooseActor == 1)) {
				piOnShip = mGameDesign.getPoOnShip();
			} else {
				piOnShip = mGameDesign.getPiOnShip();
			}
			floorCaptain = mGameDesign.getFloorCaptain();
			wall = mGameDesign.getWall();
			hanger = mGameDesign.getHanger();
			bookShelf_2 = mGameDesign.getBookShelf2();
			picture = mGameDesign.getPicture();
			picture_2 = mGameDesign.getPicture2();
			// Frame 0 is the left button and frame 1 the right button; both draw from the same
			// sprite image.
			containerLeft = mGameDesign.getButton();
			containerLeft.setFrame(0);
			containerRight = new Sprite(containerLeft);
			containerRight.setFrame(1);

			// semi-transparent black line used for the dialogue strip
			rgb = new int[m_scrW];
			for (int k = 0; k < m_scrW; k++) {
				rgb[k] = 0xBB000000;
			}

			// Pi's avatar starts on frame 1 and Po's copy on frame 0; draw later switches frames
			// for the ship and captain-room stages.
			avatarPi = mGameDesign.getAvatarActor();
			avatarPi.setFrame(1);
			avatarPo = new Sprite(avatarPi);
			avatarPo.setFrame(0);
		} catch (IOException ex) {
		}

		// Each text line read by Data is converted into byte index form once, so that talk only
		// draws and does no conversion.
		data = new Data();
		data.readFile("/po.txt");
		nLine = data.nLine;
		talks = new byte[nLine][];
		for (int i = 0; i < nLine; i++) {
			talks[i] = PiPoDesigner.toByteIndex(data.nTalks[i]);
		}
		isFinishAnimation = false;

		isWaitting = true;

		// Centres the back label in the left button. Example: a 60 px button and a 40 px label
		// give (60 - 40) / 2 = 10, plus kindOfScreenX.
		backX = (short) ((containerLeft.getWidth() - PiPoDesigner
				.getLengString(back, 0x99009999, 0xFF000000, 0, back.length)) / 2 + kindOfScreenX);
		// Places the skip label inside the right button, which sits flush with the right edge of
		// the scene, centred by the same halving.
		skipX = (short) (m_scrW - containerRight.getWidth()
				+ ((containerRight.getWidth() - PiPoDesigner.getLengString(
						skip, 0x99009999, 0xFF000000, 0, back.length)) / 2) + kindOfScreenX);

		// Zeroing the counters makes a repeated init restart at the road transition, because draw
		// runs that transition only while wait_1 is 0.
		strRun = 0;
		wait_1 = wait_2 = wait_3 = wait_4 = 0;
		m_lightEffectCount = 0;
		move1 = 0;
		waitForRunChar = 0;
	}

	public void talk(Graphics g) {
		switch (mPi.positionString) {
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

	/**
	 * Each call draws one frame of the stage selected by positionString, then masks the side
	 * margins. Stages hand over by setting positionString and counters, so the counter values each
	 * branch expects depend on the branch that ran before it.
	 */
	public void draw(Graphics g) {
		// Road stage: the scene and overlay are redrawn every frame. While wait_1 is 0, ten frames
		// of drawEffect run (move1 0 to 126); on the eleventh frame dialogue starts from position
		// 0 and wait_1 becomes 1, which stops the transition.
		if (mPi.positionString <= 4) {
			drawOnRoad(g);
			drawImage(g);
			if (wait_1 == 0)
				if (waitForRunChar != 10) {
					drawEffect(g);
					waitForRunChar++;
				} else {
					mPi.positionString = (short) 0;
					move1 = (short) 0;
					wait_1 = (short) 1;
				}
		} else {

			// Bookshop stage: wait_1 arrives as 1 from the road stage and counts up to 20, so 19
			// frames draw only the side bars. waitForRunChar is reset on each of these frames so
			// that the bookshop transition gets its full ten frames.
			if ((mPi.positionString >= 5) && (mPi.positionString < 13)) {
				if (wait_1 != 20) {
					wait_1++;
					waitForRunChar = 0;
				} else {
					drawInBookShop(g);
					drawImage(g);
					// After ten drawEffect2 frames, dialogue jumps to position 6 with Po's avatar
					// showing, and wait_2 becomes 1 to stop the transition.
					if (wait_2 == 0)
						if (waitForRunChar != 10) {
							drawEffect2(g);
							waitForRunChar++;
						} else {
							mPi.positionString = (short) 6;
							mPi.isPiSaying = false;
							move1 = (short) 0;
							wait_2 = (short) 1;
						}
				}
			} else {
				// Flash stage: wait_2 arrives as 1 and counts to 42, giving 41 frames of black
				// fill plus lightEffect, so m_lightEffectCount runs 1 to 41 after a fresh init.
				// The ship scene starts only after that.
				if ((mPi.positionString >= 13) && (mPi.positionString < 18)) {
					if (wait_2 != 42) {
						g.setColor(0x00000000);
						g.fillRect(kindOfScreenX, KindOfScreen.y, m_scrW,  m_scrH);
						lightEffect(g);
						wait_2++;
					} else {

						drawOnShip(g);
						drawImage(g);
						if (wait_4 == 0) {
							if (wait_3 != 10) {
								drawEffect(g);
								wait_3++;
							} else {
								// The actor chosen by the flag becomes the speaker: flag 1 shows
								// Po's avatar (frame 2), otherwise Pi's avatar (frame 3), with the
								// other avatar set to frame 4.
								if ((ChooseActor.allowMoveRectChooseActor == 1)) {
									mPi.isPiSaying = false;
									avatarPo.setFrame(2);
									avatarPi.setFrame(4);
								} else {
									mPi.isPiSaying = true;
									avatarPi.setFrame(3);
									avatarPo.setFrame(4);
								}
								// Ship dialogue starts at position 14. wait_1 and wait_3 are
								// zeroed here because the captain-room stage uses them again as
								// counters.
								mPi.positionString = (short) 14;
								move1 = (short) 0;
								wait_1 = wait_3 = (short) 0;
								wait_4 = (short) 1;
							}
						}
					}
				} else {
					// Captain-room stage: wait_3 first counts 0 to 10 as a blank delay. Then,
					// while wait_4 is still 1 from the ship stage, wait_1 counts ten frames of
					// drawEffect2 before the speaker is set up.
					if (mPi.positionString >= 18) {

						{
							if (wait_3 != 10) {
								wait_3++;
							} else {
								drawInCaptainRoom(g);
								drawImage(g);
								if (wait_4 == 1) {
									if (wait_1 != 10) {
										drawEffect2(g);
										wait_1++;
									} else {
										if ((ChooseActor.allowMoveRectChooseActor == 1)) {
											mPi.isPiSaying = false;
											avatarPo.setVisible(true);
											avatarPo.setFrame(2);
										} else {
											mPi.isPiSaying = true;
											avatarPi.setFrame(3);
											avatarPi.setVisible(true);
										}
										// Position 19 starts the captain-room dialogue, and
										// clearing wait_4 stops the transition from running again.
										mPi.positionString = 19;
										wait_4 = (short) 0;

									}
								}
							}
						}
					}
				}
			}
		}

		// Blacks out the margins left and right of the scene, drawn last so they cover anything
		// the scenes drew past their width.
		if (kindOfScreenX != 0) {
			g.setColor(0x00000000);
			g.fillRect(0, 0, kindOfScreenX, GarriVanCanvas.height);
			g.fillRect(GarriVanCanvas.width - kindOfScreenX, 0,
					kindOfScreenX, GarriVanCanvas.height);

			if (KindOfScreen.x == 200) {
				g.fillRect(KindOfScreen.x, 0, 240, 80);
				g.fillRect(kindOfScreenX, GarriVanCanvas.height - 80, 240, 80);
			}
		}

	}

	/**
	 * Wall tiles form 8 columns by 7 rows of 32 px (256x224). The floor is 60 four-pixel tiles
	 * (240 px) at y 210. Everything is lifted by twice kindOfScreenY.
	 */
	public void drawInCaptainRoom(Graphics g) {

		for (int k = 0; k < 7; k++) {
			for (int l = 0; l < 8; l++) {
				int m = (k * 32), m_2 = (l * 32);
				g.drawImage(wall, m_2 + kindOfScreenX, m - 2 * kindOfScreenY + KindOfScreen.y, 0);
			}
		}

		for (int k = 0; k < 60; k++) {
			int m = (k * 4);
			g.drawImage(floorCaptain, m + kindOfScreenX, 210 - 2 * kindOfScreenY + KindOfScreen.y, 0);
		}

		g.drawImage(hanger, 4 + kindOfScreenX, 130 - 2 * kindOfScreenY + KindOfScreen.y, 0);
		g.drawImage(bookShelf_2, 126 + kindOfScreenX, 110 - 2 * kindOfScreenY  + KindOfScreen.y, 0);

		g.drawImage(picture, 150 + kindOfScreenX, 50 - 2 * kindOfScreenY + KindOfScreen.y, 0);

		g.drawImage(picture_2, 30 + kindOfScreenX, 50 - 2 * kindOfScreenY + KindOfScreen.y, 0);

	}

	/**
	 * Four 64 px sky tiles cover 256 px. The ship sprite is drawn at x 120 and again mirrored at x
	 * 0, forming one hull from two halves.
	 */
	public void drawOnShip(Graphics g) {

		for (int k = 0; k < 4; k++) {
			g.drawImage(bgrSky, k * 64 + kindOfScreenX, KindOfScreen.y, 0);
		}

		shipRight.setPosition(120 + kindOfScreenX, KindOfScreen.y + 188 - 2
				* kindOfScreenY);
		shipRight.paint(g);

		shipLeft.setTransform(Sprite.TRANS_MIRROR);
		shipLeft.setPosition(kindOfScreenX, 188 - 2 * kindOfScreenY + KindOfScreen.y);
		shipLeft.paint(g);

		g.drawImage(sky, 30 + kindOfScreenX, 30 + KindOfScreen.y, 0);

		g.drawImage(sky, 150 + kindOfScreenX, 30 + KindOfScreen.y, 0);

		g.drawImage(sky_2, 100 + kindOfScreenX, 50 + KindOfScreen.y, 0);

		g.drawImage(piOnShip, 90 + kindOfScreenX, 160 - 2 * kindOfScreenY + KindOfScreen.y, 0);

	}

	/**
	 * Nineteen 13 px background tiles cover 247 px. The road sprite at x 87 and its mirrored copy
	 * at x -77 meet near the centre, with the two characters and their shadows drawn on top.
	 */
	public void drawOnRoad(Graphics g) {

		for (int k = 0; k < 19; k++) {
			int m = (k * 13);
			g.drawImage(bgrOnRoad, m + kindOfScreenX, KindOfScreen.y, 0);
		}

		roadRight.setPosition(87 + kindOfScreenX, KindOfScreen.y);
		roadRight.paint(g);

		roadLeft.setTransform(Sprite.TRANS_MIRROR);
		roadLeft.setPosition(-77 + kindOfScreenX, KindOfScreen.y);
		roadLeft.paint(g);

		g.drawImage(shadow, 135 + kindOfScreenX, 220 - kindOfScreenY + KindOfScreen.y, 0);

		g.drawImage(shadow, 90 + kindOfScreenX, 235 - kindOfScreenY + KindOfScreen.y, 0);

		g.drawImage(piOnRoad, 125 + kindOfScreenX, 120 - kindOfScreenY + KindOfScreen.y, 0);

		g.drawImage(poOnRoad, 85 + kindOfScreenX, 145 - kindOfScreenY + KindOfScreen.y, 0);

	}

	/**
	 * Shelf rows are 120 two-pixel tiles (240 px) at y 140 and 60, lifted by three times
	 * kindOfScreenY. The extra top row and its books at y -10 and -12 are drawn only when there is
	 * no vertical shift.
	 */
	public void drawInBookShop(Graphics g) {
		for (int k = 0; k < 60; k++) {
			int m = (4 * k);
			g.drawImage(bgrWood, m + kindOfScreenX, 210 - 3 * kindOfScreenY + KindOfScreen.y, 0);
		}

		for (int k = 0; k < 120; k++) {
			int m = (k * 2);
			g.drawImage(bookShelf, m + kindOfScreenX, 140 - 3 * kindOfScreenY + KindOfScreen.y, 0);
		}

		for (int k = 120; k < 240; k++) {
			int m = ((k - 120) * 2);
			g.drawImage(bookShelf, m + kindOfScreenX, 60 - 3 * kindOfScreenY + KindOfScreen.y, 0);
		}

		if (kindOfScreenY == 0) {
			for (int k = 240; k < 360; k++) {
				int m = ((k - 240) * 2);
				g.drawImage(bookShelf, m + kindOfScreenX, -10 + KindOfScreen.y, 0);
			}
		}

		for (int k = 2; k < 4; k++) {
			int m = (k - 2) * 230;
			g.drawImage(book, m + kindOfScreenX, 59 - 3 * kindOfScreenY + KindOfScreen.y, 0);
		}

		if (kindOfScreenY == 0) {
			for (int k = 4; k < 6; k++) {
				int m = (k - 4) * 165;
				g.drawImage(book, m + kindOfScreenX, -12 + KindOfScreen.y, 0);
			}
		}

		for (int k = 0; k < 2; k++) {
			int m = (k * 165);
			g.drawImage(book, m + kindOfScreenX, 139 - 3 * kindOfScreenY + KindOfScreen.y, 0);
		}

		g.drawImage(bookOpening, 45 + kindOfScreenX, 240 - 3 * kindOfScreenY + KindOfScreen.y, 0);

		g.drawImage(piInBS, 105 + kindOfScreenX, 125 - 3 * kindOfScreenY + KindOfScreen.y, 0);

		g.drawImage(poInBS, 25 + kindOfScreenX, 155 - 3 * kindOfScreenY + KindOfScreen.y, 0);

	}

	/**
	 * Once b passes the bottom limit, each call lifts the text 17 px, so a long line keeps
	 * scrolling one step per frame while it overflows. x grows by one per call, so the line
	 * appears one character per frame.
	 */
	public void drawString(Graphics g, int i) {

		if (b > (GarriVanCanvas.heightScreen - 24 - KindOfScreen.y)) {
			y -= 17;
		}
		b = (short) PiPoDesigner.drawString(g, kindOfScreenX, y + KindOfScreen.y, talks[i], 0,
				0xFFFFFFFF, 0, x, m_scrW - 48);

		if (x < talks[i].length) {
			x++;
		} else {
			// Positions 10, 16, 19 and 20 advance without switching the speaker to Pi; every other
			// finished line sets isPiSaying true.
			if (mPi.positionString == 10 || mPi.positionString == 16
					|| mPi.positionString == 19 || mPi.positionString == 20) {
			} else {
				mPi.isPiSaying = true;
			}
			mPi.positionString++;
			// Resetting x, y and b makes the next position's line start typing from its first
			// character at the top.
			x = y = b = 0;
		}
	}

	/**
	 * Draws the overlay common to all scenes: a 50-row translucent strip at the top (skipped at
	 * position 13), the current speaker's avatar (Po at top right, Pi at top left), and the two
	 * buttons with their labels along the bottom edge.
	 */
	public void drawImage(Graphics g) {

		if (mPi.positionString != 13) {
			for (int k = 0; k < 50; k++) {
				// drawRGB is called with processAlpha true, so the alpha in rgb darkens the scene
				// rather than covering it.
				g.drawRGB(rgb, 0, m_scrW, kindOfScreenX, k + KindOfScreen.y, m_scrW, 1, true);
			}
		}

		if (!mPi.isPiSaying) {
			avatarPo.setPosition(m_scrW - 46 + kindOfScreenX, KindOfScreen.y);
			avatarPo.paint(g);
		} else {
			avatarPi.setPosition(4 + kindOfScreenX, 5 + KindOfScreen.y);
			avatarPi.paint(g);
		}
		// Both buttons sit 19 px above the bottom of the scene; their labels are drawn 1 px lower,
		// at m_scrH - 18.
		containerLeft.setPosition(kindOfScreenX, m_scrH - 19 + KindOfScreen.y);
		containerLeft.paint(g);

		containerRight.setPosition(m_scrW - containerRight.getWidth()
				+ kindOfScreenX, m_scrH - 19 + KindOfScreen.y);
		containerRight.paint(g);

		PiPoDesigner.drawString(g, backX, m_scrH - 18 + KindOfScreen.y, back, 0, 0xff000000,
				0, back.length);

		PiPoDesigner.drawString(g, skipX, m_scrH - 18 + KindOfScreen.y, skip, 0, 0xff000000,
				0, skip.length);
	}

	/**
	 * Draws horizontal black lines on every second row. The lower half's lines move down by move1
	 * and the upper half's lines move up by move1, and lines that leave the scene are skipped, so
	 * a clear band opens from the centre. Example: m_scrH 240 and move1 28 give lines at rows 148
	 * to 238 and 0 to 90, leaving rows 92 to 146 clear.
	 */
	public void drawEffect(Graphics g) {

		g.setColor(0x00000000);
		for (int k = (m_scrH / 2); k < m_scrH; k += 2) {
			int m = 0;
			m = k + move1;
			if (m <= m_scrH) {
				g.drawLine(kindOfScreenX, m + KindOfScreen.y, m_scrW + kindOfScreenX, m + KindOfScreen.y);
			}
		}

		for (int k = 0; k < (m_scrH / 2); k += 2) {
			int m = 0;
			m = k - move1;
			if (m >= 0) {
				g.drawLine(kindOfScreenX, m + KindOfScreen.y, m_scrW + kindOfScreenX, m + KindOfScreen.y);
			}
		}

		// Advancing after drawing means the first frame shows the full striped cover; by the tenth
		// call (move1 126) no lower-half line fits on a 240 px scene.
		move1 += 14;
	}

	/**
	 * The same opening as drawEffect, using vertical lines split at m_scrW / 2, so the clear band
	 * widens from the centre toward both sides.
	 */
	public void drawEffect2(Graphics g) {

		g.setColor(0x00000000);
		for (int k = m_scrW / 2; k < m_scrW; k += 2) {
			int m = 0;
			m = k + move1;
			if (m <= m_scrW) {
				g.drawLine(m + kindOfScreenX, KindOfScreen.y, m + kindOfScreenX, m_scrH + KindOfScreen.y);
			}
		}

		for (int k = 0; k < m_scrW / 2; k += 2) {
			int m = 0;
			m = k - move1;
			if (m >= 0) {
				g.drawLine(m + kindOfScreenX, KindOfScreen.y, m + kindOfScreenX, m_scrH + KindOfScreen.y);
			}
		}

		move1 += 14;
	}

	/**
	 * Each call adds one to m_lightEffectCount and draws the flash for its six-frame window: a 30
	 * px disc at the scene centre, coloured rays as triangles, and the books sprite. Window ends
	 * are shared (6, 12, 18, ...), so on those counts two windows draw in the same frame.
	 */
	public void lightEffect(Graphics g) {

		g.setColor(0xFFFE0 << 12);
		// The books sprite sits 40 px higher when a vertical shift is in use.
		if (kindOfScreenY == 0)
			books.setPosition(68 + kindOfScreenX, 106 + KindOfScreen.y);
		else
			books.setPosition(68 + kindOfScreenX, 66 + KindOfScreen.y);

		m_lightEffectCount++;
		if ((0 <= m_lightEffectCount) && (m_lightEffectCount <= 6)) {
			g.fillArc(m_scrW / 2 - 15 + kindOfScreenX, m_scrH / 2 - 15 + KindOfScreen.y, 30, 30, 0,
					360);

			g.fillTriangle(m_scrW / 2 + kindOfScreenX, m_scrH / 2 + KindOfScreen.y, m_scrW / 2 + 500
					+ kindOfScreenX, m_scrH / 2 - 70 + KindOfScreen.y, m_scrW / 2 + 500 + kindOfScreenX,
					m_scrH / 2 - 20 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + kindOfScreenX, m_scrH / 2 + KindOfScreen.y, m_scrW / 2 + 500
					+ kindOfScreenX, m_scrH / 2 + 70 + KindOfScreen.y, m_scrW / 2 + 500 + kindOfScreenX,
					m_scrH / 2 + 40 + KindOfScreen.y);
			books.paint(g);
			// setFrame after paint means the frame chosen here is shown on the next paint, so each
			// window paints the frame left by the window before it.
			books.setFrame(0);
		}

		g.setColor(0xFFF9E568);
		if ((6 <= m_lightEffectCount) && (m_lightEffectCount <= 12)) {
			g.fillArc(m_scrW / 2 - 15 + kindOfScreenX, m_scrH / 2 - 15 + KindOfScreen.y, 30, 30, 0,
					360);

			g.fillTriangle(m_scrW / 2 + 5 + kindOfScreenX, m_scrH / 2 - 10 + KindOfScreen.y,
					m_scrW / 2 + 80 + kindOfScreenX, m_scrH / 2 - 700 + KindOfScreen.y, m_scrW / 2 + 100
							+ kindOfScreenX, m_scrH / 2 - 700 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 6 + KindOfScreen.y,
					m_scrW / 2 + 500 + kindOfScreenX, m_scrH / 2 - 350 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 - 320 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 4 + KindOfScreen.y,
					m_scrW / 2 + 500 + KindOfScreen.x, m_scrH / 2 - 270 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 - 20 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 4 + KindOfScreen.x, m_scrH / 2 + KindOfScreen.y, m_scrW / 2
					+ 500 + KindOfScreen.x, m_scrH / 2 + 70 + KindOfScreen.y, m_scrW / 2 + 500
					+ KindOfScreen.x, m_scrH / 2 + 90 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y,
					m_scrW / 2 + 500 + KindOfScreen.x, m_scrH / 2 + 140 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 + 190 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y, m_scrW / 2
					+ 200 + KindOfScreen.x, m_scrH / 2 + 370 + KindOfScreen.y, m_scrW / 2 + 200
					+ KindOfScreen.x, m_scrH / 2 + 340 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 - 5 + KindOfScreen.x, m_scrH / 2 + 7 + KindOfScreen.y,
					m_scrW / 2 - 250 + KindOfScreen.x, m_scrH / 2 + 240 + KindOfScreen.y, m_scrW / 2
							- 250 + KindOfScreen.x, m_scrH / 2 + 370 + KindOfScreen.y);
			books.paint(g);
			books.setFrame(1);
		}

		g.setColor(0xFFF9E560);
		if ((12 <= m_lightEffectCount) && (m_lightEffectCount <= 18)) {
			g.fillArc(m_scrW / 2 - 15 + KindOfScreen.x, m_scrH / 2 - 15 + KindOfScreen.y, 30, 30, 0,
					360);

			g.fillTriangle(m_scrW / 2 + 5 + KindOfScreen.x, m_scrH / 2 - 10 + KindOfScreen.y,
					m_scrW / 2 + 30 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y, m_scrW / 2
							+ 200 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 6 + KindOfScreen.y,
					m_scrW / 2 + 150 + KindOfScreen.x, m_scrH / 2 - 350 + KindOfScreen.y, m_scrW / 2
							+ 250 + KindOfScreen.x, m_scrH / 2 - 320 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 4 + KindOfScreen.y,
					m_scrW / 2 + 500 + KindOfScreen.x, m_scrH / 2 - 300 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 - 270 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 4 + KindOfScreen.x, m_scrH / 2 + KindOfScreen.y, m_scrW / 2
					+ 500 + KindOfScreen.x, m_scrH / 2 + 0 + KindOfScreen.y, m_scrW / 2 + 500
					+ KindOfScreen.x, m_scrH / 2 + 700 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y,
					m_scrW / 2 + 500 + KindOfScreen.x, m_scrH / 2 + 140 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 + 190 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 - 5 + KindOfScreen.x, m_scrH / 2 + 7 + KindOfScreen.y,
					m_scrW / 2 - 170 + KindOfScreen.x, m_scrH / 2 + 240 + KindOfScreen.y, m_scrW / 2
							- 170 + KindOfScreen.x, m_scrH / 2 + 370 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y, m_scrW / 2
					- 200 + KindOfScreen.x, m_scrH / 2 + 0 + KindOfScreen.y, m_scrW / 2 - 200
					+ KindOfScreen.x, m_scrH / 2 + 170 + KindOfScreen.y);
			books.paint(g);
			books.setFrame(2);
		}

		g.setColor(0xFFA4F189);
		if ((18 <= m_lightEffectCount) && (m_lightEffectCount <= 24)) {
			g.fillArc(m_scrW / 2 - 15 + KindOfScreen.x, m_scrH / 2 - 15 + KindOfScreen.y, 30, 30, 0,
					360);

			g.fillTriangle(m_scrW / 2 + 5 + KindOfScreen.x, m_scrH / 2 - 10 + KindOfScreen.y,
					m_scrW / 2 - 10 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y, m_scrW / 2
							+ 300 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 6 + KindOfScreen.y,
					m_scrW / 2 + 250 + KindOfScreen.x, m_scrH / 2 - 270 + KindOfScreen.y, m_scrW / 2
							+ 250 + KindOfScreen.x, m_scrH / 2 - 170 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 8 + KindOfScreen.x, m_scrH / 2 + KindOfScreen.y, m_scrW / 2
					+ 500 + KindOfScreen.x, m_scrH / 2 - 250 + KindOfScreen.y, m_scrW / 2 + 500
					+ KindOfScreen.x, m_scrH / 2 - 200 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y,
					m_scrW / 2 + 500 + KindOfScreen.x, m_scrH / 2 - 50 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 + 400 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y,
					m_scrW / 2 + 50 + KindOfScreen.x, m_scrH / 2 + 500 + KindOfScreen.y, m_scrW / 2
							+ 150 + KindOfScreen.x, m_scrH / 2 + 500 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y, m_scrW / 2
					- 200 + KindOfScreen.x, m_scrH / 2 + 50 + KindOfScreen.y, m_scrW / 2 - 200
					+ KindOfScreen.x, m_scrH / 2 + 230 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 - 5 + KindOfScreen.x, m_scrH / 2 - 5 + KindOfScreen.y,
					m_scrW / 2 - 170 + KindOfScreen.x, m_scrH / 2 - 70 + KindOfScreen.y, m_scrW / 2
							- 170 + KindOfScreen.x, m_scrH / 2 - 20 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 - 5 + KindOfScreen.x, m_scrH / 2 - 7 + KindOfScreen.y,
					m_scrW / 2 - 170 + KindOfScreen.x, m_scrH / 2 - 240 + KindOfScreen.y, m_scrW / 2
							- 170 + KindOfScreen.x, m_scrH / 2 - 370 + KindOfScreen.y);
			books.paint(g);
			books.setFrame(3);
		}

		g.setColor(0xFF6139DA);
		if ((24 <= m_lightEffectCount) && (m_lightEffectCount <= 30)) {
			g.fillArc(m_scrW / 2 - 15 + KindOfScreen.x, m_scrH / 2 - 15 + KindOfScreen.y, 30, 30, 0,
					360);

			g.fillTriangle(m_scrW / 2 + 5 + KindOfScreen.x, m_scrH / 2 - 10 + KindOfScreen.y,
					m_scrW / 2 - 110 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y, m_scrW / 2
							+ 110 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 6 + KindOfScreen.y,
					m_scrW / 2 + 250 + KindOfScreen.x, m_scrH / 2 - 500 + KindOfScreen.y, m_scrW / 2
							+ 250 + KindOfScreen.x, m_scrH / 2 - 270 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 - 16 + KindOfScreen.x, m_scrH / 2 + KindOfScreen.y, m_scrW / 2
					+ 500 + KindOfScreen.x, m_scrH / 2 - 350 + KindOfScreen.y, m_scrW / 2 + 500
					+ KindOfScreen.x, m_scrH / 2 - 200 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 8 + KindOfScreen.y,
					m_scrW / 2 + 500 + KindOfScreen.x, m_scrH / 2 - 50 + KindOfScreen.y, m_scrW / 2
							+ 500 + KindOfScreen.x, m_scrH / 2 + 400 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y,
					m_scrW / 2 + 50 + KindOfScreen.x, m_scrH / 2 + 500 + KindOfScreen.y, m_scrW / 2
							+ 400 + KindOfScreen.x, m_scrH / 2 + 500 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + KindOfScreen.x, m_scrH / 2 + 4 + KindOfScreen.y, m_scrW / 2
					- 400 + KindOfScreen.x, m_scrH / 2 + 250 + KindOfScreen.y, m_scrW / 2 - 200
					+ KindOfScreen.x, m_scrH / 2 + 430 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 - 5 + KindOfScreen.x, m_scrH / 2 + 10 + KindOfScreen.y,
					m_scrW / 2 - 170 + KindOfScreen.x, m_scrH / 2 - 50 + KindOfScreen.y, m_scrW / 2
							- 170 + KindOfScreen.x, m_scrH / 2 + 30 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + KindOfScreen.x, m_scrH / 2 - 7 + KindOfScreen.y, m_scrW / 2
					- 50 + KindOfScreen.x, m_scrH / 2 - 240 + KindOfScreen.y, m_scrW / 2 - 120
					+ KindOfScreen.x, m_scrH / 2 - 370 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 - 5 + KindOfScreen.x, m_scrH / 2 - 7 + KindOfScreen.y,
					m_scrW / 2 - 170 + KindOfScreen.x, m_scrH / 2 - 190 + KindOfScreen.y, m_scrW / 2
							- 170 + KindOfScreen.x, m_scrH / 2 - 320 + KindOfScreen.y);
			books.paint(g);
			books.setFrame(4);
		}

		g.setColor(0x27DFFB);
		if ((30 <= m_lightEffectCount) && (m_lightEffectCount <= 36)) {
			g.fillArc(m_scrW / 2 - 15 + KindOfScreen.x, m_scrH / 2 - 15 + KindOfScreen.y, 30, 30, 0,
					360);

			g.fillTriangle(m_scrW / 2 + KindOfScreen.x, m_scrH / 2 + 10 + KindOfScreen.y, m_scrW / 2
					- 150 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y, m_scrW / 2 + 150
					+ KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 7 + KindOfScreen.x, m_scrH / 2 - 6 + KindOfScreen.y,
					m_scrW / 2 + 190 + KindOfScreen.x, m_scrH / 2 - 700 + KindOfScreen.y, m_scrW / 2
							+ 450 + KindOfScreen.x, m_scrH / 2 - 100 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 10 + KindOfScreen.x, m_scrH / 2 + KindOfScreen.y, m_scrW / 2
					+ 500 + KindOfScreen.x, m_scrH / 2 - 40 + KindOfScreen.y, m_scrW / 2 - 70
					+ KindOfScreen.x, m_scrH / 2 + 500 + KindOfScreen.y);

			g.fillTriangle(m_scrW / 2 + 20 + KindOfScreen.x, m_scrH / 2 + KindOfScreen.y, m_scrW / 2
					- 500 + KindOfScreen.x, m_scrH / 2 - 250 + KindOfScreen.y, m_scrW / 2 - 300
					+ KindOfScreen.x, m_scrH / 2 + 500 + KindOfScreen.y);
			g.fillTriangle(m_scrW / 2 + 2 + KindOfScreen.x, m_scrH / 2 - 10 + KindOfScreen.y,
					m_scrW / 2 - 400 + KindOfScreen.x, m_scrH / 2 - 300 + KindOfScreen.y, m_scrW / 2
							- 300 + KindOfScreen.x, m_scrH / 2 - 500 + KindOfScreen.y);
			books.paint(g);
			books.setFrame(5);
		}

		g.setColor(0xAAE2F9);
		// The last window fills the whole scene with one colour before the ship scene replaces the
		// flash at wait_2 42.
		if ((36 <= m_lightEffectCount) && (m_lightEffectCount <= 42)) {
			g.fillRect(kindOfScreenX, KindOfScreen.y, m_scrW, m_scrH);
			books.paint(g);
			books.setFrame(7);
		}
	}

	/**
	 * After this call, draw and talk must not run until init runs again, because both read mPi.
	 */
	public void setNullInstance() {
		mGameDesign = null;
		for (int i = 0; i < nLine; i++) {
			talks[i] = null;
		}
		talks = null;
		data = null;
		mChooseActor = null;
		mPi = null;
	}
}
