/*
 * Identifies a capture request by its integer id.
 */
package unnamed;

public final class CaptureRequestInfo {
    public final int requestId;

    public CaptureRequestInfo(int requestId) {
        this.requestId = requestId;
    }
}
