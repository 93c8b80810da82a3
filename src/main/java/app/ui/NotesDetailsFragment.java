/*
 * Pager page that shows a note's title and description from the fragment arguments. It has four
 * actions, and each builds the same text, the title and the description separated by a blank line.
 * That text goes to the clipboard, an SMS composer, the WhatsApp package or the system share
 * chooser.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import gardera.kdtechnotech.R;

public class NotesDetailsFragment extends Fragment {
    public class ViewHolder {
        public TextView copyButton;
        public TextView descriptionView;
        public TextView shareButton;
        public TextView smsButton;
        public TextView titleView;
        public TextView whatsappButton;

        /**
         * Binds all six views once, using the ids from the notes layout.
         */
        public ViewHolder(View view) {
            this.titleView = (TextView)view.findViewById(R.id.txtNotesTitleId);
            this.descriptionView = (TextView)view.findViewById(R.id.txtNotesDesId);
            this.copyButton = (TextView)view.findViewById(R.id.txtNotesCopyId);
            this.smsButton = (TextView)view.findViewById(R.id.txtNotesSMSId);
            this.whatsappButton = (TextView)view.findViewById(R.id.txtNotesWhatsappId);
            this.shareButton = (TextView)view.findViewById(R.id.txtNotesMoreShareId);
        }
    }

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_frag_notes_details, container, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        // The click handlers capture these locals, so every action uses the title and description
        // that were read when the view was created.
        String title = this.getArguments().getString("strTitle");
        String description = this.getArguments().getString("strDes");
        holder.titleView.setText(title);
        holder.descriptionView.setText(description);
        holder.copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a title of Tips and a description of Rest well, the copied text is Tips,
                // then a blank line, then Rest well.
                String s = title + "\n\n" + description;
                ((ClipboardManager)NotesDetailsFragment.this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied Text", s));
                Toast.makeText(NotesDetailsFragment.this.getActivity(), "Copied Text", Toast.LENGTH_SHORT).show();
            }
        });
        holder.smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = title + "\n\n" + description;
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The bare sms: URI asks for an app that handles SMS with no recipient set,
                    // and the sms_body extra carries the text to prefill.
                    intent.setData(Uri.parse("sms:"));
                    intent.putExtra("sms_body", s);
                    NotesDetailsFragment.this.getActivity().startActivity(intent);
                }
                catch(ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
        holder.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = title + "\n\n" + description;
                // The intent is started on a new thread by WhatsAppShareTask, which shows a toast
                // if the app is missing.
                new Thread(new WhatsAppShareTask(NotesDetailsFragment.this, s, "com.whatsapp")).start();
            }
        });
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = title + "\n\n" + description;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, s);
                // A plain-text ACTION_SEND in a chooser lets the user pick any app that accepts
                // shared text, under the given title.
                intent.setType("text/plain");
                NotesDetailsFragment.this.startActivity(Intent.createChooser(intent, "SHARE VIA: "));
            }
        });
        return view;
    }
}
