/*
 * Shows the score that McqActivity sends as intent extras and offers two ways out. The total,
 * right and wrong counts are shown as given, and a percentage is computed from right over total.
 * Cancel opens MainActivity in a cleared task. Play again, the back key and the toolbar up arrow
 * all go through onBackPressed, which starts a new McqActivity.
 */
package gardera.kdtechnotech.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gardera.kdtechnotech.R;

public class McqResultActivity extends AppCompatActivity implements View.OnClickListener{

    public TextView totalQueView,rightAnsView,wrongAnsView,testResultView,cancelView,playAgainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcq_result);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.title_mcq_test_result));
        totalQueView = (TextView)findViewById(R.id.txttotalQueId);
        rightAnsView = (TextView)findViewById(R.id.txtRightAnsId);
        wrongAnsView = (TextView)findViewById(R.id.txtWrongAnsId);
        testResultView = (TextView)findViewById(R.id.txtTestResultId);
        cancelView = (TextView)findViewById(R.id.txtCancelId);
        playAgainView = (TextView)findViewById(R.id.txtPlayAgainId);
        cancelView.setOnClickListener(this);
        playAgainView.setOnClickListener(this);
        Intent intent = getIntent();
        // Any missing extra reads as 0.
        final int totalQue = intent.getIntExtra("totalQue",0);
        final int rightAns = intent.getIntExtra("rightAns",0);
        final int wrongAns = intent.getIntExtra("wrongAns",0);
        totalQueView.setText(""+totalQue);
        rightAnsView.setText(""+rightAns);
        wrongAnsView.setText(""+wrongAns);
        // With no right answers the result stays 0, and the division is skipped, so a total of 0
        // never reaches it in that case. The math is done on ints before it becomes a float: 7 of
        // 10 gives 700/10 = 70, shown as "70.0 %", and 2 of 3 gives 200/3 = 66, shown as "66.0 %".
        float result = 0;
        if (rightAns != 0)
            result = (rightAns*100)/totalQue;
        testResultView.setText(result+" %");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtCancelId: {
                Intent intent = new Intent(McqResultActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task, so MainActivity is
                // left alone in it and back does not return to this screen.
                int flag = Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK;
                intent.setFlags(flag);
                startActivity(intent);
            }
            break;
            case R.id.txtPlayAgainId: {
                onBackPressed();
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's back handling and then starts a new quiz. McqActivity finished
        // itself before opening this screen, so back leads to a fresh quiz rather than the old
        // one.
        getOnBackPressedDispatcher().onBackPressed();
        Intent intent = new Intent(this, McqActivity.class);
        startActivity(intent);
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
}
