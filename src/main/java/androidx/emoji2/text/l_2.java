package androidx.emoji2.text;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import gardera.kdtechnotech.R;
import gardera.kdtechnotech.activity.AviskarDetailActivity;
import gardera.kdtechnotech.activity.ImportanceDetailsActivity;
import gardera.kdtechnotech.activity.NotesDetailActivity;

import java.util.ArrayList;
import java.util.List;

import model.AviskarItem;
import model.ImportanceItem;
import v4.DatabaseHelper;

/**
 * Reads a screen's rows through DatabaseHelper on its own thread, then fills the screen on the UI
 * thread. Kind 1: the Aviskar list, 2: the Importance list, 3: the Notes pager.
 */
public final class l_2 implements Runnable {
    public final Activity owner;
    public final int kind;

    public l_2(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DatabaseHelper helper = new DatabaseHelper(this.owner);
        switch (this.kind) {
            case 1: {
                ArrayList<String> titles = new ArrayList<>();
                for (AviskarItem item : helper.getItems("aviskar")) {
                    titles.add(item.title);
                }
                showList(this.owner, titles, AviskarDetailActivity.class, "position");
                break;
            }
            case 2: {
                ArrayList<String> questions = new ArrayList<>();
                for (ImportanceItem item : helper.getImportanceItems()) {
                    questions.add(item.question);
                }
                showList(this.owner, questions, ImportanceDetailsActivity.class, "impotantPosition");
                break;
            }
            case 3: {
                final NotesDetailActivity activity = (NotesDetailActivity) this.owner;
                final ArrayList<AviskarItem> notes = helper.getItems("notes");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.notes = notes;
                        ((ViewPager2) activity.findViewById(R.id.viewPagerId)).setAdapter(activity.new NotesPagerAdapter(activity));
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
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
