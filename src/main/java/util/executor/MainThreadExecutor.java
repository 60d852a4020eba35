/*
 * Runs each Runnable on the Android main thread by posting it to a main-Looper Handler.
 */
package util.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
