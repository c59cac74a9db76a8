/*
 * Drives the camera proxy channels the way Dart would, sending argument lists through
 * DartSide.send. Each test checks the replies and the objects left in the static InstanceHandle
 * store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.DartSide.list;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CameraChannelsTest {
    /**
     * A successful call that returns nothing replies with a one-element list holding null.
     */
    static final List DONE = list((Object) null);
    final DartSide dart = new DartSide();

    /**
     * Prefixes the API name with CameraPlugin.PREFIX and sends all the arguments as one list.
     */
    Object send(String api, Object... arguments) {
        return dart.send(CameraPlugin.PREFIX + api, list(arguments));
    }

    @Test
    public void recorderKeepsItsSettingsAndPreparesRecordings() {
        CreationOptions selector = new CreationOptions("FHD");
        // The arguments are identifier 1, then 2, 4000000 and the quality selector, and the
        // getters below must read back those same values.
        assertEquals(DONE, send("Recorder.pigeon_defaultConstructor", 1L, 2L, 4000000L, selector));
        InstanceHandle recorder = new InstanceHandle(1L);
        assertEquals(list(2L), send("Recorder.getAspectRatio", recorder));
        assertEquals(list(4000000L), send("Recorder.getTargetVideoEncodingBitRate", recorder));
        assertEquals(list(selector), send("Recorder.getQualitySelector", recorder));
        // prepareRecording answers with the PendingRecording object itself, which keeps the path
        // and the very recorder stored under identifier 1.
        PendingRecording pending = (PendingRecording) ((List) send("Recorder.prepareRecording", recorder, "/v.mp4")).get(0);
        assertEquals("/v.mp4", pending.path);
        assertSame(InstanceHandle.lookup(1L), pending.recorder);
    }

    @Test
    public void constructorsStoreTheirInstances() {
        // The range constructor stores an android Range from 10 to 30 under identifier 2; the
        // check compares by equality.
        assertEquals(DONE, send("CameraIntegerRange.pigeon_defaultConstructor", 2L, 10L, 30L));
        assertEquals(new Range<>(10, 30), InstanceHandle.lookup(2L));
        assertEquals(DONE, send("ProxyApiInstance.pigeon_defaultConstructor", 3L));
        assertTrue(InstanceHandle.lookup(3L) instanceof ProxyApiInstance);
        // The four named constructors map, in this order, to rule values 0 to 3. Each strategy is
        // stored under identifier 10 plus its index, with quality HD.
        String[] rules = {"higherQualityOrLowerThan", "higherQualityThan", "lowerQualityOrHigherThan", "lowerQualityThan"};
        for (int rule = 0; rule < 4; rule++) {
            assertEquals(DONE, send("FallbackStrategy." + rules[rule], 10L + rule, "HD"));
            FallbackStrategy strategy = (FallbackStrategy) InstanceHandle.lookup(10L + rule);
            assertEquals(list(rule, "HD"), list(strategy.rule, strategy.quality));
        }
    }

    @Test
    public void recordingChangesState() {
        Recording recording = new Recording();
        // The recording is put straight into the store under 4, so the handler resolves it without
        // any constructor call.
        InstanceHandle.store.addInstance(4L, recording);
        // Pairs of call name and expected state, applied in order to the same recording.
        String[] states = {"pause", "paused", "resume", "recording", "stop", "stopped", "close", "closed"};
        for (int i = 0; i < states.length; i += 2) {
            assertEquals(DONE, send("Recording." + states[i], new InstanceHandle(4L)));
            assertEquals(states[i + 1], recording.state);
        }
    }

    @Test
    public void failuresAnswerErrorsAndDartRepliesSettleCallbacks() {
        for (String call : new String[]{"Recorder.getAspectRatio", "Recording.pause"}) {
            // Identifier 99 is never stored, so the lookup yields null and the handler's call
            // throws. The reply is the error envelope [exception name, text, details].
            List error = (List) send(call, new InstanceHandle(99L));
            assertEquals("NullPointerException", error.get(0));
            assertTrue(error.get(2).toString().startsWith("Cause: null, Stacktrace: java.lang.NullPointerException"));
        }
        List<ResultBox> results = new ArrayList<>();
        // The listener collects each settled result in order, one per onReply call.
        ChannelDispatcher callback = new ChannelDispatcher(19, (ResultListener) results::add);
        // An empty list settles with UnitValue, and a three-element list with a FlutterError built
        // from its items. A reply that is not a list settles with a channel-error FlutterError
        // whose message names AspectRatioStrategy.pigeon_newInstance.
        callback.onReply(list());
        callback.onReply(list("code", "message", "details"));
        callback.onReply("no list");
        assertSame(UnitValue.INSTANCE, results.get(0).value);
        FlutterError error = (FlutterError) ((CallFailure) results.get(1).value).exception;
        assertEquals(list("code", "message", "details"), list(error.code, error.message, error.details));
        error = (FlutterError) ((CallFailure) results.get(2).value).exception;
        assertEquals("channel-error", error.code);
        assertTrue(error.message.contains("AspectRatioStrategy.pigeon_newInstance"));
        // A null reply to a removal request is logged under the PigeonProxyApiRegistrar tag, with
        // the identifier in the message.
        new ChannelDispatcher(4, new RemovalRequest(5L)).onReply(null);
        assertEquals("Failed to remove Dart strong reference with identifier: 5",
                ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").get(0).msg);
    }
}
