/*
 * String helpers: concatenating any objects, and testing a prefix or suffix with optional case
 * folding.
 */
package unnamed;

public final class TextUtil {
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // append(Object) writes a null part as the text null.
            builder.append(part);
        }
        return builder.toString();
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // A prefix longer than text makes regionMatches return false rather than throw.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // A suffix longer than text gives a negative offset, which regionMatches treats as no
        // match.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
