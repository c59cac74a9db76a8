/*
 * A cancellable context element, found under the shared KEY.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement {
    JobKey KEY = JobKey.INSTANCE;
    public void cancel(CancellationException cause);
}
