package review;

import android.app.PendingIntent;
import android.content.Intent;

import app.tasks.TaskCompletionSource;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the store's review request (the store's service can't be had here): completes the
 * task with a ReviewInfo whose intent opens the stand-in review dialog.
 */
public final class ReviewRequest implements Runnable {
    public final ReviewService service;
    public final TaskCompletionSource source;

    public ReviewRequest(ReviewService service, TaskCompletionSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public final void run() {
        Intent intent = new Intent().setPackage(this.service.packageName);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.service.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // Completes at once with noOp false without asking the store, unlike Play Core, which gets
        // the review info from the store app.
        this.source.setResult(new ReviewInfo(pendingIntent, false));
    }
}
