/*
 * A callback that is told whether a key event was handled.
 */
package unnamed;

public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}
