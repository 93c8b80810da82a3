/*
 * Forwards a finished task to its failure listener only when the task did not succeed, by running
 * a CompletionRunnable for it on the given executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class CompletionDispatcher<ResultT> implements TaskListener<ResultT> {
    public final Object lock = new Object();
    public final Executor executor;
    public final OnFailureListener listener;

    public CompletionDispatcher(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // Only dispatched when the task did not succeed
        if(!task.isSuccessful()) {
            // A null listener means there is nothing to run, so nothing is queued; execute is
            // called only after the lock is released.
            synchronized(this.lock) {
                if(this.listener == null) {
                    return;
                }
            }

            this.executor.execute(new CompletionRunnable(this, task));
        }
    }
}
