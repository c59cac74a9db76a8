package unnamed;

// Stand-in for a recording the camera's recorder has prepared to a file.
public final class PendingRecording {
    public final ValueHolder recorder;
    public final String path;

    public PendingRecording(ValueHolder recorder, String path) {
        this.recorder = recorder;
        this.path = path;
    }
}
