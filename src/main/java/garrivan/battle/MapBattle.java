/*
 * Loads one level's island layout and art and draws the battle scene: tiled sea, a land strip,
 * islands, two isometric grids of cells and a top bar with one avatar. init(design, level) must
 * run before the island, land and avatar draws, since only it fills the position arrays, the land
 * image and the avatars; the one-argument init loads only the island images and the sea. Level
 * parity picks the land art and the fifth island image, level modulo 3 picks the sea tile, and the
 * level together with the chosen actor picks the avatar frames.
 */
package garrivan.battle;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import garrivan.GarriVanCanvas;
import garrivan.data.Data;
import garrivan.data.KindOfScreen;
import garrivan.data.NumberCell;
import garrivan.data.TtcGameDesign;
import garrivan.image.LocationImages;
import garrivan.pipo.ChooseActor;

public class MapBattle
{
    private TtcGameDesign mGameDesign;
    private Image sea;
    /**
     * Two grids of 100 cells each; drawSquareOnSea indexes them by i*N+j with N =
     * NumberCell.getCell(), so N above 10 would index past the end.
     */
    private LocationImages whiteSquare[] = new LocationImages[100];
    private LocationImages whiteSquare_2[] = new LocationImages[100];
    private Image island_1;
    private Image island_2;
    private Image island_3;
    private Image island_4;
    private Image island_5;
    private Image samac;
    private Sprite avatarPi, avatarPo;
    private  Data mData;
    private short nPosition;
    private short kindDat;
    private  int[] m_x;
    private  int[] m_y;

    public MapBattle()
    {
    }

    /*khoi tao cho panel*/
    public void init(TtcGameDesign m_gameDesign, short level)
    {
        this.mGameDesign = m_gameDesign;
        // Data.map(level) fills nPosition and the position tables. The copies in m_x and m_y are
        // read by drawIslandsInBattle, which uses slots 0 to 8, so nPosition below 9 makes that
        // draw throw ArrayIndexOutOfBoundsException.
        mData  = new Data();
        mData.map(level);
        this.nPosition = mData.nPosition;
        m_x= new int[nPosition];
        m_y = new int[nPosition];
        for(int i= 0;i<nPosition;i++)
        {
            m_x[i] = mData.positionX[i];
            m_y[i] = mData.positionY[i];
        }
        try
        {
            for(short i = 0; i < 100; i++)
            {
                whiteSquare_2[i] = new LocationImages();
                whiteSquare[i] = new LocationImages();
            }
            island_1 = mGameDesign.getDao_1();
            island_2 = mGameDesign.getDao_2();
            island_3 = mGameDesign.getDao_3();
            island_4 = mGameDesign.getDao_4();
            // Even levels use getDao_5 and getSamac, odd levels getDaoNho and getDatlien; kindDat
            // records the choice for drawDatLien and drawIslandsInBattle. For example, level 3
            // gives kindDat 1.
            if(level%2==0)
            {
                island_5 = mGameDesign.getDao_5();
                samac = mGameDesign.getSamac();
                kindDat = 0;
            }
            else
            {
                island_5 = mGameDesign.getDaoNho();
                samac = mGameDesign.getDatlien();
                kindDat = 1;
            }

            // The grids are rebuilt here with fresh cells, replacing the ones made at the top of
            // the try block.
            whiteSquare = new LocationImages[100];
            whiteSquare_2 = new LocationImages[100];
            for(short i = 0; i < 100; i++)
            {
                whiteSquare_2[i] = new LocationImages();
                whiteSquare[i] = new LocationImages();
            }

            // These calls run only if every image load above succeeds; an IOException skips them
            // and leaves the avatars and the sea unset.
            setAvatar(level);
            setSea(level);
        }
        catch(IOException ex) {}
    }

    /*init cho may info enemy*/
    public void init (TtcGameDesign m_gameDesign)
    {
        // Loads only the island images and the sea. m_x, samac, kindDat and the avatars keep their
        // earlier values, so drawing islands or avatars after only this call depends on an earlier
        // two-argument init.
        this.mGameDesign = m_gameDesign;

        try
        {
            island_1 = mGameDesign.getDao_1();
            island_2 = mGameDesign.getDao_2();
            island_3 = mGameDesign.getDao_3();
            island_4 = mGameDesign.getDao_4();
            island_5 = mGameDesign.getDao_5();
            setSea(GarriVanCanvas.level);
        }
        catch(IOException ex) {}
    }

