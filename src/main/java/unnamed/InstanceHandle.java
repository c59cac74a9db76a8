/*
 * Wraps a long identifier and resolves identifiers through the static store that ProxyApiRegistrar
 * installs.
 */
package unnamed;

public final class InstanceHandle {
    public static InstanceManager store;
    public final long identifier;

    public InstanceHandle(long identifier) {
        this.identifier = identifier;
    }

    /**
     * Throws NullPointerException while store is unset; an identifier that was never added returns
     * null.
     */
    public static Object lookup(long identifier) {
        return store.instances.get(identifier);
    }
}
