package unnamed;

public final class ImmediateResult {
    public static final ListenableResult NULL_RESULT;

    static {
        FutureCompleter completer = new FutureCompleter();
        completer.set(null);
        NULL_RESULT = completer;
    }
}
