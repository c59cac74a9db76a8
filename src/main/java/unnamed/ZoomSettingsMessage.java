/*
 * A lite message with zoom bounds, a nested lens message, mode and quality ints, five further
 * floats and a flags word. A static block creates and registers the single default instance.
 * dynamicMethod returns it both as the builder seed and as the default answer.
 */
package unnamed;

public final class ZoomSettingsMessage extends LiteMessage {
    private static final ZoomSettingsMessage DEFAULT_INSTANCE;
    private float maxZoom_;

    private float minZoom_;
    /**
     * Stays null until set; no default is assigned here.
     */
    private ZoomNestedMessage lens_;
    private int mode_;
    private int quality_;

    private float threshold_;

    private float focus_;
    private float contrast_;
    private float exposure_;

    private float brightness_;

    private int flags_;

    static {
        ZoomSettingsMessage defaultInstance = new ZoomSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(ZoomSettingsMessage.class, defaultInstance);
    }

    // Answers the base class's per-operation requests: initialized flag, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int method, LiteMessage args) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Besides plain entries, the array holds two field verifiers: FIRST at index 5 and
                // SECOND at index 7.
                Object[] objectArray = new Object[]{"", "", "", "", "", FieldVerifiers.FIRST, "", FieldVerifiers.SECOND, "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        objectArray);
            case 3:
                return new ZoomSettingsMessage();
            case 4:
                return new MessageBuilder(ZoomSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return ZoomSettingsMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
