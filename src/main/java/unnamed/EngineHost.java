/*
 * Pairs a Handler with a map of targets and has no behaviour of its own.
 */
package unnamed;

import android.os.Handler;

import java.util.Map;

public final class EngineHost {
    public final Handler handler;
    public final Map targets;

    public EngineHost(Handler handler, Map targets) {
        this.handler = handler;
        this.targets = targets;
    }
}
