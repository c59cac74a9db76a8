/*
 * Builds the lists used as channel replies: one-element success lists, arrays viewed as lists, and
 * error envelopes.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListUtil {
    public static List singleton(Object value) {
        return Collections.singletonList(value);
    }

    public static List of(Object[] values) {
        // Arrays.asList wraps the array without copying it, so the list is fixed-size and writes
        // to it reach the array.
        return Arrays.asList(values);
    }

    // The error envelope of the pigeon handlers: a FlutterError's fields, or the exception's name, text and stack trace.
    public static List error(Throwable e) {
        if (e instanceof FlutterError) {
            FlutterError error = (FlutterError) e;
            return of(new Object[]{error.code, error.message, error.details});
        }
        // For other throwables the details field joins the cause, printed as null when there is
        // none, with the stack trace, for example "Cause: null, Stacktrace:
        // java.lang.NullPointerException…".
        return of(new String[]{e.getClass().getSimpleName(), e.toString(),
                TextUtil.join("Cause: ", e.getCause(), ", Stacktrace: ", Log.getStackTraceString(e))});
    }
}
