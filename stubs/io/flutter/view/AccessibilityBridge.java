package io.flutter.view;

// Stand-in for the Flutter engine's accessibility bridge, which is not here: only its type is used.
public class AccessibilityBridge {
}
