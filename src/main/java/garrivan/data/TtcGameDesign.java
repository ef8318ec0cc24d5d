/*
 * Lazily loads and caches the game's artwork from the application's resource path and hands it out
 * as MIDP Image objects or as Sprite objects cut into fixed-size frames. Most getters check their
 * field for null, load the resource with Image.createImage on the first call, store it, and return
 * the same object on later calls. Several sprite getters reuse the cached Image of a companion
 * getter, so the picture is decoded once while sprites are built over it. A group of getters skips
 * the cache and builds a new Sprite on every call. The static getters and fields are shared by all
 * instances, while the instance fields belong to one instance.
 */
package garrivan.data;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Holds no constructor logic, so every field starts as null and nothing is read from the resource
 * path until its getter is first called. A loading error is thrown as IOException only at that
 * moment.
 */
public class TtcGameDesign {

    /**
     * A cached Sprite keeps its own frame index, position, transform and visibility. Every caller
     * that gets the same cached Sprite therefore moves and animates the one shared object.
     */
    private Sprite button, khungcnv, pipo, cnv, nhanVat;
    private Image background, strGarriVan, bgrMenu, nenText;
    private Image nen, khien, sword;
    private Sprite strMenu;
    private Image ttc;
    private Image column;
    private Sprite pointBattle, positionBar;
    private Image tau2o1;
    private Image tau2o2;
    private Image tau3o1;
    private Image tau3o2;
    private Image tau3o3;
    private Image tau3o4;
    private Image tau4o1;
    private Image tau4o2;
    private Image tau5o1;
    private Image tau5o2;
    private Image tau2o1hd;
    private Image tau2o2hd;
    private Image tau3o1hd;
    private Image tau3o2hd;
    private Image tau3o3hd;
    private Image tau3o4hd;
    private Image tau4o1hd;
    private Image tau4o2hd;
    private Image tau5o1hd;
    private Image tau5o2hd;
    /**
     * Only set by their getters. Code that reads these fields directly sees null until the
     * matching getter has run once.
     */
    private Image onRoad, bookShop, onShip, roomLeader;    
    private Image khungTen, khungNhanVat;
    private Sprite mKhungTen, books;
    private Image chonNhanVat;
    private Sprite avatarActor, ok;
    private Image bar, container, piOnShip, poOnShip;
    private Image bgrOnRoad, piOnRoad, poOnRoad, shadow;
    private Image bgrWood, bookOpening, piInBS, poInBS, book, bookShelf, bgrSky;
    private Image sky, sky_2, floorCaptain, wall, hanger, bookShelf_2, picture, picture_2;
    private Sprite road;
    private Sprite ship;
    private Image khungHoi;
    private Image bang, shop, item, cheItem;
    private Sprite mItem;
    private Image thongSoItem, tien;
    private Image pi, po, cell, shipAndItem;
    private Image hinhNen, bien, menuChonTau;
    /**
     * Static, so the frame image and the start image are loaded once for the whole application,
     * not once per instance. The static getters getKhung and getStart fill them.
     */
    private static Image khung, start;
    private Image nenDatTau, nenTau, muaTau, chiSoTau;
    private Sprite avatar;
    private Sprite flag, flag1, flag2, flag3, flag4, flag5, flag6;
    private Image barTalk, samac, datlien;
    private Sprite tau21, tau22, tau31, tau32, tau33, tau34, tau41, tau42, tau51, tau52;
    private Sprite tau21hd, tau22hd, tau31hd, tau32hd, tau33hd, tau34hd, tau41hd, tau42hd, tau51hd, tau52hd;
    /**
     * Public and static, and getSquare replaces it on every call. It always refers to the most
     * recently built square sprite, and code holding an older reference keeps that older one.
     */
    public static Sprite Square;
    /**
     * Unlike most fields these are public. A caller may read them without the getters, but each
     * stays null until its getter has loaded it.
     */
    public Image dao_1, daoNho, dao_2, dao_3, dao_4, dao_5, map;
    private Image red;
    private Sprite redSquare;
    private Image water;
    private Sprite breakWater;
    private Image fire;
    private Sprite breakFire;
    private Image greenSquare, ball;
    private Sprite bomb;
    /**
     * Static images with their static sprites. getFireEnemy and getFireShip load the images once
     * per application and can be called without an instance.
     */
    private static Image fireEnemy, fireShip;
    private static Sprite m_fireEnemy, m_fireShip;
    private Image sea, sea1, sea2, khoi;
    private Sprite m_khoi;
    /**
     * Shared, mutable index lists with repeats: indices 0 to 3, each listed three times over
     * twelve entries. If passed to Sprite.setFrameSequence, a repeated index keeps that frame on
     * screen for extra steps. Every value must be below the frame count of the sprite it is given
     * to, or setFrameSequence throws.
     */
    public static int[] fireShip1 = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
    /**
     * Fourteen entries running from 0 to 5, so any sprite it drives needs at least six frames.
     * Frames 0 and 5 are held three steps and frames 1 to 4 two steps each.
     */
    public static int[] fireEnemy1 = {0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 5};
    /**
     * Fourteen entries from 0 to 6. Frame 3 appears once and its neighbours twice or three times,
     * so a sprite driven by it needs at least seven frames.
     */
    public static int[] water1 = {0, 0, 0, 1, 1, 2, 2, 3, 4, 4, 5, 5, 6, 6};
    /**
     * Fourteen entries from 0 to 7. Frames 0 and 3 appear once and the rest twice, so at least
     * eight frames are needed.
     */
    public static int[] fire1 = {0, 1, 1, 2, 2, 3, 4, 4, 5, 5, 6, 6, 7, 7};


