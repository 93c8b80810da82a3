/*
 * Wraps a runnable so that it runs at a given thread priority.
 */
package app.thread;

/**
 * Sets the running thread's priority, then runs the wrapped runnable.
 */
public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;
    public final int priority;

    public PriorityRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public final void run() {
        // The priority is not restored afterwards, so the thread keeps it for whatever it runs
        // next.
        Thread.currentThread().setPriority(this.priority);
        this.runnable.run();
    }
}
