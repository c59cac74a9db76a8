/*
 * A channel codec that carries only an integer type and has no behaviour.
 */
package unnamed;

public final class BasicChannelCodec implements ChannelCodec {
    public final int type;

    public BasicChannelCodec(int type) {
        this.type = type;
    }
}
