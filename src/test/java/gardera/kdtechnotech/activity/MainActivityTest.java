/*
 * Robolectric tests for the main menu: buttons start their screens, the privacy policy opens only
 * while a network is reported, rate and share send store intents, and back goes through the review
 * flow only when com.android.vending is installed. For that case the test installs the package,
 * which ReviewService checks, and builds PlayCoreDialogWrapperActivity so it reports back. settle
 * and click are shared with the other test classes here.
 */
package gardera.kdtechnotech.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;


import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import gardera.kdtechnotech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** Lets the screens' own threads finish and runs what they post to the UI thread. */
    public static void settle() throws InterruptedException {
        // 40 rounds of 10 ms give other threads about 400 ms of real time, and idling after each
        // sleep runs what they posted so far, so work posted late in that span still runs.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns null when the click started nothing, which the no-network case relies on.
     */
    public static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(McqActivity.class.getName(), click(main, R.id.txtMcqId).getComponent().getClassName());
        assertEquals(NotesCatActivity.class.getName(), click(main, R.id.txtNotesId).getComponent().getClassName());
        assertEquals(ImportanceActivity.class.getName(), click(main, R.id.txtImportanceId).getComponent().getClassName());
        assertEquals(AviskarActivity.class.getName(), click(main, R.id.txtAviskarId).getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensOnlyWithANetwork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = click(main, R.id.txtPolicyId);
        assertEquals(PrivacyPolicy.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        // Robolectric's WebView shadow records the last URL loaded, which must be the
        // privacy_policy_url string.
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf((WebView) policy.findViewById(R.id.webViewId)).getLastLoadedUrl());

        // With no active network reported, the same click must start nothing and show the toast
        // instead.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(main, R.id.txtPolicyId));
        assertEquals("Check internet.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent rate = click(main, R.id.txtRateId);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=gardera.kdtechnotech", rate.getDataString());
        Intent chooser = click(main, R.id.txtShareId);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT; startsWith lets more text follow
        // the link.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Download Study Notes\n\nhttps://play.google.com/store/apps/details?id=gardera.kdtechnotech"));
    }

    @Test
    public void backWithoutTheStoreLeaves() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Without the store package the review info stays null after settle, so back starts
        // nothing and the screen finishes.
        assertNull(main.reviewInfo);
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithTheStoreRunsTheReviewFlowThenLeaves() throws InterruptedException {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // ReviewService looks this package name up; once it is installed the service gets a
        // connection and the review request can run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.onBackPressed();
        // Back now starts the review dialog activity instead of finishing.
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), dialog.getComponent().getClassName());
        assertFalse(main.isFinishing());
        // Building the dialog runs its onCreate, which sends a result to the receiver in the
        // intent; settle then runs that result on the main looper, and the main screen finishes.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, dialog).setup();
        settle();
        assertTrue(main.isFinishing());
    }
}
