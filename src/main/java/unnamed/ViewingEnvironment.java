/*
 * Precomputes CAM16 viewing-condition constants once, so later colour conversions can reuse them.
 * The constructor derives the degree of adaptation, the luminance adaptation factor, the
 * background factors, the per-channel white gains and the white's achromatic response from the
 * white point and the luminances.
 */
package unnamed;

// The CAM16 viewing conditions: sRGB on a D65 white, adapting luminance of a mid-grey (L* 50) at 200 lux,
// an L* 50 background and an average surround.
public final class ViewingEnvironment {
    /**
     * The adapting luminance is 200/π (about 63.7) times the mid-grey's Y divided by 100.
     */
    public static final ViewingEnvironment DEFAULT = new ViewingEnvironment(ColorSpaceUtil.WHITE_POINT_D65,
            (float) (200.0 / Math.PI * ColorSpaceUtil.yFromLStar(50.0f) / 100.0), ColorSpaceUtil.yFromLStar(50.0f), 1.0f, 0.69f);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    public final float fl;
    public final float flRoot;
    public final float z;
    public final float[] rgbD = new float[3];

    public ViewingEnvironment(float[] whitePoint, float adaptingLuminance, float backgroundY, float surroundF, float c) {
        float[][] m = CamAppearance.XYZ_TO_CAM16RGB;
        float la = adaptingLuminance;
        // D is the degree of adaptation, clamped to 0–1. For la = 11.72: exp(−53.72/92) ≈ 0.558,
        // divided by 3.6 gives 0.155, so D ≈ 0.845 with surroundF 1.
        float d = Math.max(0.0f, Math.min(1.0f, surroundF * (1.0f - (float) Math.exp((-la - 42.0f) / 92.0f) / 3.6f)));
        float k = 1.0f / (5.0f * la + 1.0f);
        float k4 = k * k * k * k;
        // For la = 11.72, k ≈ 0.0168 and k⁴ ≈ 8e-8 is negligible, so fl ≈ 0.1·cbrt(58.6) ≈ 0.388
        // and flRoot ≈ 0.789.
        this.fl = k4 * la + 0.1f * (1.0f - k4) * (1.0f - k4) * (float) Math.cbrt(5.0 * la);
        this.flRoot = (float) Math.pow(fl, 0.25);
        // n is the background's luminance relative to the white. With white Y 100 and background
        // 18.42, n ≈ 0.184, z ≈ 1.91 and nbb ≈ 0.725/0.713 ≈ 1.02.
        this.n = backgroundY / whitePoint[1];
        this.z = 1.48f + (float) Math.sqrt(n);
        this.nbb = 0.725f / (float) Math.pow(n, 0.2);
        this.ncb = nbb;
        this.c = c;
        this.nc = surroundF;
        float[] adapted = new float[3];
        for (int i = 0; i < 3; i++) {
            float white = m[i][0] * whitePoint[0] + m[i][1] * whitePoint[1] + m[i][2] * whitePoint[2];
            // At D = 1 the gain scales this white channel to 100; at D = 0 the gain is 1 and
            // leaves it unchanged.
            rgbD[i] = d * (100.0f / white) + 1.0f - d;
            float f = (float) Math.pow(fl * rgbD[i] * white / 100.0f, 0.42);
            adapted[i] = 400.0f * f / (f + 27.13f);
        }
        // aw is the achromatic response of the adapted white, weighting its channels 2, 1 and 0.05
        // and then scaling by nbb.
        this.aw = (2.0f * adapted[0] + adapted[1] + 0.05f * adapted[2]) * nbb;
    }
}
