/*
 * Creates three executors once per instance and hands them out: a fixed background pool sized from
 * the CPU count, a two-thread lightweight pool, and one that posts work to the Android main
 * thread.
 */
package util.executor;

import java.util.concurrent.Executor;

public class DefaultExecutorSupplier implements ExecutorSupplier {
    /**
     * Twice the available processors plus one; for example, 4 cores give 9 threads.
     */
    public static final int POOL_SIZE = (Runtime.getRuntime().availableProcessors() * 2) + 1;
    private final PriorityExecutor backgroundExecutor;
    private final PriorityExecutor lightweightExecutor;
    private final Executor mainThreadExecutor;

    public DefaultExecutorSupplier() {
        // Both pools share one factory, so their threads all get the same priority value.
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(10);
        this.backgroundExecutor = new PriorityExecutor(POOL_SIZE, priorityThreadFactory);
        this.lightweightExecutor = new PriorityExecutor(2, priorityThreadFactory);
        this.mainThreadExecutor = new MainThreadExecutor();
    }

    @Override
    public PriorityExecutor getBackgroundExecutor() {
        return this.backgroundExecutor;
    }

    @Override
    public Executor getMainThreadExecutor() {
        return this.mainThreadExecutor;
    }

    @Override
    public PriorityExecutor getLightweightExecutor() {
        return this.lightweightExecutor;
    }
}
