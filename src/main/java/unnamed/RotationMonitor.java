/*
 * Groups an OrientationEventListener with a raw map of listeners, a mutable rotation value and a
 * dedicated lock object.
 */
package unnamed;

import android.view.OrientationEventListener;

import java.util.HashMap;

public final class RotationMonitor {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final HashMap listeners = new HashMap();
    public int rotation;

    public RotationMonitor(OrientationEventListener orientationListener) {
        this.orientationListener = orientationListener;
    }
}
