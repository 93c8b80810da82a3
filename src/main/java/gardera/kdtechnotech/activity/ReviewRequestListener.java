/*
 * Completion listener for the review request. On success it stores the task's result, cast to
 * ReviewInfo, in the activity's reviewInfo field.
 */
package gardera.kdtechnotech.activity;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Keeps the ReviewInfo of a successful review request, so that back runs the review flow.
 */
public final class ReviewRequestListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // A failed request leaves reviewInfo unchanged.
        if(task.isSuccessful()) {
            this.activity.reviewInfo = (ReviewInfo) task.getResult();
        }
    }
}
