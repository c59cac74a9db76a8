/*
 * Holds one shared future already completed with null, so its listeners run at once.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class ImmediateResult {
    public static final ListenableFuture NULL_RESULT;

    static {
        FutureCompleter completer = new FutureCompleter();
        completer.set(null);
        NULL_RESULT = completer;
    }
}
