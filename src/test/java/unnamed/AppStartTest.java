/*
 * Runs all four calls through one DartSide, so they share the same started activity, and compares
 * each whole reply list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The app's start: MainActivity under Robolectric, one call through each channel. The README's start command.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void answersThroughEveryChannel() throws Exception {
        DartSide dart = new DartSide();
        // A copy that succeeds answers with a one-element list holding null.
        assertEquals(DartSide.list((Object) null), dart.call("app/clipboard", "copySensitive", "text", "hunter2"));
        // privateDirectory answers with the absolute path of the activity's files directory.
        assertEquals(DartSide.list(dart.activity.getFilesDir().getAbsolutePath()), dart.call("app/vault", "privateDirectory"));
        String photo = dart.cachedPhoto("photo.jpg").getPath();
        // readPhoto gets the cached copy of the bundled photo by path and must reply with exactly
        // the recognised text asserted here.
        assertEquals(DartSide.list("HESLO 1234"), dart.call("app/ocr", "readPhoto", "", "12-34", "path", photo));
        // The range constructor with identifier 7 and bounds 10 and 30 replies with the null
        // success list.
        assertEquals(DartSide.list((Object) null), dart.send(CameraPlugin.PREFIX + "CameraIntegerRange.pigeon_defaultConstructor",
                DartSide.list(7L, 10L, 30L)));
    }
}
