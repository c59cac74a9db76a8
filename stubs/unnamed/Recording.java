package unnamed;

// Stand-in for a running camera recording: keeps its state.
public final class Recording {
    public String state = "recording";

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "recording";
    }

    public void stop() {
        state = "stopped";
    }

    public void close() {
        state = "closed";
    }
}
