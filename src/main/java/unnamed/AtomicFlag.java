/*
 * An AtomicBoolean whose tryMark succeeds only for the caller that flips it from false to true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag extends AtomicBoolean {
    public AtomicFlag(boolean initial) {
        super(initial);
    }

    public boolean tryMark() {
        return compareAndSet(false, true);
    }
}
