/*
 * Builds and paints the ship-placement screen. init reads the per-ship text lines from a data file
 * chosen by GarriVanCanvas.level, loads images and sprites from a TtcGameDesign, and computes
 * every screen coordinate once. draw then repaints the whole screen each frame from those
 * coordinates and from public static state: the selected ship, the scroll, the placed and owned
 * ship counts, the buy and choose flags, and the wood and bomb totals. Other code writes that
 * state, and this class reads it to pick which labels, button frames and ship thumbnails appear.
 * init must run before draw, and again after setNullInstance.
 */
package garrivan.sortship;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.NumberCell;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.pipo.ChooseActor;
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

/**
 * Outside the constructor and init, the class writes none of the shared static counters, so each
 * draw only reflects what other code has set since the last frame.
 */
public class MapForSortShips {

    private TtcGameDesign mGameDesign;
    private ChooseActor mChooseActor;
    private Data mData;
    /**
     * rightButton is drawn at the left edge of the bar and leftButton, a second sprite on frame 1,
     * at the right edge. centerButton is positioned every draw, but whether it is painted and on
     * which frame depends on displayString and informationOfAllShips.
     */
    private Sprite leftButton, centerButton, rightButton, pi;
    /**
     * Ten thumbnail slots indexed like indexShip: 0 Tau21, 1 Tau22, 2 Tau31, 3 Tau32, 4 Tau33, 5
     * Tau34, 6 Tau41, 7 Tau42, 8 Tau51, 9 Tau52. displaySmallShips refills a slot from mGameDesign
     * on every draw in which that ship is shown.
     */
    private Image[] tau;
    private Image muaTau, informationShip, sea, barDown, nenDatTau, nenTau, bgr, shipAndItem, cell;
    /**
     * One byte-index string per data file line. Entries 0 to 9 describe the ship types in the same
     * order as tau, and entry 10 is the label placed before a ship's count.
     */
    private byte[][] talks;
    /**
     * The numbers after this label, the iron label and the bomb label are all drawn at the x
     * offset measured from gioiThieuPi, so these labels must not be wider than gioiThieuPi or the
     * numbers overlap them.
     */
    private final byte[] strAllWoods = PiPoDesigner.toByteIndex("Tổng số gỗ hiện có:  ");
    private final byte[] strAllIron = PiPoDesigner.toByteIndex("Tổng số thép hiện có:");
    private final byte[] strAllBomb = PiPoDesigner.toByteIndex("Tổng số bom hiện có:  ");
    private final byte[] gioiThieuPi = PiPoDesigner.toByteIndex("Tổng số tàu chưa đặt:  ");
    private final byte[] gioiThieuPo = PiPoDesigner.toByteIndex("Tổng số item hiện có : ");
    private final byte[] strTau = PiPoDesigner.toByteIndex("Số lượng tàu này hiện tại : ");
    private final byte[] strDatTau = PiPoDesigner.toByteIndex("Đặt tàu đi nào !");
    private final byte[] strStart = PiPoDesigner.toByteIndex("Bạn có thể bắt đầu ngay bây giờ hoặc "
            + " mua item để tăng cơ hội chiến thắng.");
    private final byte[] strKhongDuTau = PiPoDesigner.toByteIndex("Số tàu của bạn nhỏ hơn 5, cần mua thêm tàu.");
    private final byte[] strBack = PiPoDesigner.toByteIndex("Trở về");
    private final byte[] strShop = PiPoDesigner.toByteIndex("Cửa Hàng");
    private final byte[] strBegin = PiPoDesigner.toByteIndex("Bắt đầu");
    private final byte[] strBuy = PiPoDesigner.toByteIndex("Mua");
    private final byte[] strYes = PiPoDesigner.toByteIndex("Có");
    private final byte[] strNo = PiPoDesigner.toByteIndex("Không");
    private final byte[] rotate = PiPoDesigner.toByteIndex("Xoay");
    /**
     * moveRectChonTau is added to the y of the yellow selection frame. nMove is subtracted from
     * each ship's row index when its thumbnail is placed, so raising it scrolls the list up.
     */
    public short moveRectChonTau, nMove;
    /**
     * These statics are shared with other classes and survive across instances. init resets the
     * choose and place flags, the placed count, the selection index and both ship totals.
     */
    public static boolean enterChonTau;
    public static short nShipPutted;
    public static short indexShip;
    public static short soTauHienTai;
    public static boolean canBuyShip;
    public static boolean enterDatTau;
    public static boolean isStop = false;
    /**
     * The constructor resets nBombs to 50 and nWoods to 20 on every new instance, overwriting
     * whatever other code stored.
     */
    public static short soTauConSauDat, nBombs, nWoods;
    /**
     * Every coordinate here is computed once in init. kindOfScreen is both a flag and a pixel
     * offset: it is 3 on a 240-pixel-tall screen and 0 otherwise.
     */
    private short centerButtonX, leftButtonX, strBackX, strShopX, strBeginX,
            strYesX, strNox, strBuyX, rotateX, putX, muaTauX, nenDatTauX,
            inforShipsX, tauX, centerButtonY, rightButtonY, leftButtonY,
            seaY, seaWidth, strBeginY, strBuyY, inforShipsY, inforStrY, kindOfScreen, width, height, nLine, nShipX;
    public boolean startNewScreen;

