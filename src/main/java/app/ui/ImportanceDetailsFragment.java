/*
 * Pager page that shows one question and its answer, read from the fragment arguments under the
 * keys strQue and strAns.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import gardera.kdtechnotech.R;

public class ImportanceDetailsFragment extends Fragment {
    public class ViewHolder {
        public TextView answerView;
        public TextView questionView;

        /**
         * Looks up both text views once, and the holder is then kept as the root view's tag.
         */
        public ViewHolder(View view) {
            this.questionView = (TextView)view.findViewById(R.id.txtImportanceQueId);
            this.answerView = (TextView)view.findViewById(R.id.txtImportanceAnsId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_frag_importance_details, container, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        // The fragment must be created with an arguments bundle; a missing key returns null, which
        // the TextView shows as empty text.
        String question = this.getArguments().getString("strQue");
        String answer = this.getArguments().getString("strAns");
        holder.questionView.setText(question);
        holder.answerView.setText(answer);
        return view;
    }
}
