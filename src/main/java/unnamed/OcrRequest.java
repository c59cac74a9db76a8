/*
 * Mutable state of one recognition request: its id, the result to answer, whether it is done, its
 * pending timeout task, its session and its bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class OcrRequest {
    public final String id;
    public final MethodResult result;
    public boolean done;
    // The worker holds the request until it has answered; release waits for it.
    public boolean retained = true;
    public IndexedTask timeout;
    public OcrSession session;
    public Bitmap bitmap;

    public OcrRequest(String id, MethodResult result) {
        this.id = id;
        this.result = result;
    }
}
