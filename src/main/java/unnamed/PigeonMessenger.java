/*
 * Routes each message by channel name to the one handler registered for it. Registering null
 * removes the name, and a later registration replaces the earlier one.
 */
package unnamed;

import java.util.HashMap;

public final class PigeonMessenger {
    public final HashMap<String, MessageHandler> handlers = new HashMap<>();

    public void setMessageHandler(String name, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    public void send(String name, Object message, ReplyHandler reply) {
        MessageHandler handler = handlers.get(name);
        // With no handler for the name, the caller receives a null reply at once, inside send,
        // rather than waiting.
        if (handler == null) {
            reply.onReply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
