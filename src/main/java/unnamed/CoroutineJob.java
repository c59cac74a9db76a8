/*
 * A one-shot completion signal. Handlers registered before completion run once with the cause, and
 * handlers registered afterwards run immediately with the stored cause.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

public final class CoroutineJob implements CancellableJob {
    public final ArrayList<LambdaFunction> handlers = new ArrayList<>();
    public boolean completed;
    public Throwable cause;

    public void invokeOnCompletion(LambdaFunction handler) {
        synchronized (this) {
            // Checking and adding under the monitor means a handler is either queued before
            // completion or sees completed set, so none is lost.
            if (!completed) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }

    @Override
    public void cancel(CancellationException cause) {
        complete(cause == null ? new CancellationException("Job was cancelled") : cause);
    }

    // Ends the job once, handing the cause (null when it finished normally) to every handler.
    public void complete(Throwable cause) {
        ArrayList<LambdaFunction> pending;
        synchronized (this) {
            if (completed) {
                return;
            }
            completed = true;
            this.cause = cause;
            // Handlers are copied and cleared under the monitor but run outside it, so other
            // threads calling into this job are not held up while they run.
            pending = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (LambdaFunction handler : pending) {
            handler.invoke(cause);
        }
    }
}
