/*
 * Reads and writes whole files in a storage-access-framework document tree granted by the user. A
 * tree URI is accepted only with a persisted read and write grant. Listings keep only visible,
 * valid, size-bounded files and reject duplicate names. A write goes to a hidden temporary
 * document that is filled, synced, renamed and read back. maxBytes caps every listed size, read
 * and write.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import sk.beart.passman.MainActivity;

public final class SafDocumentStore {

    public final Activity activity;

    /**
     * Single-thread executor: tasks submitted to it run one at a time, in order.
     */
    public final ExecutorService executor;

    public final Handler mainHandler;

    public final int uriPermissionFlags;

    public final int requestCode;

    /**
     * Set to 80,000,000 in the constructor; it is compared against listed sizes, bytes read and
     * bytes written.
     */
    public final int maxBytes;

    public MethodResult pendingResult;

    /**
     * Returns the parsed URI only when it is a content tree URI from the external storage
     * documents provider and a persisted grant for it allows both read and write. Null, a wrong
     * scheme, authority or shape, and a missing or partial grant all throw SecurityException.
     */
    public final Uri requireGrantedTreeUri(String treeUriString) {
        if (treeUriString == null) {
            throw new SecurityException();
        } else {
            Uri uri = Uri.parse(treeUriString);
            if (Checks.areEqual(uri.getScheme(), "content") && Checks.areEqual(uri.getAuthority(), "com.android.externalstorage.documents") && DocumentsContract.isTreeUri(uri)) {
                List<UriPermission> permissions = this.activity.getContentResolver().getPersistedUriPermissions();
                if (!permissions.isEmpty()) {
                    for (UriPermission permission : permissions) {
                        if (Checks.areEqual(permission.getUri(), uri) && permission.isReadPermission() && permission.isWritePermission()) {
                            return uri;
                        }
                    }
                }

                throw new SecurityException();
            } else {
                throw new SecurityException();
            }
        }
    }

    /**
     * Lists the tree's direct children with one query. Cursor columns are read by position, 0 to
     * 4, in the projection's order: id, name, size, modified time and type.
     */
    public final ArrayList listChildren(Uri treeUri) throws IOException {
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        String[] projection = new String[]{"document_id", "_display_name", "_size", "last_modified", "mime_type"};
        ArrayList children = new ArrayList();
        Set seenNames = new LinkedHashSet();
        Cursor cursor = this.activity.getContentResolver().query(childrenUri, projection, null, null, null);
        // A null cursor is treated as an error, not as an empty folder.
        if (cursor == null) {
            throw new IllegalStateException();
        }
        try {
            while (cursor.moveToNext()) {
                String displayName = cursor.getString(1);
                // Skips directories, hidden entries and names without the expected suffix.
                if (displayName == null || Checks.areEqual(cursor.getString(4), "vnd.android.document/directory")
                        || TextUtil.startsWith(displayName, ".", false) || !TextUtil.endsWith(displayName, "", true)) {
                    continue;
                }
                // Names that pass the filter still face the full rules, so a bad character or an
                // overlong name fails the listing.
                validateName(displayName);
                // A repeated display name fails the whole listing instead of keeping one copy.
                if (!seenNames.add(displayName)) {
                    throw new IllegalStateException();
                }
                long size;
                if (cursor.isNull(2)) {
                    size = 0L;
                } else {
                    size = cursor.getLong(2);
                }
                // A negative size or one above maxBytes rejects the entire listing, not only this
                // entry; a missing size counts as 0 and passes.
                if (size < 0L || size > (long) this.maxBytes) {
                    throw new IllegalArgumentException();
                }
                String documentId = cursor.getString(0);
                if (documentId == null) {
                    throw new IllegalStateException();
                }
                long modified;
                if (cursor.isNull(3)) {
                    modified = 0L;
                } else {
                    modified = cursor.getLong(3);
                }
                // A missing or zero time becomes System.nanoTime(), so such an entry gets a new
                // key on each listing.
                if (modified == 0L) {
                    modified = System.nanoTime();
                }
                // For id doc1, size 120 and time 42 the key is doc1:120:42; a change in any part
                // gives a new key.
                String key = documentId + ":" + size + ":" + modified;
                children.add(new DocumentEntry(Objects.requireNonNull(DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId)),
                        displayName, size, key));
            }
        } catch (Throwable e) {
            // On failure the cursor goes to closeFinally with the error, which is then rethrown;
            // the success path closes it below.
            Closeables.closeFinally(cursor, e);
            throw e;
        }
        cursor.close();
        return children;
    }

    /**
     * Calls Failures.fail() for a null name, a name longer than 184 characters (184 passes, 185
     * fails), a name starting with a dot, a name failing the suffix check, or a name containing
     * '/', '\\' or a character below space.
     */
    public static void validateName(String name) {
        if (name != null) {
            int length = name.length();
            if (length <= 184 && !TextUtil.startsWith(name, ".", false) && TextUtil.endsWith(name, "", true)) {
                for (int index = 0; index < name.length(); ++index) {
                    char ch = name.charAt(index);
                    if (ch == '/' || ch == '\\' || ch < ' ') {
                        Failures.fail();
                        break;
                    }
                }
            } else {
                Failures.fail();
            }

        } else {
            Failures.fail();
        }
    }

    public final DocumentEntry findChildByName(Uri treeUri, String displayName) throws IOException {
        ArrayList children = listChildren(treeUri);
        int size = children.size();
        DocumentEntry match = null;
        boolean found = false;
        // Accepts exactly one child with the name; none or several leave no match.
        for (int index = 0; index < size; index++) {
            DocumentEntry child = (DocumentEntry) children.get(index);
            if (!child.name.equals(displayName)) {
                continue;
            }
            if (found) {
                match = null;
                break;
            }
            found = true;
            match = child;
        }

        if (match == null) {
            throw new IllegalStateException();
        }
        return match;
    }

    public final byte[] readAll(DocumentEntry record) throws IOException {
        InputStream input = this.activity.getContentResolver().openInputStream(record.uri);
        if (input == null) {
            throw new IllegalStateException();
        }
        byte[] result;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int total = 0;
            while (true) {
                int read = input.read(buffer);
                if (read < 0) {
                    break;
                }
                total += read;
                // The total is checked before the chunk is kept, so at most maxBytes bytes are
                // buffered: exactly 80,000,000 bytes pass, and one byte more fails.
                if (total > this.maxBytes) {
                    throw new IllegalArgumentException();
                }
                output.write(buffer, 0, read);
            }
            result = output.toByteArray();
        } catch (Throwable e) {
            Closeables.closeFinally(input, e);
            throw e;
        }
        input.close();
        return result;
    }

    /**
     * Creates displayName holding bytes, only for non-empty content within maxBytes that parses as
     * a UTF-8 JSON object with the expected fields, and only while no child has that name.
     */
    public final void writeVault(Uri treeUri, String displayName, byte[] bytes) throws IOException, JSONException {
        try {
            if (bytes.length != 0 && bytes.length <= this.maxBytes) {
                JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                // The JSON needs the expected app name, an integer field equal to 3, and the salt,
                // data and one further key; otherwise Failures.fail() is called and nothing is
                // written.
                if (Checks.areEqual(json.optString("app"), "Passman") && json.optInt("") == 3 && json.has("salt")
                        && json.has("") && json.has("data")) {
                    ArrayList children = this.listChildren(treeUri);
                    boolean exists = false;
                    for (int index = 0; index < children.size(); index++) {
                        if (((DocumentEntry) children.get(index)).name.equals(displayName)) {
                            exists = true;
                            break;
                        }
                    }

                    // A document of kind root may only go into an empty tree; other kinds need
                    // only a free name. Anything else falls to the throw below.
                    if (!exists && (!Checks.areEqual(json.optString("kind"), "root") || children.isEmpty())) {
                        // The parent is the tree's own root document, so the file lands directly
                        // in the tree.
                        Uri parentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                        Context context = this.activity;
                        // The leading dot makes listChildren skip the temporary file as hidden,
                        // and the random UUID keeps its name unique.
                        Uri tempUri = DocumentsContract.createDocument(context.getContentResolver(), parentUri,
                                "application/octet-stream", ".pending-" + UUID.randomUUID() + ".tmp");
                        if (tempUri == null) {
                            throw new IllegalStateException();
                        }
                        Throwable failure;
                        // Writes to a temporary document, then renames it and verifies the result.
                        try {
                            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(tempUri, "");
                            if (descriptor == null) {
                                throw new IllegalStateException();
                            }
                            ParcelFileDescriptor.AutoCloseOutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor);
                            try {
                                stream.write(bytes);
                                stream.flush();
                                // sync pushes the bytes to storage before the rename makes them
                                // visible under the final name.
                                stream.getFD().sync();
                            } catch (Throwable e) {
                                Closeables.closeFinally(stream, e);
                                throw e;
                            }
                            stream.close();
                            // The name is checked again after the write, since it may have
                            // appeared in the meantime.
                            ArrayList current = this.listChildren(treeUri);
                            for (int index = 0; index < current.size(); index++) {
                                if (((DocumentEntry) current.get(index)).name.equals(displayName)) {
                                    throw new IllegalStateException();
                                }
                            }
                            Uri finalUri = DocumentsContract.renameDocument(context.getContentResolver(), tempUri, displayName);
                            if (finalUri == null) {
                                throw new IllegalStateException();
                            }
                            // After the rename, the temporary URI no longer names a leftover;
                            // clearing it keeps the cleanup below from deleting the renamed file.
                            tempUri = null;
                            DocumentEntry written = this.findChildByName(treeUri, displayName);
                            // The read-back must find exactly one child with the name, at the URI
                            // that rename returned, holding identical bytes.
                            if (!written.uri.equals(finalUri) || !Arrays.equals(this.readAll(written), bytes)) {
                                throw new IllegalStateException();
                            }
                            return;
                        } catch (Throwable e) {
                            failure = e;
                        }
                        // Deletes the temporary document after any failure before the rename. An
                        // error from the delete is ignored, so the original failure is the one
                        // rethrown.
                        if (tempUri != null) {
                            try {
                                DocumentsContract.deleteDocument(context.getContentResolver(), tempUri);
                            } catch (Exception ignored) {
                            }
                        }
                        throw failure;
                    }
                    throw new IllegalStateException();
                }
                Failures.fail();
                return;
            }
            Failures.fail();
        } catch (Throwable e) {
            // The catch spans the whole method, so JSON, I/O and state errors all leave through
            // sneakyThrow without wrapping.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public SafDocumentStore(MainActivity activity, PluginBinding activityPluginBinding) {
        super();

        activity.getClass();

        this.activity = activity;
        this.executor = Executors.newSingleThreadExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.uriPermissionFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        this.requestCode = 4821;
        this.maxBytes = 80_000_000;
        // Hands this store to the plugin binding as the last step, after every field is set.
        activityPluginBinding.addListener(new IndexedCallback(17, this));
    }
}
