/*
 * Home screen with seven text links and Play in-app review support. onCreate builds a
 * ReviewManager, asks the review service for review info, and attaches ReviewRequestListener to
 * the resulting task. It then wires every link to onClick, which starts the matching screen, opens
 * the store page or shows a share chooser. reviewInfo decides what back does: when it is set,
 * onBackPressed runs the review flow and passes completion to ReviewFlowListener instead of
 * leaving at once.
 */
package gardera.kdtechnotech.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import androidx.appcompat.app.AppCompatActivity;

import gardera.kdtechnotech.R;

import java.util.Objects;

import review.Logger;
import review.ReviewException;
import review.ReviewManager;
import review.ReviewRequest;
import review.ReviewResultReceiver;
import review.ReviewService;

import app.tasks.TaskCompletionSource;
import app.tasks.Task;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView aviskarView;
    /**
     * Set in onCreate; onBackPressed fails fast through requireNonNull if it is null while
     * reviewInfo is set.
     */
    public ReviewManager reviewManager;

    public TextView importanceView;
    public TextView mcqView;
    public TextView notesView;
    public TextView policyView;
    public ReviewInfo reviewInfo;

    public TextView rateView;
    public TextView shareView;

    @Override
    public void onBackPressed() {
        // Once a review info has been obtained, back runs the in-app review flow before leaving.
        // Otherwise it goes straight to the back dispatcher.
        if (reviewInfo != null) {
            Objects.requireNonNull(reviewManager);
            Task task;
            // When reviewInfo.isNoOp() is true, no dialog is started and the task completes at once
            // with null, so the same listener still runs.
            if (reviewInfo.isNoOp()) {
                task = new Task<>();
                task.setResult(null);
            } else {
                // The wrapper activity gets the confirmation PendingIntent from reviewInfo
                // together with the current system UI visibility flags of the decor view.
                Intent intent = new Intent(this, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                intent.putExtra("window_flags", getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskSource = new TaskCompletionSource<>();
                // The result receiver holds the manager's handler and the completion source whose
                // task the listener below waits on.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, taskSource));
                startActivity(intent);
                task = taskSource.task;
            }
            // ReviewFlowListener is attached in both branches, so it runs for the no-op flow and
            // the dialog flow alike.
            task.addOnCompleteListener(new ReviewFlowListener(this));

        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each navigation case sets intent and breaks to the shared startActivity at the end;
        // cases that finish their own work return instead.
        switch (view.getId()) {
            case R.id.txtAviskarId:
                intent = new Intent(this, AviskarActivity.class);
                break;
            case R.id.txtImportanceId:
                intent = new Intent(this, ImportanceActivity.class);
                break;
            case R.id.txtMcqId:
                intent = new Intent(this, McqActivity.class);
                break;
            case R.id.txtNotesId:
                intent = new Intent(this, NotesCatActivity.class);
                break;
            case R.id.txtPolicyId:
                // The policy screen opens only when there is an active, connected network;
                // otherwise a short toast shows and nothing starts.
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    intent = new Intent(this, PrivacyPolicy.class);
                    break;
                } else {
                    Toast.makeText(this, "Check internet.", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.txtRateId:
                // Opens the app's store listing, built from the package name, with ACTION_VIEW.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                break;
            case R.id.txtShareId:
                // Share builds its own chooser and returns, so the shared startActivity below is
                // skipped.
                Intent intent2 = new Intent(Intent.ACTION_SEND);
                intent2.setType("text/plain");
                intent2.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent2.putExtra(Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n");
                startActivity(Intent.createChooser(intent2, "Choose one"));
                return;
            // Any other id is ignored.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when there is no application context, so ReviewService
        // always gets a non-null context.
        if (applicationContext == null) {
            applicationContext = this;
        }
        this.reviewManager = new ReviewManager(new ReviewService(applicationContext));
        ReviewService reviewService = this.reviewManager.service;
        // The logger is a static member of ReviewService.
        Logger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", reviewService.packageName);
        Task task;
        // Without a usable Play Store the task fails at once, so ReviewRequestListener runs on both
        // success and failure.
        if (reviewService.connection == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewException error = new ReviewException(-1);
            task = new Task<>();
            task.setException(error);
        } else {
            // The request is queued on the service connection together with the completion source,
            // and taskSource.task is the task the listener waits on.
            TaskCompletionSource taskSource = new TaskCompletionSource<>();
            reviewService.connection.execute(new ReviewRequest(reviewService, taskSource), taskSource);
            task = taskSource.task;
        }
        task.addOnCompleteListener(new ReviewRequestListener(this));
        // Views are looked up after the review request has started; all seven links share this
        // activity as their click listener.
        this.notesView = (TextView) findViewById(R.id.txtNotesId);
        this.importanceView = (TextView) findViewById(R.id.txtImportanceId);
        this.aviskarView = (TextView) findViewById(R.id.txtAviskarId);
        this.mcqView = (TextView) findViewById(R.id.txtMcqId);
        this.policyView = (TextView) findViewById(R.id.txtPolicyId);
        this.rateView = (TextView) findViewById(R.id.txtRateId);
        this.shareView = (TextView) findViewById(R.id.txtShareId);
        this.notesView.setOnClickListener(this);
        this.importanceView.setOnClickListener(this);
        this.aviskarView.setOnClickListener(this);
        this.mcqView.setOnClickListener(this);
        this.policyView.setOnClickListener(this);
        this.rateView.setOnClickListener(this);
        this.shareView.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it can start the review flow too; the event then
            // still reaches super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
