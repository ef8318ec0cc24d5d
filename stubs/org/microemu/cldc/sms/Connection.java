/*
 * Stand-in for the phone's SMS connection, which is the game's billing. MicroEmulator's
 * javax.microedition.io.Connector opens "sms://..." through this class. Nothing is sent: send()
 * answers unpaid (IOException) unless a test's own call has set it paid with setPaid(true).
 */
package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements ClosedConnection, MessageConnection {

    private static boolean paid;

    /** The number of sends asked for, and the address and text of the last one. */
    public static int sends;
    public static String lastUrl, lastText;

    private String url;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public javax.microedition.io.Connection open(String name) throws IOException {
        Connection connection = new Connection();
        connection.url = name;
        return connection;
    }

    /**
     * Any type gives a text message here; WMA throws on an unknown type.
     */
    public Message newMessage(String type) {
        return new Text();
    }

    public void send(Message msg) throws IOException {
        sends++;
        lastUrl = url;
        lastText = ((Text) msg).text;
        if (!paid) {
            throw new IOException("unpaid");
        }
    }

    public void close() {
    }

    private static class Text implements TextMessage {
        String text;

        public void setPayloadText(String data) {
            text = data;
        }
    }
}
