/*
 * Sets up the notes category screen. It inflates the layout, installs the toolbar as the action
 * bar with an up arrow and a title, and then starts a ContentLoader with this activity and 4 on a
 * new background thread.
 */
package gardera.kdtechnotech.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gardera.kdtechnotech.R;

public class NotesCatActivity extends AppCompatActivity {
	
	public static final int defaultValue = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes_cat);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.title_notes_cat));
		// The loader runs off the main thread, so onCreate returns before that work is done.
		new Thread(new ContentLoader(this, 4)).start();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
           // The toolbar up arrow behaves like the back key.
           onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
