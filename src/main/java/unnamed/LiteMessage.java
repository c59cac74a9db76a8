/*
 * Base of message types. It keeps a static, thread-safe map from each class to its default
 * instance, and a later registration for a class replaces the earlier one.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LiteMessage {
    public static final ConcurrentHashMap<Class, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class type, LiteMessage defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, LiteMessage argument);
}
