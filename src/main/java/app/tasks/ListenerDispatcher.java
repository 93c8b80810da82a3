/*
 * Wraps either an OnCompleteListener or an OnSuccessListener as a queued task listener. The
 * constructor that is called sets kind, and onComplete uses kind to decide when to hand the task
 * to the executor as a DispatchRunnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ListenerDispatcher implements TaskListener {
    // 0: completion listener, 1: success listener
    public final int kind;
    public final Executor executor;
    public final Object listener;
    public final Object lock;

    public ListenerDispatcher(Executor executor, OnCompleteListener onCompleteListener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onCompleteListener;
    }

    public ListenerDispatcher(Executor executor, OnSuccessListener onSuccessListener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.listener = onSuccessListener;
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 0 dispatches on every completion, whatever the outcome; any other value takes the
        // success-only branch.
        switch(this.kind) {
            case 0:
                // Only the null check is done under the lock, and the executor is called after the
                // lock is released.
                synchronized(this.lock) {
                    if(this.listener == null) {
                        return;
                    }
                }

                this.executor.execute(new DispatchRunnable(this, task, 7));
                return;
            default:
                // Success listeners only run when the task finished without an exception
                if(task.isSuccessful()) {
                    synchronized(this.lock) {
                        if(this.listener == null) {
                            return;
                        }
                    }

                    this.executor.execute(new DispatchRunnable(this, task, 8));
                }
                return;
        }
    }
}
