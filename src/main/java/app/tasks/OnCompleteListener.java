/*
 * Callback interface that receives the finished task, whatever its outcome.
 */
package app.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task task);
}
