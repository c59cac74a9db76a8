/*
 * Declares a message with count, enabled and ratio fields, starting at zero and false. When the
 * class loads, it registers one shared default instance with LiteMessage, which the schema,
 * builder and default requests all reuse.
 */
package unnamed;

public final class FlagMessage extends LiteMessage {
	private static final FlagMessage DEFAULT_INSTANCE;
	private int count = 0;
	private boolean enabled = false;
	private float ratio = 0f;

	static {
		FlagMessage message = new FlagMessage();
		DEFAULT_INSTANCE = message;
		LiteMessage.registerDefaultInstance(FlagMessage.class, message);
	}

	// Answers the base class's numbered requests (initialization state, schema, new instance, builder, default).
	@Override
	public final Object dynamicMethod(int method, LiteMessage arg) {
		// The shift by one maps method 1 to byte 1. Method 2 and any unlisted number return null.
		// For example, method 4 lands on case 3 and returns a fresh instance.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 1:
			default:
				return null;
			case 2:
				Object[] objects = new Object[]{"", "", ""};
				return new MessageInfo(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new FlagMessage();
			case 4:
				return new MessageBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
	}
}
