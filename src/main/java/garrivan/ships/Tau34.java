/*
 * Drives one two-cell ship piece on the placing screen when MapForSortShips.indexShip is 5,
 * keeping its rotation in m_rotate[5]. move does one-time setup while isPutting is set: it picks
 * the start cell from the board size, takes slot n from MapForSortShips.nShipPutted and loads art
 * for the level. Every later frame it passes control to moveShip and saves the position.
 * positiveShip commits on fire into slot n and into m_i and m_j. paint shows the icon being
 * placed, and paintBigShip draws the committed ship, which needs the images loaded by move first.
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

public class Tau34 extends Ships {

    private short locationXTau34, locationYTau34;
    public static short nTau34 = 1;
    public static short nBeginTau34 = 1;
    public static short realTau34 = 0;
    private Sprite bigShip;
    private Image tau3o4;
    /**
     * Cell of the last commit; paintBigShip positions the sprite from it.
     */
    private short m_i, m_j;

    public Tau34(Computer computer, TtcGameDesign gameDesign) {
        super(computer, gameDesign);

    }

    public void move(Graphics g) {

        if (MapForSortShips.indexShip == 5) {

            // The block runs once per piece because isPutting is set false at its end.
            if (isPutting) {

                // Start cell: board size 10 gives (4,4), 6 gives (2,2), any other gives (3,3). The
                // screen position is the same for every case.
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
                nTau34--;
                // A size of 10 gives 7 here.
                nPartOfShip = (short) (NumberCell.getCell() - 3);
                n = MapForSortShips.nShipPutted;
                m = n;
                SortShips.coutShip[n] = n;
                // Load failures are swallowed and keep the old images. Levels up to 7 use normal
                // art and higher levels use hd art.
                try {
                    if (GarriVanCanvas.level <= 7) {
                        bigShip = m_gameDesign.getTau34();
                        tau3o4 = m_gameDesign.getTau3o4();

                    } else {
                        bigShip = m_gameDesign.getTau34hd();
                        tau3o4 = m_gameDesign.getTau3o4hd();
                    }
                } catch (IOException ex) {
                }
                partsOfShip[n] = 2;
                lengthOfShip = 2;
                isNewMove = 1;
                isPutting = false;
            }
            moveShip(g);
            locationXTau34 = positionX;
            locationYTau34 = positionY;
            m_rotate[5] = m_computer.rotateShip;
        }
    }

    public void positiveShip(Graphics g) {

        if (MapForSortShips.indexShip == 5) {
            // Whatever the test returns, fire is reset, so a press counts once. A result of 1
            // commits, 0 clears enterDatTau, and other values change nothing.
            if (m_computer.fire == 1) {
                if (testConditionPuttingShip((short) 2) == 1) {
                    putShip((short) 6, (short) 2, g);
                    nPart[n] = 3;
                    rotate[n] = m_rotate[5];
                    store_i[n] = m_computer.i;
                    store_j[n] = m_computer.j;
                    // m_i and m_j keep the committed cell apart from the cursor in m_computer,
                    // which moves on.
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
        // Drawn only after move has given the piece a positive y.
        if (locationYTau34 > 0) {
            if (m_rotate[5] == 0) {
                if (GarriVanCanvas.level >= 8) {
                    // The icon shift is 3 pixels for hd levels and 2 otherwise, applied to y
                    // unrotated and to x rotated.
                    g.drawImage(tau3o4, locationXTau34, locationYTau34 + 3, 0);

                } else {
                    g.drawImage(tau3o4, locationXTau34, locationYTau34 + 2, 0);
                }
                if (MapForSortShips.indexShip == 5 && MapForSortShips.enterChonTau == true) {
                    // The frame is 42 by 14 unrotated and 14 by 42 rotated.
                    drawRectangleAroundShip(g, (short) 42, (short) 14);
                }
            } else {

                // Errors while rotating are swallowed, so that frame simply lacks the icon.
                try {
                    if (GarriVanCanvas.level >= 8) {
                        g.drawImage(Images.rotateImage(tau3o4, 90), locationXTau34 + 3, locationYTau34, 0);

                    } else {
                        g.drawImage(Images.rotateImage(tau3o4, 90), locationXTau34 + 2, locationYTau34, 0);
                    }
                } catch (Exception e) {
                }
                if (MapForSortShips.indexShip == 5 && MapForSortShips.enterChonTau == true) {
                    drawRectangleAroundShip(g, (short) 14, (short) 42);
                }
            }
        }
    }

    public void paintBigShip(Graphics g) {

        if (m_rotate[5] == 0) {

            // The wake is drawn behind the ship when the cursor row is below m_i and in front when
            // above. Equal rows draw none.
            if (m_computer.i < m_i) {
                m_computer.m_breakWater[0].paint(g);
            }

            if (GarriVanCanvas.level <= 7) {
                // Isometric offsets: with m_i 3 and m_j 3, x shifts by -32 and y by 0 from the
                // cell (4,4) base.
                bigShip.setPosition((KindOfScreen.x + 94 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 93 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
            } else {
                bigShip.setPosition((KindOfScreen.x + 108 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 140 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);

            }

            bigShip.paint(g);
            if (m_computer.i > m_i) {
                m_computer.m_breakWater[0].paint(g);
            }
        } else if (m_rotate[5] == 1) {
            // When rotated, column j sets the wake's draw order instead.
            if (m_computer.j < m_j) {
                m_computer.m_breakWater[0].paint(g);
            }
            // The rotated look is the mirrored sprite, with different base offsets per level
            // group.
            bigShip.setTransform(Sprite.TRANS_MIRROR);
            if (GarriVanCanvas.level <= 7) {
                bigShip.setPosition((KindOfScreen.x + 102 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 109 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
                bigShip.paint(g);
            } else {
                bigShip.setPosition((KindOfScreen.x + 102 + GarriVanCanvas.moveSceneX) + (m_j - 4) * 16 + (m_i - 4) * 16, KindOfScreen.y + 156 + GarriVanCanvas.moveSceneY + (-m_j + 4) * 8 + (m_i - 4) * 8);
                bigShip.paint(g);
            }

            if (m_computer.j > m_j) {

                m_computer.m_breakWater[0].paint(g);
            }
        }
        m_computer.paintShipThree(g, 5);
    }
}
