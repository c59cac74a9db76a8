package unnamed;

// Stand-in for the camera's quality fallback strategy: its rule (0-3) and quality.
public final class FallbackStrategy {
    public final int rule;
    public final Object quality;

    public FallbackStrategy(int rule, Object quality) {
        this.rule = rule;
        this.quality = quality;
    }
}
