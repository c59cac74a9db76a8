/*
 * Logs an info line under the PlatformViewsController tag each time report runs.
 */
package unnamed;

import android.util.Log;

public final class PlatformViewSupport {
    public static void report() {
        Log.i("PlatformViewsController", "Accessibility reached a platform view.");
    }
}
