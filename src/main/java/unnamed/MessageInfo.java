/*
 * An immutable record that pairs a default message with an info string and an object array, each
 * stored exactly as given.
 */
package unnamed;

public final class MessageInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
