/*
 * A lite message with a scale, a flags word and a level, defaulting to scale 50 and level 1; the
 * base class drives it through dynamicMethod.
 */
package unnamed;

public final class ScaleSettingsMessage extends LiteMessage {
    /**
     * Field initializers run in every constructor, so this default instance also holds scale 50
     * and level 1.
     */
    private static final ScaleSettingsMessage DEFAULT_INSTANCE = new ScaleSettingsMessage();

    private float scale_ = 50.0F;
    private int flags_;
    private int level_ = 1;

    static {
        LiteMessage.registerDefaultInstance(ScaleSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's per-operation requests: initialized flag, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int method, LiteMessage args) {
        // Method 2 and any value past 6 match no case and return null.
        switch (method - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objectArray = new Object[]{
                        "",
                        "",
                        "",
                };
                return new MessageInfo(DEFAULT_INSTANCE, "", objectArray);
            case 3:
                return new ScaleSettingsMessage();
            case 4:
                return new MessageBuilder(ScaleSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return ScaleSettingsMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
