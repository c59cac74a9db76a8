/*
 * Writer that throws for every value, using the exception that EncoderSupport.unsupported builds.
 */
package unnamed;

public final class ThrowingBiConsumer implements ObjectWriter {
    public static final ThrowingBiConsumer INSTANCE;

    @Override
    public final void write(Object value, Object context) {
        throw EncoderSupport.unsupported(value);
    }

    static {
        INSTANCE = new ThrowingBiConsumer();
        // Registers a chain of five FieldTag annotations, innermost first, with tags 1, 2, 4, 5
        // and 6.
        EncoderSupport.register(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(FieldTag.class, new FieldTagValue(1)), 2)), 4)), 5)), 6)));
    }
}
