/*
 * Wraps the Throwable that made a call fail.
 */
package unnamed;

public final class CallFailure {
    public final Throwable exception;

    public CallFailure(Throwable exception) {
        this.exception = exception;
    }
}
