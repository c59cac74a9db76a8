/*
 * Hosts the app's platform channels and its clipboard cleanup. onCreate registers the clipboard,
 * vault, OCR and camera handlers on one shared messenger. The vault store receives the binding,
 * and onActivityResult forwards every activity result to that binding's listeners.
 * ClipboardClearTask calls clearSensitiveClipboard, which compares the current clip's id extra
 * with lastClipId before wiping the clip.
 */
package sk.beart.passman;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;

import unnamed.CameraPlugin;
import unnamed.ChannelDispatcher;
import unnamed.ClipboardClearTask;
import unnamed.IndexedCallback;
import unnamed.ListenerRegistry;
import unnamed.OcrPlugin;
import unnamed.PigeonMessenger;
import unnamed.PluginBinding;
import unnamed.SafDocumentStore;

public class MainActivity extends Activity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ClipboardClearTask clipboardClearTask = new ClipboardClearTask(this);
    /**
     * Extras key that holds a clip's id, which lets the app recognise its own clip later.
     */
    public final String clipIdExtraKey = MainActivity.class.getName() + ".CLIP_ID";
    public final PigeonMessenger messenger = new PigeonMessenger();
    public final PluginBinding binding = new PluginBinding();
    /**
     * Id of the last clip this app recorded; null means there is nothing to clear.
     */
    public String lastClipId;
    public long clipExpiresAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ListenerRegistry(messenger, "app/clipboard").register(new ChannelDispatcher(15, this));
        new ListenerRegistry(messenger, "app/vault").register(new ChannelDispatcher(16, new SafDocumentStore(this, binding)));
        new OcrPlugin(this, new ListenerRegistry(messenger, "app/ocr"));
        CameraPlugin.register(messenger);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each listener checks the request code itself. The boolean it returns is ignored here, so
        // every listener sees every result.
        for (IndexedCallback listener : binding.listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Clears the primary clip only while it is still the one this app put there, then forgets it.
    public void clearSensitiveClipboard() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        PersistableBundle extras = clip == null ? null : clip.getDescription().getExtras();
        // A clip copied later by another app has no matching id, so it survives. A null lastClipId
        // or missing extras also skips the wipe.
        if (lastClipId != null && extras != null && lastClipId.equals(extras.getString(clipIdExtraKey))) {
            manager.clearPrimaryClip();
        }
        // The state resets whether or not the clip was cleared, so later runs do nothing until a
        // new clip is recorded.
        lastClipId = null;
        clipExpiresAt = 0L;
    }
}
