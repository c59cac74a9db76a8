/*
 * A single-method converter that turns a Long into an Object.
 */
package unnamed;

public interface LongConverter {
    Object convert(Long value);
}
