/*
 * Activity with a toolbar up arrow and a WebView that loads a page address taken from resources.
 */
package gardera.kdtechnotech.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gardera.kdtechnotech.R;

/**
 * Shows the privacy policy page, whose address is the string privacy_policy_url.
 */
public class PrivacyPolicy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        // The setSupportActionBar call on the line above is what makes getSupportActionBar
        // non-null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_privacy_policy));
        ((WebView) findViewById(R.id.webViewId)).loadUrl(getString(R.string.privacy_policy_url));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow arrives as android.R.id.home and is handled as a back press. The
        // super result is still returned for every item.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
