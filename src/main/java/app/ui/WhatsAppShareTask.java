package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import java.util.Objects;

/**
 * Sends the text to the one app named by the package.
 */
public final class WhatsAppShareTask implements Runnable {
    public final NotesDetailsFragment listener;
    public final String packageName;
    public final String text;

    public WhatsAppShareTask(NotesDetailsFragment listener, String text, String packageName) {
        this.listener = listener;
        this.text = text;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        NotesDetailsFragment listener = this.listener;
        String text = this.text;
        String packageName = this.packageName;
        // Fails with a NullPointerException before any intent is built.
        Objects.requireNonNull(listener);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.setType("text/plain");
        // Restricting to this package makes the start fail when that app is absent, rather than
        // offering other apps.
        intent.setPackage(packageName);
        try {
            listener.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            // This runs on its own thread, so the toast is shown on the UI thread.
            listener.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(listener.getActivity(), "Whatsapp have not been installed.", 0).show();
                }
            });
        }
    }
}
