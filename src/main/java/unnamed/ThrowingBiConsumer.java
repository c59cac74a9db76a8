package unnamed;

public final class ThrowingBiConsumer implements ObjectWriter {
    public static final ThrowingBiConsumer INSTANCE;

    @Override
    public final void write(Object value, Object context) {
        throw EncoderSupport.unsupported(value);
    }

    static {
        ThrowingBiConsumer instance = new ThrowingBiConsumer();
        INSTANCE = instance;
        Class<FieldTag> firstTag = FieldTag.class;
        Class<FieldTag> secondTag = FieldTag.class;
        Class<FieldTag> thirdTag = FieldTag.class;
        Class<FieldTag> fourthTag = FieldTag.class;
        EncoderSupport.register(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(fourthTag, EncoderSupport.withTag(EncoderSupport.annotate(thirdTag, EncoderSupport.withTag(EncoderSupport.annotate(secondTag, EncoderSupport.withTag(EncoderSupport.annotate(firstTag, new FieldTagValue(1)), 2)), 4)), 5)), 6)));
    }
}
