/*
 * Detail screen that pages through Aviskar items with a FragmentStateAdapter. The launching intent
 * gives a start position and a total size, and a ContentLoader thread is started.
 * DetailPagerAdapter turns each page index into a NotesDetailsFragment that carries that item's
 * title and description.
 */
package gardera.kdtechnotech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.NotesDetailsFragment;

import androidx.appcompat.app.AppCompatActivity;

import gardera.kdtechnotech.R;

import java.util.ArrayList;

import model.AviskarItem;

public class AviskarDetailActivity extends AppCompatActivity {
    public ArrayList<AviskarItem> items;

    /**
     * startIndex is the item on page 0 and totalCount is the list size; both come from the intent
     * and are 0 when the extra is missing.
     */
    public int startIndex, totalCount;

    public class DetailPagerAdapter extends FragmentStateAdapter {
        @Override
        public int getItemCount() {
            // Pages run from startIndex to totalCount - 1; for example, position 3 and size 10
            // give 7 pages, and missing extras give 0 pages.
            return AviskarDetailActivity.this.totalCount - AviskarDetailActivity.this.startIndex;
        }

        @Override
        public Fragment createFragment(int i) {
            // Page i maps to item startIndex + i, so page 0 in the example above is item 3; items
            // must already hold that index when a page is created.
            int index = AviskarDetailActivity.this.startIndex + i;
            String title = AviskarDetailActivity.this.items.get(index).title;
            String description = AviskarDetailActivity.this.items.get(index).description;
            Fragment avisFragment = new NotesDetailsFragment();
            Bundle bundle = new Bundle();
            // The fragment gets its text only through these two argument keys.
            bundle.putString("strTitle", title);
            bundle.putString("strDes", description);
            avisFragment.setArguments(bundle);
            return avisFragment;
        }

        public DetailPagerAdapter(FragmentActivity activity) {
            super(activity);
        }
    }

    @Override
    public void onBackPressed() {
        // Handing back to the dispatcher lets any registered back callbacks run before the default
        // finish.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_aviskar_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        getSupportActionBar().setTitle(getString(R.string.title_aviskar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        startIndex = intent.getIntExtra("position", 0);
        totalCount = intent.getIntExtra("size", 0);
        // Loader code 5 starts only after startIndex and totalCount are set, so both hold their
        // values when it runs.
        new Thread(new ContentLoader(this, 5)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
