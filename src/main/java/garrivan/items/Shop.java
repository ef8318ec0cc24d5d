/*
 * Draws an eight-item shop screen and shows what happens when the player tries to buy one. The
 * items sit in two rows of four, with a blinking selection frame, a description of the selected
 * item and a modal box for the purchase result. init must run once before draw, because it loads
 * every sprite and image and computes every coordinate. Each frame, draw paints the scene, then
 * calls inforItems for the description text and buyingItems for the purchase box. The cursor and
 * the purchase trigger are public static shorts that init resets to zero. The level number decides
 * which items are covered and blocked.
 */
package garrivan.items;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.midlet.MIDletStateChangeException;

import rennevex.sms.Sms;

import garrivan.GarriVanCanvas;
import garrivan.data.KindOfScreen;
import garrivan.data.PiPoDesigner;
import garrivan.data.TtcGameDesign;
import garrivan.ships.Tau31;
import garrivan.ships.Tau32;
import garrivan.ships.Tau33;
import garrivan.ships.Tau34;
import garrivan.ships.Tau41;
import garrivan.ships.Tau42;
import garrivan.ships.Tau51;
import garrivan.ships.Tau52;

/**
 * Holds the shop's sprites, text and layout for one screen; all coordinates are offset by
 * KindOfScreen.x and KindOfScreen.y so the scene can sit inside a larger canvas.
 */
public class Shop {

    /**
     * Source of every sprite and image used here; set only in init.
     */
    private TtcGameDesign mGameDesign;
    /**
     * Built in init from the Graphics passed there; sendMessage starts its send.
     */
    private Sms m_sms;
    // trạng thái của shop
    public boolean startNewScene;
    /**
     * One-shot trigger: when a purchase is allowed and this is true, buyingItems calls sendMessage
     * once and then clears the flag, so a later frame does not send again.
     */
    public boolean isSending;
    public static boolean isStop = false;
    //các Image của gameCanvas
    private Image moneyCell,  infomationItem,  cellFrontOfItem;   // tiền, khung thông tin và khung che item
    //các đối tượng sprite vẽ trên gameCanvas
    private Sprite backButton,  tableLeft,  tableRight;
    /**
     * Eight item sprites; items[i] shows frame i of the shared item strip, so index i is item i+1
     * in the descriptions.
     */
    private Sprite[] items;

    // các đoạn string hiện ra trên gameCanvas
    private final byte[] strShop = PiPoDesigner.toByteIndex("CỬA HÀNG");                                 // tên shop
    /**
     * Descriptions are converted once into glyph indices with PiPoDesigner and later drawn with
     * the same helper; moTaItemN belongs to items[N-1].
     */
    private final byte[] moTaItem1 = PiPoDesigner.toByteIndex("Barrel: Gợi ý một dãy khác màu, cơ hội bắn trúng một tàu địch.");    //gioi thieu item 1
    private final byte[] moTaItem2 = PiPoDesigner.toByteIndex("Super boom: phát hiện ra một thuyền địch bất kì.");                  //gioi thieu item 2
    private final byte[] moTaItem3 = PiPoDesigner.toByteIndex("Fireball: bắn 3 ô theo phương xác định.");                                    //gioi thieu item 3
    private final byte[] moTaItem4 = PiPoDesigner.toByteIndex("Salvo shot: bắn 2 ô theo phương xác định.");                                  //gioi thieu item 4
    private final byte[] moTaItem5 = PiPoDesigner.toByteIndex("Spyglass: phát hiện ra thuyền địch trong khoảng thời gian rất ngắn.");  //gioi thieu item 5

    private final byte[] moTaItem6 = PiPoDesigner.toByteIndex("Radar: phát hiện ra tàu của đối phương.");                      //gioi thieu item 6

    private final byte[] moTaItem7 = PiPoDesigner.toByteIndex("Máy bay: thả bom trên một khu vực rộng.");                  //gioi thieu item 7

    private final byte[] moTaItem8 = PiPoDesigner.toByteIndex("Ngư lôi: thả đạn pháo trên một khu vực rộng.");               //gioi thieu item 8