    /**
     * Lazy-load pattern shared by the plain image getters. The first call decodes the resource and
     * stores it, and later calls return the stored Image. If createImage throws, the field keeps
     * null, the IOException reaches the caller, and the next call tries the resource again.
     */
    public Image getCell() throws IOException {
        if (cell == null) {
            cell = Image.createImage("/cell.png");
        }
        return cell;
    }

    public Image getDaoNho() throws IOException {
        if (daoNho == null) {
            daoNho = Image.createImage("/daonho.png");
        }
        return daoNho;
    }

    public Image getSamac() throws IOException {
        if (samac == null) {
            samac = Image.createImage("/samac.png");
        }
        return samac;
    }

    public Image getDatlien() throws IOException {
        if (datlien == null) {
            datlien = Image.createImage("/datlien.png");
        }
        return datlien;
    }

    /**
     * Loads nen.png into the field nen. getBackground loads a different resource, background.png.
     */
    public Image getBgr() throws IOException {
        if (nen == null) {
            nen = Image.createImage("/nen.png");
        }
        return nen;
    }

    /**
     * Sprite divides the image into 76 by 79 pixel frames, numbered left to right and then top to
     * bottom. A 152 by 158 image, for example, gives frames 0 to 3. The image's width and height
     * must be whole multiples of the frame size, or the Sprite constructor throws
     * IllegalArgumentException instead of IOException.
     */
    public Sprite getNhanVat() throws IOException {
        if (nhanVat == null) {
            // The Image is created inline and never stored in its own field. The only reference
            // this class keeps is the Sprite, so later calls return the same sprite without
            // decoding again.
            nhanVat = new Sprite(
                Image.createImage("/nhanvat.png"), 76, 79);
        }
        return nhanVat;
    }

    /**
     * 88 by 22 pixel frames. The first frame stays current until a caller changes the frame index
     * on the shared sprite.
     */
    public Sprite getCnv() throws IOException {
        if (cnv == null) {
            cnv = new Sprite(Image.createImage("/cnv.png"), 88, 22);
        }
        return cnv;
    }

    /**
     * 20 by 13 pixel frames cut from pipo.png. The shared sprite carries its frame and position
     * from caller to caller.
     */
    public Sprite getPipo() throws IOException {
        if (pipo == null) {
            pipo = new Sprite(
                Image.createImage("/pipo.png"), 20, 13);
        }
        return pipo;
    }

    /**
     * 120 by 32 pixel frames. As with the other cached sprites, a failed load leaves the field
     * null so that a later call retries.
     */
    public Sprite getKhungCnv() throws IOException {
        if (khungcnv == null) {
            khungcnv = new Sprite(Image.createImage("/khungcnv.png"), 120, 32);
        }
        return khungcnv;
    }

    /**
     * 79 by 20 pixel frames from button.png. Every caller gets the same Sprite instance, so
     * setting its frame for one button changes it for all users.
     */
    public Sprite getButton() throws IOException {
        if (button == null) {
            button = new Sprite(Image.createImage("/button.png"), 79, 20);
        }
        return button;
    }

    public Image getBackground() throws IOException {
        if (background == null) {
            background = Image.createImage("/background.png");
        }
        return background;
    }

    public Image getGarriVan() throws IOException {
        if (strGarriVan == null) {
            strGarriVan = Image.createImage("/txtGarriVan.png");
        }
        return strGarriVan;
    }

    public Image getBgrMenu() throws IOException {
        if (bgrMenu == null) {
            bgrMenu = Image.createImage("/bgrMenu.png");
        }
        return bgrMenu;
    }

    public Image getKhien() throws IOException {
        if (khien == null) {
            khien = Image.createImage("/khien.png");
        }
        return khien;
    }

    public Image getNenText() throws IOException {
        if (nenText == null) {
            nenText = Image.createImage("/nenText.png");
        }
        return nenText;
    }

