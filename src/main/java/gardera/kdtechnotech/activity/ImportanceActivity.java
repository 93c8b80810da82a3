/*
 * Screen that sets up its layout, a toolbar with an up arrow and the Importance title, then starts
 * a ContentLoader on a new thread.
 */
package gardera.kdtechnotech.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import gardera.kdtechnotech.R;

public class ImportanceActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Handing back to the dispatcher lets registered back callbacks run before the default
        // finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_importance);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_importance));
        // The loader gets this activity and code 2 and runs off the main thread, so onCreate does
        // not wait for it.
        new Thread(new ContentLoader(this, 2)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
