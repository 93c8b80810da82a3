package review;

import android.util.Log;

/**
 * Stand-in for the review service's logger (part of the store's library, which can't be had
 * here): info and error each log a format string with its arguments.
 */
public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public final void info(String format, Object... args) {
        Log.i(this.tag, String.format(format, args));
    }

    public final void error(String format, Object... args) {
        Log.e(this.tag, String.format(format, args));
    }
}
