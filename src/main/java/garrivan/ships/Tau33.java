/*
 * Handles one two-cell ship piece on the placing screen while MapForSortShips.indexShip is 4,
 * under index 4 of m_rotate. The first move call with isPutting set chooses a start cell by board
 * size, takes slot n from MapForSortShips.nShipPutted and loads level-dependent art. Later frames
 * delegate to moveShip. Fire in positiveShip commits the piece to slot n and records its cell in
 * m_i and m_j. paint draws the small icon while it is being placed, and paintBigShip draws the
 * placed sprite on the isometric board, so move must run before either paint method.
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

public class Tau33 extends Ships {

    private short locationXTau33, locationYTau33;
    public static short nTau33 = 1;
    public static short nBeginTau33 = 1;
    public static short realtau33 = 1;
    private Sprite bigShip;
    private Image tau3o3;
    /**
     * Committed cell, set only in positiveShip and read by paintBigShip.
     */
    private short m_i, m_j;

    public Tau33(Computer computer, TtcGameDesign gameDesign) {
        super(computer, gameDesign);
    }

    public void move(Graphics g) {
        if (MapForSortShips.indexShip == 4) {
            // isPutting is cleared at the end of this block, so the start cell and slot are chosen
            // once per piece.
            if (isPutting) {
                // Board size 10 starts at cell (4,4), 6 at (2,2), and anything else at (3,3).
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
                nTau33--;
                // With a size of 6 this is 3.
                nPartOfShip = (short) (NumberCell.getCell() - 3);
                // n is printed to standard output here and again after a commit.
                n = MapForSortShips.nShipPutted;
                System.out.println("n = " + n);
                m = n;
                SortShips.coutShip[n] = n;
                // IOException is swallowed, leaving the images unchanged. Level 7 and below use
                // normal art and level 8 and up use hd art.
                try {
                    if (GarriVanCanvas.level <= 7) {
                        bigShip = m_gameDesign.getTau33();
                        tau3o3 = m_gameDesign.getTau3o3();

                    } else {
                        bigShip = m_gameDesign.getTau33hd();
                        tau3o3 = m_gameDesign.getTau3o3hd();

                    }
                } catch (IOException ex) {
                }
                partsOfShip[n] = 2;
                lengthOfShip = 2;
                isNewMove = 1;
                isPutting = false;
            }
            moveShip(g);
            locationXTau33 = positionX;
            locationYTau33 = positionY;
            m_rotate[4] = m_computer.rotateShip;
        }
    }

    public void positiveShip(Graphics g) {
        if (MapForSortShips.indexShip == 4) {
            // fire is reset below in every case, so one press acts once. A test result of 1
            // commits, 0 clears enterDatTau, and any other result only consumes the press.
            if (m_computer.fire == 1) {
                if (testConditionPuttingShip((short) 2) == 1) {
                    // The cell is stored both in the slot arrays and in m_i and m_j, because
                    // paintBigShip compares the committed cell with the moving cursor.
                    putShip((short) 5, (short) 2, g);
                    System.out.println("n = " + n);
                    rotate[n] = m_rotate[4];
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
        // Nothing is drawn until move has set a positive y for this piece.
        if (locationYTau33 > 0) {
            if (m_rotate[4] == 0) {
                if (GarriVanCanvas.level >= 8) {
                    // The icon is nudged 3 pixels for hd levels and 2 otherwise, down when
                    // unrotated and right when rotated.
                    g.drawImage(tau3o3, locationXTau33, locationYTau33 + 3, 0);

                } else {
                    g.drawImage(tau3o3, locationXTau33, locationYTau33 + 2, 0);
                }
                if (MapForSortShips.indexShip == 4 && MapForSortShips.enterChonTau == true) {
                    drawRectangleAroundShip(g, (short) 42, (short) 14);
                }

            } else {

                // A failure while rotating the icon is swallowed, so that frame has no icon.
                try {
                    if (GarriVanCanvas.level >= 8) {
                        g.drawImage(Images.rotateImage(tau3o3, 90), locationXTau33 + 3, locationYTau33, 0);

                    } else {
                        g.drawImage(Images.rotateImage(tau3o3, 90), locationXTau33 + 2, locationYTau33, 0);
                    }
                } catch (Exception e) {
                }
                if (MapForSortShips.indexShip == 4 && MapForSortShips.enterChonTau == true) {
                    drawRectangleAroundShip(g, (short) 14, (short) 42);
                }
            }
        }
    }

    public void paintBigShip(Graphics g) {
        if (m_rotate[4] == 0) {

            // The wake goes under the ship when the cursor row is less than m_i and over it when
            // greater. Equal rows draw no wake here.
            if (m_computer.i < m_i) {
                m_computer.m_breakWater[0].paint(g);
            }
            if (GarriVanCanvas.level <= 7) {
                // The offsets are isometric: with m_i 4 and m_j 6, x moves 32 right and y moves 16
                // up from the base at cell (4,4).
                bigShip.setPosition((KindOfScreen.x + 95 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 110 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            } else {
                bigShip.setPosition((KindOfScreen.x + 106 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 144 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            }
            bigShip.paint(g);
            if (m_computer.i > m_i) {
                m_computer.m_breakWater[0].paint(g);
            }
        } else if (m_rotate[4] == 1) {
            // When rotated, column j rather than row i decides the wake's draw order.
            if (m_computer.j < m_j) {
                m_computer.m_breakWater[0].paint(g);
            }

            // The mirrored sprite stands in for the rotated ship and has its own base offsets.
            bigShip.setTransform(Sprite.TRANS_MIRROR);

            if (GarriVanCanvas.level <= 7) {
                bigShip.setPosition((KindOfScreen.x + 102 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 129 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            } else {
                bigShip.setPosition((KindOfScreen.x + 104 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 160 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            }

            bigShip.paint(g);
            if (m_computer.j > m_j) {
                m_computer.m_breakWater[0].paint(g);
            }
        }
        m_computer.paintShipThree(g, 4);
    }
}
