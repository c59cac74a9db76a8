/*
 * Sends captured images and capture failures to the same consumer, which has to tell them apart by
 * type.
 */
package unnamed;

import java.util.function.Consumer;

public final class CaptureImageNode {
    public Object currentRequest;
    public final Consumer<Object> output;

    public CaptureImageNode(Consumer<Object> output) {
        this.output = output;
    }

    public void handleImage(ImageProxy image) {
        output.accept(image);
    }

    public void reportError(CaptureFailure failure) {
        output.accept(failure);
    }
}
