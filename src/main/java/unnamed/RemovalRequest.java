/*
 * An immutable holder for one long identifier.
 */
package unnamed;

public final class RemovalRequest {
    public final long identifier;

    public RemovalRequest(long identifier) {
        this.identifier = identifier;
    }
}
