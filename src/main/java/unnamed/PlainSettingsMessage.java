package unnamed;

public final class PlainSettingsMessage extends LiteMessage {
    private static final PlainSettingsMessage DEFAULT_INSTANCE;

    // Answers the base class's per-operation requests: initialized flag, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int method, LiteMessage args) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new PlainSettingsMessage();
            case 4:
                return new MessageBuilder(PlainSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return PlainSettingsMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }


    static {
        PlainSettingsMessage defaultInstance = new PlainSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(PlainSettingsMessage.class, defaultInstance);
    }
}
