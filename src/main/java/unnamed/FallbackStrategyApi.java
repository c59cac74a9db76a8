/*
 * Binds four named fallback-strategy message channels on one messenger to a single api object, or
 * unbinds them when api is null. All four channels share one codec. It comes from the api's
 * registrar when an api is given, and is a basic codec otherwise. Each handler wraps the same api
 * with its own index, 0 to 3 in channel order, and that index is the only thing that sets the
 * handlers apart. Calling setUp again with null is the way to detach them.
 */
package unnamed;

public abstract class FallbackStrategyApi {
    public static void setUp(PigeonMessenger binaryMessenger, FallbackStrategyProxy api) {
        // Fails at once with a NullPointerException on a null messenger, before any channel is
        // created.
        binaryMessenger.getClass();

        // Without an api there is no registrar, yet each channel still needs a codec to be built
        // for the null-handler calls.
        final ChannelCodec pigeonCodec =
                api != null
                        ? api.registrar.getCodec()
                                : new BasicChannelCodec(0);

        PigeonChannel higherQualityOrLowerThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityOrLowerThan",
                        pigeonCodec,
                        null);

        if (api != null) {
            higherQualityOrLowerThanChannel.setHandler(
                    new FallbackStrategyHandler(api, 0));

        } else {
            higherQualityOrLowerThanChannel.setHandler(null);
        }

        PigeonChannel higherQualityThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityThan",
                        pigeonCodec,
                        null);

        if (api != null) {
            higherQualityThanChannel.setHandler(
                    new FallbackStrategyHandler(api, 1));

        } else {
            higherQualityThanChannel.setHandler(null);
        }

        PigeonChannel lowerQualityOrHigherThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityOrHigherThan",
                        pigeonCodec,
                        null);

        if (api != null) {
            lowerQualityOrHigherThanChannel.setHandler(
                    new FallbackStrategyHandler(api, 2));
        } else {
            lowerQualityOrHigherThanChannel.setHandler(null);
        }

        PigeonChannel lowerQualityThanChannel =
                new PigeonChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityThan",
                        pigeonCodec,
                        null);

        if (api != null) {
            lowerQualityThanChannel.setHandler(
                    new FallbackStrategyHandler(api, 3));
        } else {
            lowerQualityThanChannel.setHandler(null);
        }
    }
}
