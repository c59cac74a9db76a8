/*
 * Writer that throws EncoderSupport.unsupported's exception for every value; its static block
 * registers a FieldTag chain with tags 1 and 2.
 */
package unnamed;

public final class ThrowingBiConsumerOne implements ObjectWriter {
    public static final ThrowingBiConsumerOne INSTANCE;

    @Override
    public final void write(Object value, Object context) {
        throw EncoderSupport.unsupported(value);
    }

    static {
        INSTANCE = new ThrowingBiConsumerOne();
        EncoderSupport.register(EncoderSupport.annotate(FieldTag.class, EncoderSupport.withTag(EncoderSupport.annotate(FieldTag.class, new FieldTagValue(1)), 2)));
    }
}
