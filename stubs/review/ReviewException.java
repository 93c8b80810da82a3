package review;

import app.tasks.TaskException;

/**
 * Stand-in for the store's review error (the store's library can't be had here), with its code.
 */
public final class ReviewException extends TaskException {
    public final int code;

    public ReviewException(int code) {
        super("Review error: " + code);
        this.code = code;
    }
}