    /**
     * A single price label drawn under the money cell for every item.
     */
    private final byte[] giaTienItem = PiPoDesigner.toByteIndex("1000");                                                             //giaTien
    private final byte[] chonLua = PiPoDesigner.toByteIndex("Bạn muốn mua chứ?");                                                    //chon lua
    private final byte[] co = PiPoDesigner.toByteIndex("Có");                                                                         //co
    private final byte[] khong = PiPoDesigner.toByteIndex("không");                                                                   //khong
    /**
     * The "\n" inside this text is passed through toByteIndex together with the rest of the
     * string.
     */
    private final byte[] daMua = PiPoDesigner.toByteIndex("Bạn đã mua rồi.\nKhông thể mua tiếp.");                                   //da mua
    private final byte[] khongTheMua = PiPoDesigner.toByteIndex("Bạn không được mua item này ở level hiện tại.");                    //khong the mua tai level hien tai
    private final byte[] noShip = PiPoDesigner.toByteIndex("Items này không phù hợp với thuyền đã đuợc đặt.");                      // khong phu hop voi thuyen da dat
    private final byte[] strBack = PiPoDesigner.toByteIndex("Trở về");                                                                 // tro ve

    // các biến số và các mảng khác được sử dụng
    public static short moveLocationXRectItem,  moveLocationYRectItem,  totalItems;
    /**
     * X of each item column; entries 0 to 3 and 4 to 7 hold the same four values, so both rows
     * line up.
     */
    private short[] positionXItem;
    //các tọa độ của các string hiện ra trên gameCanvas
    private short strShopX,  tienX,  khungHoiX,  widthChonLua,  widthKhong,  strInfomationItemX,  strBackX,  positionYitem1,  positionYitem5;
    /**
     * wait and wait1 drive the blinking of the selection frame; see draw.
     */
    private short strShopY,  thongSoItemY,  khungHoiY,  strBackY,  bangY,  tienY,  wait,  wait1;
    private short width,  height;
    /**
     * Purchase trigger: buyingItems does nothing unless it equals 1, and it resets it to 0 for
     * some level-locked items.
     */
    public static short enterBuyItems;
    /**
     * One row of 165 translucent black pixels, stamped 60 times to build the dialog background.
     */
    private int[] rgb;

    /**
     * Only marks a fresh scene; nothing is usable until init has run.
     */
    public Shop() {
        startNewScene = true;
    }

