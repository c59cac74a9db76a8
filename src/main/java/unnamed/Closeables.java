/*
 * Helper for closing resources on a failure path.
 */
package unnamed;

import java.io.Closeable;

public final class Closeables {
    // Closes after a failure, keeping the failure as the one thrown.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable e) {
            // The close error is attached to cause as suppressed, so cause must not be null.
            cause.addSuppressed(e);
        }
    }
}
