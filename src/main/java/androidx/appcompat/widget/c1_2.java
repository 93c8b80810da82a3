package androidx.appcompat.widget;

import android.app.Activity;

import androidx.emoji2.text.l_2;
import androidx.viewpager2.widget.ViewPager2;

import gardera.kdtechnotech.R;
import gardera.kdtechnotech.activity.AviskarDetailActivity;
import gardera.kdtechnotech.activity.ImportanceDetailsActivity;
import gardera.kdtechnotech.activity.NotesDetailActivity;

import java.util.ArrayList;

import model.AviskarItem;
import model.ImportanceItem;
import v4.DatabaseHelper;

/**
 * Reads a screen's rows through DatabaseHelper on its own thread, then fills the screen on the UI
 * thread. Kind 2: the Aviskar pager, 3: the Importance pager, 4: the Notes list.
 */
public final class c1_2 implements Runnable {
    public final Activity owner;
    public final int kind;

    public c1_2(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DatabaseHelper helper = new DatabaseHelper(this.owner);
        switch (this.kind) {
            case 2: {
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
            case 3: {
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
            case 4: {
                ArrayList<String> titles = new ArrayList<>();
                for (AviskarItem item : helper.getItems("notes")) {
                    titles.add(item.title);
                }
                l_2.showList(this.owner, titles, NotesDetailActivity.class, "position");
                break;
            }
        }
    }
}
