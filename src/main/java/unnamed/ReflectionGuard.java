/*
 * Runs a reflective check and reduces it to a boolean, logging the message when the check returns
 * false or when a class or method is missing.
 */
package unnamed;

import android.util.Log;

public abstract class ReflectionGuard {
    public ReflectionGuard() {
        super();
    }

    public static final boolean guard(String message, LookupTask reflectionLookup) {
        try {
            // Lets the catch clauses below compile: the lookup can throw these checked exceptions undeclared.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            // Only the two reflection exceptions are caught; a null result fails unboxing and
            // throws out of guard.
            boolean result = (Boolean) reflectionLookup.invoke();
            if (!result) {
                Log.e("ReflectionGuard", message);
            }

            return result;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(message));
        } catch (NoSuchMethodException e) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(message));
        }

        // Reached only after one of the caught exceptions.
        return false;
    }
}
