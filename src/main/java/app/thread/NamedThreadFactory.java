/*
 * Makes threads through the default factory from Executors, then renames each one, so every thread
 * this factory makes has the same fixed name.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultThreadFactory = Executors.defaultThreadFactory();
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The thread runs the PriorityRunnable wrapper, not the given runnable directly.
        Thread thread = this.defaultThreadFactory.newThread(new PriorityRunnable(runnable, 2));
        thread.setName(this.threadName);
        return thread;
    }
}
