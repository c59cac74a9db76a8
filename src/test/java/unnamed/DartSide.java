/*
 * Sends channel messages to MainActivity's messenger and pumps the Robolectric main looper until
 * each reply arrives. post and send put a one-slot holder under the reply callback, await idles
 * and sleeps until the slot changes, and call chains post with await. list and code help tests
 * build and read reply lists.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.android.externalstorage.ExternalStorageProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;

import sk.beart.passman.MainActivity;

// The Dart side's stand-in: registers the host's documents provider, starts MainActivity and sends calls
// through its messenger, printing each reply.
public final class DartSide {
    /**
     * A unique marker in the reply slot meaning that no reply has come yet. A null reply differs
     * from it, so a channel that answers null still ends the wait.
     */
    public static final Object NO_REPLY = new Object();
    public final MainActivity activity;
    /**
     * The tree document URI for the Vault folder on the primary volume of the provider registered
     * below.
     */
    public final String vaultUri = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:Vault").toString();

    public DartSide() {
        // The provider is registered with MANAGE_DOCUMENTS for reading and writing and with URI
        // grants allowed. Because this runs before setupActivity, the provider already exists when
        // the activity is created.
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info);
        // Creates the Vault folder that vaultUri points at; mkdirs just returns false if the
        // folder already exists.
        new File(Environment.getExternalStorageDirectory(), "Vault").mkdirs();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    // Sends a message without running the main looper; the reply lands in the returned holder.
    public Object[] post(String channel, String method, Object... keysAndValues) {
        HashMap arguments = new HashMap();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Only the argument keys are printed, not their values.
        System.out.println(channel + " " + method + " " + arguments.keySet());
        // A one-element array lets the lambda store the reply, because a captured local must be
        // effectively final.
        Object[] reply = {NO_REPLY};
        activity.messenger.send(channel, new CallData(method, arguments), value -> reply[0] = value);
        return reply;
    }

    public Object call(String channel, String method, Object... keysAndValues) {
        return await(post(channel, method, keysAndValues));
    }

    public Object send(String channel, Object message) {
        System.out.println(channel + " " + message);
        Object[] reply = {NO_REPLY};
        activity.messenger.send(channel, message, value -> reply[0] = value);
        return await(reply);
    }

    // Runs the main looper until the reply comes (or 30 s pass), then prints it.
    public static Object await(Object[] reply) {
        // At most 3000 rounds of idling plus a 10 ms sleep each, about 30 s in all. If nothing
        // arrives it returns NO_REPLY itself, and a reply already delivered inside send skips the
        // loop.
        for (int i = 0; i < 3000 && reply[0] == NO_REPLY; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (reply[0] == NO_REPLY) {
                sleep();
            }
        }
        System.out.println("  -> " + describe(reply[0]));
        return reply[0];
    }

    public static String describe(Object reply) {
        // A reply list whose first item is a byte array is printed as that array's UTF-8 text.
        if (reply instanceof List && !((List) reply).isEmpty() && ((List) reply).get(0) instanceof byte[]) {
            return "[" + new String((byte[]) ((List) reply).get(0), StandardCharsets.UTF_8) + "]";
        }
        return String.valueOf(reply);
    }

    public File cachedPhoto(String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        // Copies the /photo.jpg test resource into the cache directory under the given name, and
        // try-with-resources closes both streams. A missing resource gives a null stream and a
        // NullPointerException.
        try (InputStream input = DartSide.class.getResourceAsStream("/photo.jpg"); FileOutputStream output = new FileOutputStream(file)) {
            input.transferTo(output);
        }
        return file;
    }

    public static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt fails the test as an IllegalStateException instead of being ignored.
            throw new IllegalStateException(e);
        }
    }

    public static List list(Object... values) {
        // A fixed-size list backed by the array. list((Object) null) is a one-element list holding
        // null, not a null array.
        return Arrays.asList(values);
    }

    // The code of an error reply [code, message, details].
    public static Object code(Object reply) {
        // Any three-element list counts as an error reply, and any other list, such as a
        // one-element success reply, is returned unchanged. A null reply throws
        // NullPointerException.
        return ((List) reply).size() == 3 ? ((List) reply).get(0) : reply;
    }
}
