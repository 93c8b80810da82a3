/*
 * Runs a quiz of up to ten multiple-choice questions. onCreate loads random rows from the mcq_test
 * table into questions, and onResume draws the question at currentIndex. Each tap on an option
 * view is scored in onClick, which colours the right and wrong choices, advances currentIndex and
 * calls showQuestion for the next one. The answered flag blocks taps between questions, and ended
 * makes sure the end dialog is posted only once. That dialog either passes the totals to
 * McqResultActivity or restarts this activity with its own intent.
 */
package gardera.kdtechnotech.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gardera.kdtechnotech.R;

import model.DatabaseHelper;
import model.Question;

import java.util.ArrayList;

public class McqActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The four option views are the only views given this activity as click listener; the count
     * and total views only display values.
     */
    public TextView questionView, rightCountView, wrongCountView, optionAView, optionBView, optionCView, optionDView, totalView;

    public Animation zoomInAnimation;

    /**
     * Filled once in onCreate and read by index in onClick and showQuestion; its order is the
     * order in which questions are asked.
     */
    public ArrayList<Question> questions;

    /**
     * Running tallies that are shown after each tap and sent as extras to the result screen;
     * together they equal the number of questions answered.
     */
    public int rightCount = 0, wrongCount = 0;

    /**
     * Index of the question being answered. It reaches questions.size() after the last answer,
     * which sends showQuestion down its end-dialog branch.
     */
    public int currentIndex = 0;

    /**
     * True while taps must be ignored: from a tap or a resume until the delayed redraw of the next
     * question.
     */
    public boolean answered = false;

    /**
     * Set when the end dialog is posted, so a later showQuestion call with an index past the end,
     * such as one from onResume, posts no second dialog.
     */
    public boolean ended = false;

    /**
     * MediaPlayer.create returns null when it fails, which is why every start call checks these
     * fields first.
     */
    public MediaPlayer rightSound, wrongSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq);
        rightSound = MediaPlayer.create(this,  R.raw.s_right_ans);
        wrongSound = MediaPlayer.create(this,  R.raw.s_wrong_ans);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_mcq));
        rightCountView = (TextView)findViewById(R.id.txtRightCountId);
        wrongCountView = (TextView)findViewById(R.id.txtWrongCountId);
        totalView = (TextView)findViewById(R.id.txtTotalId);
        questionView = (TextView)findViewById(R.id.txtQuestionId);
        optionAView = (TextView)findViewById(R.id.txtOptionAId);
        optionBView = (TextView)findViewById(R.id.txtOptionBId);
        optionCView = (TextView)findViewById(R.id.txtOptionCId);
        optionDView = (TextView)findViewById(R.id.txtOptionDId);
        optionAView.setOnClickListener(this);
        optionBView.setOnClickListener(this);
        optionCView.setOnClickListener(this);
        optionDView.setOnClickListener(this);
        // Goes into the query's LIMIT. If the table has fewer rows, questions is shorter and the
        // total view and result extras use its real size. With an empty table, onResume's
        // showQuestion(0) goes straight to the end dialog.
        int totalQue = 10;
        questions = getQuestions(totalQue);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recreates a player only when the field is still null, for example after an earlier
        // create failed.
        if(rightSound == null)
            rightSound = MediaPlayer.create(this,  R.raw.s_right_ans);
        if(wrongSound == null)
            wrongSound = MediaPlayer.create(this,  R.raw.s_wrong_ans);
        // This runs on every resume, so coming back closes answering, redraws the current question
        // after the usual delay and re-enables answering then.
        answered = true;
        // On the first start this draws question 0 after the 1800 ms delay; answered stays true
        // until then.
        showQuestion(currentIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A player that is still playing is stopped before release.
        if(rightSound != null) {
            if(rightSound.isPlaying())
                rightSound.stop();
            rightSound.release();
        }
        if(wrongSound != null) {
            if(wrongSound.isPlaying())
                wrongSound.stop();
            wrongSound.release();
        }
    }

    /**
     * Returns up to totalQue questions in random order. The orderBy text is placed after ORDER BY,
     * so the query ends in ORDER BY RANDOM() LIMIT 10 and each call gives a new random pick. Every
     * row is read into Question objects before the cursor and database are closed.
     */
    private ArrayList<Question> getQuestions(int totalQue) {
        SQLiteDatabase sqLiteDatabase = new DatabaseHelper(this).getWritableDatabase();
        Cursor cursor = sqLiteDatabase
                .query("mcq_test", new String[]{"id",
                                "que","optionA","optionB",
                                "optionC","optionD","answer"},
                        null, null, null, null,  " RANDOM() LIMIT "+ totalQue);
        ArrayList<Question> queList = new ArrayList<Question>();
        while (cursor.moveToNext()) {
            // Column positions are looked up by name, so they do not depend on the order of the
            // projection array.
            int idColumnIndex = cursor.getColumnIndex("id");
            int queColumnIndex = cursor.getColumnIndex("que");
            int aColumnIndex = cursor.getColumnIndex("optionA");
            int bColumnIndex = cursor.getColumnIndex("optionB");
            int cColumnIndex = cursor.getColumnIndex("optionC");
            int dColumnIndex = cursor.getColumnIndex("optionD");
            int answerColumnIndex = cursor.getColumnIndex("answer");

            // Use that index to extract the String or Int value of the word
            // at the current row the cursor is on.
            int id = cursor.getInt(idColumnIndex);
            String queName = cursor.getString(queColumnIndex);
            String op_a = cursor.getString(aColumnIndex);
            String op_b = cursor.getString(bColumnIndex);
            String op_c = cursor.getString(cColumnIndex);
            String op_d = cursor.getString(dColumnIndex);
            String ans = cursor.getString(answerColumnIndex);
            Question question = new Question(id , queName, op_a, op_b, op_c, op_d, ans);
            queList.add(question);
        }
        cursor.close();
        sqLiteDatabase.close();
        return queList;
    }

    /**
     * Handles taps on the four option views. The answered flag allows one answer per question: it
     * is set here and on resume, and cleared only when a question is drawn, so taps during the
     * delay are ignored.
     */
    @Override
    public void onClick(View v) {
        if(!answered) {
            // The answer is matched by string equality against the option texts, so it must hold
            // the exact text of one option. For example, if answer and optionB are both "Paris",
            // tapping A marks A red and B green. If no option matches, every tap counts as wrong
            // and nothing turns green.
            String qans = questions.get(currentIndex).answer;
            String opA = questions.get(currentIndex).optionA;
            String opB = questions.get(currentIndex).optionB;
            String opC = questions.get(currentIndex).optionC;
            String opD = questions.get(currentIndex).optionD;
            switch (v.getId()) {
                case R.id.txtOptionAId: {
                    if (opA.equals(qans)) {
                        if (rightSound != null)
                            rightSound.start();
                        optionAView.setBackgroundResource(R.drawable.right_ans_bg);
                        rightCount++;
                    } else {
                        if (wrongSound != null)
                            wrongSound.start();
                        wrongCount++;
                        optionAView.setBackgroundResource(R.drawable.wrong_ans_bg);
                        // Only the first other option that matches, in A, B, C, D order, is
                        // coloured green.
                        if (opB.equals(qans))
                            optionBView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opC.equals(qans))
                            optionCView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opD.equals(qans))
                            optionDView.setBackgroundResource(R.drawable.right_ans_bg);
                    }
                }
                break;
                case R.id.txtOptionBId: {
                    if (opB.equals(qans)) {
                        if (rightSound != null)
                            rightSound.start();
                        optionBView.setBackgroundResource(R.drawable.right_ans_bg);
                        rightCount++;
                    } else {
                        if (wrongSound != null)
                            wrongSound.start();
                        wrongCount++;
                        optionBView.setBackgroundResource(R.drawable.wrong_ans_bg);
                        if (opA.equals(qans))
                            optionAView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opC.equals(qans))
                            optionCView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opD.equals(qans))
                            optionDView.setBackgroundResource(R.drawable.right_ans_bg);
                    }
                }
                break;
                case R.id.txtOptionCId: {
                    if (opC.equals(qans)) {
                        if (rightSound != null)
                            rightSound.start();
                        optionCView.setBackgroundResource(R.drawable.right_ans_bg);
                        rightCount++;
                    } else {
                        if (wrongSound != null)
                            wrongSound.start();
                        wrongCount++;
                        optionCView.setBackgroundResource(R.drawable.wrong_ans_bg);
                        if (opA.equals(qans))
                            optionAView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opB.equals(qans))
                            optionBView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opD.equals(qans))
                            optionDView.setBackgroundResource(R.drawable.right_ans_bg);
                    }
                }
                break;
                case R.id.txtOptionDId: {
                    if (opD.equals(qans)) {
                        if (rightSound != null)
                            rightSound.start();
                        optionDView.setBackgroundResource(R.drawable.right_ans_bg);
                        rightCount++;
                    } else {
                        if (wrongSound != null)
                            wrongSound.start();
                        wrongCount++;
                        optionDView.setBackgroundResource(R.drawable.wrong_ans_bg);
                        if (opA.equals(qans))
                            optionAView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opB.equals(qans))
                            optionBView.setBackgroundResource(R.drawable.right_ans_bg);
                        else if (opC.equals(qans))
                            optionCView.setBackgroundResource(R.drawable.right_ans_bg);
                    }
                }
                break;
                // Returning here skips the lines below that set answered and advance currentIndex,
                // so the current question stays open.
                default:
                    // Not an option view: only refresh the counters
                    rightCountView.setText("" + rightCount);
                    wrongCountView.setText("" + wrongCount);
                    return;
            }
            // Set before the redraw is scheduled, so taps during the 1800 ms delay are ignored.
            // currentIndex moves on now, while the old question and its colours stay on screen
            // until the delayed redraw.
            answered = true;
            currentIndex++;
            showQuestion(currentIndex);
        }
        // Also runs for taps that the answered flag ignored, so the counters are refreshed on any
        // option tap.
        rightCountView.setText("" + rightCount);
        wrongCountView.setText("" + wrongCount);
    }

    /**
     * For a valid index, draws that question after 1800 ms, which keeps the right and wrong
     * colours visible until the backgrounds are reset. An index past the end shows the end dialog
     * after 1000 ms instead, once, and not if the activity is finishing by then.
     */
    public final void showQuestion(final int index) {
        // index is captured as final and read when the runnable runs, not when it is posted.
        if (index < questions.size()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    final String qString = questions.get(index).question;
                    String opA = questions.get(index).optionA;
                    String opB = questions.get(index).optionB;
                    String opC = questions.get(index).optionC;
                    String opD = questions.get(index).optionD;
                    questionView.setText(qString);
                    optionAView.setText(opA);
                    optionBView.setText(opB);
                    optionCView.setText(opC);
                    optionDView.setText(opD);
                    // Clears the right and wrong colours left by the previous answer.
                    optionAView.setBackgroundResource(R.drawable.bg_black);
                    optionBView.setBackgroundResource(R.drawable.bg_black);
                    optionCView.setBackgroundResource(R.drawable.bg_black);
                    optionDView.setBackgroundResource(R.drawable.bg_black);

                    if(zoomInAnimation != null)
                        questionView.startAnimation(zoomInAnimation);

                    // Answering opens only after the new question's text and backgrounds are in
                    // place.
                    answered = false;
                    // For example, index 2 of ten questions shows "3 / 10".
                    totalView.setText((index + 1) + " / " + questions.size());
                }
            }, 1800);

        }
        else if (!ended) {
            ended = true;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Skips the dialog if the activity began to finish during the delay, for
                    // example after the back dialog's OK.
                    if (isFinishing())
                        return;
                    AlertDialog.Builder alert = new AlertDialog.Builder(McqActivity.this);
                    alert.setTitle(getString(R.string.mcq_dialog_title));
                    final String messages = getString(R.string.mcq_dialog_messages);
                    alert.setMessage(messages);
                    // Not cancelable, so the user has to pick one of the two buttons.
                    alert.setCancelable(false);
                    String getResultButton = getString(R.string.mcq_get_result_button);
                    alert.setPositiveButton(getResultButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The extra keys must match those read in McqResultActivity; the total
                            // is the real list size, not the requested ten.
                            Intent intent = new Intent(McqActivity.this, McqResultActivity.class);
                            intent.putExtra("totalQue", questions.size());
                            intent.putExtra("rightAns", rightCount);
                            intent.putExtra("wrongAns", wrongCount);
                            startActivity(intent);
                            McqActivity.this.finish();
                        }
                    });
                    String playAgainButton = getString(R.string.mcq_play_again_button);
                    alert.setNegativeButton(playAgainButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Finishing and then starting the same intent gives a new instance
                            // with a fresh random pick and counters reset to zero.
                            McqActivity.this.finish();
                            startActivity(getIntent());
                        }
                    });
                    alert.create().show();
                }
            }, 1000);

        }
    }

    /**
     * Replaces the default back action with a confirmation dialog. OK finishes the quiz, Cancel
     * only closes the dialog, and the quiz state is left as it was.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String message = getString(R.string.back_dialog_message);
        dialog.setTitle(message);
        String btn_ok = getString(R.string.back_dialog_ok);
        dialog.setPositiveButton(btn_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,	int id) {
                McqActivity.this.finish();
            }
        });
        String btn_cancel = getString(R.string.back_dialog_cancel);
        dialog.setNegativeButton(btn_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,	int id) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar up arrow leads to the same confirmation dialog as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