    /**
     * khoi tao cac bien
     * @param gameDesign
     * @param g 
     */
    public void init(TtcGameDesign gameDesign, Graphics g) {
        // Loads the graphics first, because every coordinate below depends on their sizes. If an
        // IOException is caught, the remaining fields stay null.
        mGameDesign = gameDesign;
        items = new Sprite[8];
        positionXItem = new short[8];
        m_sms = new Sms(g);
        try {
            backButton = mGameDesign.getButton();
            backButton.setFrame(0);
            tableLeft = mGameDesign.getKhungCnv();
            // Copy of the left table sprite; draw mirrors it so the two halves form one symmetric
            // header.
            tableRight = new Sprite(tableLeft);
            infomationItem = mGameDesign.getThongSoItem();
            moneyCell = mGameDesign.getTien();
            cellFrontOfItem = mGameDesign.getCheItem();
            items[0] = mGameDesign.getMitem();
            items[0].setFrame(0);
        } catch (IOException ex) {
        }
        
        width = GarriVanCanvas.widthScreen;
        // On screens taller than 320 the shop uses heightScreen instead of the canvas height.
        if (GarriVanCanvas.height > 320) {
            height = GarriVanCanvas.heightScreen;
        } else {
            height = GarriVanCanvas.height;
        }
        //khai bao cac tọa độ của các string hiện ra trên gameCanvas
        if (height == 240) {
            // A 240-high screen puts the header at the top. Otherwise it is centred in the top
            // quarter, for example height 320 with a 40-high table gives (80 - 40) / 2 = 20.
            bangY = 0;
        } else {
            bangY = (short) ((height / 4 - tableLeft.getHeight()) / 2);
        }
        // Centres the back label inside the back button, using the rendered width returned by
        // getLengString; the Y places it on the bottom edge.
        this.strBackX = (short) ((this.backButton.getWidth() - PiPoDesigner.getLengString(strBack, 0, 0xFF000000, 0, strBack.length)) / 2 + KindOfScreen.x);
        this.strBackY = (short) (this.height - this.backButton.getHeight() + KindOfScreen.y);
        
        // Widths measured once so the dialog text can be centred or right-aligned without
        // measuring on every frame.
        widthChonLua = (short) PiPoDesigner.getLengString(chonLua, 0x99009999, 0xFFFFFF00, 0, chonLua.length);
        widthKhong = (short) PiPoDesigner.getLengString(khong, 0x99009999, 0xFFFFFF00, 0, khong.length);
        // Centres the 165-by-61 dialog box, for example width 240 gives (240 - 165) / 2 = 37 plus
        // the screen offset.
        khungHoiX = (short) ((this.width - 165) / 2 + KindOfScreen.x);
        khungHoiY = (short) ((this.height - 61) / 2 + KindOfScreen.y);
        // The money cell is centred horizontally under the header.
        tienX = (short) ((this.width - this.moneyCell.getWidth()) / 2 + KindOfScreen.x);
        if (height == 240) {
            // On 240-high screens the description panel moves 20 pixels down. Taller screens move
            // it 20 up from the back button. strInfomationItemX later serves as the Y of the
            // description text.
            strInfomationItemX = (short) (this.height - this.backButton.getHeight() - this.infomationItem.getHeight()
                    +20+ KindOfScreen.y);
            this.thongSoItemY = (short) (this.height - this.backButton.getHeight() - this.infomationItem.getHeight()+20+ KindOfScreen.y);
            this.tienY = (short) (this.tableLeft.getHeight()+ KindOfScreen.y);
        } else {
            strInfomationItemX = (short) (this.height - this.backButton.getHeight() - this.infomationItem.getHeight()
                    - 20 + KindOfScreen.y);
            this.thongSoItemY = (short) (this.height - this.backButton.getHeight() - this.infomationItem.getHeight()
                    - 20 + KindOfScreen.y);
            // Taller screens leave bangY plus 15 pixels between the header and the money cell.
            tienY = (short) (this.tableLeft.getHeight() + this.bangY + 15 + KindOfScreen.y);
        }
        this.strShopX = (short) ((this.width - PiPoDesigner.getLengString(strShop, 0, 0xFF000000, 0, strShop.length)) / 2 + KindOfScreen.x);
        // The item grid starts at the left edge of the centred information panel, so the grid and
        // the panel are aligned.
        this.positionXItem[0] = (short) ((this.width - this.infomationItem.getWidth()) / 2 + KindOfScreen.x);
        // The first row sits 50 pixels above mid-screen, and the second row is placed 50 below it.
        this.positionYitem1 = (short) (this.height / 2 - 50+KindOfScreen.y);
        wait = 0;
        wait1 = 0;
        //khai bao cac tham so khac
        totalItems = 0;
        // Cursor offsets start at the first item. moveLocationXRectItem takes the column spacings
        // 0, 46, 92 and 138, which the switch statements match.
        moveLocationXRectItem = 0;
        moveLocationYRectItem = 0;
        enterBuyItems = 0;

        //thuc hien vong lap rieng cho viec khoi tao cac item
        for (int i = 1; i < 8; i++) {

            // Each copy shares the image of items[0] and selects its own frame.
            items[i] = new Sprite(this.items[0]);
            items[i].setFrame(i);

            // Columns are 46 pixels apart: i = 2 gives +92, and i = 6 gives +46 * 2 = +92 on the
            // second row.
            if (i <= 3) {
                positionXItem[i] = (short) (positionXItem[0] + 46 * i);
            } else {
                positionXItem[i] = (short) (positionXItem[0] + 46 * (i - 4));
            }
        }
        positionYitem5 = (short) (positionYitem1 + 50);

        // 0xBB in the top byte gives partial transparency once drawRGB is called with processAlpha
        // true.
        rgb = new int[165];
        for (int i = 0; i < 165; i++) {
            rgb[i] = 0xBB000000;
        }
    }

