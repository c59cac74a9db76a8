/*
 * Lets an accessibility bridge be attached and detached, and queries or reports access to platform
 * views by their id.
 */
package unnamed;

import io.flutter.view.AccessibilityBridge;

public interface PlatformViewsDelegate {
    void attachAccessibilityBridge(AccessibilityBridge bridge);

    boolean usesVirtualDisplay(int id);

    void handleViewAccess(int id);

    void detachAccessibilityBridge();
}
