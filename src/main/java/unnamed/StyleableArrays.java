/*
 * Attribute ids read from a colour-state-list item: the framework's color, alpha and lStar,
 * followed by the app's alpha and lStar.
 */
package unnamed;

import sk.beart.passman.R;

public final class StyleableArrays {
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
}
