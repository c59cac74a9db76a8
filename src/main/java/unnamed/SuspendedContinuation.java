/*
 * Accepts the result object with which a continuation is resumed.
 */
package unnamed;

public interface SuspendedContinuation {
    void resumeWith(Object result);
}
