/*
 * A sink that accepts Event instances one at a time.
 */
package unnamed;

public interface EventTarget {
    void accept(Event event);
}
