/*
 * Marker interface for channel codecs; it declares no methods.
 */
package unnamed;

public interface ChannelCodec {
}
