/*
 * Parses a selector XML resource into a ColorStateList. Each direct item child adds one color and
 * one state spec. The parser first skips to the opening tag, then reads each item's color, alpha
 * multiplier and optional L* tone. An item that names a non-color resource is resolved recursively
 * as another color state list, and that list's default color is used. Colors and specs grow in
 * parallel arrays, which are copied to exact length at the end.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import sk.beart.passman.R;

public abstract class ColorStateListInflater {
	/**
	 * Holds one TypedValue per thread, created on first use. It is filled in place by getValue, so
	 * sharing it across threads would mix up results.
	 */
	public static final ThreadLocal typedValueCache;

	static {
		typedValueCache = new ThreadLocal();
	}

	public static ColorStateList createColorStateList(Resources resources, XmlResourceParser parser, Resources.Theme theme)
			throws IOException, XmlPullParserException {
		AttributeSet attrs = Xml.asAttributeSet(parser);
		int type;
		do {
			type = parser.next();
		} while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
		if (type != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}

		String name = parser.getName();
		if (!name.equals("selector")) {
			throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
		}

		// Items are direct children of the selector, one level deeper than it.
		int innerDepth = parser.getDepth() + 1;
		// Both arrays start with 20 slots and are grown further down as needed.
		Object[] stateSpecs = new int[20][];
		int[] colors = new int[20];
		int count = 0;
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.END_DOCUMENT) {
				break;
			}
			int depth = parser.getDepth();
			// An end tag shallower than the items closes the selector and ends parsing.
			if (depth < innerDepth && event == XmlPullParser.END_TAG) {
				break;
			}
			// Tags other than item, and anything nested inside an item, are stepped over without
			// being read.
			if (event == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
				int[] itemAttrs = StyleableArrays.COLOR_STATE_LIST_ITEM;
				TypedArray array;
				// With a theme, theme attribute references in the item can resolve. Without one,
				// only plain resource values are read.
				if (theme == null) {
					array = resources.obtainAttributes(attrs, itemAttrs);
				} else {
					array = theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
				}

				int resourceId = array.getResourceId(0, -1);
				int color;
				if (resourceId != -1) {
					ThreadLocal cache = typedValueCache;
					TypedValue value = (TypedValue) cache.get();
					if (value == null) {
						value = new TypedValue();
						cache.set(value);
					}
					// The true flag follows references to their final value.
					resources.getValue(resourceId, value, true);
					int valueType = value.type;
					// A type outside the color int range is read as a color state list file. If
					// that read fails, the fallback is getColor with magenta as the default.
					if (valueType < TypedValue.TYPE_FIRST_COLOR_INT || valueType > TypedValue.TYPE_LAST_COLOR_INT) {
						// Not a plain color: read the referenced color state list and use its default color.
						try (XmlResourceParser referenced = resources.getXml(resourceId)) {
							color = createColorStateList(resources, referenced, theme).getDefaultColor();
						} catch (Exception e) {
							color = array.getColor(0, Color.MAGENTA);
						}
					} else {
						color = array.getColor(0, Color.MAGENTA);
					}
				} else {
					color = array.getColor(0, Color.MAGENTA);
				}

				float alphaMod;
				// Index 1 takes precedence over index 3. The default 1.0 leaves alpha unchanged.
				if (array.hasValue(1)) {
					alphaMod = array.getFloat(1, 1.0F);
				} else if (array.hasValue(3)) {
					alphaMod = array.getFloat(3, 1.0F);
				} else {
					alphaMod = 1.0F;
				}

				float lStar;
				// Index 2 is honoured only on API 31 and above. The default of -1 falls outside 0
				// to 100 and so means no tone change.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && array.hasValue(2)) {
					lStar = array.getFloat(2, -1.0F);
				} else {
					lStar = array.getFloat(4, -1.0F);
				}

				array.recycle();
				int attributeCount = attrs.getAttributeCount();
				int[] stateSpec = new int[attributeCount];
				int stateCount = 0;
				// Every attribute except color, alpha and lStar becomes a state. A false value is
				// stored as the negated id, meaning that state must be absent, so
				// state_pressed="false" is stored as minus its attribute id.
				for (int index = 0; index < attributeCount; index++) {
					int attrName = attrs.getAttributeNameResource(index);
					if (attrName != android.R.attr.color && attrName != android.R.attr.alpha
							&& attrName != R.attr.alpha && attrName != R.attr.lStar) {
						int nextCount = stateCount + 1;
						if (!attrs.getAttributeBooleanValue(index, false)) {
							attrName = -attrName;
						}
						stateSpec[stateCount] = attrName;
						stateCount = nextCount;
					}
				}

				int[] trimmedSpec = StateSet.trimStateSet(stateSpec, stateCount);
				// A tone counts only when it lies in 0 to 100.
				boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;
				if (alphaMod != 1.0F || hasLStar) {
					// Rounds, then clamps to 0 to 255. For example, alpha 200 with a multiplier of
					// 0.5 gives 100.5, which becomes 100.
					int alpha = (int) (Color.alpha(color) * alphaMod + 0.5F);
					int clampedAlpha;
					if (alpha < 0) {
						clampedAlpha = 0;
					} else {
						clampedAlpha = 255;
						if (alpha <= 255) {
							clampedAlpha = alpha;
						}
					}

					applyLStar: {
						if (hasLStar) {
							CamAppearance cam = CamAppearance.fromColor(color);
							float hue = cam.hue;
							float chroma = cam.chroma;
							ViewingEnvironment environment = ViewingEnvironment.DEFAULT;
							// Near-gray colors with chroma below 1, and tones rounding to 0 or
							// 100, skip the search and use colorFromLStar.
							if (!(chroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
								// Search for a color with the requested L* that keeps the hue and as much chroma as possible.
								float clampedHue;
								if (hue < 0.0F) {
									clampedHue = 0.0F;
								} else {
									clampedHue = Math.min(360.0F, hue);
								}
								float trialChroma = chroma;
								float lowChroma = 0.0F;
								boolean firstPass = true;
								CamAppearance answer = null;
								// The outer loop bisects chroma between lowChroma and the current
								// upper bound until they are within 0.4. Its first pass tries the
								// full original chroma.
								while (Math.abs(lowChroma - chroma) >= 0.4F) {
									float bestDeltaL = 1000.0F;
									float highJ = 100.0F;
									float lowJ = 0.0F;
									float bestDeltaE = 1000.0F;
									CamAppearance bestCam = null;
									// The inner loop bisects J over 0 to 100 until the bounds are
									// within 0.01. It raises lowJ when the candidate is darker
									// than the target and lowers highJ otherwise.
									while (Math.abs(lowJ - highJ) > 0.01F) {
										float midJ = (highJ - lowJ) / 2.0F + lowJ;
										int candidate = CamAppearance.fromLightnessChromaHue(midJ, trialChroma, clampedHue)
												.toColor(ViewingEnvironment.DEFAULT);
										float red = ColorSpaceUtil.linearize(Color.red(candidate));
										float green = ColorSpaceUtil.linearize(Color.green(candidate));
										float blue = ColorSpaceUtil.linearize(Color.blue(candidate));
										float[] yRow = ColorSpaceUtil.SRGB_TO_XYZ[1];
										float redPart = red * yRow[0];
										float greenPart = green * yRow[1] + redPart;
										// This is relative luminance Y, scaled to 0 to 1, from the
										// second row of SRGB_TO_XYZ. L* is linear below the
										// 0.008856452 threshold and cube-root above it; for
										// example, y = 1 gives 116 - 16 = 100.
										float y = (blue * yRow[2] + greenPart) / 100.0F;
										float candidateLStar;
										if (y <= 0.008856452F) {
											candidateLStar = y * 903.2963F;
										} else {
											candidateLStar = (float) Math.cbrt(y) * 116.0F - 16.0F;
										}
										float deltaL = Math.abs(lStar - candidateLStar);
										// Candidates within 0.2 of the target tone are checked for
										// hue drift. They are compared with a reference of the
										// same J and chroma at the requested hue, using 1.41 times
										// distance^0.63 in ucs coordinates, and kept if that is at
										// most 1.
										if (deltaL < 0.2F) {
											CamAppearance candidateCam = CamAppearance.fromColor(candidate);
											CamAppearance reference = CamAppearance.fromLightnessChromaHue(candidateCam.lightness,
													candidateCam.chroma, clampedHue);
											float deltaJ = candidateCam.ucsJ - reference.ucsJ;
											float deltaA = candidateCam.ucsA - reference.ucsA;
											float deltaB = candidateCam.ucsB - reference.ucsB;
											float deltaE = (float) (Math.pow(
													Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
											if (deltaE <= 1.0F) {
												bestDeltaE = deltaE;
												bestDeltaL = deltaL;
												bestCam = candidateCam;
											}
										}
										// An exact match on both measures stops the J search
										// early.
										if (bestDeltaL == 0.0F && bestDeltaE == 0.0F) {
											break;
										}
										if (candidateLStar < lStar) {
											lowJ = midJ;
										} else {
											highJ = midJ;
										}
									}

									// If full chroma works on the first pass, that color is used.
									// Otherwise the search restarts at half chroma.
									if (firstPass) {
										if (bestCam != null) {
											color = bestCam.toColor(environment);
											break applyLStar;
										}
										trialChroma = (chroma - lowChroma) / 2.0F + lowChroma;
										firstPass = false;
									} else {
										// A miss lowers the chroma upper bound, and a hit records
										// the answer and raises the lower bound. For example,
										// starting at chroma 40 that fails, the search tries 20;
										// if 20 succeeds, it tries 30.
										if (bestCam == null) {
											chroma = trialChroma;
										} else {
											answer = bestCam;
											lowChroma = trialChroma;
										}
										trialChroma = (chroma - lowChroma) / 2.0F + lowChroma;
									}
								}

								// If no chroma produced a match, the color falls back to
								// colorFromLStar.
								if (answer == null) {
									color = ColorSpaceUtil.colorFromLStar(lStar);
								} else {
									color = answer.toColor(environment);
								}
							} else {
								color = ColorSpaceUtil.colorFromLStar(lStar);
							}
						}
					}

					// Keeps the RGB bits and replaces the alpha byte with the clamped value.
					color = 0xffffff & color | clampedAlpha << 24;
				}

				int newCount = count + 1;
				// Growth goes to 8 slots while count is at most 4, and otherwise to twice count.
				// With the initial 20 slots, the first growth happens at count 20 and gives 40.
				int length = colors.length;
				int newSize = 8;
				if (newCount > length) {
					int[] grown = new int[count <= 4 ? 8 : count * 2];
					System.arraycopy(colors, 0, grown, 0, count);
					colors = grown;
				}
				colors[count] = color;
				// stateSpecs grows the same way, through a reflective array of its own component
				// type.
				if (newCount > stateSpecs.length) {
					Class componentType = stateSpecs.getClass().getComponentType();
					if (count > 4) {
						newSize = count * 2;
					}
					Object[] grown = (Object[]) Array.newInstance(componentType, newSize);
					System.arraycopy(stateSpecs, 0, grown, 0, count);
					stateSpecs = grown;
				}
				stateSpecs[count] = trimmedSpec;
				count = newCount;
			}
		}

		// Copies into exact-length arrays so the ColorStateList receives exactly count entries.
		int[] finalColors = new int[count];
		int[][] finalSpecs = new int[count][];
		System.arraycopy(colors, 0, finalColors, 0, count);
		System.arraycopy(stateSpecs, 0, finalSpecs, 0, count);
		return new ColorStateList(finalSpecs, finalColors);
	}
}
