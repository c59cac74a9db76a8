/*
 * Factory that returns a new AtomicFlag with the given starting value.
 */
package unnamed;

public final class AtomicFlags {
    public static AtomicFlag create(boolean initial) {
        return new AtomicFlag(initial);
    }
}
