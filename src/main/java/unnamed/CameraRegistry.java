/*
 * Camera bookkeeping shared under lock: cameras by name in insertion order, cameras still being
 * released, and the pending deinit completer and future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap<String, InternalCamera> cameras = new LinkedHashMap<>();
    public final HashSet<InternalCamera> releasingCameras = new HashSet<>();
    public FutureCompleter deinitCompleter;
    public ListenableFuture deinitFuture;
}