    private  void setSea(short level)
    {
        try {
            // Example: level 4 gives 1 and getSea1. A negative level gives a negative remainder,
            // which matches no branch, so sea keeps its previous image.
            int x = level%3;
            if(x == 0)
                sea = mGameDesign.getSea();
            else if(x == 1)
                sea = mGameDesign.getSea1();
            else if(x == 2)
                sea = mGameDesign.getSea2();
        }
        catch(IOException ex) {}
    }


    private void setAvatar(short level)
    {
        try
        {
            // avatarPi is loaded first, and avatarPo starts as a copy of it that shares its image.
            avatarPi = mGameDesign.getAvatar();
            avatarPo = new Sprite(avatarPi);  
            // Up to level 7 the two avatars show frames 0 and 1, swapped by the chosen actor: with
            // allowMoveRectChooseActor 0, avatarPi shows frame 1 and avatarPo frame 0.
            if(level<=7)
            {
                if(ChooseActor.allowMoveRectChooseActor==0)
                {
                    avatarPi.setFrame(1);
                    avatarPo.setFrame(0);   
                }
                else
                {
                    avatarPi.setFrame(0);
                    avatarPo.setFrame(1);
                }
            }
            else 
            {
                if(ChooseActor.allowMoveRectChooseActor==0)
                {
                    // From level 8 on, avatarPo is reloaded and shows frame level-6, so level 8
                    // uses frame 2, and avatarPi becomes a copy set to frame 1 or 0 by the chosen
                    // actor. The image needs at least level-5 frames, or setFrame throws
                    // IndexOutOfBoundsException.
                    avatarPo = mGameDesign.getAvatar();
                    short i = (short)(level-6);
                    avatarPo.setFrame(i);
                    avatarPi = new Sprite(avatarPo);
                    avatarPi.setFrame(1);
                }
                else
                {
                    avatarPo = mGameDesign.getAvatar();
                    short i = (short)(level-6);
                    avatarPo.setFrame(i);
                    avatarPi = new Sprite(avatarPo);
                    avatarPi.setFrame(0);
                }
            }
        }
        catch(IOException ex) {}
    }

    /*ve cho panel*/
    public void drawSeaInBattle(Graphics g)
    {
        // Left column: 17 tiles for i from 0 to 16, with y running from 30 to 302 in steps of 17.
        for(int i=0;i<17;i++)
        {
            int m = 30 +i*17;
            g.drawImage(sea, KindOfScreen.x, m+KindOfScreen.y,0);
        }
        // Right column, 170 pixels to the right: i runs from 16 to 33, so i-17 runs from -1 to 16,
        // and the first tile sits at y 13, one row above the left column's first tile.
        for(int i=16;i<34;i++)
        {
            int m = 30 + (i-17)*17;
            g.drawImage(sea, 170+ KindOfScreen.x,m + KindOfScreen.y,0);
        }
    }

    /* ve cho info ehemy  */
    public void drawSeaInInformationShipEnemy(Graphics g)
    {
        // Two columns of 19 tiles, with y from 0 to 306, without the 30-pixel top offset used in
        // drawSeaInBattle.
        for(int i=0;i<19;i++)
        {
            int m = i*17;
            g.drawImage(sea, KindOfScreen.x, m+KindOfScreen.y,0);
        }
        for(int i=19;i<38;i++)
        {
            int m = (i-19)*17;
            g.drawImage(sea, 170+ KindOfScreen.x,m + KindOfScreen.y,0);
        }

    }

    /*ve cho panel*/
    public void drawSquareOnSea(Graphics g,int positionX, int positionY)
    {
        for (short i = 0; i < NumberCell.getCell(); i++)
        {
            for (short j = 0; j < NumberCell.getCell(); j++)
            {
                // k is the flat, row-major cell index shared by both grids.
                int k = i * NumberCell.getCell() + j;
                // Isometric layout: each step in i moves a cell 16 right and 8 down, and each step
                // in j moves it 16 right and 8 up. For i=1, j=2 the first grid's cell lands at
                // (-192+positionX, 45+positionY) before the screen origin is added. The second
                // grid uses the same steps from (-32, 157), so it sits 208 pixels right of and 104
                // pixels below the first.
                short x = (short)(-240 + i * 16 + j * 16+positionX) ;
                short y = (short)(i * 8 + 53  - j * 8+ positionY);
                
                short x2 = (short)(-32 + i * 16 + j * 16+positionX) ;
                short y2 = (short)(i * 8 + 157 - j * 8+ positionY);

                whiteSquare[k].drawWhiteSquare(g,(short)(x+KindOfScreen.x), (short)(KindOfScreen.y+y));
                whiteSquare_2[k].drawWhiteSquare(g,(short)(x2+KindOfScreen.x), (short)(KindOfScreen.y+y2));
                
            }
        }
                
    }

