/*
 * Stand-in for the WMA (JSR-120) MessageConnection interface, which no registry serves. Only what
 * rennevex.sms.Sms uses is here; close() comes from javax.microedition.io.Connection.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {
    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