    /**
     * Only flags a new screen and resets the two resource totals; no images are loaded until init.
     */
    public MapForSortShips() {
        startNewScreen = true;
        nBombs = 50;
        nWoods = 20;
    }

    /**
     * The steps must stay in this order: talks must exist before nShipX is measured, and the
     * images must be loaded before the layout reads their sizes.
     */
    public void init(TtcGameDesign gameDesign) {
        mGameDesign = gameDesign;
        mChooseActor = new ChooseActor();
        tau = new Image[10];
        mData = new Data();
        // Levels up to 7 read the first ship description file, and higher levels read the second.
        if(GarriVanCanvas.level<=7)
            mData.readFile("/ships/inforShips.txt");
        else
            mData.readFile("/ships/inforShips_2.txt");
        // nLine comes from the data file, so talks has exactly as many entries as the file yields.
        nLine = mData.nLine;
        talks = new byte[nLine][];
        for (int k = 0; k < nLine; k++) {
            talks[k] = PiPoDesigner.toByteIndex(mData.nTalks[k]);
        }
        try {
            shipAndItem = mGameDesign.getShipAndItem();
            nenTau = mGameDesign.getNenTau();
            nenDatTau = mGameDesign.getNenDatTau();
            barDown = mGameDesign.getMenuChonTau();
            cell = mGameDesign.getCell();
            muaTau = mGameDesign.getMuaTau();
            informationShip = mGameDesign.getChiSoTau();
            bgr = mGameDesign.getHinhnen();
            pi = mGameDesign.getNhanVat();
            // When the actor rect is at or below zero, the character uses frame 1 drawn mirrored
            // (TRANS_MIRROR); otherwise it uses frame 0 untransformed.
            if (mChooseActor.moveRectChooseActor <= 0) {
                pi.setFrame(1);
                pi.setTransform(Sprite.TRANS_MIRROR);
            } else {
                pi.setFrame(0);
            }
            rightButton = mGameDesign.getButton();
            rightButton.setFrame(0);
            // Sprite's copy constructor gives leftButton its own frame and position, so setting
            // frame 1 here leaves rightButton on frame 0.
            leftButton = new Sprite(rightButton);
            leftButton.setFrame(1);
            centerButton = mGameDesign.getOk();
        } catch (IOException e) {
        }
        width = GarriVanCanvas.widthScreen;
        // Canvases taller than 320 pixels use heightScreen as the drawing height; shorter ones use
        // the canvas height itself.
        if (GarriVanCanvas.height > 320) {
            height = GarriVanCanvas.heightScreen;
        } else {
            height = GarriVanCanvas.height;
        }
        // Only an exact height of 240 selects the compact layout, which hides the information
        // panel and shifts the buttons and bottom bar down.
        if (height == 240) {
            kindOfScreen = 3;
        } else {
            kindOfScreen = 0;
        }
        // Ten cells of 14 pixels give 140, which serves as both the sea's width and, below, its
        // height when centring the information panel.
        seaWidth = 140;
        // Centres the button horizontally. For example, a width of 240 and a 60-pixel button give
        // (240 - 60) / 2 = 90, plus KindOfScreen.x.
        centerButtonX = (short) ((width - centerButton.getWidth()) / 2 + KindOfScreen.x);
        centerButtonY = (short) (height - centerButton.getHeight() - 3 + KindOfScreen.y);
        // Adding kindOfScreen moves the side buttons 3 pixels lower on 240-pixel screens.
        rightButtonY = (short) (height - rightButton.getHeight() - 3 + kindOfScreen + KindOfScreen.y);
        // Right-aligns this button, so its right edge meets the right edge of the drawing width.
        leftButtonX = (short) (width - leftButton.getWidth() + KindOfScreen.x);
        // The grid starts 5 pixels above the bottom of the character sprite.
        seaY = (short) (pi.getHeight() - 5 + KindOfScreen.y);
        inforShipsX = (short) ((width - informationShip.getWidth()) / 2 + KindOfScreen.x);
        // Centres the panel between the bottom of the sea (seaY + 140) and the top of the bottom
        // bar. For example, height 320, seaY 55, panel 80 and bar 30 give (320 + 55 + 140 - 80 -
        // 30) / 2 = 202, which leaves about 7 pixels above and below.
        inforShipsY = (short) ((height + seaY + seaWidth - informationShip.getHeight() - barDown.getHeight() + KindOfScreen.y) / 2);
        // Leaves (panel height - 34) / 2 pixels above the text, centring a 34-pixel band inside
        // the panel.
        inforStrY = (short) (inforShipsY + (informationShip.getHeight() - 34) / 2);
        // talks[10] is the shared label before a ship's count, so the data file must hold at least
        // eleven lines; nShipX is the x where that count begins.
        nShipX = (short) (inforShipsX + 2 + PiPoDesigner.getLengString(talks[10], 0, 0xFF000000, 0, talks[10].length));
        muaTauX = (short) ((width - muaTau.getWidth()) / 2 + KindOfScreen.x);
        // Centres the slot background in the space right of the sea. For example, with width 240
        // and an 80-pixel image: 140 + (240 - 80 - 140) / 2 = 150.
        nenDatTauX = (short) (seaWidth + (width - nenDatTau.getWidth() - seaWidth) / 2 + KindOfScreen.x);
        tauX = (short) (seaWidth + 14 + KindOfScreen.x);
        // Each caption is centred on its button's width. For example, a 60-pixel button and a
        // 30-pixel caption give an offset of 15 from the button's x.
        strYesX = (short) ((rightButton.getWidth() - PiPoDesigner.getLengString(strYes, 0, 0xFF000000, 0, strYes.length)) / 2 + KindOfScreen.x);
        strBackX = (short) ((rightButton.getWidth() - PiPoDesigner.getLengString(strBack, 0, 0xFF000000, 0, strBack.length)) / 2 + KindOfScreen.x);
        // These two captions are centred on leftButton, so they start from leftButtonX rather than
        // from zero.
        strShopX = (short) (leftButtonX + (rightButton.getWidth() - PiPoDesigner.getLengString(strShop, 0, 0xFF000000, 0, strShop.length)) / 2);
        strNox = (short) (leftButtonX + (rightButton.getWidth() - PiPoDesigner.getLengString(strNo, 0, 0xFF000000, 0, strNo.length)) / 2);
        strBeginX = (short) (centerButtonX + (centerButton.getWidth() - PiPoDesigner.getLengString(strBegin, 0, 0xFF000000, 0, strBegin.length)) / 2 + KindOfScreen.x);
        strBeginY = (short) (centerButtonY + (centerButton.getHeight() - 17) / 2);
        strBuyX = (short) (centerButtonX + (centerButton.getWidth() - PiPoDesigner.getLengString(strBuy, 0, 0xFF000000, 0, strBuy.length)) / 2 + KindOfScreen.x);
        rotateX = (short) ((rightButton.getWidth() - PiPoDesigner.getLengString(rotate, 0, 0xFF000000, 0, rotate.length)) / 2 + KindOfScreen.x);
        // Total ships owned across all ten types. It decides whether placement can start and is
        // the starting value of the unplaced count.
        soTauHienTai = (short) (Tau21.nTau21 + Tau22.nTau22 + Tau31.nTau31 + Tau32.nTau32 + Tau52.nTau52 + Tau33.nTau33
                + Tau34.nTau34 + Tau41.nTau41 + Tau42.nTau42 + Tau51.nTau51);
        soTauConSauDat = soTauHienTai;
        // A fresh screen starts with no scroll, no selection offset, nothing placed and the first
        // ship type selected.
        moveRectChonTau = 0;
        nMove = 0;
        enterChonTau = false;
        enterDatTau = false;
        nShipPutted = 0;
        indexShip = 0;
    }