    public Image getSword() throws IOException {
        if (sword == null) {
            sword = Image.createImage("/sword.png");
        }
        System.out.println(sword);
        return sword;
    }

    /**
     * 84 by 22 pixel frames taken from txtMenu.png.
     */
    public Sprite getStrMenu() throws IOException {
        if (strMenu == null) {
            strMenu = new Sprite(
                Image.createImage("/txtMenu.png"), 84, 22);
        }
        return strMenu;
    }

    /**
     * The story images live under the /story/ resource folder, and each one is cached on its own
     * field like the top-level images.
     */
    public Image getBgrOnRoad() throws IOException {
        if (bgrOnRoad == null) {
            bgrOnRoad = Image.createImage("/story/bgr.png");
        }
        return bgrOnRoad;
    }

    /**
     * Large 153 by 183 pixel frames. road.png's dimensions must be multiples of these, and the
     * result is cached on the instance.
     */
    public Sprite getRoad() throws IOException {
        if (road == null) {
            road = new Sprite(Image.createImage("/story/road.png"), 153, 183);
        }
        return road;
    }

    public Image getPiOnRoad() throws IOException {
        if (piOnRoad == null) {
            piOnRoad = Image.createImage("/story/piOnRoad.png");
        }
        return piOnRoad;
    }

    public Image getShadow() throws IOException {
        if (shadow == null) {
            shadow = Image.createImage("/story/shadow.png");
        }
        return shadow;
    }

    public Image getPoOnRoad() throws IOException {
        if (poOnRoad == null) {
            poOnRoad = Image.createImage("/story/poOnRoad.png");
        }
        return poOnRoad;
    }

    /**
     * 104 by 88 pixel frames cut from books.png at the resource root, not under /story/.
     */
    public Sprite getBooks() throws IOException {
        if (books == null) {
            books = new Sprite(Image.createImage("/books.png"), 104, 88);
        }
        return books;
    }

    public Image getBgrWood() throws IOException {       
        if (bgrWood == null) {
            bgrWood = Image.createImage("/story/bgrWood.png");
        }
        return bgrWood;
    }
    
    public Image getBookOpening() throws IOException {
        if (bookOpening == null) {
            bookOpening = Image.createImage("/story/bookOpening.png");
        }
        return bookOpening;
    }
    public Image getPiInBS() throws IOException {
    	if (piInBS == null) {
    		piInBS = Image.createImage("/story/piInBS.png");
    	}
    	return piInBS;
    }
    public Image getPoInBS() throws IOException {
    	if (poInBS == null) {
    		poInBS = Image.createImage("/story/poInBS.png");
    	}
    	return poInBS;
    }
    public Image getBook() throws IOException {
    	if (book == null) {
    		book = Image.createImage("/story/book.png");
    	}
    	return book;
    }
    public Image getBookShelf() throws IOException {
    	if (bookShelf == null) {
    		bookShelf = Image.createImage("/story/bookShelf.png");
    	}
    	return bookShelf;
    }

    public Image getBgrSky() throws IOException {
    	if (bgrSky == null) {
    		bgrSky = Image.createImage("/story/bgrSky.png");
    	}
    	return bgrSky;
    }
    
    /**
     * 120 by 132 pixel frames from /story/ship.png. This is separate from the getTau sprites,
     * which load ship21.png and the other numbered ship files.
     */
    public Sprite getShip() throws IOException {
    	if (ship == null) {
    		ship = new Sprite(Image.createImage("/story/ship.png"), 120, 132);
    	}
    	return ship;
    }
    
    public Image getSky() throws IOException {
    	if (sky == null) {
    		sky = Image.createImage("/story/sky.png");
    	}
    	return sky;
    }
    
    public Image getSky_2() throws IOException {
    	if (sky_2 == null) {
    		sky_2 = Image.createImage("/story/sky_2.png");
    	}
    	return sky_2;
    }
    
    public Image getFloorCaptain() throws IOException {
    	if (floorCaptain == null) {
    		floorCaptain = Image.createImage("/story/floorCaptain.png");
    	}
    	return floorCaptain;
    }
    
    public Image getWall() throws IOException {
    	if (wall == null) {
    		wall = Image.createImage("/story/wall.png");
    	}
    	return wall;
    }
    
    public Image getHanger() throws IOException {
    	if (hanger == null) {
    		hanger = Image.createImage("/story/hanger.png");
    	}
    	return hanger;
    }
    
    public Image getBookShelf2() throws IOException {
    	if (bookShelf_2 == null) {
    		bookShelf_2 = Image.createImage("/story/bookShelf_2.png");
    	}
    	return bookShelf_2;
    }
    
    public Image getPicture() throws IOException {
    	if (picture == null) {
    		picture = Image.createImage("/story/picture.png");
    	}
    	return picture;
    }
    
