package unnamed;

// Stand-in for a camera image.
public interface ImageProxy {
}
