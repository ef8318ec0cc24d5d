/*
 * Moves, commits and draws one two-cell ship piece on the ship-placing screen when
 * MapForSortShips.indexShip is 3. The first move call with isPutting set picks a start cell from
 * the board size, claims slot n from MapForSortShips.nShipPutted and loads the images for the
 * current level. After that, move hands dragging to moveShip and copies the position and rotation
 * for paint. positiveShip writes the piece into slot n of the shared arrays on fire and keeps its
 * cell in m_i and m_j, which paintBigShip turns into an isometric screen position.
 */
package garrivan.ships;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.battle.Computer;
import garrivan.data.KindOfScreen;
import garrivan.data.NumberCell;
import garrivan.data.TtcGameDesign;
import garrivan.image.Images;
import garrivan.sortship.MapForSortShips;
import garrivan.sortship.SortShips;

public class Tau32 extends Ships {

    private short locationXTau32, locationYTau32;
    public static short nTau32 = 1;
    public static short nBeginTau32 = 1;
    public static short realTau32 = 1;
    private Sprite bigShip;
    private Image tau3o2;
    /**
     * Cell where positiveShip last committed the piece; paintBigShip places the sprite from these,
     * not from the cursor.
     */
    private short m_i, m_j;

    public Tau32(Computer computer, TtcGameDesign gameDesign) {
        super(computer, gameDesign);
    }

    public void move(Graphics g) {

        if (MapForSortShips.indexShip == 3) {

            // Setup runs once per piece, because isPutting is cleared at its end, so later frames
            // go straight to moveShip.
            if (isPutting) {

                // The start cell depends on board size: 10 gives cell (4,4), 6 gives (2,2) and any
                // other size gives (3,3). The screen position is the same in all three cases.
                if (NumberCell.getCell() == 10) {
                    positionX = (short) (KindOfScreen.x + 56);
                    positionY = (short) (130 + KindOfScreen.y);
                    m_computer.i = 4;
                    m_computer.j = 4;
                } else if (NumberCell.getCell() == 6) {
                    positionX = (short) (KindOfScreen.x + 56);
                    positionY = (short) (130 + KindOfScreen.y);
                    m_computer.i = 2;
                    m_computer.j = 2;
                } else {
                    positionX = (short) (KindOfScreen.x + 56);
                    positionY = (short) (130 + KindOfScreen.y);
                    m_computer.i = 3;
                    m_computer.j = 3;
                }
                nTau32--;
                nPartOfShip = (short) (NumberCell.getCell() - 3);
                // Slot n indexes the base-class arrays (partsOfShip, rotate, nPart, store_i,
                // store_j) that positiveShip fills.
                n = MapForSortShips.nShipPutted;
                m = n;
                SortShips.coutShip[n] = n;
                // A failed load is swallowed, which leaves bigShip and tau3o2 unchanged. Levels up
                // to 7 get the normal art and higher levels the hd art.
                try {

                    if (GarriVanCanvas.level <= 7) {
                        bigShip = m_gameDesign.getTau32();
                        tau3o2 = m_gameDesign.getTau3o2();

                    } else {
                        bigShip = m_gameDesign.getTau32hd();
                        tau3o2 = m_gameDesign.getTau3o2hd();
                    }
                } catch (IOException ex) {
                }
                partsOfShip[n] = 2;
                lengthOfShip = 2;
                isNewMove = 1;
                isPutting = false;
            }

            moveShip(g);
            locationXTau32 = positionX;
            locationYTau32 = positionY;
            m_rotate[3] = m_computer.rotateShip;
        }
    }

    public void positiveShip(Graphics g) {

        if (MapForSortShips.indexShip == 3) {
            // fire is cleared whatever the test returns, so one press is handled once. A result of
            // 1 commits the piece, 0 clears enterDatTau, and any other value does nothing.
            if (m_computer.fire == 1) {
                if (testConditionPuttingShip((short) 2) == 1) {
                    putShip((short) 4, (short) 2, g);
                    rotate[n] = m_rotate[3];
                    nPart[n] = 3;
                    store_i[n] = m_computer.i;
                    store_j[n] = m_computer.j;
                    m_i = m_computer.i;
                    m_j = m_computer.j;
                } else if (testConditionPuttingShip((short) 2) == 0) {
                    MapForSortShips.enterDatTau = false;

                }
                m_computer.fire = 0;
            }
        }
    }

    public void paint(Graphics g) {
        // locationYTau32 stays 0 until move has run for this piece, so nothing is drawn before
        // then.
        if (locationYTau32 > 0) {
            if (m_rotate[3] == 0) {
                if (GarriVanCanvas.level >= 8) {
                    g.drawImage(tau3o2, locationXTau32, locationYTau32 + 4, 0);

                } else {
                    g.drawImage(tau3o2, locationXTau32, locationYTau32, 0);
                }
                if (MapForSortShips.indexShip == 3 && MapForSortShips.enterChonTau == true) {
                    // The selection frame is 42 by 14 here and swaps to 14 by 42 for the rotated
                    // icon.
                    drawRectangleAroundShip(g, (short) 42, (short) 14);
                }
            } else {
                try {
                    if (GarriVanCanvas.level >= 8) {
                        g.drawImage(Images.rotateImage(tau3o2, 90), locationXTau32 + 4, locationYTau32, 0);

                    } else {
                        g.drawImage(Images.rotateImage(tau3o2, 90), locationXTau32, locationYTau32, 0);
                    }
                } catch (Exception e) {
                }
                if (MapForSortShips.indexShip == 3 && MapForSortShips.enterChonTau == true) {
                    drawRectangleAroundShip(g, (short) 14, (short) 42);
                }
            }
        }
    }

    public void paintBigShip(Graphics g) {
        // The wake is painted before the ship when the cursor row is below m_i and after it when
        // above. When the two are equal, this method draws no wake.
        if (m_rotate[3] == 0) {

            if (m_computer.i < m_i) {
                m_computer.m_breakWater[0].paint(g);
            }
            if (GarriVanCanvas.level <= 7) {
                // Each step in i or j shifts the sprite 16 pixels across, and i adds 8 down while
                // j adds 8 up. For m_i 5 and m_j 3 that is 0 across and 16 down from the base used
                // for cell (4,4).
                bigShip.setPosition((KindOfScreen.x + 105 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 114 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            } else {
                bigShip.setPosition((KindOfScreen.x + 105 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 140 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            }

            bigShip.paint(g);

            if (m_computer.i > m_i) {
                m_computer.m_breakWater[0].paint(g);
            }
        } else if (m_rotate[3] == 1) {
            if (m_computer.j < m_j) {
                m_computer.m_breakWater[0].paint(g);
            }
            // Rotation is shown by mirroring the same sprite, with separate base offsets for each
            // level group.
            bigShip.setTransform(Sprite.TRANS_MIRROR);

            if (GarriVanCanvas.level <= 7) {
                bigShip.setPosition((KindOfScreen.x + 105 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 130 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            } else {
                bigShip.setPosition((KindOfScreen.x + 98 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 153 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            }

            bigShip.paint(g);
            if (m_computer.j > m_j) {
                m_computer.m_breakWater[0].paint(g);
            }
        }
        m_computer.paintShipThree(g, 3);
    }
}
