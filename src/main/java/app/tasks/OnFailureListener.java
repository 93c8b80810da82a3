/*
 * Callback that receives the exception a failed task stored.
 */
package app.tasks;

/**
 * Called only when the task completed with an exception.
 */
public interface OnFailureListener {
    void onFailure(Exception exception);
}