    /**
     * ham ve cac thanh phan cua shop
     * @param g
     */
    public void draw(Graphics g, int levelTtc) {
        // Clears only the shop rectangle; areas outside it are blacked out at the end of draw.
        g.setColor(0);
        g.fillRect(KindOfScreen.x, KindOfScreen.y, width, height);  //to mau
        tableLeft.setPosition(KindOfScreen.x, bangY + KindOfScreen.y);
        tableLeft.paint(g);  //ve bang ben trai
        // The mirror transform flips the copied table so it continues the left half at x + width.
        tableRight.setTransform(Sprite.TRANS_MIRROR);
        tableRight.setPosition(KindOfScreen.x + tableLeft.getWidth(), bangY + KindOfScreen.y);
        tableRight.paint(g);  //ve bang ben phai
        
        PiPoDesigner.drawString(g,  strShopX, bangY + 5 + KindOfScreen.y, strShop, 0, 0xFF000000, 0, strShop.length);//strShop
        g.drawImage(moneyCell, tienX, tienY, 0);
        // The price is centred on the screen, a quarter of the cell height below the top of the
        // money cell. It uses the non-240 offset formula on every screen.
        PiPoDesigner.drawString(g, width / 2 - (PiPoDesigner.getLengString(giaTienItem, 0, 0xFFFF0000, 0, giaTienItem.length)) / 2 + KindOfScreen.x,
                this.tableLeft.getHeight() + this.moneyCell.getHeight() / 4 + this.bangY + 15 + KindOfScreen.y, giaTienItem, 0, 0xFF000000, 0, giaTienItem.length);
        // Positions are set on every frame because the sprites are only placed here.
        this.items[0].setPosition(this.positionXItem[0], positionYitem1);
        this.items[0].paint(g);
        this.items[1].setPosition(this.positionXItem[1], this.positionYitem1);
        this.items[1].paint(g);
        this.items[2].setPosition(this.positionXItem[2], this.positionYitem1);
        this.items[2].paint(g);
        this.items[3].setPosition(this.positionXItem[3], this.positionYitem1);
        this.items[3].paint(g);
        this.items[4].setPosition(this.positionXItem[4], this.positionYitem5);
        this.items[4].paint(g);
        this.items[5].setPosition(this.positionXItem[5], this.positionYitem5);
        this.items[5].paint(g);
        this.items[6].setPosition(this.positionXItem[6], this.positionYitem5);
        this.items[6].paint(g);
        this.items[7].setPosition(this.positionXItem[7], this.positionYitem5);
        this.items[7].paint(g);

        // Cover images hide the items that are locked at this level. Up to level 7, items 6 to 8
        // on row two are covered. Above level 7, items 3 and 4 on row one are covered. inforItems
        // and buyingItems apply the same split.
        if (levelTtc <= 7) {
            g.drawImage(cellFrontOfItem, this.positionXItem[5], this.positionYitem5, 0);
            g.drawImage(cellFrontOfItem, this.positionXItem[6], this.positionYitem5, 0);
            g.drawImage(cellFrontOfItem, this.positionXItem[7], this.positionYitem5, 0);
        } else {
            g.drawImage(cellFrontOfItem, this.positionXItem[2], this.positionYitem1, 0);
            g.drawImage(cellFrontOfItem, this.positionXItem[3], this.positionYitem1, 0);
        }
        
        // The description panel is drawn before the text, which inforItems writes over it.
        g.drawImage(infomationItem, this.positionXItem[0], this.thongSoItemY, 0);


        // On 240-high screens the panel can reach the button area, so a black strip is cleared
        // first. getY still returns the button position set on the previous frame.
        if (height == 240) {
            g.setColor(0);
            g.fillRect(0, backButton.getY(), width+KindOfScreen.x, backButton.getHeight());
        }
        this.backButton.setPosition(KindOfScreen.x, this.height - this.backButton.getHeight() + KindOfScreen.y);
        this.backButton.paint(g);

        // The label is drawn one pixel below strBackY.
        PiPoDesigner.drawString(g, this.strBackX, this.strBackY+1, this.strBack, 0, 0xFF000000, 0, this.strBack.length); // nut tro ve

        // nháy đi
        if (wait % 2 == 0) {
            // The colour alternates every six calls. wait1 counts 0 to 5, and on the sixth call
            // wait flips between 0 and 1, so green is used for six frames, then red for six.
            g.setColor(0xFF00);
            if (wait1 != 5) {
                wait1++;
            } else {
                wait++;
                wait1 = 0;
            }
        } else {
            g.setColor(0x00FF0000);
            if (wait1 != 5) {
                wait1++;
            } else {
                wait--;
                wait1 = 0;
            }
        }
        // Two nested rectangles, one inside the item and one a pixel outside it, form a two-pixel
        // selection frame at the cursor offset from the first item.
        g.drawRect(this.positionXItem[0] + moveLocationXRectItem, this.positionYitem1 + moveLocationYRectItem, this.items[0].getWidth()
                , this.items[0].getHeight());
        g.drawRect(this.positionXItem[0] + moveLocationXRectItem - 1, this.positionYitem1 - 1 + moveLocationYRectItem, this.items[0].getWidth() + 2, this.items[0].getHeight() + 2);

        // Order matters: the description and then any dialog are painted over the grid. The
        // letterbox fill comes last, so nothing spills outside the shop area.
        inforItems(g, levelTtc);
        buyingItems(g, levelTtc);
        // When the shop is offset horizontally, the side margins are painted black over the whole
        // canvas height.
        if (KindOfScreen.x != 0) {
            g.setColor(0);
            g.fillRect(0, 0, KindOfScreen.x, GarriVanCanvas.height);
            g.fillRect(GarriVanCanvas.width - KindOfScreen.x, 0, KindOfScreen.x, GarriVanCanvas.height);
            // For an offset of exactly 200, 80-pixel bands above and below the shop are also
            // blacked out.
            if(KindOfScreen.x == 200){
                g.fillRect(KindOfScreen.x, 0, 240, 80);
                g.fillRect(KindOfScreen.x, GarriVanCanvas.height-80, width, 80);
            }
        }
    }

