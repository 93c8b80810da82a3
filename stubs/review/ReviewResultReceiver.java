package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.tasks.TaskCompletionSource;

/**
 * Stand-in for the store's review-flow receiver (the store's library can't be had here):
 * completes the flow's task when the review dialog sends its result.
 */
public final class ReviewResultReceiver extends ResultReceiver {
    public final TaskCompletionSource source;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource source) {
        super(handler);
        this.source = source;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        this.source.setResult(null);
    }
}
