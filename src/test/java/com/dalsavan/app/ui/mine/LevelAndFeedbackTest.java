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
        account.calls = 25;
        account.callSeconds = 25 * 20 * 60;
        account.earned = 3400;
        MainActivity main = MineFragmentTest.openMine();
        LevelActivity level = MineFragmentTest.enter(main, R.id.tv_level);
        TextView price = level.findViewById(R.id.tv_level_reward_data);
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
        assertEquals("please select a question type", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.sclSelectType).performClick();
        LoginActivityTest.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals("Calls", ((TextView) feedback.findViewById(R.id.tvFeedbackType)).getText().toString());

        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("content is empty", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(stubserver.MineRoutes.mine(account).feedback.isEmpty());
    }
}
