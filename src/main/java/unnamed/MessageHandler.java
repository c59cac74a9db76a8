/*
 * Receives a channel message and answers through the given ReplyHandler.
 */
package unnamed;

public interface MessageHandler {
    void onMessage(Object message, ReplyHandler reply);
}
