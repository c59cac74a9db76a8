/*
 * An abstract LiteMessage subtype that adds no members of its own.
 */
package unnamed;

public abstract class SettingsEntryMessage extends LiteMessage {
}
