/*
 * A single-argument function over untyped values.
 */
package unnamed;

public interface FunctionWrapper {
    Object invoke(Object value);
}
