/*
 * Completes its own Task from producer code, returning false instead of throwing when the task is
 * already complete.
 */
package app.tasks;

public final class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task;

    public TaskCompletionSource() {
        this.task = new Task<>();
    }

    public final boolean setException(Exception exception) {
        Task<ResultT> task = this.task;
        // The check and the write happen in one hold of the task's lock, so two racing completions
        // cannot both win; the drain runs after the lock is released.
        synchronized(task.lock) {
            if(task.isComplete) {
                return false;
            }

            task.isComplete = true;
            task.exception = exception;
        }

        task.listeners.drainListeners(task);
        return true;
    }

    public final boolean setResult(ResultT result) {
        Task<ResultT> task = this.task;
        synchronized(task.lock) {
            if(task.isComplete) {
                return false;
            }

            task.isComplete = true;
            task.result = result;
        }

        task.listeners.drainListeners(task);
        return true;
    }
}