    /**
     * Paints from back to front: background, top strip and character, grid, slot column, panel,
     * bar and buttons, labels, thumbnails, then black letterbox bars. The letterbox bars come last
     * so nothing drawn earlier shows in the margins.
     */
    public void draw(Graphics g) {
        // Draws bgr once at every pixel row from 0 to height - 1, so it fills the height whatever
        // the image's own height.
        for (int k = 0; k < height; k++) {
            g.drawImage(bgr, KindOfScreen.x, k + KindOfScreen.y, 0);
        }
        // The top strip is repeated the same way, but only down to 10 pixels above the character's
        // bottom edge.
        for (int k = 0; k < pi.getHeight() - 10; k++) {
            g.drawImage(shipAndItem, KindOfScreen.x, k + KindOfScreen.y, 0);
        }
        pi.setPosition(KindOfScreen.x, -10 + KindOfScreen.y);
        pi.paint(g);

        // The grid is always 10 by 10 positions at a 14-pixel pitch. nCell 10 draws all 100, 8
        // draws the inner 64 plus the four corners, and 6 draws the outer ring plus the inner 36.
        if (NumberCell.nCell == 10) {
            for (int k = 0; k < 10; k++) {

                for (int l = 0; l < 10; l++) {
                    g.drawImage(cell, l * 14 + KindOfScreen.x, seaY + 14 * k, 0);
                }
            }
        } else if (NumberCell.nCell == 8) {
            // outer ring of the 10x10 grid is hidden except its corners
            for (int k = 0; k < 10; k++) {
                for (int l = 0; l < 10; l++) {
                    if ((l != 0 || k == 0 || k == 9) && (l != 9 || k == 0 || k == 9)
                            && (k != 0 || l == 0 || l == 9) && (k != 9 || l == 0 || l == 9)) {
                        g.drawImage(cell, l * 14 + KindOfScreen.x, seaY + 14 * k, 0);
                    }
                }
            }
        } else if (NumberCell.nCell == 6) {
            // second ring of the 10x10 grid is hidden except where it meets the outer border
            for (int k = 0; k < 10; k++) {
                for (int l = 0; l < 10; l++) {
                    if ((k != 1 || l == 0 || l == 9) && (k != 8 || l == 0 || l == 9)
                            && (k == 0 || l != 1 || k == 9) && (k == 0 || k == 9 || l != 8)) {
                        g.drawImage(cell, l * 14 + KindOfScreen.x, seaY + 14 * k, 0);
                    }
                }
            }
        }
        g.drawImage(nenDatTau, nenDatTauX, seaY, 0);
        // Five slots stacked with 1-pixel gaps and centred in nenDatTau; the 4 accounts for the
        // four gaps. For example, a 150-pixel background and 25-pixel slots give (150 - 125 - 4) /
        // 2 = 10 as the top margin.
        for (int i = 0; i < 5; i++) {
            g.drawImage(nenTau, seaWidth + 5 + KindOfScreen.x,
                    seaY + i * (nenTau.getHeight() + 1) + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2, 0);
        }
        if (kindOfScreen == 0) {
            g.drawImage(informationShip, inforShipsX, inforShipsY, 0);
        }
        // On 240-pixel screens the bar drops by 2 * 3 = 6 pixels, partly below the drawing height.
        g.drawImage(barDown, KindOfScreen.x, KindOfScreen.y + height - barDown.getHeight() + 2 * kindOfScreen, 0);
        rightButton.setPosition(KindOfScreen.x, rightButtonY);
        rightButton.paint(g);
        leftButton.setPosition(leftButtonX, rightButtonY);
        leftButton.paint(g);
        // centerButton is only positioned here; displayString or informationOfAllShips paints it
        // depending on state.
        centerButton.setPosition(centerButtonX, centerButtonY);
        displayString(g);
        if (kindOfScreen == 0) {
            informationOfAllShips(g);
        }
        displaySmallShips(g);
        // When the layout is offset horizontally, the margins on both sides are filled black
        // across the full canvas height.
        if (KindOfScreen.x != 0) {
            g.setColor(0x000000);
            g.fillRect(0, 0, KindOfScreen.x, GarriVanCanvas.height);
            g.fillRect(GarriVanCanvas.width - KindOfScreen.x, 0, KindOfScreen.x, GarriVanCanvas.height);
            // With an offset of exactly 200, 80-pixel black bands are also drawn across the top
            // and the bottom.
            if (KindOfScreen.x == 200) {
                g.fillRect(KindOfScreen.x, 0, 240, 80);
                g.fillRect(KindOfScreen.x, GarriVanCanvas.height - 80, width, 80);
            }
        }
        // Requests garbage collection after every frame, which runs on each repaint.
        Runtime.getRuntime().gc();
    }

