/*
 * Receives the reply to a channel message; the reply may be null.
 */
package unnamed;

public interface ReplyHandler {
    void onReply(Object reply);
}
