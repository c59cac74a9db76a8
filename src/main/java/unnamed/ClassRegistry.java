/*
 * Creates the single shared INSTANCE and, when the class loads, builds an encoder description. A
 * ProtoField annotation numbered 1 is wrapped by tag calls numbered 2 to 12, and each tag result
 * is annotated again before build.
 */
package unnamed;

public final class ClassRegistry implements ValueEncoder {
	public static final ClassRegistry INSTANCE;

	static {
		INSTANCE = new ClassRegistry();
		EncoderSupport.build(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(ProtoField.class, new ProtoFieldImpl(1)),
				2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
	}

	/**
	 * Every call throws the exception made by notEncodable for arg1, and arg2 is not read.
	 */
	@Override
	public final void fail(Object arg1, Object arg2) {
		throw EncoderSupport.notEncodable(arg1);
	}
}
