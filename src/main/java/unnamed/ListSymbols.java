/*
 * CLOSED is a unique object with no state; only its identity distinguishes it.
 */
package unnamed;

public final class ListSymbols {
    public static final Object CLOSED = new Object();
}
