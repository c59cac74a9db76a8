/*
 * Receives an emitted value together with a SuspendCallback and returns an Object.
 */
package unnamed;

public interface ValueCollector {
    Object emit(Object value, SuspendCallback continuation);
}
