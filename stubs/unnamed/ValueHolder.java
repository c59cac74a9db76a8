package unnamed;

// Stand-in for the camera's video recorder: keeps the settings it was built with.
public final class ValueHolder {
    public final Settings value;

    public ValueHolder(Long aspectRatio, Long bitRate, CreationOptions qualitySelector) {
        this.value = new Settings(qualitySelector, bitRate, aspectRatio);
    }

    public static final class Settings {
        public final CreationOptions primary;
        public final Long secondary;
        public final Long tertiary;

        public Settings(CreationOptions primary, Long secondary, Long tertiary) {
            this.primary = primary;
            this.secondary = secondary;
            this.tertiary = tertiary;
        }
    }
}
