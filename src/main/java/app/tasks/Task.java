/*
 * Holds a one-shot result or exception behind a lock and passes completion on to listeners queued
 * in a ListenerQueue. Each add method wraps its listener in a dispatcher bound to the I/O executor
 * and queues it, then drains at once if the task is already complete. Otherwise the drain happens
 * when setResult or setException completes the task. Completing a task twice throws
 * IllegalStateException.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class Task<ResultT> {
    public Exception exception;
    public boolean isComplete;
    public final ListenerQueue<ResultT> listeners;
    public final Object lock;
    public ResultT result;

    public Task() {
        this.lock = new Object();
        this.listeners = new ListenerQueue<>();
    }

    /**
     * Reading before completion throws, and a stored exception is rethrown inside WrappedException
     * instead of returning the unset result.
     */
    public final ResultT getResult() {
        synchronized(this.lock) {
            if(!this.isComplete) {
                throw new IllegalStateException("Task is not yet complete");
            }

            Exception exception = this.exception;
            if(exception != null) {
                throw new WrappedException(exception);
            }

            return this.result;
        }
    }

    public final void setException(Exception exception) {
        synchronized(this.lock) {
            if(!this.isComplete) {
                this.isComplete = true;
                this.exception = exception;
            }
            else {
                throw new IllegalStateException("Task is already complete");
            }
        }

        // The drain runs after the task lock is released, so listener code never runs while this
        // thread holds that lock.
        this.listeners.drainListeners(this);
    }

    public final void setResult(ResultT result) {
        synchronized(this.lock) {
            if(!this.isComplete) {
                this.isComplete = true;
                this.result = result;
            }
            else {
                throw new IllegalStateException("Task is already complete");
            }
        }

        this.listeners.drainListeners(this);
    }

    public final Task addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        Executor executor = TaskExecutors.ioExecutor;
        this.listeners.addListener(new ListenerDispatcher(executor, listener));
        // If the task has already finished, this drain runs the new listener right away; no later
        // completion will come to trigger it.
        this.dispatchIfComplete();
        return this;
    }

    public final Task addOnSuccessListener(OnSuccessListener<ResultT> listener) {
        Executor executor = TaskExecutors.ioExecutor;
        this.listeners.addListener(new ListenerDispatcher(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    public final Task addOnFailureListener(OnFailureListener listener) {
        Executor executor = TaskExecutors.ioExecutor;
        this.listeners.addListener(new CompletionDispatcher<>(executor, listener));
        this.dispatchIfComplete();
        return this;
    }

    public final boolean isSuccessful() {
        synchronized(this.lock) {
            boolean complete = this.isComplete;
            boolean successful = false;
            // An unfinished task counts as unsuccessful, as does one completed with an exception,
            // but a null result still counts as success.
            if(complete && this.exception == null) {
                successful = true;
            }

            return successful;
        }
    }

    public final void dispatchIfComplete() {
        synchronized(this.lock) {
            if(!this.isComplete) {
                return;
            }
        }

        this.listeners.drainListeners(this);
    }
}
