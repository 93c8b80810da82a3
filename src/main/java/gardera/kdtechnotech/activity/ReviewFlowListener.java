/*
 * Completion listener for the review flow task. It ignores whether the task succeeded and posts a
 * back press to the activity's UI thread, because task listeners can run on background threads.
 */
package gardera.kdtechnotech.activity;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

/**
 * Once the review flow ends, goes back on the UI thread, as a back press without review does.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final MainActivity activity;

    public ReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        final MainActivity activity = this.activity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }
}
