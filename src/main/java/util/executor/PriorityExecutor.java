package util.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import p2.e_2;
import u2.d_2;

public class PriorityExecutor extends ThreadPoolExecutor {
    PriorityExecutor(int poolSize, ThreadFactory threadFactory) {
        // Fixed size: core equals max and the queue is unbounded, so extra tasks wait instead of
        // adding threads or being rejected.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // Queued items are compared, so each runnable is wrapped here. It must be a d_2 or the
        // cast throws.
        PriorityFuture priorityFuture = new PriorityFuture((d_2) runnable);
        execute(priorityFuture);
        return priorityFuture;
    }

    private static final class PriorityFuture extends FutureTask<d_2> implements Comparable<PriorityFuture> {
        private final d_2 task;

        public PriorityFuture(d_2 task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(PriorityFuture other) {
            e_2 priority = this.task.e();
            e_2 otherPriority = other.task.e();
            // The higher ordinal runs first. Equal priorities run in ascending c.
            return priority == otherPriority ? this.task.c - other.task.c : otherPriority.ordinal() - priority.ordinal();
        }
    }
}
