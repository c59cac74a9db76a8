/*
 * Connects the close, pause, resume and stop message channels for recordings to one api object, or
 * clears them when api is null. The four channels share one codec: the registrar's when an api is
 * present, a basic one otherwise. Each handler holds the same api and an index that follows
 * channel order: close 0, pause 1, resume 2, stop 3. Each channel sits in its own block so the
 * local name can be reused.
 */
package unnamed;

public abstract class RecordingApi {
    public static void setUp(PigeonMessenger binaryMessenger, RecordingProxy api) {
        // A null messenger throws NullPointerException here rather than partway through setup.
        binaryMessenger.getClass();
        final ChannelCodec pigeonCodec;
        if (api != null) {
            pigeonCodec = api.registrar.getCodec();
        } else {
            pigeonCodec = new BasicChannelCodec(0);
        }
        {
            PigeonChannel channel =
                    new PigeonChannel(
                            binaryMessenger,
                            "dev.flutter.pigeon.camera_android_camerax.Recording.close",
                            pigeonCodec,
                            null);
            if (api != null) {
                channel.setHandler(
                        new RecordingHandler(api, 0));
            } else {
                // This is the teardown path: with a null api, every channel is given a null
                // handler instead of this api's.
                channel.setHandler(null);
            }
        }
        {
            PigeonChannel channel =
                    new PigeonChannel(
                            binaryMessenger,
                            "dev.flutter.pigeon.camera_android_camerax.Recording.pause",
                            pigeonCodec,
                            null);
            if (api != null) {
                channel.setHandler(
                        new RecordingHandler(api, 1));
            } else {
                channel.setHandler(null);
            }
        }
        {
            PigeonChannel channel =
                    new PigeonChannel(
                            binaryMessenger,
                            "dev.flutter.pigeon.camera_android_camerax.Recording.resume",
                            pigeonCodec,
                            null);
            if (api != null) {
                channel.setHandler(
                        new RecordingHandler(api, 2));
            } else {
                channel.setHandler(null);
            }
        }
        {
            PigeonChannel channel =
                    new PigeonChannel(
                            binaryMessenger,
                            "dev.flutter.pigeon.camera_android_camerax.Recording.stop",
                            pigeonCodec,
                            null);
            if (api != null) {
                channel.setHandler(
                        new RecordingHandler(api, 3));
            } else {
                channel.setHandler(null);
            }
        }
    }
}
