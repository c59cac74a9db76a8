/*
 * Holds a method call's name and argument map. The int-only constructor records just a type code,
 * with no method and no arguments.
 */
package unnamed;

import java.util.Map;

public final class CallData {
    public static CallData shared;
    public final int type;
    public final String method;
    public final Map arguments;

    public CallData(int type) {
        this(type, null, null);
    }

    public CallData(String method, Map arguments) {
        this(0, method, arguments);
    }

    private CallData(int type, String method, Map arguments) {
        this.type = type;
        this.method = method;
        this.arguments = arguments;
    }

    /**
     * Returns null when there is no map or no such key. A value of another type fails with
     * ClassCastException where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        return arguments == null ? null : (T) arguments.get(key);
    }
}
