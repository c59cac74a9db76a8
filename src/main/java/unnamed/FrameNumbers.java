/*
 * Formats a frame number; for example, 42 becomes FrameNumber(value=42).
 */
package unnamed;

public final class FrameNumbers {
    public static String toText(long value) {
        return "FrameNumber(value=" + value + ")";
    }
}
