/*
 * Gives the fallback-strategy handlers access to the shared ProxyApiRegistrar.
 */
package unnamed;

public final class FallbackStrategyProxy {
    public final ProxyApiRegistrar registrar;

    public FallbackStrategyProxy(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
