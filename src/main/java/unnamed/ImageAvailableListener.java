/*
 * Called when an ImageReaderProxy has an image ready to acquire.
 */
package unnamed;

public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderProxy reader);
}
