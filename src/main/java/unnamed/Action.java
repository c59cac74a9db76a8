/*
 * A callback with no arguments and no result; IndexedCallback implements it.
 */
package unnamed;

public interface Action {
    void invoke();
}
