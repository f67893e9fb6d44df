/*
 * Drives the level and feedback screens against the local server. The level test sets the
 * signed-in account's call figures before opening the Me tab, then polls until the screen shows
 * the values derived from them. The feedback tests build FeedbackActivity directly, check the
 * toasts it raises when the type or the text is missing, and read what the server received. The
 * screenshot case first grants media permissions and feeds a picked photo through the screen's
 * picker.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.anchor.MineFragmentTest;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.level.LevelActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LevelAndFeedbackTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** 25 calls of 20 minutes reach level 3, whose call price is 120. */
    @Test
    public void levelAndPriceFromTheHostsCalls() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        // These are set before the Me tab opens, so the level screen's first load reads them. 25 ×
        // 20 × 60 = 30000 seconds, which the total-call row shows as 500 minutes.
        account.calls = 25;
        account.callSeconds = 25 * 20 * 60;
        account.earned = 3400;
        MainActivity main = MineFragmentTest.openMine();
        LevelActivity level = MineFragmentTest.enter(main, R.id.tv_level);
        TextView price = level.findViewById(R.id.tv_level_reward_data);
        // The price arrives asynchronously, so the test polls for it before asserting the other
        // rows.
        LoginActivityTest.runUntil(() -> "120".contentEquals(price.getText()));
        assertEquals("120", price.getText().toString());
        assertTrue(((TextView) level.findViewById(R.id.tv_total_call_data)).getText().toString().startsWith("500 min"));
        assertEquals("3400", ((TextView) level.findViewById(R.id.tv_income_data)).getText().toString());
    }

    /** The types come from the server; a feedback without its text is not sent. */
    @Test
    public void feedbackTypesFromTheServerAndEmptyTextKeptBack() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        com.dalsavan.start.DeviceServices.bindSessionService(org.robolectric.RuntimeEnvironment.getApplication());
        FeedbackActivity feedback = org.robolectric.Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btnSubmit).performClick();
        // Submitting with nothing filled in is rejected on the type first. The toast is checked
        // right after the click, with no polling.
        assertEquals("please select a question type", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.sclSelectType).performClick();
        // The test waits until the type dialog's confirm button exists. Confirming without moving
        // the selection picks Calls.
        LoginActivityTest.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("Calls", ((TextView) feedback.findViewById(R.id.tvFeedbackType)).getText().toString());

        feedback.findViewById(R.id.btnSubmit).performClick();
        // With a type but no text, the submit stops at the content check, and the server's
        // feedback list stays empty.
        assertEquals("content is empty", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(stubserver.MineRoutes.mine(account).feedback.isEmpty());
    }

    /** A screenshot goes up through the file service and the feedback that names it reaches the server. */
    @Test
    public void feedbackWithAScreenshotIsSent() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.dalsavan.start.DeviceServices.bindSessionService(app);
        // Camera and media-read permissions are granted up front, so the add-picture button need
        // not ask for them.
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_IMAGES);
        FeedbackActivity feedback = org.robolectric.Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The picker and file-provider state are reset after the activity is built and before the
        // add-picture tap, so the photo picked next is the one the screen receives.
        com.dalsavan.start.Screens.resetPickerAndFileProvider();
        feedback.findViewById(R.id.ivAddPic).performClick();
        com.dalsavan.start.Screens.pickPhoto(feedback, "screen.jpg");
        // One item in the media adapter shows the picked photo was accepted before the form is
        // filled.
        LoginActivityTest.runUntil(() -> feedback.getMediaAdapter().getItemCount() == 1);

        feedback.findViewById(R.id.sclSelectType).performClick();
        LoginActivityTest.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ((TextView) feedback.findViewById(R.id.etFeedbackContent)).setText("The call dropped");
        ((TextView) feedback.findViewById(R.id.etCallChannel)).setText("ch-7");
        feedback.findViewById(R.id.btnSubmit).performClick();

        LoginActivityTest.runUntil(feedback::isFinishing);
        java.util.Map<String, Object> sent = stubserver.MineRoutes.mine(account).feedback.get(0);
        assertEquals("The call dropped", sent.get("content"));
        assertEquals("ch-7", sent.get("call_project"));
        // The string form of the files entry ends with the picked photo's name followed by the
        // list's closing bracket.
        assertTrue(sent.get("files").toString().endsWith("screen.jpg]"));
        assertEquals("Successfully reported", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
