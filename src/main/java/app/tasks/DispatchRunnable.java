/*
 * Delivers a completion or success event for a ListenerDispatcher. run checks the listener for
 * null under the dispatcher's lock, then calls it after releasing the lock.
 */
package app.tasks;

/**
 * Runs on the executor to call the dispatcher's completion (kind 7) or success (kind 8) listener.
 */
public final class DispatchRunnable implements Runnable {
    public final ListenerDispatcher dispatcher;
    public final Task task;
    public final int kind;

    public DispatchRunnable(ListenerDispatcher dispatcher, Task task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        synchronized(this.dispatcher.lock) {
            if(this.dispatcher.listener == null) {
                return;
            }
        }

        switch(this.kind) {
            case 7:
                ((OnCompleteListener) this.dispatcher.listener).onComplete(this.task);
                return;
            // Every kind other than 7 lands here, so only 7 is ever compared. The result is read
            // from the task when the call happens.
            default:
                ((OnSuccessListener) this.dispatcher.listener).onSuccess(this.task.getResult());
                return;
        }
    }
}
