/*
 * A lite message with several strings, their byte-sequence forms, four nested entry messages and a
 * flags word, all starting empty or null. The static default instance is registered with the base
 * class. dynamicMethod returns it both as the builder seed and as the default answer.
 */
package unnamed;

public final class StringSettingsMessage extends LiteMessage {

    private static final StringSettingsMessage DEFAULT_INSTANCE = new StringSettingsMessage();
    private String title_ = "";
    private ByteSequence titleBytes_ = ByteSequence.EMPTY;
    private String label_ = "";
    /**
     * Field initializers run top to bottom, so titleBytes_ is already ByteSequence.EMPTY here;
     * authorBytes_ copies it the same way.
     */
    private ByteSequence labelBytes_ = titleBytes_;
    private String notes_ = "";

    /**
     * The nested messages start null rather than with a default instance.
     */
    private SettingsEntryMessage primary_;

    private SettingsEntryMessage secondary_;

    private SettingsEntryMessage tertiary_;

    private SettingsEntryMessage quaternary_;

    private int flags_;
    private String author_ = "";
    private ByteSequence authorBytes_ = titleBytes_;
    private String summary_ = "";

    static {
        LiteMessage.registerDefaultInstance(StringSettingsMessage.class, DEFAULT_INSTANCE);
    }

    // Answers the base class's per-operation requests: initialized flag, schema, new instance, builder, default instance.
    @Override
    public final Object dynamicMethod(int method, LiteMessage args) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectArray = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE,
                        "",
                        objectArray);
            case 3:
                return new StringSettingsMessage();
            case 4:
                return new MessageBuilder(StringSettingsMessage.DEFAULT_INSTANCE);
            case 5:
                return StringSettingsMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
