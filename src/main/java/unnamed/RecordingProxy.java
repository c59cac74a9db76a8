/*
 * Holds a reference to its ProxyApiRegistrar.
 */
package unnamed;

public final class RecordingProxy {
    public final ProxyApiRegistrar registrar;

    public RecordingProxy(ProxyApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
