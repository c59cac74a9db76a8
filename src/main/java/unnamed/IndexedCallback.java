/*
 * A callback whose type and fields select the answer. invoke replies to an OcrRequest's result,
 * with an error for type 6 and success for every other type. onActivityResult treats first as a
 * SafDocumentStore and completes its pending folder pick.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class IndexedCallback implements Action {
    public final int type;
    public final Object first;
    public final Object second;

    public IndexedCallback(int type, Object first) {
        this(type, first, null);
    }

    public IndexedCallback(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke() {
        OcrRequest request = (OcrRequest) first;
        switch (type) {
            case 6: {
                OcrError error = (OcrError) second;
                // The code, message and details all come from the OcrError itself.
                request.result.error(error.code, error.getMessage(), error.details);
                return;
            }
            default:
                request.result.success(second);
        }
    }

    // The folder picker's result: takes the persistable grant and answers the tree URI, or null when cancelled.
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        SafDocumentStore store = (SafDocumentStore) first;
        MethodResult result = store.pendingResult;
        // A different request code, or no pick in progress, returns false and leaves the store
        // untouched.
        if (requestCode != store.requestCode || result == null) {
            return false;
        }
        // Clearing the pending result before answering means a repeated result is not answered
        // twice.
        store.pendingResult = null;
        Uri uri = data == null ? null : data.getData();
        if (resultCode != Activity.RESULT_OK || uri == null) {
            result.success(null);
            return true;
        }
        // Taking the persistable grant keeps access to the folder across app restarts.
        store.activity.getContentResolver().takePersistableUriPermission(uri, store.uriPermissionFlags);
        result.success(uri.toString());
        return true;
    }
}
