/*
 * Computes the supplier's value on the first getValue call and caches it. Both methods synchronize
 * on the instance, so concurrent first calls run the supplier once.
 */
package unnamed;

import java.util.function.Supplier;

public final class LazyValue {
    public final Supplier supplier;
    public boolean initialized;
    public Object value;

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    public synchronized Object getValue() {
        if (!initialized) {
            // If the supplier throws, initialized stays false and the next call tries again. A
            // null result is cached like any other value.
            value = supplier.get();
            initialized = true;
        }
        return value;
    }
}
