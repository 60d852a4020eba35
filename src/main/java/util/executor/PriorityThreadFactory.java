/*
 * Makes threads that first set the given Android thread priority on themselves, then run the
 * pool's task.
 */
package util.executor;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {
    private final int threadPriority;

    public PriorityThreadFactory(int threadPriority) {
        this.threadPriority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The priority is set from inside the new thread because Process.setThreadPriority applies
        // to the calling thread.
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // The task still runs if the priority cannot be applied.
                try {
                    android.os.Process.setThreadPriority(PriorityThreadFactory.this.threadPriority);
                } catch (Throwable ignored) {
                }
                runnable.run();
            }
        });
    }
}
