package unnamed;

public final class ClassRegistry implements ValueEncoder {
	public static final ClassRegistry INSTANCE;

	static {
		INSTANCE = new ClassRegistry();
		Class<ProtoField> class2 = ProtoField.class;
		Class<ProtoField> class3 = ProtoField.class;
		Class<ProtoField> class4 = ProtoField.class;
		Class<ProtoField> class5 = ProtoField.class;
		Class<ProtoField> class6 = ProtoField.class;
		Class<ProtoField> class7 = ProtoField.class;
		Class<ProtoField> class8 = ProtoField.class;
		Class<ProtoField> class9 = ProtoField.class;
		Class<ProtoField> class10 = ProtoField.class;
		Class<ProtoField> class11 = ProtoField.class;
		Class<ProtoField> class12 = ProtoField.class;
		EncoderSupport.build(EncoderSupport.annotate(ProtoField.class,
				EncoderSupport.tag(EncoderSupport.annotate(class12,
				EncoderSupport.tag(EncoderSupport.annotate(class11,
				EncoderSupport.tag(EncoderSupport.annotate(class10,
				EncoderSupport.tag(EncoderSupport.annotate(class9,
				EncoderSupport.tag(EncoderSupport.annotate(class8,
				EncoderSupport.tag(EncoderSupport.annotate(class7,
				EncoderSupport.tag(EncoderSupport.annotate(class6,
				EncoderSupport.tag(EncoderSupport.annotate(class5,
				EncoderSupport.tag(EncoderSupport.annotate(class4,
				EncoderSupport.tag(EncoderSupport.annotate(class3,
				EncoderSupport.tag(EncoderSupport.annotate(class2, new ProtoFieldImpl(1)),
				2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)));
	}

	@Override
	public final void fail(Object arg1, Object arg2) {
		throw EncoderSupport.notEncodable(arg1);
	}
}
