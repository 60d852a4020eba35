/*
 * Lazily creates a single process-wide holder for a DefaultExecutorSupplier, using double-checked
 * locking.
 */
package util.executor;

public class ExecutorHolder {
    private static ExecutorHolder instance;
    private final ExecutorSupplier executorSupplier;

    private ExecutorHolder() {
        this.executorSupplier = new DefaultExecutorSupplier();
    }

    public static ExecutorHolder getInstance() {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a holder.
        if (instance == null) {
            synchronized (ExecutorHolder.class) {
                if (instance == null) {
                    instance = new ExecutorHolder();
                }
            }
        }
        return instance;
    }

    public ExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }
}
