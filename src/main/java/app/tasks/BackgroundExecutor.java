/*
 * Executor that hands every runnable to one shared cached thread pool, whose threads
 * NamedThreadFactory makes with the name tasks-io.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.thread.NamedThreadFactory;

/**
 * Runs each runnable on a pooled background thread named by NamedThreadFactory.
 */
public final class BackgroundExecutor implements Executor {
    public final Executor executor = Executors.newCachedThreadPool(new NamedThreadFactory("tasks-io"));

    @Override
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
