package o3;

import app.tasks.TaskException;

/**
 * Stand-in for the store's review error (the store's library can't be had here), with its code.
 */
public final class a_2 extends TaskException {
    public final int code;

    public a_2(int code, int kind) {
        super("Review error: " + code);
        this.code = code;
    }
}
