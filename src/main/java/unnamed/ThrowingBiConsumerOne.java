package unnamed;

public final class ThrowingBiConsumerOne implements ObjectWriter {
    public static final ThrowingBiConsumerOne INSTANCE;

    @Override
    public final void write(Object value, Object context) {
        throw EncoderSupport.unsupported(value);
    }

    static {
        ThrowingBiConsumerOne instance = new ThrowingBiConsumerOne();
        INSTANCE = instance;
        Class<FieldTag> tagType = FieldTag.class;
        EncoderSupport.register(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(tagType, new FieldTagValue(1)), 2)));
    }
}
