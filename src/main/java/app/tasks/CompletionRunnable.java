/*
 * Delivers a failure: run reads the dispatcher's listener and calls it with the task's stored
 * exception. Both steps happen while it holds the dispatcher's lock.
 */
package app.tasks;

/**
 * Runs on the executor to hand a failed task's exception to the dispatcher's failure listener.
 */
public final class CompletionRunnable implements Runnable {
    public final CompletionDispatcher dispatcher;
    public final Task task;

    public CompletionRunnable(CompletionDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized(this.dispatcher.lock) {
            OnFailureListener listener = this.dispatcher.listener;
            // A null listener means nothing is delivered and the run simply ends.
            if(listener != null) {
                listener.onFailure(this.task.exception);
            }
        }
    }
}
