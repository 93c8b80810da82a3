/*
 * Runnable that sends text as a plain-text ACTION_SEND intent limited to one package and started
 * from the given fragment. If no activity in that package handles it, a short toast says so.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import java.util.Objects;

public final class WhatsAppShareTask implements Runnable {
    public final NotesDetailsFragment fragment;
    public final String packageName;
    public final String text;

    public WhatsAppShareTask(NotesDetailsFragment fragment, String text, String packageName) {
        this.fragment = fragment;
        this.text = text;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        // Throws NullPointerException at once if the task was built without a fragment, before any
        // intent is made.
        Objects.requireNonNull(fragment);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, this.text);
        intent.setType("text/plain");
        // setPackage limits the intent to that package, so a device without it throws
        // ActivityNotFoundException instead of showing a chooser.
        intent.setPackage(this.packageName);
        try {
            fragment.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            // This runs on its own thread, so the toast is shown on the UI thread.
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragment.getActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
