/*
 * Holds the ProxyConstructorHost it was created with.
 */
package unnamed;

public final class ProxyApiInstance {
    public final ProxyConstructorHost host;

    public ProxyApiInstance(ProxyConstructorHost host) {
        this.host = host;
    }
}
