/*
 * Bridges callback-style code to ListenableFuture through FutureCompleter.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureAdapter {
    // Hands the resolver a completer for a new future; the resolver's answer tags the future.
    public static ListenableFuture getFuture(CompleterResolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            completer.tag = resolver.attachCompleter(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return completer;
    }
}
