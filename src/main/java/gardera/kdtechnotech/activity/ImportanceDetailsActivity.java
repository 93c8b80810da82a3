/*
 * Detail screen that pages through importance question-and-answer items with a
 * FragmentStateAdapter. The launching intent gives a start position and a total size, and a
 * ContentLoader thread is started. ImportanceDetailPagerAdapter turns each page index into an
 * ImportanceDetailsFragment that carries that item's question and answer.
 */
package gardera.kdtechnotech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.ImportanceDetailsFragment;

import androidx.appcompat.app.AppCompatActivity;

import gardera.kdtechnotech.R;

import java.util.ArrayList;

import model.ImportanceItem;

public class ImportanceDetailsActivity extends AppCompatActivity {
    public ArrayList<ImportanceItem> items;

    /**
     * startIndex is the item on page 0 and totalCount is the list size; both are read from the
     * intent and are 0 when the extra is missing.
     */
    public int startIndex, totalCount;

    public class ImportanceDetailPagerAdapter extends FragmentStateAdapter {
        @Override
        public int getItemCount() {
            // Pages cover items startIndex to totalCount - 1; position 2 with size 8 gives 6
            // pages.
            return ImportanceDetailsActivity.this.totalCount - ImportanceDetailsActivity.this.startIndex;
        }

        @Override
        public Fragment createFragment(int i) {
            // Page i shows item startIndex + i, so with start 2, page 0 shows item 2; items must
            // hold that index by the time the page is created.
            int index = ImportanceDetailsActivity.this.startIndex + i;
            String question = ImportanceDetailsActivity.this.items.get(index).question;
            String answer = ImportanceDetailsActivity.this.items.get(index).answer;
            Fragment importanceDetailsFragment = new ImportanceDetailsFragment();
            Bundle bundle = new Bundle();
            // The question and answer reach the fragment only through the keys strQue and strAns.
            bundle.putString("strQue", question);
            bundle.putString("strAns", answer);
            importanceDetailsFragment.setArguments(bundle);
            return importanceDetailsFragment;
        }

        public ImportanceDetailPagerAdapter(FragmentActivity activity) {
            super(activity);
        }
    }

    @Override
    public void onBackPressed() {
        // Handing back to the dispatcher lets registered back callbacks run first.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_importance_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        getSupportActionBar().setTitle(getString(R.string.title_importance));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // The start position is read under the key impotantPosition, spelled as it is here, so the
        // sender has to use exactly that key.
        startIndex = intent.getIntExtra("impotantPosition", 0);
        totalCount = intent.getIntExtra("size", 0);
        // Loader code 6 starts after both indices are set.
        new Thread(new ContentLoader(this, 6)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
