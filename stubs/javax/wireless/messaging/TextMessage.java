/*
 * Stand-in for the WMA (JSR-120) TextMessage interface, which no registry serves. Only what
 * rennevex.sms.Sms uses is here.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
    void setPayloadText(String data);
}
