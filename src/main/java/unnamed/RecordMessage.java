/*
 * Declares a message with three int fields and a text field, starting at zero and empty. When the
 * class loads, it registers one shared default instance with LiteMessage, which the schema,
 * builder and default requests all reuse.
 */
package unnamed;

public final class RecordMessage extends LiteMessage {
	private static final RecordMessage DEFAULT_INSTANCE;
	private int firstValue = 0;
	private int secondValue = 0;
	private String text = "";
	private int thirdValue = 0;

	static {
		RecordMessage message = new RecordMessage();
		DEFAULT_INSTANCE = message;
		LiteMessage.registerDefaultInstance(RecordMessage.class, message);
	}

	// Answers the base class's numbered requests (initialization state, schema, new instance, builder, default).
	@Override
	public final Object dynamicMethod(int method, LiteMessage arg) {
		// The shift by one maps method 1 to byte 1. Method 2 and any unlisted number return null.
		// For example, method 6 lands on case 5 and returns the default instance.
		switch (method - 1) {
			case 0:
				return (byte) 1;
			case 1:
			default:
				return null;
			case 2:
				Object[] objects = new Object[]{"", "", "", ""};
				return new MessageInfo(DEFAULT_INSTANCE, "", objects);
			case 3:
				return new RecordMessage();
			case 4:
				return new MessageBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
		}
	}
}