    public Image getPicture2() throws IOException {
    	if (picture_2 == null) {
    		picture_2 = Image.createImage("/story/picture_2.png");
    	}
    	return picture_2;
    }

    public Image getColumn() throws IOException {
        if (column == null) {
            column = Image.createImage("/column.png");
        }
        return column;
    }

    public Image getTtc() throws IOException {
        if (ttc == null) {
            ttc = Image.createImage("/ttc.png");
        }
        return ttc;
    }

    public Image getContainer() throws IOException {
        if (container == null) {
            container = Image.createImage("/container.png");
        }
        return container;
    }
    
    /**
     * Caches a 60 by 20 framed sprite built from mua.png.
     */
    public Sprite getOk() throws IOException {
        if (ok == null) {
            ok = new Sprite(Image.createImage("/mua.png"), 60, 20);
        }
        return ok;
    }

    /**
     * 42 by 42 pixel frames from avatarTalk.png. getAvatar builds a separate 22 by 21 framed
     * sprite from avatar.png.
     */
    public Sprite getAvatarActor() throws IOException {
        if (avatarActor == null) {
            avatarActor = new Sprite(
                Image.createImage("/avatarTalk.png"), 42, 42);
        }
        return avatarActor;
    }
    
    /**
     * The field bar is filled from newBar.png.
     */
    public Image getBar() throws IOException {
        if (bar == null) {
            bar = Image.createImage("/newBar.png");
        }
        return bar;
    }
    
    public Image getPoOnShip() throws IOException {
        if (poOnShip == null) {
            poOnShip = Image.createImage("/poOnShip.png");
        }
        return poOnShip;
    }
    
    public Image getPiOnShip() throws IOException {
        if (piOnShip == null) {
            piOnShip = Image.createImage("/piOnShip.png");
        }
        return piOnShip;
    }
    
    public Image getCheItem() throws IOException {
        if (cheItem == null) {
            cheItem = Image.createImage("/cheItem.png");
        }
        return cheItem;
    }
    
    /**
     * The field shipAndItem is filled from infoShip.png.
     */
    public Image getShipAndItem() throws IOException {
        if (shipAndItem == null) {
            shipAndItem = Image.createImage("/infoShip.png");
        }
        return shipAndItem;
    }
    
    /**
     * Each flag getter owns its own field and resource under /flag/, all cut into 16 by 10 pixel
     * frames. The seven flag sprites animate independently of one another.
     */
    public Sprite getFlag() throws IOException {
        if (flag == null) {
            flag = new Sprite(Image.createImage("/flag/flag.png"), 16, 10);
        }
        return flag;
    }
    
   public Sprite getFlag1() throws IOException {
        if (flag1 == null) {
            flag1 = new Sprite(Image.createImage("/flag/flag_1.png"), 16, 10);
        }
        return flag1;
    }
   
   public Sprite getFlag2() throws IOException {
        if (flag2 == null) {
            flag2 = new Sprite(Image.createImage("/flag/flag_2.png"), 16, 10);
        }
        return flag2;
    }
   
   public Sprite getFlag3() throws IOException {
        if (flag3 == null) {
            flag3 = new Sprite(Image.createImage("/flag/flag_3.png"), 16, 10);
        }
        return flag3;
    }
   
   
   public Sprite getFlag4() throws IOException {
        if (flag4 == null) {
            flag4 = new Sprite(Image.createImage("/flag/flag_4.png"), 16, 10);
        }
        return flag4;
    }
   
   
   public Sprite getFlag5() throws IOException {
        if (flag5 == null) {
            flag5 = new Sprite(Image.createImage("/flag/flag_5.png"), 16, 10);
        }
        return flag5;
    }
   
   
   public Sprite getFlag6() throws IOException {
        if (flag6 == null) {
            flag6 = new Sprite(Image.createImage("/flag/flag_6.png"), 16, 10);
        }
        return flag6;
    }

    /**
     * 8 by 8 pixel frames from finish.png, cached on the field positionBar.
     */
    public Sprite getPositionBar() throws IOException {
        if (positionBar == null) {
            positionBar = new Sprite(
                Image.createImage("/finish.png"), 8, 8);
        }
        return positionBar;
    }

    /**
     * 17 by 17 pixel frames from place.png, cached on the field pointBattle.
     */
    public Sprite getPointBattle() throws IOException {
        if (pointBattle == null) {
            pointBattle = new Sprite(
                Image.createImage("/place.png"), 17, 17);
        }
        return pointBattle;
    }

    /**
     * The plain Image getters for tau files load tau21.png and its siblings. The getTau21 family
     * loads ship21.png and its siblings as framed sprites and does not cache them.
     */
    public Image getTau2o1() throws IOException {
        if (tau2o1 == null) {
            tau2o1 = Image.createImage("/tau21.png");
        }
        return tau2o1;
    }

