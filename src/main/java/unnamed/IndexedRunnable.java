/*
 * A Runnable whose run casts first to OcrPlugin and second to Event and forwards that event to the
 * plugin; run never reads type or flag.
 */
package unnamed;

public final class IndexedRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public IndexedRunnable(int type, Object first, Object second, boolean flag) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public void run() {
        ((OcrPlugin) first).forwardEvent((Event) second);
    }
}
