/*
 * A single-method listener that receives an output value.
 */
package unnamed;

public interface OutputListener {
    void onOutput(Object value);
}