    public Image getTau2o2() throws IOException {
        if (tau2o2 == null) {
            tau2o2 = Image.createImage("/tau22.png");
        }
        return tau2o2;
    }

    public Image getTau3o1() throws IOException {
        if (tau3o1 == null) {
            tau3o1 = Image.createImage("/tau31.png");
        }
        return tau3o1;
    }

    public Image getTau3o2() throws IOException {
        if (tau3o2 == null) {
            tau3o2 = Image.createImage("/tau32.png");
        }
        return tau3o2;
    }

    public Image getTau3o3() throws IOException {
        if (tau3o3 == null) {
            tau3o3 = Image.createImage("/tau33.png");
        }
        return tau3o3;
    }
    
    public Image getTau3o4() throws IOException {
        if (tau3o4 == null) {
            tau3o4 = Image.createImage("/tau34.png");
        }
        return tau3o4;
    }
    
    public Image getTau4o1() throws IOException {
        if (tau4o1 == null) {
            tau4o1 = Image.createImage("/tau41.png");
        }
        return tau4o1;
    }
    
     public Image getTau4o2() throws IOException {
        if (tau4o2 == null) {
            tau4o2 = Image.createImage("/tau42.png");
        }
        return tau4o2;
    }
     
     public Image getTau5o1() throws IOException {
        if (tau5o1 == null) {
            tau5o1 = Image.createImage("/tau51.png");
        }
        return tau5o1;
    }
     
     public Image getTau5o2() throws IOException {
        if (tau5o2 == null) {
            tau5o2 = Image.createImage("/tau52.png");
        }
        return tau5o2;
    }
     
     /**
      * The hd image variants follow the same caching rule, one field per file, with tau21hd.png
      * through tau52hd.png.
      */
     public Image getTau2o1hd() throws IOException {
        if (tau2o1hd == null) {
            tau2o1hd = Image.createImage("/tau21hd.png");
        }
        return tau2o1hd;
    }
     
     public Image getTau2o2hd() throws IOException {
        if (tau2o2hd == null) {
            tau2o2hd = Image.createImage("/tau22hd.png");
        }
        return tau2o2hd;
    }
     
     public Image getTau3o1hd() throws IOException {
        if (tau3o1hd == null) {
            tau3o1hd = Image.createImage("/tau31hd.png");
        }
        return tau3o1hd;
    }
      
      public Image getTau3o2hd() throws IOException {
        if (tau3o2hd == null) {
            tau3o2hd = Image.createImage("/tau32hd.png");
        }
        return tau3o2hd;
    }
      
      public Image getTau3o3hd() throws IOException {
        if (tau3o3hd == null) {
            tau3o3hd = Image.createImage("/tau33hd.png");
        }
        return tau3o3hd;
    }
      
      public Image getTau3o4hd() throws IOException {
        if (tau3o4hd == null) {
            tau3o4hd = Image.createImage("/tau34hd.png");
        }
        return tau3o4hd;
    }
      
      public Image getTau4o1hd() throws IOException {
        if (tau4o1hd == null) {
            tau4o1hd = Image.createImage("/tau41hd.png");
        }
        return tau4o1hd;
    }
      
      public Image getTau4o2hd() throws IOException {
        if (tau4o2hd == null) {
            tau4o2hd = Image.createImage("/tau42hd.png");
        }
        return tau4o2hd;
    }
      public Image getTau5o1hd() throws IOException {
        if (tau5o1hd == null) {
            tau5o1hd = Image.createImage("/tau51hd.png");
        }
        return tau5o1hd;
    }
      
      public Image getTau5o2hd() throws IOException {
        if (tau5o2hd == null) {
            tau5o2hd = Image.createImage("/tau52hd.png");
        }
        return tau5o2hd;
    }
      
    public Image getOnRoad() throws IOException {
        if (onRoad == null) {
            onRoad = Image.createImage("/onRoad.png");
        }
        return onRoad;
    }
    
    public Image getBookShop() throws IOException {
        if (bookShop == null) {
            bookShop = Image.createImage("/bookShop.png");
        }
        return bookShop;
    }
    
    public Image getOnShip() throws IOException {
        if (onShip == null) {
            onShip = Image.createImage("/onShip.png");
        }
        return onShip;
    }
    
    public Image getRoomLeader() throws IOException {
        if (roomLeader == null) {
            roomLeader = Image.createImage("/roomLeader.png");
        }
        return roomLeader;
    }
    
    public Image getKhungNhanVat() throws IOException {
        if (khungNhanVat == null) {
            khungNhanVat = Image.createImage("/khungnhanvat.png");
        }
        return khungNhanVat;
    }
    
