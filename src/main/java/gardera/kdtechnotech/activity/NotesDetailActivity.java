/*
 * Shows notes one per page. onCreate reads the start position and size extras and then starts a
 * ContentLoader with this activity and 3 on a background thread. NotesPagerAdapter maps page i to
 * entry position + i of notes, so paging starts at that entry and ends at entry size - 1. notes
 * must be filled before the adapter asks for a fragment.
 */
package gardera.kdtechnotech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.NotesDetailsFragment;

import gardera.kdtechnotech.R;

import java.util.ArrayList;

import model.AviskarItem;

public class NotesDetailActivity extends AppCompatActivity {

	/**
	 * Used for both extras, so a missing size and position give size - position = 0 pages.
	 */
	public static final int defaultValue = 0;

	/**
	 * Read only in onCreate and then used by the adapter to offset and count pages.
	 */
	public int size, position;
	
	public ArrayList<AviskarItem> notes;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_detail);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(getString(R.string.title_notes_cat));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Intent intent = getIntent();
		// For example, position 2 and size 5 give three pages that show entries 2, 3 and 4.
		position = intent.getIntExtra("position", defaultValue);
		size = intent.getIntExtra("size", defaultValue);
		new Thread(new ContentLoader(this, 3)).start();
	}
	
	 @Override
	 public void onBackPressed() {
		// Passes straight to the dispatcher's back handling.
		getOnBackPressedDispatcher().onBackPressed();
	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		 final int id = item.getItemId();
		 //noinspection SimplifiableIfStatement
		 if (id == android.R.id.home) {
			 onBackPressed();
		 }
		 return super.onOptionsItemSelected(item);
	 }
	 
	 /**
	  * Inner class, so it reads the activity's notes, position and size fields directly, as they
	  * are when each page is created.
	  */
	 public class NotesPagerAdapter extends FragmentStateAdapter {

         public NotesPagerAdapter(FragmentActivity fm) {
             super(fm);
         }

		@Override
		public Fragment createFragment(int index) {
			// Page 0 is entry position, so notes must hold at least size entries for the last
			// page.
			index = (position + index);
			String title = notes.get(index).title;
			String des = notes.get(index).description;
			Fragment fragment = new NotesDetailsFragment();
			Bundle bundle = new Bundle();
			// Title and description go into the fragment's arguments under the keys strTitle and
			// strDes.
			bundle.putString("strTitle", title);
			bundle.putString("strDes", des);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getItemCount() {
			// Page count from position up to but not including size.
			return size - position;
		}
	 }



}
