/*
 * Runs a fetch and settles the completer with its value or with any Throwable it throws, Errors
 * included.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final int type;
    public final FetchRequest fetch;
    public final FutureCompleter completer;

    public DispatchTask(int type, FetchRequest fetch, FutureCompleter completer) {
        this.type = type;
        this.fetch = fetch;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            completer.set(fetch.fetch());
        } catch (Throwable e) {
            completer.setException(e);
        }
    }
}
