/*
 * Holds a reference to its ProxyApiRegistrar.
 */
package unnamed;

public final class RangeProxyHost {
    public final ProxyApiRegistrar registrar;

    public RangeProxyHost(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
