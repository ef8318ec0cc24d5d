/*
 * Stand-in for the WMA (JSR-120) Message interface, which no registry serves. Only what
 * rennevex.sms.Sms uses is here.
 */
package javax.wireless.messaging;

public interface Message {
}
