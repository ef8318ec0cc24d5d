/*
 * Builds, for a given number of slots, pools of hidden sprites for other code to position and
 * show: one water-break and one fire-break sprite per slot, one bomb per slot, and five khoi
 * sprites per slot that share one image and differ only by frames 0 to 4. Each per-slot counter in
 * coutBreak starts at 11. Each break sprite is fetched from the design on its own, while the bomb
 * and khoi sprites past slot 0 are copies of the slot-0 sprites, so they share those images.
 */
package garrivan.battle;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

import garrivan.data.TtcGameDesign;

public class Genaral
{

    public TtcGameDesign m_gameDesign;
    public Sprite m_breakWater[], m_breakFire[], bomb[];
    public Sprite khoi1[], khoi2[], khoi3[], khoi4[], khoi5[];
    public short right, left, up, down,fire, i, j;
    public  short recognizeMove = -1;
    public  short xRedSquare, yRedSquare;

    public  short[] coutBreak;
    public  Genaral(TtcGameDesign m_gameDesign,int number)
    {
        this.m_gameDesign = m_gameDesign;

        coutBreak = new short[number];

        m_breakWater = new Sprite[number];
        m_breakFire = new Sprite[number];
        bomb = new Sprite[number];
        khoi1 = new Sprite[number];
        khoi2 = new Sprite[number];
        khoi3 = new Sprite[number];
        khoi4 = new Sprite[number];
        khoi5 = new Sprite[number];
        // If a design getter throws IOException, the empty catch below ends construction quietly,
        // and any slots not yet filled stay null.
        try
        {
            for(int i =0;i<number;i++)
            {
                coutBreak[i] = 11;
                m_breakWater[i] = m_gameDesign.getBreakWater();
                m_breakWater[i].setFrameSequence(TtcGameDesign.water1);
                m_breakWater[i].setVisible(false);
                m_breakFire[i] = m_gameDesign.getBreakFire();
                m_breakFire[i].setFrameSequence(TtcGameDesign.fire1);
                m_breakFire[i].setVisible(false);
            }
            // number must be at least 1: with 0 the loops above run no times, but bomb[0] throws
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            bomb[0] = m_gameDesign.getBomb();
            bomb[0].setVisible(false);
            khoi1[0] = m_gameDesign.getM_khoi();
            khoi1[0].setFrame(0);
            khoi1[0].setVisible(false);
            // Sprite's copy constructor copies khoi1[0] after it is hidden, so each copy also
            // starts invisible, and setFrame then picks one frame of the shared image.
            khoi2[0] = new Sprite(khoi1[0]);
            khoi2[0].setFrame(1);
            khoi2[0].setVisible(false);
            khoi3[0] = new Sprite(khoi1[0]);
            khoi3[0].setFrame(2);
            khoi3[0].setVisible(false);
            khoi4[0] = new Sprite(khoi1[0]);
            khoi4[0].setFrame(3);
            khoi4[0].setVisible(false);
            khoi5[0] = new Sprite(khoi1[0]);
            khoi5[0].setFrame(4);
            khoi5[0].setVisible(false);
           // Starts at 1 because slot 0 was filled from the design above; with number 3, slots 1
           // and 2 get copies.
           for(int i = 1;i<number;i++)
           {
               bomb[i]= new Sprite(bomb[0]);
               bomb[i].setVisible(false);
               khoi1[i] = new Sprite(khoi1[0]);
               khoi1[i].setFrame(0);
               khoi1[i].setVisible(false);
               khoi2[i] = new Sprite(khoi1[0]);
               khoi2[i].setFrame(1);
               khoi2[i].setVisible(false);
               khoi3[i] = new Sprite(khoi1[0]);
               khoi3[i].setFrame(2);
               khoi3[i].setVisible(false);
               khoi4[i] = new Sprite(khoi1[0]);
               khoi4[i].setFrame(3);
               khoi4[i].setVisible(false);
               khoi5[i] = new Sprite(khoi1[0]);
               khoi5[i].setFrame(4);
               khoi5[i].setVisible(false);


           }
        }
        catch(IOException ex)
        {
        }
    }
}
