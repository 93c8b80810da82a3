/*
 * Robolectric tests for the note detail page's share buttons. Each test opens the first note and
 * checks that copy, SMS, share and the txtNotesWhatsappId button all deliver the same note text.
 * They also check that a missing target app ends in a toast instead of a crash.
 */
package app.ui;

import static gardera.kdtechnotech.activity.MainActivityTest.click;
import static gardera.kdtechnotech.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import gardera.kdtechnotech.R;
import gardera.kdtechnotech.activity.NotesDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotesDetailsFragmentTest {
    /**
     * The exact text every share path must produce for the first note, line breaks included.
     */
    static final String TEXT = "Photosynthesis\n\nGreen plants make food from carbon dioxide and water using sunlight, and give out oxygen.";
    NotesDetailActivity page;

    @Before
    public void openFirstNote() throws InterruptedException {
        // These are the extras showList puts on a tap: position 0 of a list of four.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesDetailActivity.class).putExtra("position", 0).putExtra("size", 4);
        page = Robolectric.buildActivity(NotesDetailActivity.class, intent).setup().get();
        settle();
    }

    @Test
    public void copyPutsTheNoteOnTheClipboard() {
        click(page, R.id.txtNotesCopyId);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied Text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsAndShareSendTheNote() {
        // The click helper yields an Intent. SMS is expected as ACTION_VIEW on sms:, with the text
        // in sms_body.
        Intent sms = click(page, R.id.txtNotesSMSId);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:", sms.getDataString());
        assertEquals(TEXT, sms.getStringExtra("sms_body"));
        // Share is wrapped in a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        Intent chooser = click(page, R.id.txtNotesMoreShareId);
        assertEquals("SHARE VIA: ", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappSendsToItsPackage() throws InterruptedException {
        page.findViewById(R.id.txtNotesWhatsappId).performClick();
        settle();
        Intent send = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // This send intent is pinned to one package rather than offered in a chooser.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappAbsentIsToldWithoutACrash() throws InterruptedException {
        // checkActivities makes Robolectric throw when no activity matches a started intent, as on
        // a device without the app. The page must catch that and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.findViewById(R.id.txtNotesWhatsappId).performClick();
        settle();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
