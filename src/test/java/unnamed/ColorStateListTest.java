/*
 * Inflates colour-state-list XML resources through ColorStateListInflater and checks per-state
 * colours, alpha scaling, the L* lightness adjustment, references to another list and the
 * rejection of a non-selector root. The helpers compute CIE L* from sRGB components, independently
 * of the code under test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;
import sk.beart.passman.R;

@RunWith(RobolectricTestRunner.class)
public class ColorStateListTest {
    private static ColorStateList inflate(int id) throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // The parser comes straight from resources.getXml, and no theme is passed.
        return ColorStateListInflater.createColorStateList(resources, resources.getXml(id), null);
    }

    private static int colorFor(int state) throws Exception {
        // Looks up one state in the modified list, with 0 as the fallback colour when no item
        // matches.
        return inflate(R.color.modified).getColorForState(new int[] {state}, 0);
    }

    private static double linear(int component) {
        double v = component / 255.0;
        // Inverse sRGB transfer: a linear segment up to 0.04045, otherwise the 2.4-power curve.
        // For example, 0x33 gives 0.2, which becomes about 0.0331.
        return v <= 0.04045 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4);
    }

    // CIE L* from the colour's relative luminance Y.
    private static double lStar(int color) {
        double y = 0.2126 * linear(Color.red(color)) + 0.7152 * linear(Color.green(color)) + 0.0722 * linear(Color.blue(color));
        // 216/24389 is about 0.008856 and 24389/27 about 903.3. For example, Y 0.18418 has a cube
        // root of 0.569, giving L* 50.
        return y > 216.0 / 24389 ? 116 * Math.cbrt(y) - 16 : y * 24389 / 27;
    }

    @Test
    public void itemsGiveTheirStatesAndColours() throws Exception {
        ColorStateList list = inflate(R.color.pressed);
        // Pressed gives the pressed colour, while an empty state and the default both give green.
        assertEquals(0xff0000ff, list.getColorForState(new int[] {android.R.attr.state_pressed}, 0));
        assertEquals(0xff00ff00, list.getColorForState(new int[0], 0));
        assertEquals(0xff00ff00, list.getDefaultColor());
    }

    @Test
    public void alphaScalesTheColoursAlpha() throws Exception {
        // Item alpha scales the colour's alpha, so these results carry alpha 0x80 and 0x40 instead
        // of full alpha.
        assertEquals(0x800000ff, colorFor(android.R.attr.state_pressed));
        assertEquals(0x40ff0000, colorFor(android.R.attr.state_selected));
    }

    @Test
    public void lStarSetsLightnessAndKeepsHue() throws Exception {
        int color = colorFor(android.R.attr.state_enabled);
        // The base colour 0xff3366cc has Y about 0.146 and L* about 45, more than 20 away from 70,
        // so matching 70 within 1 shows that the lStar attribute changed it.
        assertTrue(Math.abs(lStar(0xff3366cc) - 70) > 20);
        assertEquals(70, lStar(color), 1);
        // The hue, measured by CamAppearance, must stay within 3 degrees, and the result must stay
        // fully opaque.
        assertEquals(CamAppearance.fromColor(0xff3366cc).hue, CamAppearance.fromColor(color).hue, 3);
        assertEquals(0xff, Color.alpha(color));
    }

    @Test
    public void colourStateListReferenceGivesItsDefault() throws Exception {
        // The checked item refers to another list, and that list's default colour, green, is what
        // the state resolves to.
        assertEquals(0xff00ff00, colorFor(android.R.attr.state_checked));
    }

    @Test(expected = XmlPullParserException.class)
    public void nonSelectorRootThrows() throws Exception {
        // A root tag other than selector makes inflation throw XmlPullParserException.
        inflate(R.xml.not_selector);
    }
}
