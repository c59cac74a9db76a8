/*
 * Stateless collector that discards each value and returns Unit without touching the continuation.
 */
package unnamed;

public final class NoOpCompletion implements ValueCollector {
    public static final NoOpCompletion INSTANCE = new NoOpCompletion();

    @Override
    public final Object emit(Object value, SuspendCallback continuation) {
        return UnitValue.INSTANCE;
    }
}
