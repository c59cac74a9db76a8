/*
 * A marker interface with no methods, used as the continuation parameter type of ValueCollector.
 */
package unnamed;

public interface SuspendCallback {
}
