/*
 * An exception that carries an error code and arbitrary details beside its message and optional
 * cause.
 */
package unnamed;

public final class OcrError extends Exception {
    public final String code;
    public final Object details;

    public OcrError(String code, String message, Object details, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.details = details;
    }
}
