/*
 * Each run builds its own DatabaseHelper, reads rows on the calling thread, and touches views only
 * inside runOnUiThread. List kinds reduce rows to their titles or questions and pass them to
 * showList. Pager kinds store the full rows on the owner and set the pager's adapter; for those
 * kinds the owner must be the matching detail activity.
 */
package gardera.kdtechnotech.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import gardera.kdtechnotech.R;

import java.util.ArrayList;
import java.util.List;

import model.AviskarItem;
import model.DatabaseHelper;
import model.ImportanceItem;

/**
 * Reads a screen's rows through DatabaseHelper on its own thread, then fills the screen on the UI
 * thread. Kind 1: the Aviskar list, 2: the Importance list, 3: the Notes pager, 4: the Notes list,
 * 5: the Aviskar pager, 6: the Importance pager.
 */
public final class ContentLoader implements Runnable {
    public final Activity owner;
    public final int kind;

    public ContentLoader(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A kind outside 1 to 6 matches no case, so nothing is read or shown.
        DatabaseHelper helper = new DatabaseHelper(this.owner);
        switch (this.kind) {
            case 1: {
                ArrayList<String> titles = new ArrayList<>();
                for (AviskarItem item : helper.getItems("aviskar")) {
                    titles.add(item.title);
                }
                // AviskarDetailActivity receives the tapped index under "position", the same key
                // the notes list uses.
                showList(this.owner, titles, AviskarDetailActivity.class, "position");
                break;
            }
            case 2: {
                ArrayList<String> questions = new ArrayList<>();
                for (ImportanceItem item : helper.getImportanceItems()) {
                    questions.add(item.question);
                }
                // The Importance list uses its own extra key, impotantPosition, and the detail
                // screen must read it under that exact name.
                showList(this.owner, questions, ImportanceDetailsActivity.class, "impotantPosition");
                break;
            }
            case 3: {
                // The cast throws ClassCastException unless the owner is a NotesDetailActivity.
                // Kinds 5 and 6 cast the same way.
                final NotesDetailActivity activity = (NotesDetailActivity) this.owner;
                // The query runs here, before runOnUiThread, so only the assignment and adapter
                // creation happen on the UI thread.
                final ArrayList<AviskarItem> notes = helper.getItems("notes");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // notes is written on the UI thread just before the adapter is built, so
                        // the adapter is created after the loaded rows are in place.
                        activity.notes = notes;
                        ((ViewPager2) activity.findViewById(R.id.viewPagerId)).setAdapter(activity.new NotesPagerAdapter(activity));
                    }
                });
                break;
            }
            case 4: {
                ArrayList<String> titles = new ArrayList<>();
                // Same as kind 1 but from the notes table, so tap positions index the notes rows
                // in id order.
                for (AviskarItem item : helper.getItems("notes")) {
                    titles.add(item.title);
                }
                showList(this.owner, titles, NotesDetailActivity.class, "position");
                break;
            }
            case 5: {
                final AviskarDetailActivity activity = (AviskarDetailActivity) this.owner;
                final ArrayList<AviskarItem> items = helper.getItems("aviskar");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.items = items;
                        ((ViewPager2) activity.findViewById(R.id.viewPagerId)).setAdapter(activity.new DetailPagerAdapter(activity));
                    }
                });
                break;
            }
            case 6: {
                final ImportanceDetailsActivity activity = (ImportanceDetailsActivity) this.owner;
                final ArrayList<ImportanceItem> items = helper.getImportanceItems();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.items = items;
                        ((ViewPager2) activity.findViewById(R.id.viewPagerId)).setAdapter(activity.new ImportanceDetailPagerAdapter(activity));
                    }
                });
                break;
            }
        }
    }

    /**
     * Shows the rows in the screen's list; a tap starts the detail screen with the tapped position
     * under positionExtra and the list's size under "size".
     */
    public static void showList(final Activity activity, final List<String> rows, final Class<?> detail, final String positionExtra) {
        // With four rows, tapping the third puts position 2 and size 4 into the intent.
        // NotesDetailsFragmentTest opens its page the same way, with position 0 and size 4.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every screen passed here must have a ListView with the id listId.
                ListView list = (ListView) activity.findViewById(R.id.listId);
                list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(activity, detail);
                        intent.putExtra(positionExtra, position);
                        intent.putExtra("size", rows.size());
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }
}
