package unnamed;

// Stand-in for the camera's image reader.
public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();
}
