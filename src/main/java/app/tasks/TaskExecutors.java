/*
 * Creates two shared executors once, at class initialization; Task uses ioExecutor for every
 * listener.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor ioExecutor;
    public static final Executor mainThreadExecutor;

    static {
        ioExecutor = new BackgroundExecutor();
        mainThreadExecutor = new MainThreadExecutor();
    }
}
