/*
 * A Runnable whose type picks the work: type 9 marks a camera as released in a CameraRegistry, and
 * every other type completes a FutureCompleter with null.
 */
package unnamed;

public final class BiTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public BiTask(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (type) {
            case 9: {
                // A camera is released: the last one completes the registry's deinit.
                CameraRegistry registry = (CameraRegistry) first;
                // Holding registry.lock keeps the removal and the emptiness check consistent with
                // other code that updates the set under the same lock.
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(second);
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set(null);
                        // Clearing both fields leaves no finished completer or future behind in
                        // the registry.
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                return;
            }
            default:
                ((FutureCompleter) second).set(null);
        }
    }
}
