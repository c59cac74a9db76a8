/*
 * Writes a value, together with a context object supplied by the caller.
 */
package unnamed;

public interface ObjectWriter {
    void write(Object value, Object context);
}
