/*
 * Callback that receives one Event at a time.
 */
package unnamed;

public interface EventReceiver {
    void onEvent(Event event);
}
