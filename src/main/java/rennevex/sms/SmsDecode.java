/*
 * The table loads lazily: the first getNummerMobile call opens the resource, reads eight 4-byte
 * records in order and converts each one through toInt, and later calls return the cached values.
 * A separate static GameCanvas draws a fixed label through PiPoDesigner.
 */
package rennevex.sms;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import garrivan.data.PiPoDesigner;

/**
 * Reads eight scrambled phone numbers from the bundled resource "/rennevex/sms/data" and holds
 * them in a static table.
 */
public final class SmsDecode {

    private static SmsCanvas adaptorCanvas;
    private static int[] numerMobile = new int[8];
    private static InputStream in;
    private static final byte[] label = PiPoDesigner.toByteIndex("kaka");

    private static void init() throws IOException {
        adaptorCanvas = new SmsCanvas();
        in = adaptorCanvas.getClass().getResourceAsStream("/rennevex/sms/data");
        byte[] data = new byte[4];
        for (int i = 0; i < 8; i++) {
            in.read(data);
            numerMobile[i] = toInt(data);
        }
    }

    public static int getNummerMobile(int index) throws IOException {
        if (in == null) {
            init();
        }

        // index must be 0 to 7; any other value throws ArrayIndexOutOfBoundsException.
        return numerMobile[index];
    }

    // Undoes the per-byte scrambling of a stored number, then joins the bytes big-endian.
    private static int toInt(byte[] b) {
        int num = 0;
        // These steps rewrite b in place; init's next read refills the buffer for the next record.
        b[3] = (byte) ~(b[3] - 20);
        b[2] -= 9;
        b[1] ^= 0xFFFFFFFF;
        b[0] = b[0];

        for (int i = 0; i < 4; i++) {
            // Bytes are signed, so a negative byte gets 256 added to give its unsigned value; byte
            // -1 adds 255. Bytes 0x00, 0x01, 0x02 and 0x03 join to 0x00010203, which is 66051.
            if (b[i] < 0) {
                num = (num << 8) + 256 + b[i];
            } else {
                num = (num << 8) + b[i];
            }
        }
        return num;
    }
    static SmsCanvas drawCanvas = new SmsCanvas();

    static void draw(Graphics g) {
        drawCanvas.paint(g);
    }

    static class SmsCanvas extends GameCanvas {

        SmsCanvas() {
            // Passing true suppresses key events for the standard game keys on this canvas.
            super(true);
        }

        public void paint(Graphics g) {
            PiPoDesigner.drawString(g, 0, 0, label, 0, 0xFF000000, 0, label.length);
            flushGraphics();
        }
    }
}
