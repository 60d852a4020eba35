/*
 * A fixed-size thread pool whose queue orders waiting work by priority. submit wraps each task in
 * a comparable PriorityFuture so the PriorityBlockingQueue can rank it. Only tasks waiting in the
 * queue are ranked; tasks already running are not affected.
 */
package util.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.androidnetworking.common.Priority;
import com.androidnetworking.internal.InternalRunnable;

public class PriorityExecutor extends ThreadPoolExecutor {
    PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
        // Core and maximum size are equal, so the pool stays at poolSize threads. The priority
        // queue has no comparator, so anything that gets queued must be Comparable.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Queued items are compared, so each runnable is wrapped here. It must be an InternalRunnable or the
        // cast throws.
        PriorityFuture priorityFuture = new PriorityFuture((InternalRunnable) runnable);
        // execute is given the wrapper itself, so the comparable PriorityFuture is what sits in
        // the queue.
        execute(priorityFuture);
        return priorityFuture;
    }

    private static final class PriorityFuture extends FutureTask<InternalRunnable> implements Comparable<PriorityFuture> {
        private final InternalRunnable task;

        public PriorityFuture(InternalRunnable task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(PriorityFuture other) {
            // For example, ordinals 2 and 0 give 0 - 2 = -2 for the ordinal-2 task, so it sorts
            // ahead.
            Priority priority = this.task.getPriority();
            Priority otherPriority = other.task.getPriority();
            // The higher ordinal runs first. Equal priorities run in ascending sequence.
            return priority == otherPriority ? this.task.sequence - other.task.sequence : otherPriority.ordinal() - priority.ordinal();
        }
    }
}
