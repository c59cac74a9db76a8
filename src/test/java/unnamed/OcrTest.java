package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.DartSide.await;
import static unnamed.DartSide.code;
import static unnamed.DartSide.list;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OcrTest {
    final DartSide dart = new DartSide();
    final OcrPlugin plugin = new OcrPlugin(dart.activity, new ListenerRegistry(dart.activity.messenger, "app/ocr"));

    @Test
    public void readsTheUprightPhotosTextAndRecyclesTheBitmap() throws Exception {
        Object[] reply = dart.post("app/ocr", "readPhoto", "", "12-34", "path", dart.cachedPhoto("p.jpg").getPath());
        OcrRequest request = (OcrRequest) plugin.active;
        while (request.bitmap == null) {
            DartSide.sleep();
        }
        Bitmap bitmap = request.bitmap;
        assertTrue(bitmap.getWidth() > bitmap.getHeight());
        assertEquals(list("HESLO 1234"), await(reply));
        assertTrue(bitmap.isRecycled());
        assertNull(plugin.active);
    }

    // Starts readPhoto with an engine that doesn't answer, once the engine runs.
    Object[] hangingRead() throws Exception {
        File engine = File.createTempFile("engine", ".sh");
        Files.writeString(engine.toPath(), "#!/bin/sh\nexec sleep 60\n");
        engine.setExecutable(true);
        System.setProperty("tesseract", engine.getPath());
        Object[] reply = dart.post("app/ocr", "readPhoto", "", "1-2", "path", dart.cachedPhoto("p.jpg").getPath());
        OcrRequest request = (OcrRequest) plugin.active;
        while (request.session == null || request.session.running == null) {
            DartSide.sleep();
        }
        return reply;
    }

    // Waits for the worker to let go of an ended request.
    void awaitRelease() {
        while (plugin.active != null) {
            shadowOf(Looper.getMainLooper()).idle();
            DartSide.sleep();
        }
    }

    @Test
    public void refusesBadInputAndAnswersCancelAndTimeout() throws Exception {
        String photo = dart.cachedPhoto("p.jpg").getPath();
        for (Object id : new Object[]{"12_34", "1-" + "2".repeat(79), null}) {
            assertEquals("ocr_image", code(dart.call("app/ocr", "readPhoto", "", id, "path", photo)));
        }
        assertEquals("ocr_image", code(dart.call("app/ocr", "readPhoto", "", "1-2")));
        File text = new File(dart.activity.getCacheDir(), "note.jpg");
        Files.writeString(text.toPath(), "not a photo");
        assertEquals("ocr_image", code(dart.call("app/ocr", "readPhoto", "", "1-2", "path", text.getPath())));
        assertNull(dart.call("app/ocr", "scan"));
        try {
            Object[] running = hangingRead();
            assertEquals(list("", "", null), dart.call("app/ocr", "readPhoto", "", "3-4", "path", photo));
            assertEquals(list((Object) null), dart.call("app/ocr", "cancel", "", "9-9"));
            assertSame(DartSide.NO_REPLY, running[0]);
            assertEquals(list((Object) null), dart.call("app/ocr", "cancel", "", "1-2"));
            assertEquals("ocr_cancelled", code(running[0]));
            awaitRelease();
            Object[] timedOut = hangingRead();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
            assertEquals("ocr_timeout", code(timedOut[0]));
            awaitRelease();
            System.setProperty("tesseract", "/nonexistent/tesseract");
            assertEquals("ocr_module", code(dart.call("app/ocr", "readPhoto", "", "5-6", "path", photo)));
        } finally {
            System.clearProperty("tesseract");
        }
        assertEquals("ocr_module", code(dart.call("app/ocr", "readPhoto", "", "7-8", "path", photo)));
    }
}
