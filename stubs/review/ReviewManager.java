package review;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the store's in-app review manager (the store's service can't be had here): holds
 * the review service and a Handler on the main looper for the flow's result.
 */
public final class ReviewManager {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(ReviewService service) {
        this.service = service;
    }
}