    public void drawDatLien(Graphics g)
    {
       // kindDat 0 draws one image at the screen origin; kindDat 1 draws the image twice, 128
       // pixels apart and 18 pixels lower.
       if(kindDat==0)
       {
            g.drawImage(samac, KindOfScreen.x,KindOfScreen.y,0);
       }
       else
       {
              g.drawImage(samac, KindOfScreen.x,18+KindOfScreen.y,0);
              g.drawImage(samac, 128+KindOfScreen.x,18+KindOfScreen.y,0);
       }
    }

    /*ve cho info enemy*/
    public void drawIslandsInBattle(Graphics graphic,short positionX, short positionY)
    {
        // The land strip sits 120 pixels above positionY. Its y and the island positions below add
        // positionX and positionY but not the KindOfScreen origin, while the land's x does use
        // KindOfScreen.x.
        if(kindDat==0)
        {
            graphic.drawImage(samac,KindOfScreen.x, (-120)+positionY, 0);
        }
        else
        {
            
            graphic.drawImage(samac, KindOfScreen.x,(-120)+positionY,0);
            graphic.drawImage(samac, 128+KindOfScreen.x,(-120)+positionY,0);
        }
        
        // An x of 0 marks an empty slot, which is skipped. Slots 0 to 2 use island_1, slot 3 uses
        // island_3, slots 4 and 5 use island_4, and slots 6 to 8 use island_5; island_2 is loaded
        // but not drawn here.
        if (m_x[0] != 0)
        {
            graphic.drawImage(island_1, m_x[0]+positionX, m_y[0]+positionY, 0);
        }
        if (m_x[1] != 0)
        {
            graphic.drawImage(island_1, m_x[1]+positionX, m_y[1]+positionY, 0);
        }
        
        // In scene 14 the third island_1 slot is not drawn.
        if (GarriVanCanvas.changeScene != 14)
        {
            if (m_x[2] != 0)
            {
                graphic.drawImage(island_1, m_x[2]+positionX, m_y[2]+positionY, 0);
            }
        }
        
        if (m_x[3] != 0)
        {
            graphic.drawImage(island_3, m_x[3]+positionX, m_y[3]+positionY, 0);
        }
        if (m_x[4] != 0)
        {
            graphic.drawImage(island_4, m_x[4]+positionX, m_y[4]+positionY, 0);
        }
        if (m_x[5] != 0)
        {
            graphic.drawImage(island_4, m_x[5]+positionX, m_y[5]+positionY, 0);
        }
        if (m_x[6] != 0)
        {
            graphic.drawImage(island_5, m_x[6]+positionX, m_y[6]+positionY, 0);
        }
        if (m_x[7] != 0)
        {
            graphic.drawImage(island_5, m_x[7]+positionX, m_y[7]+positionY, 0);
        }
        if (m_x[8] != 0)
        {
            graphic.drawImage(island_5, m_x[8]+positionX, m_y[8]+positionY, 0);
        }
    }

    public void drawAvatar(Graphics graphic, int maxX, int maxY, short change)
    {
        // Graphics.setColor uses only the low 24 bits, so the high byte is ignored and the
        // 30-pixel top bar is filled black.
        graphic.setColor(0xBB000000);
        graphic.fillRect (KindOfScreen.x, KindOfScreen.y, maxX, 30);
        // change 1 draws avatarPo at the left end of the bar, and change 0 draws avatarPi 24
        // pixels from the right edge; any other value leaves only the bar.
        if(change == 1)
        {
              avatarPo.setPosition(2 + KindOfScreen.x, 4 + KindOfScreen.y);
              avatarPo.paint(graphic);
        }
        else if(change == 0)
        {
              avatarPi.setPosition(maxX - 24 + KindOfScreen.x, 4 + KindOfScreen.y);
              avatarPi.paint(graphic);
        }
    }
}