    /**
     * ham hien thi item chuan bi mua
     */
    public void buyingItems(Graphics g, int levelTtc) {

        // moveLocationYRectItem 0 selects row one; any other value selects row two. Within a row
        // the column comes from moveLocationXRectItem. Any other X value draws nothing.
        if (enterBuyItems == 1) {
            if (moveLocationYRectItem == 0) {
                switch (moveLocationXRectItem) {
                    case 0:
                        // A false item flag shows the "already bought" box. A true flag allows a
                        // purchase only if some matching ship count equals its starting count
                        // minus one. Otherwise the "no suitable ship" box is shown.
                        if (!Items.item1) {
                            bought(g);
                            break;
                        } else if (Tau31.nTau31 == Tau31.nBeginTau31 - 1
                                || Tau32.nTau32 == Tau32.nBeginTau32 - 1
                                || Tau33.nTau33 == Tau33.nBeginTau33 - 1
                                || Tau34.nTau34 == Tau34.nBeginTau34 - 1) {
                            // Even when allowed, a send happens only on a frame where isSending is
                            // set, and it is cleared at once.
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                    // Item 2 follows the same checks as item 1 against the Tau31 to Tau34 counts.
                    case 46:
                        if (!Items.item2) {
                            bought(g);
                            break;
                        } else if (Tau31.nTau31 == Tau31.nBeginTau31 - 1
                                || Tau32.nTau32 == Tau32.nBeginTau32 - 1
                                || Tau33.nTau33 == Tau33.nBeginTau33 - 1
                                || Tau34.nTau34 == Tau34.nBeginTau34 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                    // Item 3 is level-gated: above level 7 an unbought item ends the attempt by
                    // resetting enterBuyItems. The allowed path checks the Tau41 and Tau42 counts
                    // instead.
                    case 92:
                        if (!Items.item3) {
                            // The "already bought" box is shown only up to level 7, matching the
                            // cover drawn in draw.
                            if (levelTtc <= 7) {
                                bought(g);
                                break;
                            } else {
                                this.enterBuyItems = 0;
                                break;
                            }
                        } else if (Tau41.nTau41 == Tau41.nBeginTau41 - 1 || Tau42.nTau42 == Tau42.nBeginTau42 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                    case 138:
                        if (!Items.item4) {
                            if (levelTtc <= 7) {
                                bought(g);
                                break;
                            } else {
                                this.enterBuyItems = 0;
                                break;
                            }
                        } else if (Tau41.nTau41 == Tau41.nBeginTau41 - 1 || Tau42.nTau42 == Tau42.nBeginTau42 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                }
            } else {
                switch (moveLocationXRectItem) {
                    case 0:
                        // Item 5 is the only case that shows the "can't buy at this level" box
                        // instead of silently resetting enterBuyItems. Its ship check uses Tau51
                        // and Tau52.
                        if (!Items.item5) {
                            if (levelTtc <= 7) {
                                bought(g);
                                break;
                            } else {
                                cantBuyAtLevel(g);
                                break;
                            }
                        } else if (Tau51.nTau51 == Tau51.nBeginTau51 - 1 || Tau52.nTau52 == Tau52.nBeginTau52 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                    case 46:
                        // Items 6 to 8 are unlocked only above level 7. At or below it, an
                        // unbought item resets enterBuyItems to 0. Items 6, 7 and 8 check the
                        // Tau3x, Tau4x and Tau5x counts respectively.
                        if (!Items.item6) {
                            if (levelTtc > 7) {
                                bought(g);
                                break;
                            } else {
                                this.enterBuyItems = 0;
                                break;
                            }
                        } else if (Tau31.nTau31 == Tau31.nBeginTau31 - 1
                                || Tau32.nTau32 == Tau32.nBeginTau32 - 1
                                || Tau33.nTau33 == Tau33.nBeginTau33 - 1
                                || Tau34.nTau34 == Tau34.nBeginTau34 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                    case 92:
                        if (!Items.item7) {
                            if (levelTtc > 7) {
                                bought(g);
                                break;
                            } else {
                                this.enterBuyItems = 0;
                                break;
                            }
                        } else if (Tau41.nTau41 == Tau41.nBeginTau41 - 1 || Tau42.nTau42 == Tau42.nBeginTau42 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                    case 138:
                        if (!Items.item8) {
                            if (levelTtc > 7) {
                                bought(g);
                                break;
                            } else {
                                this.enterBuyItems = 0;
                                break;
                            }
                        } else if (Tau51.nTau51 == Tau51.nBeginTau51 - 1 || Tau52.nTau52 == Tau52.nBeginTau52 - 1) {
                            if (isSending) {
                                sendMessage();
                                isSending = false;
                                break;
                            }
                            break;
                        } else {
                            noShipForItem(g);
                            break;
                        }
                }
            }
        }
    }

    /**
     * A MIDletStateChangeException from the send is caught and ignored, so the shop keeps drawing.
     */
    public void sendMessage() {
        try {
            m_sms.startSendMessage();
        } catch (MIDletStateChangeException ex) {
        }
    }

    /**
     * ham hien thi thong tin cua item
     */
    public void inforItems(Graphics g, int levelTtc) {
        // Picks the description by the same row and column offsets as buyingItems. Level-locked
        // items get no text, so their panel stays empty.
        if (moveLocationYRectItem == 0) {
            switch (moveLocationXRectItem) {
                case 0:
                    // Text starts one pixel inside the panel and is bounded by the panel width.
                    inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem1, this.infomationItem.getWidth());
                    break;
                case 46:
                    inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem2, this.infomationItem.getWidth());
                    break;
                case 92:
                    if (levelTtc <= 7) {
                        inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem3, this.infomationItem.getWidth());
                    }
                    break;
                case 138:
                    if (levelTtc <= 7) {
                        inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem4, this.infomationItem.getWidth());
                    }
                    break;
            }
        } else {
            switch (moveLocationXRectItem) {
                case 0:
                    inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem5, this.infomationItem.getWidth());
                    break;
                case 46:
                    if (levelTtc > 7) {
                        inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem6, this.infomationItem.getWidth());
                    }
                    break;
                case 92:
                    if (levelTtc > 7) {
                        inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem7, this.infomationItem.getWidth());
                    }
                    break;
                case 138:
                    if (levelTtc > 7) {
                        inforItem(g, this.positionXItem[0] + 1, strInfomationItemX, this.moTaItem8, this.infomationItem.getWidth());
                    }
                    break;
            }
        }
    }

