/*
 * Single callback that each queued entry receives when its task's listeners drain.
 */
package app.tasks;

public interface TaskListener<ResultT> {
    void onComplete(Task task);
}
