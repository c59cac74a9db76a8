/*
 * Throws IllegalArgumentException for a failed requirement and never returns normally.
 */
package unnamed;

public final class Failures {
    public static void fail() {
        throw new IllegalArgumentException("Failed requirement.");
    }
}
