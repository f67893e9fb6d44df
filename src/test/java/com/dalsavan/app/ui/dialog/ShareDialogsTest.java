package com.dalsavan.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import androidx.fragment.app.DialogFragment;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.ShareUploadActivity;
import com.dalsavan.app.ui.mine.TaskDetailActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The share dialogs of a share task's detail (task function 7). */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogsTest extends SignedInTest {

    private TaskDetailActivity openShareTask() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("taskFun", 7).putExtra("taskId", "101");
        return Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
    }

    private static View shown(TaskDetailActivity activity, Class<?> dialog) throws InterruptedException {
        DialogFragment[] found = new DialogFragment[1];
        LoginActivityTest.runUntil(() -> (found[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(dialog.getSimpleName())) != null);
        return found[0].requireView();
    }

    /**
     * The income poster shows the host's earnings as the server counts them; shared to WhatsApp as a saved image, it
     * brings up the server's tip, whose button leads to uploading the share's proof.
     */
    @Test
    public void incomePosterIsSharedThenProofAsked() throws Exception {
        account.earned = 360;
        TaskDetailActivity detail = openShareTask();
        new ShareBottomDialog().showDialog(detail, null);
        shown(detail, ShareBottomDialog.class).findViewById(R.id.btn_share_income).performClick();

        View poster = shown(detail, SharePosterDialog.class);
        TextView income = poster.findViewById(R.id.tv_income);
        LoginActivityTest.runUntil(() -> income.length() > 0);
        assertEquals("$360", income.getText().toString());
        assertEquals("360", ((TextView) poster.findViewById(R.id.tv_call_income)).getText().toString());
        // The poster is drawn and saved to the cache; Robolectric's legacy graphics can't decode it again for the
        // gallery (MediaStore.insertImage), so the test hands the dialog the saved poster's address as
        // SharePosterSaveTask does after the gallery.
        File saved = new File(detail.getCacheDir(), "shared_images.jpg");
        LoginActivityTest.runUntil(() -> saved.length() > 0);
        SharePosterDialog dialog = (SharePosterDialog) detail.getSupportFragmentManager().findFragmentByTag("SharePosterDialog");
        dialog.setImageUri(SharePosterDialog.buildShareUri(detail, saved));
        poster.findViewById(R.id.iv_whatsapp).performClick();
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals(dialog.getImageUri(), shared.getParcelableExtra(Intent.EXTRA_STREAM));

        View tip = shown(detail, ShareSuccessTipDialog.class);
        TextView content = tip.findViewById(R.id.content_tv);
        LoginActivityTest.runUntil(() -> content.length() > 0);
        assertTrue(content.getText().toString().startsWith("Thanks for sharing!"));
        tip.findViewById(R.id.btn_go).performClick();
        assertEquals(ShareUploadActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
