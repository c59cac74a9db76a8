/*
 * A no-argument callback invoked to perform a release.
 */
package unnamed;

public interface ReleaseCallback {
    void release();
}
