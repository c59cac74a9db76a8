/*
 * Pairs a capture request id with the CaptureException that ended it.
 */
package unnamed;

public final class CaptureFailure {
    public final int requestId;
    public final CaptureException exception;

    public CaptureFailure(int requestId, CaptureException exception) {
        this.requestId = requestId;
        this.exception = exception;
    }
}
