package io.flutter.embedding.engine;

// Stand-in for the Flutter engine's JNI bridge, which is not here: only its type is used.
public class FlutterJNI {
}
