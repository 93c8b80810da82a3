package o3;

import android.app.PendingIntent;
import android.content.Intent;

import app.tasks.TaskCompletionSource;

import com.google.android.play.core.review.ReviewInfo;

import t3.f_2;

/**
 * Stand-in for the store's review request (the store's service can't be had here): completes the
 * task with a ReviewInfo whose intent opens the stand-in review dialog.
 */
public final class i_2 implements Runnable {
    public final f_2 service;
    public final TaskCompletionSource source;

    public i_2(f_2 service, TaskCompletionSource source, TaskCompletionSource source2, int kind) {
        this.service = service;
        this.source = source;
    }

    @Override
    public final void run() {
        Intent intent = new Intent().setPackage(this.service.b);
        PendingIntent pendingIntent = PendingIntent.getActivity(this.service.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        this.source.setResult(new ReviewInfo(pendingIntent, false));
    }
}
