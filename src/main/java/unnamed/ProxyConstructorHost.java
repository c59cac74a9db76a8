/*
 * Holds a reference to its ProxyApiRegistrar.
 */
package unnamed;

public final class ProxyConstructorHost {
    public final ProxyApiRegistrar registrar;

    public ProxyConstructorHost(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
