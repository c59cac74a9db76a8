/*
 * A Runnable that clears the activity's sensitive clip when run, so it can be posted to a Handler.
 */
package unnamed;

import sk.beart.passman.MainActivity;

public final class ClipboardClearTask implements Runnable {
    public final MainActivity activity;

    public ClipboardClearTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearSensitiveClipboard();
    }
}
