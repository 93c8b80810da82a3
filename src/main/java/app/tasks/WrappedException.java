/*
 * Wrapper whose cause, as TaskTest checks, is the exact exception the task stored.
 */
package app.tasks;

/**
 * Thrown by Task.getResult in place of the exception the task stored.
 */
public final class WrappedException extends TaskException {
    public WrappedException(Exception cause) {
        super(cause);
    }
}
