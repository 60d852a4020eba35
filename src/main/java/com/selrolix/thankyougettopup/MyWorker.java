/*
 * WorkManager worker whose only work is writing a debug log line. It returns success on every run,
 * so WorkManager never retries it.
 */
package com.selrolix.thankyougettopup;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class MyWorker extends Worker {

	public MyWorker(Context appContext, WorkerParameters workerParams) {
		super(appContext, workerParams);
	}

	/**
     * Override method doWork() to put you background method
     */
    @Override
    public ListenableWorker.Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        ListenableWorker.Result result = ListenableWorker.Result.success();
        return result;
    }

	/**
	 * Has no members, and its private constructor means the static companion below is the only
	 * instance.
	 */
	public static final class WorkerCompanion {
		private WorkerCompanion() {
		}
	}

	public static final WorkerCompanion companion = new WorkerCompanion();
}
