/*
 * A plain HashMap from identifiers to objects; adding an identifier that is already present
 * replaces its object.
 */
package unnamed;

import java.util.HashMap;

public final class InstanceManager {
    public final HashMap<Long, Object> instances = new HashMap<>();

    public void addInstance(long identifier, Object instance) {
        instances.put(identifier, instance);
    }
}
