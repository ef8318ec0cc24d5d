package garrivan.data;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text of the game. A string is kept as a byte array, one byte per character, each byte the index
 * of the character in CHARS (ASCII and the Vietnamese letters), and is drawn with the phone's
 * font. A line of text is 17 pixels high.
 */
public class PiPoDesigner {

    private static final int LINE_HEIGHT = 17;
    private static final String CHARS = "\n !\"#$%&'()*+,-./0123456789:;<=>?@"
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
            + "àáảãạăằắẳẵặâầấẩẫậèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵđ"
            + "ÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬÈÉẺẼẸÊỀẾỂỄỆÌÍỈĨỊÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰỲÝỶỸỴĐ";
    private static Font font;

    /**
     * A character that is not in CHARS becomes '?'.
     */
    public static byte[] toByteIndex(String str) {
        byte[] text = new byte[str.length()];
        for (int i = 0; i < text.length; i++) {
            int index = CHARS.indexOf(str.charAt(i));
            // CHARS holds fewer than 256 characters, so every index fits in a byte; indices above
            // 127 wrap negative (200 is stored as -56) and toString reads them back with & 0xFF.
            text[i] = (byte) (index < 0 ? CHARS.indexOf('?') : index);
        }
        return text;
    }

    /**
     * Draws characters start to end - 1 as one line with its top-left corner at x, y. A border
     * colour other than 0 draws the text once more behind it, one pixel down and right.
     */
    public static void drawString(Graphics g, int x, int y, byte[] text, int border, int argb,
            int start, int end) {
        draw(g, x, y, toString(text, start, end), border, argb);
    }

    private static void draw(Graphics g, int x, int y, String str, int border, int argb) {
        g.setFont(getFont());
        // A border of 0 means no shadow, so black cannot serve as a border colour.
        if (border != 0) {
            g.setColor(border);
            g.drawString(str, x + 1, y + 1, Graphics.TOP | Graphics.LEFT);
        }
        g.setColor(argb);
        g.drawString(str, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the text from start wrapped at spaces and line ends within maxWidth, showing only the
     * characters before end, and returns the y just below the last line drawn. The lines are
     * broken over the whole text, so a word does not jump to the next line as end grows.
     */
    public static int drawString(Graphics g, int x, int y, byte[] text, int border, int argb,
            int start, int end, int maxWidth) {
        // The layout is built over the whole text from start, not only up to end, so the breaks
        // stay put while end grows.
        String str = toString(text, start, text.length);
        int shown = Math.min(end, text.length) - start;
        int lineStart = 0;
        // If end is not past start, shown is 0 or less, nothing is drawn and y comes back
        // unchanged.
        while (lineStart < shown) {
            int lineEnd = lineStart;
            int lastSpace = -1;
            int width = 0;
            while (lineEnd < str.length() && str.charAt(lineEnd) != '\n') {
                char c = str.charAt(lineEnd);
                if (c == ' ') {
                    lastSpace = lineEnd;
                }
                width += getFont().charWidth(c);
                // The lineEnd > lineStart test keeps at least one character on every line, so a
                // character wider than maxWidth cannot stop lineStart from advancing.
                if (width > maxWidth && lineEnd > lineStart) {
                    // A word with no space before it on the line is cut at the character that
                    // overflows.
                    if (lastSpace > lineStart) {
                        lineEnd = lastSpace;
                    }
                    break;
                }
                lineEnd++;
            }
            // Only the characters before end are drawn, though the line may reach further.
            draw(g, x, y, str.substring(lineStart, Math.min(lineEnd, shown)), border, argb);
            y += LINE_HEIGHT;
            lineStart = lineEnd;
            // Exactly one space or line end is dropped at a break, so the next line does not begin
            // with it; a second space would stay.
            if (lineStart < str.length()
                    && (str.charAt(lineStart) == ' ' || str.charAt(lineStart) == '\n')) {
                lineStart++;
            }
        }
        return y;
    }

    /**
     * Width in pixels of characters start to end - 1.
     */
    public static int getLengString(byte[] text, int border, int argb, int start, int end) {
        return getFont().stringWidth(toString(text, start, end));
    }

    private static String toString(byte[] text, int start, int end) {
        // end past the text is clamped; start is used as given.
        end = Math.min(end, text.length);
        StringBuffer str = new StringBuffer();
        for (int i = start; i < end; i++) {
            str.append(CHARS.charAt(text[i] & 0xFF));
        }
        return str.toString();
    }

    private static Font getFont() {
        // One font serves both measuring and drawing, so the widths used for wrapping match what
        // is drawn.
        if (font == null) {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        }
        return font;
    }
}
