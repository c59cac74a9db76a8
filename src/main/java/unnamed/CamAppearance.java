/*
 * Converts between sRGB colours and CAM16 appearance under a ViewingEnvironment. fromColor
 * linearises the channels with ColorSpaceUtil and maps them to XYZ and then to cone responses. It
 * applies the environment's adaptation and compression and derives J, C and h, and the constructor
 * then adds the UCS coordinates. toColor runs the same steps backwards and hands XYZ to
 * ColorSpaceUtil.colorFromXyz. multiply is the 3x3 matrix product used in both directions.
 */
package unnamed;

import android.graphics.Color;

// A colour's CAM16 appearance (lightness J, chroma C, hue h) and its CAM16-UCS coordinates J*, a*, b*.
public final class CamAppearance {
    /**
     * Matrix from XYZ to cone responses; toColor uses CAM16RGB_TO_XYZ below to go back.
     */
    public static final float[][] XYZ_TO_CAM16RGB = {{0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f}, {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] CAM16RGB_TO_XYZ = {{1.8620679f, -1.0112546f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.008973985f}, {-0.015841499f, -0.034122938f, 1.0499644f}};

    public final float lightness;
    public final float chroma;
    public final float hue;
    public final float ucsJ;
    public final float ucsA;
    public final float ucsB;

    public CamAppearance(float lightness, float chroma, float hue, ViewingEnvironment environment) {
        this.lightness = lightness;
        this.chroma = chroma;
        this.hue = hue;
        // Colourfulness M is chroma scaled by the environment's flRoot. The UCS value M' then
        // compresses it logarithmically, so a large M grows slowly.
        double colorfulness = chroma * environment.flRoot;
        double ucsM = Math.log1p(0.0228 * colorfulness) / 0.0228;
        double radians = Math.toRadians(hue);
        // Example: lightness 50 gives J* = 85 / 1.35 ≈ 62.96.
        this.ucsJ = 1.7f * lightness / (1.0f + 0.007f * lightness);
        // a* and b* are M' projected onto the hue angle: hue 0 puts all of M' into a*, and hue 90
        // puts it all into b*.
        this.ucsA = (float) (ucsM * Math.cos(radians));
        this.ucsB = (float) (ucsM * Math.sin(radians));
    }

    public static CamAppearance fromLightnessChromaHue(float lightness, float chroma, float hue) {
        return new CamAppearance(lightness, chroma, hue, ViewingEnvironment.DEFAULT);
    }

    public static CamAppearance fromColor(int color) {
        ViewingEnvironment env = ViewingEnvironment.DEFAULT;
        float[] linear = {ColorSpaceUtil.linearize(Color.red(color)), ColorSpaceUtil.linearize(Color.green(color)),
                ColorSpaceUtil.linearize(Color.blue(color))};
        float[] xyz = multiply(ColorSpaceUtil.SRGB_TO_XYZ, linear);
        float[] cone = multiply(XYZ_TO_CAM16RGB, xyz);
        float[] adapted = new float[3];
        for (int i = 0; i < 3; i++) {
            // Each cone signal is scaled by its adaptation factor and then compressed. The sign is
            // kept, so negative responses stay negative.
            float value = env.rgbD[i] * cone[i];
            float f = (float) Math.pow(env.fl * Math.abs(value) / 100.0f, 0.42);
            adapted[i] = Math.signum(value) * 400.0f * f / (f + 27.13f);
        }
        float a = (11.0f * adapted[0] - 12.0f * adapted[1] + adapted[2]) / 11.0f;
        float b = (adapted[0] + adapted[1] - 2.0f * adapted[2]) / 9.0f;
        float u = (20.0f * adapted[0] + 20.0f * adapted[1] + 21.0f * adapted[2]) / 20.0f;
        float p2 = (40.0f * adapted[0] + 20.0f * adapted[1] + adapted[2]) / 20.0f;
        float hue = (float) Math.toDegrees(Math.atan2(b, a));
        // atan2 returns -180 to 180 degrees, so -90 becomes 270, for example, and the hue stays
        // within 0 to 360.
        hue = hue < 0.0f ? hue + 360.0f : hue >= 360.0f ? hue - 360.0f : hue;
        // Lightness J comes from the achromatic signal p2 measured against the environment's white
        // aw.
        float j = 100.0f * (float) Math.pow(p2 * env.nbb / env.aw, env.c * env.z);
        double eccentricity = 0.25 * (Math.cos(Math.toRadians(hue) + 2.0) + 3.8);
        double t = 50000.0 / 13.0 * env.nc * env.ncb * eccentricity * Math.hypot(a, b) / (u + 0.305);
        double alpha = Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, env.n), 0.73);
        // Chroma is alpha scaled by the square root of J/100, the same relation that toColor
        // inverts.
        return new CamAppearance(j, (float) (alpha * Math.sqrt(j / 100.0)), hue, env);
    }

    public int toColor(ViewingEnvironment env) {
        // A chroma or lightness of zero is treated as grey. Dividing by sqrt(0) would otherwise
        // give an infinite or undefined alpha.
        double alpha = chroma == 0.0f || lightness == 0.0f ? 0.0 : chroma / Math.sqrt(lightness / 100.0);
        double t = Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, env.n), 0.73), 1.0 / 0.9);
        double radians = Math.toRadians(hue);
        double eccentricity = 0.25 * (Math.cos(radians + 2.0) + 3.8);
        double achromatic = env.aw * Math.pow(lightness / 100.0, 1.0 / env.c / env.z);
        double p1 = eccentricity * (50000.0 / 13.0) * env.nc * env.ncb;
        double p2 = achromatic / env.nbb;
        // gamma recovers the magnitude in the hue plane from which a and b are rebuilt, reversing
        // the opponent step of fromColor.
        double gamma = 23.0 * (p2 + 0.305) * t / (23.0 * p1 + 11.0 * t * Math.cos(radians) + 108.0 * t * Math.sin(radians));
        double a = gamma * Math.cos(radians);
        double b = gamma * Math.sin(radians);
        double[] adapted = {(460.0 * p2 + 451.0 * a + 288.0 * b) / 1403.0, (460.0 * p2 - 891.0 * a - 261.0 * b) / 1403.0,
                (460.0 * p2 - 220.0 * a - 6300.0 * b) / 1403.0};
        float[] cone = new float[3];
        for (int i = 0; i < 3; i++) {
            // Clamping at zero stops the base going negative when |adapted| exceeds 400, where the
            // denominator turns negative.
            double base = Math.max(0.0, 27.13 * Math.abs(adapted[i]) / (400.0 - Math.abs(adapted[i])));
            cone[i] = (float) (Math.signum(adapted[i]) * 100.0 / env.fl * Math.pow(base, 1.0 / 0.42) / env.rgbD[i]);
        }
        return ColorSpaceUtil.colorFromXyz(multiply(CAM16RGB_TO_XYZ, cone));
    }

    /**
     * Multiplies a 3x3 matrix by a 3-vector; every row and the vector need at least three entries.
     */
    public static float[] multiply(float[][] matrix, float[] vector) {
        float[] result = new float[3];
        for (int i = 0; i < 3; i++) {
            result[i] = matrix[i][0] * vector[0] + matrix[i][1] * vector[1] + matrix[i][2] * vector[2];
        }
        return result;
    }
}
