/*
 * Binds the camera host APIs to named channels on a PigeonMessenger. Every channel shares one
 * ProxyApiRegistrar and its codec.
 */
package unnamed;

public final class CameraPlugin {
    public static final String PREFIX = "dev.flutter.pigeon.camera_android_camerax.";
    /**
     * Each name's index is the kind passed to ApiMessageHandler, so reordering the array changes
     * which handler a channel reaches.
     */
    public static final String[] RECORDER_METHODS = {"pigeon_defaultConstructor", "getAspectRatio",
            "getTargetVideoEncodingBitRate", "getQualitySelector", "prepareRecording"};

    // Creates the registrar and proxies and registers every camera handler on the messenger.
    public static void register(PigeonMessenger messenger) {
        ProxyApiRegistrar registrar = new ProxyApiRegistrar();
        FallbackStrategyApi.setUp(messenger, new FallbackStrategyProxy(registrar));
        RecordingApi.setUp(messenger, new RecordingProxy(registrar));
        HostApi recorder = new HostApi(registrar);
        for (int kind = 0; kind < RECORDER_METHODS.length; kind++) {
            // Example: kind 1 yields the channel PREFIX + Recorder.getAspectRatio.
            new PigeonChannel(messenger, PREFIX + "Recorder." + RECORDER_METHODS[kind], registrar.getCodec(), null)
                    .setHandler(new ApiMessageHandler(recorder, kind));
        }
        new PigeonChannel(messenger, PREFIX + "CameraIntegerRange.pigeon_defaultConstructor", registrar.getCodec(), null)
                .setHandler(new ChannelDispatcher(0, new RangeProxyHost(registrar)));
        new PigeonChannel(messenger, PREFIX + "ProxyApiInstance.pigeon_defaultConstructor", registrar.getCodec(), null)
                .setHandler(new ChannelDispatcher(18, new ProxyConstructorHost(registrar)));
    }
}
