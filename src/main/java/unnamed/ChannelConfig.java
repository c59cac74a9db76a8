/*
 * Marker interface with no methods for channel configuration types.
 */
package unnamed;

public interface ChannelConfig {
}
