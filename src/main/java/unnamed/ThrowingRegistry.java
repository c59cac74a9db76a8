/*
 * Creates one shared encoder whose static initializer builds a single ProtoField annotation
 * numbered 1. Every call to fail throws.
 */
package unnamed;

public final class ThrowingRegistry implements ValueEncoder {
	public static final ThrowingRegistry INSTANCE;

	static {
		INSTANCE = new ThrowingRegistry();
		EncoderSupport.build(EncoderSupport.annotate(ProtoField.class, new ProtoFieldImpl(1)));
	}

	@Override
	public final void fail(Object arg1, Object arg2) {
		throw EncoderSupport.notEncodable(arg1);
	}
}
