/*
 * Settles a FutureCompleter from a completion cause. invoke casts target to the completer and
 * value to a Throwable, and it never reads type.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class LambdaFunction {
    public final int type;
    public final Object target;

    public LambdaFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // Type 1: a job's completion settles its future.
    public Object invoke(Object value) {
        FutureCompleter completer = (FutureCompleter) target;
        Throwable cause = (Throwable) value;
        // A null cause means success and sets UnitValue. A CancellationException cancels the
        // future, and any other throwable becomes its exception. invoke always returns null.
        if (cause == null) {
            completer.set(UnitValue.INSTANCE);
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return null;
    }
}