    public Image getChonNhanVat() throws IOException {
        if (chonNhanVat == null) {
            chonNhanVat = Image.createImage("/chonnhanvat.png");
        }
        return chonNhanVat;
    }
    
    public Image getKhungTen() throws IOException {
        if (khungTen == null) {
            khungTen = Image.createImage("/khungten.png");
        }
        return khungTen;
    }
    
    /**
     * Builds a new 78 by 19 framed Sprite on every call over the cached khungten image. Each
     * caller gets its own frame and position state, and the field keeps only the last sprite made.
     */
    public Sprite getMKhungTen() throws IOException {
        mKhungTen = new Sprite(getKhungTen(), 78, 19);
        return mKhungTen;
    }
    
    public Image getKhungHoi() throws IOException {
        if (khungHoi == null) {
            khungHoi = Image.createImage("/khunghoi.png");
        }
        return khungHoi;
    }
    
    public Image getBang() throws IOException {
        if (bang == null) {
            bang = Image.createImage("/bang.png");
        }
        return bang;
    }
    
    public Image getItem() throws IOException {
        if (item == null) {
            item = Image.createImage("/item.png");
        }
        return item;
    }
    
    /**
     * Reuses the Image cached by getItem, so item.png is decoded at most once even when both
     * getters are used. The 40 by 40 framed sprite is itself cached and shared.
     */
    public Sprite getMitem() throws IOException {
        if (mItem == null) {
            mItem = new Sprite(getItem(), 40, 40);
        }
        return mItem;
    }
    
    public Image getShop() throws IOException {
        if (shop == null) {
            shop = Image.createImage("/shop.png");
        }
        return shop;
    }
    
    public Image getTien() throws IOException {
        if (tien == null) {
            tien = Image.createImage("/tien.png");
        }
        return tien;
    }
    
    public Image getThongSoItem() throws IOException {
        if (thongSoItem == null) {
            thongSoItem = Image.createImage("/thongsoitem.png");
        }
        return thongSoItem;
    }
    
    public Image getMuaTau() throws IOException {
        if (muaTau == null) {
            muaTau = Image.createImage("/muatau.png");
        }
        return muaTau;
    }
    
    public Image getChiSoTau() throws IOException {
        if (chiSoTau == null) {
            chiSoTau = Image.createImage("/chisotau.png");
        }
        return chiSoTau;
    }
    
    public Image getPi() throws IOException {
        if (pi == null) {
            pi = Image.createImage("/pi.png");
        }
        return pi;
    }
    
    public Image getPo() throws IOException {
        if (po == null) {
            po = Image.createImage("/po.png");
        }
        return po;
    }
    
    public Image getHinhnen() throws IOException {
        if (hinhNen == null) {
            hinhNen = Image.createImage("/hinhnen.png");
        }
        return hinhNen;
    }
    
    public Image getBien() throws IOException {
        if (bien == null) {
            bien = Image.createImage("/bien.png");
        }
        return bien;
    }
    
    public Image getMenuChonTau() throws IOException {
        if (menuChonTau == null) {
            menuChonTau = Image.createImage("/menuchontau.png");
        }
        return menuChonTau;
    }
    
    public Image getNenDatTau() throws IOException {
        if (nenDatTau == null) {
            nenDatTau = Image.createImage("/nendattau.png");
        }
        return nenDatTau;
    }
    
    /**
     * Static and backed by a static field, so any code can call it without an instance and every
     * instance sees the same Image.
     */
    public static Image getStart() throws IOException {
        if (start == null) {
            start = Image.createImage("/start.png");
        }
        return start;
    }
    
    public Image getNenTau() throws IOException {
        if (nenTau == null) {
            nenTau = Image.createImage("/nentau.png");
        }
        return nenTau;
    }
    
    public Sprite getAvatar() throws IOException {
        if (avatar == null) {
            avatar = new Sprite(Image.createImage("/avatar.png"), 22, 21);
        }
        return avatar;
    }
    
    public Image getBarTalk() throws IOException {
        if (barTalk == null) {
            barTalk = Image.createImage("/barTalk.png");
        }
        return barTalk;
    }
    
    /**
     * Static cache for khung.png. getSquare depends on it, so the first getSquare call also
     * triggers this load.
     */
    public static Image getKhung() throws IOException {
        if (khung == null) {
            khung = Image.createImage("/khung.png");
        }
        return khung;
    }

    /**
     * Creates a new 34 by 17 framed Sprite on every call over the one static khung image and
     * stores it in the public static Square. Two calls give two independent sprites, and Square
     * refers only to the second.
     */
    public static Sprite getSquare() throws IOException {
        Square = new Sprite(getKhung(), 34, 17);
        return Square;
    }
    
