package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MessagesTest {
    @Test
    public void messagesAnswerEveryRequest() throws Exception {
        for (String name : "Flag Record Proto MixedSettings PlainSettings ScaleSettings StringSettings ZoomSettings".split(" ")) {
            Class<?> type = Class.forName("unnamed." + name + "Message");
            LiteMessage def = LiteMessage.defaultInstances.get(type);
            assertNotNull(name, def);
            assertEquals((byte) 1, def.dynamicMethod(1, null));
            assertSame(def, ((MessageInfo) def.dynamicMethod(3, null)).defaultInstance);
            Object fresh = def.dynamicMethod(4, null);
            assertTrue(type.isInstance(fresh) && fresh != def);
            assertSame(def, ((MessageBuilder) def.dynamicMethod(5, null)).defaultInstance);
            assertSame(def, def.dynamicMethod(6, null));
            assertNull(def.dynamicMethod(2, null));
            assertNull(def.dynamicMethod(7, null));
        }
    }

    @Test
    public void encodersNameTheUnencodableClass() {
        for (Object e : new Object[] {ClassRegistry.INSTANCE, ThrowingRegistry.INSTANCE,
                ThrowingBiConsumer.INSTANCE, ThrowingBiConsumerOne.INSTANCE}) {
            assertNotNull(e);
            try {
                if (e instanceof ValueEncoder) ((ValueEncoder) e).fail(7, null);
                else ((ObjectWriter) e).write(7, null);
                fail();
            } catch (RuntimeException x) {
                assertTrue(x.getMessage(), x.getMessage().contains("java.lang.Integer"));
            }
        }
    }
}
