package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ListenableFuture;

// Stand-in for a camera device: its release completes on the main thread.
public final class InternalCamera {
    public ListenableFuture release() {
        FutureCompleter released = new FutureCompleter();
        new Handler(Looper.getMainLooper()).post(() -> released.set(null));
        return released;
    }
}
