/*
 * Sends one fixed text message through the Wireless Messaging API to a number read from SmsDecode,
 * and sets game-scene flags around the result. startSendMessage looks up the number on the
 * caller's thread. MessagesSender then stores the number and text in fields that a new thread
 * reads as it opens, sends and closes the connection. After a successful send, handleSMS raises
 * the stop flag for the current scene, and handleSMS2 runs afterwards in every case; both read the
 * static GarriVanCanvas.changeScene.
 */
package rennevex.sms;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import garrivan.GarriVanCanvas;
import garrivan.battle.MyPlayer;
import garrivan.items.Shop;
import garrivan.sortship.MapForSortShips;

public class Sms
{
    private MessagesSender messagesSender;
    private Graphics g;
    
    public Sms(Graphics g)
    {
        this.g = g;
        messagesSender = new MessagesSender();
    }

    public void startSendMessage() throws MIDletStateChangeException {
        try {
            // The int number becomes its decimal string. SmsDecode may throw IOException while
            // loading its table on first use; it is printed here, and no message is sent.
            messagesSender.sendSms("" + SmsDecode.getNummerMobile(5), "BG TTC8 IDITEM");
            System.out.println(SmsDecode.getNummerMobile(5));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    void handleSMS()
   {
        // Scene 16 sets Shop.isStop, scenes 4 and 6 set MyPlayer.isStop, and scene 15 sets
        // MapForSortShips.isStop; any other scene sets no flag.
        if(GarriVanCanvas.changeScene ==16)
            Shop.isStop = true;
        else if(GarriVanCanvas.changeScene ==4||GarriVanCanvas.changeScene == 6)
            MyPlayer.isStop = true;
        else if(GarriVanCanvas.changeScene==15)
            MapForSortShips.isStop = true;
        System.out.println("tuan ha long");
    }

    /**
     * Runs in the finally block, so it follows every send attempt, whether it succeeded or failed.
     * Scene 4 or 5 is reset to scene 0, except scene 4 after a paid purchase: its next frame grants
     * the bombs and returns to scene 0 itself.
     */
    void handleSMS2()
    {
        if(GarriVanCanvas.changeScene==16)
            Shop.enterBuyItems = 0;
        else if(GarriVanCanvas.changeScene ==4 && !MyPlayer.isStop||GarriVanCanvas.changeScene == 5)
            GarriVanCanvas.changeScene = 0;

    }

    class MessagesSender implements Runnable {
        MessageConnection conn = null;
        TextMessage txtmessage = null;
        String shortCode = "";
        String fullSMS = "";

        public MessagesSender() {
        }
        public void sendSms(String shortCode, String fullSMS) {
            this.shortCode = shortCode;
            this.fullSMS = fullSMS;
            System.out.println("fullSMS: " + this.fullSMS);
            new Thread(this).start();
        }
        public void run() {
            try {
                // Any failure from here through send skips handleSMS, and the outer catch drops
                // the exception.
                conn = (MessageConnection) Connector.open("sms://" + shortCode);
                txtmessage = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
                txtmessage.setPayloadText(this.fullSMS);
                conn.send(txtmessage);
                handleSMS();                
            } catch (Exception ex) {
            } finally {
                try {
                    // handleSMS2 runs before close, so a failing close cannot skip it. If
                    // Connector.open failed, conn is null, close throws NullPointerException, and
                    // the inner catch drops it.
                    handleSMS2();
                    conn.close();
                } catch (Exception ex1) {
                }
            }
            Runtime.getRuntime().gc();
        }
    }
}
