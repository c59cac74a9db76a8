/*
 * Holds one mutable AccessibilityBridge reference, which stays null until it is assigned.
 */
package unnamed;

import io.flutter.view.AccessibilityBridge;

public final class AccessibilityHolder {
    public AccessibilityBridge bridge;
}
