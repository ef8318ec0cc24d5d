package garrivan.data;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Readers for the game's UTF-8 data files. buf is the caller's scratch buffer; a word or line
 * longer than it is cut to its length.
 */
public class Util {

    /**
     * Returns the next word: leading spaces and line ends are skipped, and the one space or line
     * end after the word is consumed.
     */
    public static String ReadUTF8Word(DataInputStream dis, byte[] buf) throws IOException {
        int c = dis.read();
        while (isSpace(c)) {
            c = dis.read();
        }
        // A stream holding only spaces and line ends ends in EOFException, never an empty word.
        if (c == -1) {
            throw new EOFException();
        }
        int n = 0;
        while (c != -1 && !isSpace(c)) {
            if (n < buf.length) {
                // Bytes past buf.length are still read and dropped, so the stream ends up after
                // the word either way.
                buf[n++] = (byte) c;
            }
            c = dis.read();
        }
        return new String(buf, 0, n, "UTF-8");
    }

    private static boolean isSpace(int c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    /**
     * Returns the rest of the current line, without its line end.
     */
    public static String ReadUTF8Word_2(DataInputStream dis, byte[] buf) throws IOException {
        int c = dis.read();
        // EOF is thrown only when nothing at all is left; a last line without a line end is
        // returned, and an empty line gives "".
        if (c == -1) {
            throw new EOFException();
        }
        int n = 0;
        while (c != -1 && c != '\n') {
            if (n < buf.length) {
                buf[n++] = (byte) c;
            }
            c = dis.read();
        }
        // Drops the '\r' of a "\r\n" ending.
        if (n > 0 && buf[n - 1] == '\r') {
            n--;
        }
        return new String(buf, 0, n, "UTF-8");
    }
}
