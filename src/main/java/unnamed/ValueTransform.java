/*
 * Maps one value to another.
 */
package unnamed;

public interface ValueTransform {
    Object transform(Object value);
}
