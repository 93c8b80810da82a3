package w0;

import android.util.Log;

/**
 * Stand-in for the review service's logger (part of the store's library, which can't be had
 * here): j logs info, h logs an error, each a format string with its arguments.
 */
public final class q_2 {
    public final String tag;

    public q_2(String tag) {
        this.tag = tag;
    }

    public final void j(String format, Object... args) {
        Log.i(this.tag, String.format(format, args));
    }

    public final void h(String format, Object... args) {
        Log.e(this.tag, String.format(format, args));
    }
}
