/*
 * Replacement for Fast Android Networking's queued task (not served here): the project's
 * PriorityExecutor orders these by the request's priority, then by the order they were made.
 */
package com.androidnetworking.internal;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;

public final class InternalRunnable implements Runnable {
    private final Priority priority;
    public final int sequence;
    private final Runnable work;

    public InternalRunnable(ANRequest request, Runnable work) {
        this.priority = request.getPriority();
        this.sequence = request.getSequenceNumber();
        this.work = work;
    }

    public Priority getPriority() {
        return priority;
    }

    @Override
    public void run() {
        work.run();
    }
}
