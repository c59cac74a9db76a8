/*
 * Owns an InstanceManager and a codec. Constructing a registrar makes its manager the static store
 * that InstanceHandle.lookup reads, replacing any earlier store.
 */
package unnamed;

public final class ProxyApiRegistrar {
    public final InstanceManager instanceManager = new InstanceManager();
    public final ChannelCodec codec = new BasicChannelCodec(1);

    public ProxyApiRegistrar() {
        InstanceHandle.store = instanceManager;
    }

    public ChannelCodec getCodec() {
        return codec;
    }
}
