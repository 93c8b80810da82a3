/*
 * Executor whose runnables run later on the Android main thread. execute returns at once after
 * posting.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Posts each runnable to the main looper.
 */
public final class MainThreadExecutor implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        // The handler is made here, not when the class loads, so loading works without a main looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
