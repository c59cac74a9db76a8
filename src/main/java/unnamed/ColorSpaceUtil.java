/*
 * Converts between sRGB components, linear light, XYZ and L*. It supplies CamAppearance with
 * channel maths and the final colour packing.
 */
package unnamed;

import android.graphics.Color;

// sRGB and CIE L* maths (D65).
public final class ColorSpaceUtil {
    public static final float[][] SRGB_TO_XYZ = {{0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f}, {0.01932141f, 0.11916382f, 0.95034478f}};
    public static final float[][] XYZ_TO_SRGB = {{3.2413775f, -1.5376652f, -0.49885367f},
            {-0.96914525f, 1.8758854f, 0.041565856f}, {0.055620937f, -0.20395525f, 1.0571799f}};
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};

    // An sRGB component (0-255) as linear light from 0 to 100.
    public static float linearize(int component) {
        float value = component / 255.0f;
        // Example: 255 gives (1.055/1.055)^2.4 × 100 = 100, and 0 takes the linear branch to 0.
        return (value <= 0.04045f ? value / 12.92f : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }

    public static int delinearize(float linear) {
        float value = linear / 100.0f;
        float encoded = value <= 0.0031308f ? value * 12.92f : (float) (1.055 * Math.pow(value, 1 / 2.4) - 0.055);
        // Rounding and then clamping keeps out-of-gamut values within 0 to 255.
        return Math.max(0, Math.min(255, Math.round(encoded * 255.0f)));
    }

    // The relative luminance Y (0-100) of an L*.
    public static float yFromLStar(float lStar) {
        float cube = (lStar + 16.0f) / 116.0f;
        // Example: L* 50 gives (66/116)^3 × 100 ≈ 18.42. At L* 8 both branches give about 0.886,
        // so the curve is continuous.
        return (lStar > 8.0f ? cube * cube * cube : lStar / 903.2963f) * 100.0f;
    }

    public static int colorFromLStar(float lStar) {
        // Example: L* 50 becomes Y ≈ 18.42, which encodes to grey 119.
        int gray = delinearize(yFromLStar(lStar));
        return Color.rgb(gray, gray, gray);
    }

    public static int colorFromXyz(float[] xyz) {
        float[] linear = CamAppearance.multiply(XYZ_TO_SRGB, xyz);
        return Color.rgb(delinearize(linear[0]), delinearize(linear[1]), delinearize(linear[2]));
    }
}