    /**
     * ham hien thi thong tin cua item
     */
    public void inforItem(Graphics g,
            int x, int y,
            byte[] m_item, int withString) {

        // Uses the drawString overload that takes an extra width argument, here the width passed
        // in.
        PiPoDesigner.drawString(g, x, y, m_item, 0x99009999, 0xFFFFFF00, 0, m_item.length, withString);

    }

    /**
     * ham hien thi lua chon mua hay khong
     */
    public void buyOrNo(Graphics g) {
        // Builds the translucent 165-by-60 background by drawing the same one-pixel-high rgb row
        // once per line.
        for (int i = khungHoiY; i < khungHoiY + 60; i++) {
            g.drawRGB(rgb, 0, 165, khungHoiX, i, 165, 1, true);
        }
        PiPoDesigner.drawString(g, this.width / 2 - widthChonLua / 2, this.khungHoiY + 5, this.chonLua, 0, 0xFFFFFFFF, 0, this.chonLua.length); // chon lua

        // "Có" sits 5 pixels in from the left edge. "không" is right-aligned so that it ends 5
        // pixels before the 165-wide box edge, using the width measured in init.
        PiPoDesigner.drawString(g, this.khungHoiX + 5, this.khungHoiY + 41, this.co, 0, 0xFFFFFFFF, 0, this.co.length); // co

        PiPoDesigner.drawString(g, this.khungHoiX + 160 - this.widthKhong, this.khungHoiY + 41, this.khong, 0, 0xFFFFFFFF, 0, this.khong.length); // khong

    }

