/*
 * Unchecked base exception built from either a message or a cause.
 */
package app.tasks;

public abstract class TaskException extends RuntimeException {
    public TaskException(String s) {
        super(s);
    }

    public TaskException(Throwable cause) {
        super(cause);
    }
}
