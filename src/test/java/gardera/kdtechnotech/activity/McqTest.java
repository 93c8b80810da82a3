/*
 * Robolectric tests of the quiz and its result screen. buildQuiz registers media info for the two
 * answer sounds and builds the quiz. startQuiz then moves the main looper's clock 1800 ms, the
 * wait these tests allow before a question shows, and the same wait follows each answer. option
 * reads the quiz's questions and currentIndex to find the view holding the answer or another text,
 * so no test hard-codes which letter is right. Dialog buttons go through press.
 */
package gardera.kdtechnotech.activity;

import static gardera.kdtechnotech.activity.MainActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import gardera.kdtechnotech.R;

import java.time.Duration;

import model.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class McqTest {
    /**
     * Scanned in this order, so option returns the first match from A to D.
     */
    static final int[] OPTIONS = {R.id.txtOptionAId, R.id.txtOptionBId, R.id.txtOptionCId, R.id.txtOptionDId};

    static void wait(int millis) {
        // Moves Robolectric's clock forward by millis and runs every main-looper task due by then;
        // no real time passes, and 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static ActivityController<McqActivity> buildQuiz() {
        for (int sound : new int[]{R.raw.s_right_ans, R.raw.s_wrong_ans}) {
            // ShadowMediaPlayer needs media info for each data source before the sounds can be
            // prepared; MediaInfo(100, 0) gives a 100 ms sound that is ready with no delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://gardera.kdtechnotech/" + sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // Returns the controller so a test can pause and resume the quiz later.
        return Robolectric.buildActivity(McqActivity.class).setup();
    }

    static McqActivity startQuiz() {
        McqActivity quiz = buildQuiz().get();
        wait(1800);
        return quiz;
    }

    /** The option view holding the current question's answer (right) or another one (wrong). */
    static TextView option(McqActivity quiz, boolean right) {
        for (int id : OPTIONS) {
            TextView option = quiz.findViewById(id);
            // Comparing with == right: true takes the option equal to the answer, false takes the
            // first option that differs; if none fits, the AssertionError below fails the test.
            if (option.getText().toString().equals(quiz.questions.get(quiz.currentIndex).answer) == right) {
                return option;
            }
        }
        throw new AssertionError();
    }

    static int background(TextView view) {
        // getCreatedFromResId gives the drawable resource id the background was loaded from, so it
        // can be compared with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void oneAnswerAQuestionMarkedRightOrWrong() {
        McqActivity quiz = startQuiz();
        assertEquals("1 / 10", ((TextView) quiz.findViewById(R.id.txtTotalId)).getText().toString());
        assertEquals(quiz.questions.get(0).question, ((TextView) quiz.findViewById(R.id.txtQuestionId)).getText().toString());
        TextView right = option(quiz, true);
        right.performClick();
        assertEquals("1", ((TextView) quiz.findViewById(R.id.txtRightCountId)).getText().toString());
        assertEquals(R.drawable.right_ans_bg, background(right));
        assertTrue(quiz.rightSound.isPlaying());
        quiz.findViewById(R.id.txtOptionAId).performClick();
        quiz.findViewById(R.id.txtOptionBId).performClick();
        // Taps after an answer count nothing, so the total stays 1.
        assertEquals(1, quiz.rightCount + quiz.wrongCount);

        wait(1800);
        assertEquals("2 / 10", ((TextView) quiz.findViewById(R.id.txtTotalId)).getText().toString());
        right = option(quiz, true);
        TextView wrong = option(quiz, false);
        wrong.performClick();
        assertEquals("1", ((TextView) quiz.findViewById(R.id.txtWrongCountId)).getText().toString());
        assertEquals(R.drawable.wrong_ans_bg, background(wrong));
        // A wrong pick also marks the right option with right_ans_bg.
        assertEquals(R.drawable.right_ans_bg, background(right));
        assertTrue(quiz.wrongSound.isPlaying());
    }

    @Test
    public void tapsBeforeAQuestionIsDrawnCountNothing() {
        ActivityController<McqActivity> controller = buildQuiz();
        // Tapped before the 1800 ms wait, while no question is drawn yet.
        controller.get().findViewById(R.id.txtOptionAId).performClick();
        assertEquals(0, controller.get().rightCount + controller.get().wrongCount);
        wait(1800);
        // A pause and resume after the question is drawn must also leave the next tap uncounted.
        controller.pause().resume();
        controller.get().findViewById(R.id.txtOptionAId).performClick();
        assertEquals(0, controller.get().rightCount + controller.get().wrongCount);

        // Emptying mcq_test leaves the next quiz with no questions; taps on it must still count
        // nothing.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("mcq_test", null, null);
        McqActivity empty = startQuiz();
        empty.findViewById(R.id.txtOptionAId).performClick();
        assertEquals(0, empty.rightCount + empty.wrongCount);
    }

    /** Presses a button of the latest dialog; the dialog hands the press on through the main looper. */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        wait(0);
    }

    static void finishQuiz(McqActivity quiz) {
        for (int i = 0; i < 10; i++) {
            // i < 7 answers the first 7 questions right and the last 3 wrong, giving the 10, 7 and
            // 3 checked below.
            option(quiz, i < 7).performClick();
            // The wait after the tenth answer lets the end dialog appear.
            wait(1800);
        }
    }

    @Test
    public void endDialogGetsTheResultOrPlaysAgain() {
        McqActivity quiz = startQuiz();
        finishQuiz(quiz);
        press(DialogInterface.BUTTON_POSITIVE);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(McqResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(10, result.getIntExtra("totalQue", 0));
        assertEquals(7, result.getIntExtra("rightAns", 0));
        assertEquals(3, result.getIntExtra("wrongAns", 0));
        assertTrue(quiz.isFinishing());

        quiz = startQuiz();
        finishQuiz(quiz);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button starts a new quiz and finishes this one.
        assertEquals(McqActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void backAsksToConfirm() {
        McqActivity quiz = startQuiz();
        // The up arrow asks first: the negative button keeps the quiz, while back followed by the
        // positive button finishes it.
        shadowOf(quiz).clickMenuItem(android.R.id.home);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
    }

    static McqResultActivity result(int right) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), McqResultActivity.class)
                .putExtra("totalQue", 10).putExtra("rightAns", right).putExtra("wrongAns", 10 - right);
        return Robolectric.buildActivity(McqResultActivity.class, intent).setup().get();
    }

    @Test
    public void resultShowsThePercentage() {
        // 7 of 10 shows 70.0 % and 0 of 10 shows 0.0 %: one decimal, then a space and the sign.
        assertEquals("70.0 %", ((TextView) result(7).findViewById(R.id.txtTestResultId)).getText().toString());
        assertEquals("0.0 %", ((TextView) result(0).findViewById(R.id.txtTestResultId)).getText().toString());
    }

    @Test
    public void resultCancelGoesHomeAndPlayAgainStartsAQuiz() {
        McqResultActivity screen = result(7);
        Intent home = click(screen, R.id.txtCancelId);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertEquals(McqActivity.class.getName(), click(screen, R.id.txtPlayAgainId).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
