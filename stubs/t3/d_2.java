package t3;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the store's in-app review manager (the store's service can't be had here): holds
 * the review service and a Handler on the main looper for the flow's result.
 */
public final class d_2 {
    public final f_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public d_2(f_2 service) {
        this.a = service;
    }
}
