package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/**
 * Stand-in for the store's review dialog (the store can't be had here): sends a result to the
 * result_receiver extra and finishes.
 */
public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = (ResultReceiver) getIntent().getParcelableExtra("result_receiver");
        // Unlike Play Core's activity, this stub shows no review dialog: it sends result 0 at once
        // and finishes.
        receiver.send(0, new Bundle());
        finish();
    }
}
