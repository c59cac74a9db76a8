/*
 * Supplies executors: directExecutor runs tasks on the calling thread, and defaultExecutor uses
 * the shared ForkJoinPool common pool.
 */
package unnamed;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class ExecutorProvider {
    public static Executor directExecutor() {
        return MoreExecutors.directExecutor();
    }

    public static Executor defaultExecutor() {
        return ForkJoinPool.commonPool();
    }
}
