package unnamed;

import static android.os.Looper.getMainLooper;
import static com.google.common.util.concurrent.MoreExecutors.directExecutor;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.OrientationEventListener;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FuturesTest {
    static ChannelDispatcher d(int t, Object o) {
        return new ChannelDispatcher(t, o);
    }

    static ListenableFuture future(int t, Object o) {
        return FutureAdapter.getFuture(d(t, o));
    }

    static Throwable failure(Future<?> f) {
        return assertThrows(ExecutionException.class, () -> f.get(5, SECONDS)).getCause();
    }

    @Test
    public void shutdownWaitsForEveryRelease() {
        var monitor = new RotationMonitor(new OrientationEventListener(RuntimeEnvironment.getApplication()) {
            public void onOrientationChanged(int o) {}
        });
        monitor.listeners.put("l", "v");
        var lazy = new LazyValue(() -> monitor);
        lazy.getValue();
        var reg = new CameraRegistry();
        reg.cameras.put("0", new InternalCamera());
        reg.cameras.put("1", new InternalCamera());
        int[] stops = {0};
        var f = future(3, new CameraXInstance(() -> stops[0]++, lazy, reg, directExecutor()));
        assertEquals(List.of(1, -1), List.of(stops[0], monitor.rotation));
        assertTrue(monitor.listeners.isEmpty() && reg.cameras.isEmpty());
        assertSame(reg.deinitFuture, reg.deinitCompleter);
        var main = shadowOf(getMainLooper());
        main.runOneTask();
        assertFalse(f.isDone());
        main.runOneTask();
        assertTrue(f.isDone());
    }

    @Test
    public void emptyShutdownAndKeptCompleter() {
        assertTrue(future(3, new CameraXInstance(() -> {}, new LazyValue(null), new CameraRegistry(), directExecutor())).isDone());
        var ref = new AtomicReference<>();
        assertSame(future(7, ref), ref.get());
    }

    @Test
    public void jobFuture() throws Exception {
        CoroutineJob a = new CoroutineJob(), b = new CoroutineJob(), c = new CoroutineJob();
        Future<?> fa = future(0, a), fb = future(0, b), fc = future(0, c);
        var e = new Exception();
        a.cancel(null);
        b.complete(null);
        c.complete(e);
        assertTrue(fa.isCancelled());
        assertSame(UnitValue.INSTANCE, fb.get());
        assertSame(e, failure(fc));
    }

    @Test
    public void fetchFuture() throws Exception {
        var e = new Exception();
        assertEquals("v", future(1, (FetchRequest) () -> "v").get(5, SECONDS));
        assertSame(e, failure(future(1, (FetchRequest) () -> { throw e; })));
    }

    @Test
    public void imageAvailable() {
        var out = new ArrayList<>();
        var node = new CaptureImageNode(out::add);
        var image = new ImageProxy() {};
        var e = new IllegalStateException();
        List<ImageReaderProxy> rs = List.of(() -> image, () -> null, () -> { throw e; });
        rs.forEach(d(5, node)::onImageAvailable);
        assertEquals(List.of(image), out);
        node.currentRequest = new CaptureRequestInfo(4);
        rs.subList(1, 3).forEach(d(5, node)::onImageAvailable);
        for (int i = 1; i < 3; i++) {
            var f = (CaptureFailure) out.get(i);
            assertEquals(List.of(4, 2), List.of(f.requestId, f.exception.code));
            assertSame(i == 1 ? null : e, f.exception.getCause());
        }
        var queue = new ImageQueueReader();
        d(1, queue).onImageAvailable(rs.get(0));
        assertEquals(1, queue.imageCount);
        assertSame(image, queue.images.peek());
    }

    @Test
    public void transformApplyRelease() throws Exception {
        var seen = new ArrayList<>();
        assertEquals(8L, d(6, (LongConverter) v -> v + 1).transform(7L));
        assertNull(d(1, (FunctionWrapper) v -> { seen.add(v); return null; }).transform("x"));
        var c = new FutureCompleter();
        assertNull(d(1, new LambdaFunction(1, c)).apply(null));
        assertSame(UnitValue.INSTANCE, c.get());
        d(1, (SuspendedContinuation) seen::add).release();
        assertEquals(List.of("x", UnitValue.INSTANCE), seen);
    }
}
