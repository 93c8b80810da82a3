package app.tasks;

import java.util.concurrent.Executor;

import k2.BackgroundExecutor;
import k2.MainThreadExecutor;

public final class TaskExecutors {
    public static final Executor ioExecutor;
    public static final Executor mainThreadExecutor;

    static {
        // Both executors are created once, when this class loads.
        ioExecutor = new BackgroundExecutor(1);
        mainThreadExecutor = new MainThreadExecutor(1);
    }
}
