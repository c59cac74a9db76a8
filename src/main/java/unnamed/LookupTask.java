/*
 * A task that takes no arguments and returns an Object when invoked.
 */
package unnamed;

public interface LookupTask {
    Object invoke();
}