    /**
     * Draws the status text at the top and the button captions, and chooses centerButton's frame.
     * The frame set in the first branch is the one later painted by informationOfAllShips, unless
     * the last-ship branch below switches it to 0.
     */
    private void displayString(Graphics g) {
        // Owning at least NumberCell.getShip() ships shows the unplaced, resource and bomb counts
        // and frame 2; fewer ships shows the buy-more message and frame 1.
        if (soTauHienTai >= NumberCell.getShip()) {
            // m is the pixel width of the unplaced-ships label. All three numbers use it as their
            // x offset, so they line up in one column.
            short m = (short) PiPoDesigner.getLengString(gioiThieuPi, KindOfScreen.x, 0xFFFFFFFF, 0, gioiThieuPi.length);
            PiPoDesigner.drawString(g, pi.getWidth() + KindOfScreen.x, KindOfScreen.y + 8, gioiThieuPi, 0, 0xFFFFFFFF, 0,
                    gioiThieuPi.length, width - pi.getWidth());
            PiPoDesigner.drawString(g, pi.getWidth() + m + KindOfScreen.x, 8 + KindOfScreen.y, PiPoDesigner.toByteIndex(String.valueOf(soTauConSauDat)), 0, 0xFFFFFFFF, 0,
                    String.valueOf(soTauConSauDat).length());
            // From level 8 the label reads as iron instead of wood, but the number drawn beside it
            // is nWoods in both cases.
            if (GarriVanCanvas.level >= 8) {
                PiPoDesigner.drawString(g, pi.getWidth() + KindOfScreen.x, 25 + KindOfScreen.y, strAllIron, 0, 0xFFFFFFFF, 0,
                        strAllIron.length);
            } else {
                PiPoDesigner.drawString(g, pi.getWidth() + KindOfScreen.x, 25 + KindOfScreen.y, strAllWoods, 0, 0xFFFFFFFF, 0,
                        strAllWoods.length);
            }

            PiPoDesigner.drawString(g, pi.getWidth() + m + KindOfScreen.x, 25 + KindOfScreen.y, PiPoDesigner.toByteIndex(String.valueOf(nWoods)), 0, 0xFFFFFFFF, 0,
                    String.valueOf(nWoods).length());
            PiPoDesigner.drawString(g, pi.getWidth() + KindOfScreen.x, 42 + KindOfScreen.y, strAllBomb, 0, 0xFFFFFFFF, 0,
                    strAllBomb.length);
            PiPoDesigner.drawString(g, pi.getWidth() + m + KindOfScreen.x, 42 + KindOfScreen.y, PiPoDesigner.toByteIndex(String.valueOf(nBombs)), 0, 0xFFFFFFFF, 0,
                    String.valueOf(nBombs).length());
            centerButton.setFrame(2);
        } else {
            PiPoDesigner.drawString(g, pi.getWidth() + KindOfScreen.x, 20 + KindOfScreen.y, strKhongDuTau, 0, 0xFFFFFFFF, 0,
                    strKhongDuTau.length, width - pi.getWidth());
            centerButton.setFrame(1);
        }
        // In choose mode the prompt and button appear only while ships remain to be placed and the
        // full layout is in use. Outside choose mode the button switches to frame 0 once exactly
        // getShip() ships are placed.
        if (enterChonTau) {
            if (nShipPutted < NumberCell.getShip() && kindOfScreen == 0) {
                PiPoDesigner.drawString(g, 10 + KindOfScreen.x, seaWidth + muaTau.getHeight() + 10 + KindOfScreen.y, strDatTau, 0, 0xFF000000, 0, strDatTau.length);
                centerButton.paint(g);
            }
        } else {
            if (nShipPutted == NumberCell.getShip()) {
                centerButton.setFrame(0);
                centerButton.paint(g);
            }
        }
        // While a purchase is being confirmed, the two side buttons read yes and no; otherwise
        // they read back or rotate on the left and shop on the right.
        if (!canBuyShip) {
            if (!enterChonTau) {
                PiPoDesigner.drawString(g, strBackX, rightButtonY, strBack, 0, 0xFF000000, 0, strBack.length);

                // Two yellow rectangles, the second one pixel larger on every side, frame the
                // selected slot. Their base y equals seaY plus the slot margin, so moveRectChonTau
                // 0 frames the top slot.
                if (nShipPutted < NumberCell.getShip()) {
                    g.setColor(0xFFFFFF00);
                    g.drawRect(seaWidth + 5 + KindOfScreen.x,
                            KindOfScreen.y + pi.getHeight() - 5 + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + moveRectChonTau, nenTau.getWidth(), nenTau.getHeight());
                    g.setColor(0xFFFFFF00);
                    g.drawRect(seaWidth + 4 + KindOfScreen.x,
                            KindOfScreen.y + pi.getHeight() + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 - 6 + moveRectChonTau,
                            nenTau.getWidth() + 2, nenTau.getHeight() + 2);
                } else {
                    // Once every required ship is placed, the start hint is drawn in the panel
                    // instead of the frame, wrapped to muaTau's width.
                    if (kindOfScreen == 0) {
                        PiPoDesigner.drawString(g, 5 + KindOfScreen.x, inforStrY, strStart, 0, 0xFF000000, 0, strStart.length, muaTau.getWidth());
                    }
                }
            } else {
                PiPoDesigner.drawString(g, rotateX, rightButtonY, rotate, 0, 0xFF000000, 0, rotate.length);
            }
            PiPoDesigner.drawString(g, strShopX, rightButtonY, strShop, 0, 0xFF000000, 0, strShop.length);
        } else {
            PiPoDesigner.drawString(g, strYesX, rightButtonY, strYes, 0, 0xFF000000, 0, strYes.length);
            PiPoDesigner.drawString(g, strNox, rightButtonY, strNo, 0, 0xFF000000, 0, strNo.length);
        }
    }

