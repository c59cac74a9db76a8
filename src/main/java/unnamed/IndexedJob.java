/*
 * Runs one OCR job: it checks the photo path, decodes the image upright and recognises its text.
 * It then wraps the outcome or the mapped error in an IndexedCallback that is settled on the main
 * thread.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class IndexedJob implements Runnable {
    public final OcrPlugin plugin;
    public final String path;
    public final OcrRequest request;
    public final int type;

    public IndexedJob(OcrPlugin plugin, String path, OcrRequest request, int type) {
        this.plugin = plugin;
        this.path = path;
        this.request = request;
        this.type = type;
    }

    // Reads the photo's text on the worker, then answers on the main thread unless the request already ended.
    @Override
    public void run() {
        Action action;
        try {
            // Canonicalising resolves .. and links first, so a path such as cacheDir/../x.jpg
            // fails the prefix check. The added separator also rejects sibling folders whose names
            // only start with the cache folder's name.
            File file = new File(path).getCanonicalFile();
            if (!file.getPath().startsWith(((File) plugin.cacheDir).getPath() + File.separator)) {
                throw new IOException("Photo outside the cache.");
            }
            request.bitmap = OcrPlugin.decodeUprightBitmap(file);
            OcrSession session = new OcrSession();
            request.session = session;
            action = new IndexedCallback(7, request, session.recognize(request.bitmap));
        } catch (OcrError e) {
            // An ocr_module error also marks the plugin's OCR as unavailable.
            if (e.code.equals("ocr_module")) {
                plugin.ocrUnavailable = true;
            }
            action = new IndexedCallback(6, request, e);
        } catch (IOException e) {
            action = new IndexedCallback(6, request, new OcrError("ocr_image", "Invalid input.", null, e));
        } catch (Throwable e) {
            action = new IndexedCallback(6, request, new OcrError("ocr_failed", "PROCESS", "UNKNOWN", e));
        }
        // A final copy is needed because action is assigned in several branches, so the lambda
        // cannot capture it directly.
        Action answer = action;
        plugin.mainHandler.post(() -> {
            request.retained = false;
            // A request that is already done is released instead of answered.
            if (request.done) {
                plugin.release(request);
            } else {
                plugin.finish(request, answer);
            }
        });
    }
}
