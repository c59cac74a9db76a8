/*
 * Marker interface with no methods for channel key types.
 */
package unnamed;

public interface ChannelKey {
}
