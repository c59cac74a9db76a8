/*
 * Defines a lite protocol-buffer message holding one enabled flag and a bit field, and registers
 * its default instance once when the class loads.
 */
package unnamed;

public final class ProtoMessage extends LiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private boolean enabled;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object dynamicMethod(int method, LiteMessage argument) {
        // Method codes are 1-based: 1 returns 1, 3 the message info, 4 a new instance, 5 a
        // builder, 6 the default instance, and any other code null.
        int v = method - 1;
        if (v != 0) {
            if (v != 2) {
                if (v != 3) {
                    if (v != 4) {
                        return v != 5 ? null : ProtoMessage.DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "" });
        }
        return (byte) 1;
    }
}
