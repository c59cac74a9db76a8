package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import io.flutter.view.AccessibilityBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EmbeddingTest {
    @Test
    public void platformSurfaceHostHoldsTheBridgeAndReportsRegisteredViews() {
        PlatformSurfaceHost host = new PlatformSurfaceHost();
        AccessibilityBridge bridge = new AccessibilityBridge();
        host.attachAccessibilityBridge(bridge);
        assertSame(bridge, host.accessibility.bridge);
        host.detachAccessibilityBridge();
        assertNull(host.accessibility.bridge);
        assertFalse(host.usesVirtualDisplay(1));
        host.handleViewAccess(1);
        assertTrue(ShadowLog.getLogsForTag("PlatformViewsController").isEmpty());
        host.views.put(1, new View(RuntimeEnvironment.getApplication()));
        host.handleViewAccess(1);
        assertEquals(1, ShadowLog.getLogsForTag("PlatformViewsController").size());
    }

    @Test
    public void keyEventRepliesTellWhetherTheEventWasHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        ChannelDispatcher reply = new ChannelDispatcher(11, new ChannelDispatcher(0, (KeyEventResponder) handled::add));
        reply.onReply(new JSONObject("{\"handled\": true}"));
        reply.onReply(null);
        reply.onReply(new JSONObject());
        assertEquals(List.of(true, false, false), handled);
        assertTrue(ShadowLog.getLogsForTag("KeyEventChannel").get(0).msg.startsWith("Unable to unpack JSON message"));
    }

    @Test
    public void eventsReachTheTargetRegisteredUnderTheKeyOnTheHostsThread() throws Exception {
        HandlerThread thread = new HandlerThread("engine");
        thread.start();
        HashMap targets = new HashMap();
        EngineHost host = new EngineHost(new Handler(thread.getLooper()), targets);
        ChannelKey key = new ChannelKey() {
        };
        List<Object> seen = new ArrayList<>();
        targets.put(key, (EventTarget) event -> seen.add(List.of(event, Thread.currentThread())));
        Event event = new Event() {
        };
        new OcrPlugin(host, null, key).onEvent(event);
        new OcrPlugin(host, null, new ChannelKey() {
        }).onEvent(event);
        shadowOf(thread.getLooper()).idle();
        assertEquals(List.of(List.of(event, thread)), seen);
    }
}
