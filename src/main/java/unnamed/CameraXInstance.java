/*
 * Groups the settings loader, a lazily built rotation monitor, the camera registry and an executor
 * into one immutable holder.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CameraXInstance {
    public final SettingsLoader settingsLoader;
    public final LazyValue rotationMonitor;
    public final CameraRegistry cameraRegistry;
    public final Executor executor;

    public CameraXInstance(SettingsLoader settingsLoader, LazyValue rotationMonitor, CameraRegistry cameraRegistry, Executor executor) {
        this.settingsLoader = settingsLoader;
        this.rotationMonitor = rotationMonitor;
        this.cameraRegistry = cameraRegistry;
        this.executor = executor;
    }
}
