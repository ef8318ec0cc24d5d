/*
 * Checks PiPoDesigner's text helpers by drawing on an off-screen image. toByteIndex turns a string
 * into the byte form that the other calls take. drawString draws a range of it, wrapped to a
 * width, and returns the y below its last line. getLengString measures a range. TEXT is converted
 * once and shared by both drawing checks.
 */
package garrivan.data;

import static garrivan.Phone.*;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The game's text: wrapping, the typewriter's partial lines, and characters it cannot draw.
 */
public class PiPoDesignerTest {

    private static final byte[] TEXT = PiPoDesigner.toByteIndex(
            "Thuyền nhẹ hai ô, nhỏ và nhanh. Thuyền chèo hai ô, khó bị phát hiện.");

    /**
     * Runs once before all tests of the class, so each test works on a phone that has already
     * started.
     */
    @BeforeClass
    public static void phone() {
        start();
    }

    /**
     * Counts pixels at column x or beyond whose colour is not black; the 0xFFFFFF mask drops
     * alpha. k % width is the column of the flat index k: with width 240, k = 500 is row 2, column
     * 20.
     */
    private static int inkBeyond(Image image, int x) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int ink = 0;
        for (int k = 0; k < pixels.length; k++) {
            if (k % image.getWidth() >= x && (pixels[k] & 0xFFFFFF) != 0) {
                ink++;
            }
        }
        return ink;
    }

    @Test
    public void wrappedTextStaysInsideItsWidthSeventeenPixelsALine() {
        Image image = Image.createImage(240, 120);
        Graphics g = image.getGraphics();
        g.setColor(0);
        g.fillRect(0, 0, 240, 120);
        // Draws the whole text, from index 0 to TEXT.length, at x 10 and y 5, wrapped to width
        // 100. The returned bottom must be 5 plus a whole number of 17-pixel lines, at least
        // three.
        int bottom = PiPoDesigner.drawString(g, 10, 5, TEXT, 0, 0xFFFFFFFF, 0, TEXT.length, 100);
        assertTrue("several lines", bottom >= 5 + 3 * 17);
        assertEquals(0, (bottom - 5) % 17);
        // Text starts at x 10 and wraps at width 100, so column 111 onward must stay black. The
        // next check proves ink does reach past column 60.
        assertEquals("nothing drawn past the width", 0, inkBeyond(image, 111));
        assertTrue(inkBeyond(image, 60) > 0);

        // With only 4 characters shown the call returns 5 + 17 = 22, one line; with 0 shown it
        // returns the start y, 5.
        assertEquals("the typewriter's first characters fill one line", 5 + 17,
                PiPoDesigner.drawString(g, 10, 5, TEXT, 0, 0xFFFFFFFF, 0, 4, 100));
        assertEquals("nothing shown yet", 5, PiPoDesigner.drawString(g, 10, 5, TEXT, 0, -1, 0, 0, 100));
    }

    @Test
    public void aCharacterItCannotDrawBecomesAQuestionMark() {
        // The euro sign has no byte of its own in toByteIndex, so it comes out the same as a
        // question mark.
        assertArrayEquals(PiPoDesigner.toByteIndex("a?b"), PiPoDesigner.toByteIndex("a\u20acb"));
        // Measuring characters 0 to 2 gives the same length whether more text follows or not, so
        // the measure reads only its range.
        assertEquals(PiPoDesigner.getLengString(PiPoDesigner.toByteIndex("ab"), 0, -1, 0, 2),
                PiPoDesigner.getLengString(PiPoDesigner.toByteIndex("abcd"), 0, -1, 0, 2));
    }
}
