/*
 * Adapts a MethodCallHandler to the messenger. Each message under name is cast to CallData and
 * answered through a MethodResult that wraps the reply.
 */
package unnamed;

public final class ListenerRegistry {
    public final PigeonMessenger messenger;
    public final String name;

    public ListenerRegistry(PigeonMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void register(MethodCallHandler handler) {
        messenger.setMessageHandler(name, (message, reply) -> handler.handleMethodCall((CallData) message, new MethodResult(reply)));
    }
}
