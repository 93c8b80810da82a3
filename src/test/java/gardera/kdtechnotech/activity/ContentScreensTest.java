/*
 * Robolectric tests for the list and detail screens. openSecondRow is the shared path: it builds a
 * list screen and lets its threads finish through MainActivityTest.settle. It then taps the second
 * row, checks the intent that tap started, and builds the detail screen from that same intent.
 * Each test then checks the texts of the second entry. The last test builds every screen, main
 * menu included, and expects the up arrow to finish it.
 */
package gardera.kdtechnotech.activity;

import static gardera.kdtechnotech.activity.MainActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import gardera.kdtechnotech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {
    /** Opens the list screen, taps its second row and opens the detail screen that the tap starts. */
    public static Activity openSecondRow(Class<? extends Activity> listScreen, String firstRow, Class<? extends Activity> detailScreen, String positionExtra) throws InterruptedException {
        Activity list = Robolectric.buildActivity(listScreen).setup().get();
        // Rows come from work the screen posts back to the UI thread, so the adapter is read only
        // after settle.
        settle();
        ListView rows = list.findViewById(R.id.listId);
        assertEquals(firstRow, rows.getAdapter().getItem(0));
        // Read before the tap so it can be matched with the size extra that the tap puts in the
        // intent.
        int size = rows.getAdapter().getCount();
        // Position 1 and id 1 select the second row; no row view is passed.
        rows.performItemClick(null, 1, 1);
        // Robolectric hands back, and removes from its queue, the oldest start not yet taken; a
        // null here would fail on the next line.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(detailScreen.getName(), intent.getComponent().getClassName());
        // The default -1 makes a missing extra fail instead of passing by chance.
        assertEquals(1, intent.getIntExtra(positionExtra, -1));
        assertEquals(size, intent.getIntExtra("size", -1));
        Activity detail = Robolectric.buildActivity(detailScreen, intent).setup().get();
        settle();
        // The pager must hold one page fewer than the list has rows, so a 10-row list gives 9
        // pages.
        assertEquals(size - 1, ((ViewPager2) detail.findViewById(R.id.viewPagerId)).getAdapter().getItemCount());
        return detail;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aviskarPagesFromTheTappedEntry() throws InterruptedException {
        Activity detail = openSecondRow(AviskarActivity.class, "Telephone", AviskarDetailActivity.class, "position");
        assertEquals("Light bulb", text(detail, R.id.txtNotesTitleId));
        assertEquals("Thomas Edison made a long-lasting incandescent light bulb in 1879.", text(detail, R.id.txtNotesDesId));
    }

    @Test
    public void importancePagesFromTheTappedQuestion() throws InterruptedException {
        Activity detail = openSecondRow(ImportanceActivity.class, "Why is water important for the body?", ImportanceDetailsActivity.class, "impotantPosition");
        assertEquals("Why are trees important?", text(detail, R.id.txtImportanceQueId));
        assertEquals("They give oxygen, hold the soil and give shade, fruit and wood.", text(detail, R.id.txtImportanceAnsId));
    }

    @Test
    public void notesPageFromTheTappedNote() throws InterruptedException {
        Activity detail = openSecondRow(NotesCatActivity.class, "Photosynthesis", NotesDetailActivity.class, "position");
        assertEquals("Water cycle", text(detail, R.id.txtNotesTitleId));
        assertEquals("Water evaporates, condenses into clouds and falls back as rain.", text(detail, R.id.txtNotesDesId));
    }

    @Test
    public void upArrowActsAsBack() {
        // Detail screens are built here with no extras at all, so they must also start without a
        // tapped position.
        Class<?>[] screens = {MainActivity.class, AviskarActivity.class, AviskarDetailActivity.class, ImportanceActivity.class,
                ImportanceDetailsActivity.class, NotesCatActivity.class, NotesDetailActivity.class, PrivacyPolicy.class};
        for (Class<?> screen : screens) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            // The screen's simple name is the failure message, so a failing run names the screen.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
