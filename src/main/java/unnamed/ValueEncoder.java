/*
 * Has one method, fail, which takes a value and a context object.
 */
package unnamed;

public interface ValueEncoder {
    void fail(Object value, Object context);
}
