package unnamed;

public final class StyleableArrays {
    // android:color, android:alpha, android:lStar, app:alpha, app:lStar
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, 2130903087, 2130903241};
}
