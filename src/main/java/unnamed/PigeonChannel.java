/*
 * Binds a channel name to a messenger, a codec and a task queue. setHandler registers the handler
 * with the messenger under that name, a null handler removes it, and setHandler uses only the
 * messenger and the name.
 */
package unnamed;

public final class PigeonChannel {
    public final PigeonMessenger messenger;
    public final String name;
    public final ChannelCodec codec;
    public final Object taskQueue;

    public PigeonChannel(PigeonMessenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, handler);
    }
}
