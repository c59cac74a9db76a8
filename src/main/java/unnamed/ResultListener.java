/*
 * Receives a ResultBox that holds the outcome of a call.
 */
package unnamed;

public interface ResultListener {
    void invoke(ResultBox result);
}
