/*
 * Queues the latest image from a reader, guarding the queue with a lock.
 */
package unnamed;

import java.util.ArrayDeque;

public final class ImageQueueReader {
    public final Object lock = new Object();
    public final ArrayDeque<ImageProxy> images = new ArrayDeque<>();
    public int imageCount;

    public void processImages(ImageReaderProxy reader) {
        synchronized (lock) {
            ImageProxy image = reader.acquireLatestImage();
            // acquireLatestImage can return null when no image is ready, and then nothing is
            // queued.
            if (image != null) {
                images.add(image);
            }
        }
    }
}
