/*
 * A lite message with a float, an int, an object field and a flags word, driven by the base class
 * through dynamicMethod. Its single default instance serves as the builder seed and as the
 * default-instance answer.
 */
package unnamed;

public final class MixedSettingsMessage extends LiteMessage {
    private static final MixedSettingsMessage DEFAULT_INSTANCE = new MixedSettingsMessage();

    private int flags_ = 0;

    private float ratio_;
    private int count_;
    private Object payload_;

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when it is
        // registered.
        LiteMessage.registerDefaultInstance(MixedSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's per-operation requests: initialized flag, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int method, LiteMessage args) {
        // Cases are offset by one: method 1 is case 0, while method 2 and anything above 6 return
        // null.
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{
                        "",
                        "",
                        "",
                        "",
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new MixedSettingsMessage();
            case 4:
                return new MessageBuilder(MixedSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return MixedSettingsMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