    /**
     * ham hien thi khi khong co thuyen phu hop voi item
     * @param g 
     */
    public void noShipForItem(Graphics g) {
        // Same translucent box as buyOrNo, with the message bounded to the 165-pixel width.
        for (int i = khungHoiY; i < khungHoiY + 60; i++) {
            g.drawRGB(rgb, 0, 165, khungHoiX, i, 165, 1, true);
        }
        // The message Y is taken from mid-screen and the panel height, not from khungHoiY, so it
        // is placed inside the box independently of the box's own top edge.
        PiPoDesigner.drawString(g, khungHoiX + 5, height / 2 - infomationItem.getHeight() / 3+KindOfScreen.y, this.noShip, 0, 0xFFFFFFFF, 0, this.noShip.length, 165);

    }
    /**
     * ham hien thi trang thai da mua roi
     * @param g Graphics
     */
    public void bought(Graphics g) {
        // Box for an item whose flag is false. The two-line message starts at the box's left edge,
        // not 5 pixels in.
        for (int i = khungHoiY; i < khungHoiY + 60; i++) {
            g.drawRGB(rgb, 0, 165, khungHoiX, i, 165, 1, true);
        }
        // Placed a quarter of the panel height above mid-screen, slightly lower than the other
        // dialogs, which use a third.
        PiPoDesigner.drawString(g, khungHoiX, height / 2 - infomationItem.getHeight() / 4+KindOfScreen.y, this.daMua, 0x99009999, 0xFFFFFFFF, 0, this.daMua.length, 165);

    }
    /**
     * ham hien thi khong the mua item tai level hien tai
     * @param g Grahics
     */
    public void cantBuyAtLevel(Graphics g) {
        // Drawn only from the item 5 branch of buyingItems, above level 7.
        for (int i = khungHoiY; i < khungHoiY + 60; i++) {
            g.drawRGB(rgb, 0, 165, khungHoiX, i, 165, 1, true);
        }
        // Uses the same coloured text style as the "already bought" message, bounded to the
        // 165-pixel box width.
        PiPoDesigner.drawString(g, this.khungHoiX + 5, this.height / 2 - infomationItem.getHeight() / 3+KindOfScreen.y, this.khongTheMua, 0x99009999, 0xFFFFFFFF, 0, this.khongTheMua.length, 165);

    }

}
