/*
 * A settable ListenableFuture whose tag appears in toString while it is still pending.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class FutureCompleter extends AbstractFuture<Object> {
    public Object tag;

    /**
     * These overrides make AbstractFuture's protected setters public, so other classes can settle
     * the future.
     */
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }

    public boolean setCancelled() {
        return cancel(true);
    }

    @Override
    protected String pendingToString() {
        return "tag=[" + tag + "]";
    }
}
