/*
 * A Runnable that, when run, finishes the given request with an OcrError whose code is
 * ocr_timeout, message TIMEOUT and no cause. run never reads type.
 */
package unnamed;

public final class IndexedTask implements Runnable {
    public final int type;
    public final OcrPlugin plugin;
    public final OcrRequest request;

    public IndexedTask(int type, OcrPlugin plugin, OcrRequest request) {
        this.type = type;
        this.plugin = plugin;
        this.request = request;
    }

    @Override
    public void run() {
        plugin.finishWith(request, new OcrError("ocr_timeout", "TIMEOUT", "UNKNOWN", null));
    }
}