    public Image getDao_1() throws IOException {
        if (dao_1 == null) {
            dao_1 = Image.createImage("/dao_1.png");
        }
        return dao_1;
    }
    
    public Image getDao_2() throws IOException {
        if (dao_2 == null) {
            dao_2 = Image.createImage("/dao_2.png");
        }
        return dao_2;
    }
    public Image getDao_3() throws IOException {
        if (dao_3 == null) {
            dao_3 = Image.createImage("/dao_3.png");
        }
        return dao_3;
    }
    public Image getDao_4() throws IOException {
        if (dao_4 == null) {
            dao_4 = Image.createImage("/dao_4.png");
        }
        return dao_4;
    }
    public Image getDao_5() throws IOException {
        if (dao_5 == null) {
            dao_5 = Image.createImage("/dao_5.png");
        }
        return dao_5;
    }
    /**
     * Cached per instance. getRedSquare builds its sprites over this image.
     */
    public Image getRed() throws IOException {
        if (red == null) {
            red = Image.createImage("/red.png");
        }
        return red;
    }
    /**
     * Like getSquare, a new 34 by 17 framed Sprite on each call, but over the instance-level red
     * image. The redSquare field is overwritten each time.
     */
    public Sprite getRedSquare() throws IOException {
        redSquare = new Sprite( getRed(), 34, 17);
        return redSquare;
    }
    public Image getWater() throws IOException {
        if (water == null) {
            water = Image.createImage("/water.png");
        }
        return water;
    }
    /**
     * Builds 34 by 34 pixel frames over the image cached by getWater. The sprite is made once and
     * shared, so its frame index carries over between users.
     */
    public Sprite getBreakWater() throws IOException {
        if (breakWater == null) {
            breakWater = new Sprite(getWater(), 34, 34);
        }
        return breakWater;
    }
    public Image getFire() throws IOException {
        if (fire == null) {
            fire = Image.createImage("/fire.png");
        }
        return fire;
    }
    /**
     * Same scheme as getBreakWater: 34 by 34 pixel frames over the cached fire image, with one
     * shared sprite per instance.
     */
    public Sprite getBreakFire() throws IOException {
        if (breakFire == null) {
            breakFire = new Sprite(getFire(), 34, 34);
        }
        return breakFire;
    }
    public Image getBall() throws IOException {
	if (ball == null) {
            ball = Image.createImage("/bom.png");
        }
        return ball;
    }
    /**
     * Small 6 by 6 pixel frames over the image from getBall, which loads bom.png. The sprite is
     * built once and shared.
     */
    public Sprite getBomb() throws IOException {
	if (bomb == null) {
            bomb = new Sprite(getBall(), 6, 6);
        }
        return bomb;
    }
/**
 * Static lazy load of fireEnemy.png. getM_fireEnemy relies on it, so the image is decoded once for
 * the whole application.
 */
public static Image getFireEnemy() throws IOException {
	if (fireEnemy == null) {
            fireEnemy = Image.createImage("/fireEnemy.png");
        }
        return fireEnemy;
    }
public static Sprite getM_fireEnemy() throws IOException {
	// Creates a new Sprite on each call over the shared static image and overwrites the static
	// m_fireEnemy field. getM_fireShip differs: it returns one shared Sprite.
	m_fireEnemy = new Sprite( getFireEnemy(), 34, 19);
	return m_fireEnemy;
}
/**
 * Static lazy load of fireShip.png. getM_fireShip builds its cached sprite over it.
 */
public static Image getFireShip() throws IOException {
	if (fireShip == null) {
            fireShip = Image.createImage("/fireShip.png");
        }
        return fireShip;
    }
/**
 * Static cache: 34 by 49 pixel frames built once, so every instance and caller gets the same
 * Sprite object and shares its animation state.
 */
public static Sprite getM_fireShip() throws IOException {
	if (m_fireShip == null) {
            m_fireShip = new Sprite( getFireShip(), 34, 49);
        }
        return m_fireShip;
    }
public Image getSea() throws IOException {
	if (sea == null) {
            sea = Image.createImage("/sea.png");
        }
        return sea;
    }
    public Image getSea1() throws IOException {
	if (sea1 == null) {
            sea1 = Image.createImage("/sea1.png");
        }
        return sea1;
    }
    public Image getSea2() throws IOException {
	if (sea2 == null) {
            sea2 = Image.createImage("/sea2.png");
        }
        return sea2;
    }
    /**
     * The field map is filled from mapWorld.png. Because map is public, it can also be read
     * directly once loaded.
     */
    public Image getMap() throws IOException {
	if (map == null) {
            map = Image.createImage("/mapWorld.png");
        }
        return map;
    }
    public Image getKhoi() throws IOException {
	if (khoi == null) {
            khoi = Image.createImage("/khoi.png");
        }
        return khoi;
    }
    /**
     * 20 by 20 pixel frames over the image cached by getKhoi, kept as one shared sprite per
     * instance.
     */
    public Sprite getM_khoi() throws IOException {
     	if (m_khoi == null) {
            m_khoi = new Sprite(getKhoi(), 20, 20);
        }
        return m_khoi;
    }
    /**
     * No caching: each call decodes ship21.png again and wraps it in a new 35 by 43 framed Sprite.
     * The field holds only the latest result, and repeated calls cost a full image load each time.
     */
    public Sprite getTau21() throws IOException {
	tau21 = new Sprite( Image.createImage("/ship21.png"),35,43);
	return tau21;
    }
    /**
     * Same uncached pattern with ship22.png and 48 by 57 pixel frames. Each sibling getter has its
     * own frame size that must divide its image exactly.
     */
    public Sprite getTau22() throws IOException {
	tau22 = new Sprite( Image.createImage("/ship22.png"),48,57);
	return tau22;
    }
    
