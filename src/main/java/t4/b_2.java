package t4;

import app.tasks.OnCompleteListener;
import app.tasks.Task;

import gardera.kdtechnotech.activity.MainActivity;

/**
 * Once the review flow ends, goes back on the UI thread, as a back press without review does.
 */
public final class b_2 implements OnCompleteListener {
    public final MainActivity activity;

    public b_2(MainActivity activity) {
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
