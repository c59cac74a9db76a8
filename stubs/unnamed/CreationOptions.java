package unnamed;

// Stand-in for the camera's video quality selector.
public final class CreationOptions {
    public final String quality;

    public CreationOptions(String quality) {
        this.quality = quality;
    }
}
