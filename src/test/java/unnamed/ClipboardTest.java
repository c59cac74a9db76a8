/*
 * Checks the clipboard channel end to end: copying text as a sensitive clip, clearing it on a
 * timer through the main looper, clearing only the app's own clip, and the error codes for bad
 * input or an old SDK.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.DartSide.code;
import static unnamed.DartSide.list;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.PersistableBundle;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ClipboardTest {
    final DartSide dart = new DartSide();
    /**
     * Obtained from the activity, so it sees the clips that the channel sets.
     */
    final ClipboardManager clipboard = (ClipboardManager) dart.activity.getSystemService(Context.CLIPBOARD_SERVICE);

    @Test
    public void copiesSensitiveTextAndClearsItAfter30Seconds() {
        assertEquals(list((Object) null), dart.call("app/clipboard", "copySensitive", "text", "hunter2"));
        // A copy that succeeds answered with the null success list just above.
        ClipData clip = clipboard.getPrimaryClip();
        assertEquals("hunter2", clip.getItemAt(0).getText().toString());
        // The description extras mark the clip as sensitive and carry the same id the activity
        // kept in lastClipId.
        PersistableBundle extras = clip.getDescription().getExtras();
        assertTrue(extras.getBoolean("android.content.extra.IS_SENSITIVE"));
        assertEquals(dart.activity.lastClipId, extras.getString(dart.activity.clipIdExtraKey));
        // The clearing runs as a delayed main-looper task. 29 s of idle time leave the clip in
        // place, and one more second reaches the 30 s mark and removes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(clipboard.hasPrimaryClip());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void clearsOnlyItsOwnClipAndRefusesBadCalls() {
        // Clearing right after copying removes the app's clip.
        dart.call("app/clipboard", "copySensitive", "text", "hunter2");
        assertEquals(list((Object) null), dart.call("app/clipboard", "clearSensitive"));
        assertFalse(clipboard.hasPrimaryClip());
        dart.call("app/clipboard", "copySensitive", "text", "hunter2");
        // Another clip replaces the app's clip; clearSensitive must leave it intact but still
        // forget the stored id.
        clipboard.setPrimaryClip(ClipData.newPlainText("other", "theirs"));
        dart.call("app/clipboard", "clearSensitive");
        assertEquals("theirs", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(dart.activity.lastClipId);

        // Both a missing text argument and text of 100001 characters answer invalid_text, so
        // 100001 characters is over the limit.
        assertEquals("invalid_text", code(dart.call("app/clipboard", "copySensitive")));
        assertEquals("invalid_text", code(dart.call("app/clipboard", "copySensitive", "text", "x".repeat(100001))));
        // An unknown method gets a null reply, which is the notImplemented form.
        assertNull(dart.call("app/clipboard", "paste"));
        // Lowering SDK_INT to 28 makes copySensitive refuse with unsafe_clipboard. The finally
        // block sets it to 35 even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            assertEquals("unsafe_clipboard", code(dart.call("app/clipboard", "copySensitive", "text", "hunter2")));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
