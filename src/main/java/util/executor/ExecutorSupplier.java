/*
 * Hands out a background pool, a lightweight pool and a main-thread executor.
 */
package util.executor;

import java.util.concurrent.Executor;

public interface ExecutorSupplier {
    PriorityExecutor getBackgroundExecutor();

    Executor getMainThreadExecutor();

    PriorityExecutor getLightweightExecutor();
}