    /**
     * Shows the selected type's description and count in the panel unless choose mode is on. It
     * paints centerButton when the selected type is owned and the fleet is large enough, or when
     * the type is not owned and the fleet is too small; otherwise the button is not painted here.
     */
    private void informationOfAllShips(Graphics g) {
        if (!enterChonTau) {
            // Cases 0 to 9 follow the same ship order as tau and talks; any other indexShip draws
            // nothing.
            switch (indexShip) {
                case 0:
                    if (Tau21.nTau21 > 0) {
                        informationOfOneShip(g, 0, Tau21.nTau21);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 1:
                    if (Tau22.nTau22 > 0) {
                        informationOfOneShip(g, 1, Tau22.nTau22);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 2:
                    if (Tau31.nTau31 > 0) {
                        informationOfOneShip(g, 2, Tau31.nTau31);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 3:
                    if (Tau32.nTau32 > 0) {
                        informationOfOneShip(g, 3, Tau32.nTau32);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 4:
                    if (Tau33.nTau33 > 0) {
                        informationOfOneShip(g, 4, Tau33.nTau33);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 5:
                    if (Tau34.nTau34 > 0) {
                        informationOfOneShip(g, 5, Tau34.nTau34);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 6:
                    if (Tau41.nTau41 > 0) {
                        informationOfOneShip(g, 6, Tau41.nTau41);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 7:
                    if (Tau42.nTau42 > 0) {
                        informationOfOneShip(g, 7, Tau42.nTau42);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 8:
                    if (Tau51.nTau51 > 0) {
                        informationOfOneShip(g, 8, Tau51.nTau51);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
                case 9:
                    if (Tau52.nTau52 > 0) {
                        informationOfOneShip(g, 9, Tau52.nTau52);
                        if (soTauHienTai >= NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    } else {
                        if (soTauHienTai < NumberCell.getShip()) {
                            centerButton.paint(g);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Draws one thumbnail per owned ship type at row (type index - nMove) in the slot column,
     * fetching the image again each time it is shown. Levels from 8 use the second image set.
     */
    private void displaySmallShips(Graphics g) {
        // Tau21 is always drawn in the top row, without subtracting nMove, and only while
        // indexShip is at most 4.
        if (Tau21.nTau21 > 0) {
            if (indexShip <= 4) {
                try {
                    if(GarriVanCanvas.level<=7)
                        tau[0] = mGameDesign.getTau2o1();
                    else
                        tau[0] = mGameDesign.getTau2o1hd();
                } catch (IOException e) {
                }
                g.drawImage(tau[0], tauX,
                        KindOfScreen.y + pi.getHeight() + (nenDatTau.getHeight() - nenTau.getHeight() * 5) / 2, 0);
            }
        }
        if (Tau22.nTau22 > 0) {
            // Types 1 to 4 are drawn only while their row is not above the top. For example, with
            // nMove 1, Tau22 is at row 0 and Tau31 at row 1, which is one slot height plus 1 pixel
            // lower.
            if (1 - nMove >= 0) {
                try {
                    if(GarriVanCanvas.level<=7)
                        tau[1] = mGameDesign.getTau2o2();
                    else
                        tau[1] = mGameDesign.getTau2o2hd();
                } catch (IOException e) {
                }
                g.drawImage(tau[1], tauX,
                        KindOfScreen.y + pi.getHeight() + (1 - nMove) * (nenTau.getHeight() + 1)
                        + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2, 0);
            }
        }
        if (Tau31.nTau31 > 0) {
            if (2 - nMove >= 0) {
                try {
                    // The three-cell thumbnails get a small extra downward nudge, which differs
                    // between the two image sets.
                    if(GarriVanCanvas.level<=7){
                        tau[2] = mGameDesign.getTau3o1();
                        g.drawImage(tau[2], tauX,
                                KindOfScreen.y + pi.getHeight() + (2 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 1, 0);
                    }else {
                        tau[2] = mGameDesign.getTau3o1hd();
                        g.drawImage(tau[2], tauX,
                                KindOfScreen.y + pi.getHeight() + (2 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 3, 0);
                    }                  
                } catch (IOException e) {
                }
            }
        }
        if (Tau32.nTau32 > 0) {
            if (3 - nMove >= 0) {
                try {
                    if(GarriVanCanvas.level<=7){
                        tau[3] = mGameDesign.getTau3o2();
                        g.drawImage(tau[3], tauX,
                                KindOfScreen.y + pi.getHeight() + (3 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 1, 0);
                    }else {
                        tau[3] = mGameDesign.getTau3o2hd();
                        g.drawImage(tau[3], tauX,
                                KindOfScreen.y + pi.getHeight() + (3 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 3, 0);
                    }                  
                } catch (IOException e) {
                }
            }
        }
        if (Tau33.nTau33 > 0) {
            if (4 - nMove >= 0) {
                try {
                    if(GarriVanCanvas.level<=7){
                        tau[4] = mGameDesign.getTau3o3();
                        g.drawImage(tau[4], tauX,
                                KindOfScreen.y + pi.getHeight() + (4 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 2, 0);
                    }else {
                        tau[4] = mGameDesign.getTau3o3hd();
                        g.drawImage(tau[4], tauX,
                                KindOfScreen.y + pi.getHeight() + (4 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 4, 0);
                    }                  
                } catch (IOException e) {
                }
            }
        }
        if (Tau34.nTau34 > 0) {
            // Types 5 to 9 do not check their row; each appears only once indexShip has moved past
            // the type before it, for example Tau34 from indexShip 5.
            if (indexShip > 4) {
                try {
                    if(GarriVanCanvas.level<=7){
                        tau[5] = mGameDesign.getTau3o4();
                        g.drawImage(tau[5], tauX,
                                KindOfScreen.y + pi.getHeight() + (5 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 2, 0);
                    }else {
                        tau[5] = mGameDesign.getTau3o4hd();
                        g.drawImage(tau[5], tauX,
                                KindOfScreen.y + pi.getHeight() + (5 - nMove) * (nenTau.getHeight() + 1)
                                + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2 + 3, 0);
                    }                  
                } catch (IOException e) {
                }
            }
        }
        if (Tau41.nTau41 > 0) {
            if (indexShip > 5) {
                try {
                    if(GarriVanCanvas.level<=7)
                        tau[6] = mGameDesign.getTau4o1();
                    else
                        tau[6] = mGameDesign.getTau4o1hd();
                } catch (IOException e) {
                }
                g.drawImage(tau[6], tauX,
                        KindOfScreen.y + pi.getHeight() + (6 - nMove) * (nenTau.getHeight() + 1)
                        + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2, 0);
            }
        }
        if (Tau42.nTau42 > 0) {
            if (indexShip > 6) {
                try {
                    if(GarriVanCanvas.level<=7)
                        tau[7] = mGameDesign.getTau4o2();
                    else
                        tau[7] = mGameDesign.getTau4o2hd();
                } catch (IOException e) {
                }
                g.drawImage(tau[7], tauX,
                        KindOfScreen.y + pi.getHeight() + (7 - nMove) * (nenTau.getHeight() + 1)
                        + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2, 0);
            }
        }
        if (Tau51.nTau51 > 0) {
            if (indexShip > 7) {
                try {
                    if(GarriVanCanvas.level<=7)
                        tau[8] = mGameDesign.getTau5o1();
                    else
                        tau[8] = mGameDesign.getTau5o1hd();
                } catch (IOException e) {
                }
                g.drawImage(tau[8], tauX,
                        KindOfScreen.y + pi.getHeight() + (8 - nMove) * (nenTau.getHeight() + 1)
                        + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2, 0);
            }
        }
        if (Tau52.nTau52 > 0) {
            if (indexShip > 8) {
                try {
                    if(GarriVanCanvas.level<=7)
                        tau[9] = mGameDesign.getTau5o2();
                    else
                        tau[9] = mGameDesign.getTau5o2hd();
                } catch (IOException e) {
                }
                g.drawImage(tau[9], tauX,
                        KindOfScreen.y + pi.getHeight() + (9 - nMove) * (nenTau.getHeight() + 1)
                        + (nenDatTau.getHeight() - nenTau.getHeight() * 5 - 4) / 2, 0);
            }
        }
    }

    /**
     * The parameter indexShip shadows the static field, so talks is indexed by the argument and
     * not by the current selection.
     */
    private void informationOfOneShip(Graphics g, int indexShip, int nShip) {
        // talks[indexShip] may wrap within width; its returned y is where the count line is drawn,
        // using talks[10] as the label and nShipX as the number's x.
        int h1 = PiPoDesigner.drawString(g, inforShipsX + 2, inforStrY, talks[indexShip], 0, 0xFF000000, 0, talks[indexShip].length, width);
        PiPoDesigner.drawString(g, inforShipsX + 2, h1, talks[10], 0, 0xFF000000, 0, talks[10].length);
        PiPoDesigner.drawString(g, nShipX, h1, PiPoDesigner.toByteIndex(String.valueOf(nShip)), 0, 0xFF000000, 0,
                String.valueOf(nShip).length());
    }

    /**
     * Drops the design, the thumbnail array and one slot image. init must run again before the
     * next draw, because displaySmallShips stores into tau and draw reads nenTau.
     */
    public void setNullInstance() {
        mGameDesign = null;
        tau = null;
        nenTau = null;
    }
}
