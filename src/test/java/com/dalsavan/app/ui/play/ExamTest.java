/*
 * Drives the host's exam path on the signed-in account from SignedInTest, through Robolectric. The
 * first test starts at MainActivity and clicks through the test dialog and the training video to
 * the questionnaire, ending on the passed dialog. The second opens the questionnaire alone and
 * fails it. The helpers tie the screens together: dialog waits for a tagged fragment, next takes
 * each intent a screen starts, withText finds a view by its text, and answer opens the
 * questionnaire, picks the answers and submits. Both tests check account.work.examPassed, the
 * server-side record that submitting changes.
 */
package com.dalsavan.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.keeplive.KeepHeartStarter;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The exam gate, the training video, the questionnaire and its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ExamTest extends SignedInTest {

    /** The dialog of that tag once it shows. */
    private static Dialog dialog(FragmentActivity activity, String tag) throws Exception {
        // The fragment is added through a fragment transaction, so the test waits for the tag
        // before reading it. The assertion names the tag if the dialog never appeared, and the
        // result is the fragment's dialog, not the fragment.
        LoginActivityTest.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", fragment);
        return fragment.getDialog();
    }

    /**
     * The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
     * takes each intent off the shadow's queue, so a second call returns the next start, not the
     * same one.
     */
    private static Intent next(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        LoginActivityTest.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /**
     * Searches the tree depth first and returns the first match, or null. contentEquals compares
     * the CharSequence directly, so styled text matches without toString.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the questionnaire, picks the given answers and submits them. */
    private static QuestionnaireActivity answer(Intent intent, String... choices) throws Exception {
        // Clicks the parent of each answer's text, not the TextView itself. It waits for each
        // answer because the questions may load after setup.
        QuestionnaireActivity questionnaire = Robolectric.buildActivity(QuestionnaireActivity.class, intent).setup().get();
        View root = questionnaire.getWindow().getDecorView();
        for (String choice : choices) {
            LoginActivityTest.runUntil(() -> withText(root, choice) != null);
            ((View) withText(root, choice).getParent()).performClick();
        }
        View submit = questionnaire.findViewById(R.id.btn_submit);
        // Checking that submit is on first makes the test fail here, not later, if the chosen
        // answers didn't enable it.
        assertTrue(submit.isEnabled());
        submit.performClick();
        return questionnaire;
    }

    @Test
    public void newHostWatchesTrainingAndPassesExam() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeepHeartStarter.INSTANCE.invoke(0L);
        // Starting the test from this dialog makes MainActivity start the training screen, which
        // next reads back.
        dialog(main, "QuestionnaireTestDialog").findViewById(R.id.tv_start_test).performClick();
        Intent training = next(main);
        assertEquals(TrainingVideoActivity.class.getName(), training.getComponent().getClassName());

        // The device's media player knows the video: two and a half seconds long. Its last second
        // and its end both report no time left, and one completion dialog shows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(training.getStringExtra("videoUrl")),
                new ShadowMediaPlayer.MediaInfo(2500, 0));
        // The activity is built from the intent MainActivity sent, so its videoUrl extra matches
        // the data source registered above.
        TrainingVideoActivity video = Robolectric.buildActivity(TrainingVideoActivity.class, training).setup().get();
        dialog(video, "TrainingVideoCompleteDialog");
        // Runs the clock two seconds past the video's end so any later completion callback has
        // run. The count then proves exactly one dialog, not one per callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, video.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "TrainingVideoCompleteDialog".equals(f.getTag())).count());
        dialog(video, "TrainingVideoCompleteDialog").findViewById(R.id.confirm_btn).performClick();

        // Each choice answers one question. These three together are the passing set.
        QuestionnaireActivity questionnaire = answer(next(video),
                "Politely keep the chat in the app", "For each minute of the call", "End the call and report them");
        dialog(questionnaire, "TestPassedDialog");
        assertTrue(account.work.examPassed);
    }

    @Test
    public void wrongAnswerFailsAndRetakeShowsQuestionsAgain() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionnaireActivity.class);
        // Same as the passing set except the first answer, so one wrong choice is enough to fail.
        QuestionnaireActivity questionnaire = answer(intent, "Give it", "For each minute of the call", "End the call and report them");
        // The retake button uses the same id as the start button in MainActivity's dialog.
        dialog(questionnaire, "TestFailedDialog").findViewById(R.id.tv_start_test).performClick();
        assertFalse(account.work.examPassed);
        View root = questionnaire.getWindow().getDecorView();
        LoginActivityTest.runUntil(() -> withText(root, "Give it") != null);
        // After the retake no answer is picked yet, so submit must be off again.
        assertFalse(questionnaire.findViewById(R.id.btn_submit).isEnabled());
    }
}