    public Sprite getTau31() throws IOException {
	tau31 = new Sprite( Image.createImage("/ship31.png"),53,59);
	return tau31;
    }
    
    public Sprite getTau32() throws IOException {
	tau32 = new Sprite( Image.createImage("/ship32.png"),56,59);
	return tau32;
    }
    
    /**
     * Frames of 63 by 61 pixels. A new Image and Sprite are produced on every call.
     */
    public Sprite getTau33() throws IOException {
	tau33 = new Sprite( Image.createImage("/ship33.png"),63,61);
	return tau33;
    }
    public Sprite getTau34() throws IOException {
	tau34 = new Sprite( Image.createImage("/ship34.png"),67,79);
	return tau34;
    }
    
 public Sprite getTau41() throws IOException {
	tau41 = new Sprite( Image.createImage("/ship41.png"),64,65);
	return tau41;
    }
 public Sprite getTau42() throws IOException {
	// Largest of the non-hd ship frames at 77 by 92 pixels, loaded again on each call.
	tau42 = new Sprite( Image.createImage("/ship42.png"),77,92);
	return tau42;
    }
 public Sprite getTau51() throws IOException {
	tau51 = new Sprite( Image.createImage("/ship51.png"),77,63);
	return tau51;
    }
 public Sprite getTau52() throws IOException {
	// 86 by 95 pixel frames from ship52.png, again rebuilt on every call.
	tau52 = new Sprite( Image.createImage("/ship52.png"),86,95);
	return tau52;
    }
 
  /**
   * The hd ship sprites use the same uncached pattern with their own frame sizes, here 27 by 21
   * pixels from ship21hd.png.
   */
  public Sprite getTau21hd() throws IOException {
	tau21hd = new Sprite( Image.createImage("/ship21hd.png"),27,21);
	return tau21hd;
    }
   public Sprite getTau22hd() throws IOException {
	tau22hd = new Sprite( Image.createImage("/ship22hd.png"),29,26);
	return tau22hd;
    }
    
    public Sprite getTau31hd() throws IOException {
	tau31hd = new Sprite( Image.createImage("/ship31hd.png"),48,37);
	return tau31hd;
    }
    
    public Sprite getTau32hd() throws IOException {
	tau32hd = new Sprite( Image.createImage("/ship32hd.png"),54,36);
	return tau32hd;
    } 
    
    /**
     * 48 by 28 pixel frames. Because the image is decoded anew, any change a caller makes to a
     * returned sprite stays with that sprite only.
     */
    public Sprite getTau33hd() throws IOException {
	tau33hd = new Sprite( Image.createImage("/ship33hd.png"),48,28);
	return tau33hd;
    }
    
    public Sprite getTau34hd() throws IOException {
	tau34hd = new Sprite( Image.createImage("/ship34hd.png"),50,30);
	return tau34hd;
    }
    
 public Sprite getTau41hd() throws IOException {
	tau41hd = new Sprite( Image.createImage("/ship41hd.png"),56,43);
	return tau41hd;
    }
 public Sprite getTau42hd() throws IOException {
	tau42hd = new Sprite( Image.createImage("/ship42hd.png"),43,33);
	return tau42hd;
    }
 public Sprite getTau51hd() throws IOException {
	// 88 by 59 pixel frames, the widest hd ship frame. A new Image and Sprite are made per call.
	tau51hd = new Sprite( Image.createImage("/ship51hd.png"),88,59);
	return tau51hd;
    }
 public Sprite getTau52hd() throws IOException {
	// 78 by 52 pixel frames from ship52hd.png. The field tau52hd only records the most recent
	// sprite built.
	tau52hd = new Sprite( Image.createImage("/ship52hd.png"),78,52);
	return tau52hd;
    }
}
