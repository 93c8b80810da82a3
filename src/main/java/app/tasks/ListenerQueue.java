/*
 * Holds pending listeners in a FIFO deque that is created on first add, and runs them in order
 * against a task. Each listener is polled off before it runs, so each one added fires at most
 * once.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class ListenerQueue<ResultT> {
    public Queue<TaskListener<ResultT>> listeners;
    // Set while a thread is draining the queue so only one drains at a time
    public boolean isExecuting;
    public final Object lock;

    public ListenerQueue() {
        this.lock = new Object();
    }

    public final void addListener(TaskListener<ResultT> listener) {
        synchronized(this.lock) {
            if(this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }

            this.listeners.add(listener);
        }
    }

    public final void drainListeners(Task task) {
        synchronized(this.lock) {
            // If nothing was added yet, or another thread is already draining, this call returns
            // and leaves the queue to that thread.
            if(this.listeners == null || this.isExecuting) {
                return;
            }

            this.isExecuting = true;
        }

        while(true) {
            TaskListener<ResultT> listener;
            synchronized(this.lock) {
                // The poll and the clearing of the flag share one hold of the lock. A listener
                // added at the same moment is either polled here or starts its own drain.
                listener = this.listeners.poll();
                if(listener == null) {
                    this.isExecuting = false;
                    return;
                }
            }

            listener.onComplete(task);
        }
    }
}
