/*
 * Collects IndexedCallback listeners in the order they are added, keeping duplicates.
 */
package unnamed;

import java.util.ArrayList;

public final class PluginBinding {
    public final ArrayList<IndexedCallback> listeners = new ArrayList<>();

    public void addListener(IndexedCallback listener) {
        listeners.add(listener);
    }
}
