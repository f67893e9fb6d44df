/*
 * Drives the invite wallet screen against the local server as a signed-in host. It waits for the
 * open button, taps it, and compares the code and link shown with the union the server holds for
 * the account. It then sends the link through the share dialog and reads back the chooser intent
 * Robolectric recorded. Last, it checks that the withdraw action starts the web page screen.
 */
package com.dalsavan.app.ui.shareinvite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.WebStaticActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.RegistRoutes;

/**
 * The invite wallet: opened on the server, it shows the host's invitation code and link, which goes out through the
 * share dialog; withdrawing opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitedActivityTest extends SignedInTest {

    @Test
    public void walletIsOpenedAndShown() throws Exception {
        InvitedActivity activity = Robolectric.buildActivity(InvitedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitedActivity.class)).setup().get();
        View open = activity.findViewById(R.id.btn_action);
        // Before the wallet is opened, the open button is visible and the scroll view with the
        // code stays hidden.
        LoginActivityTest.runUntil(() -> open.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_view).getVisibility());

        open.performClick();
        TextView code = activity.findViewById(R.id.tv_code);
        LoginActivityTest.runUntil(() -> code.getText().length() > 0);
        // The expected code is read from the server only after the label has filled, so it is
        // whatever the server holds for this account at that point.
        RegistRoutes.Union union = LocalServer.get().regist.unionOwnedBy(account.id);
        assertEquals(union.invitationCode, code.getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_copy_content)).getText().toString()
                .endsWith("invite/" + union.invitationCode));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scroll_view).getVisibility());

        // The invite link goes out to WhatsApp through the share dialog.
        activity.findViewById(R.id.iv_action_second).performClick();
        // Idling the main looper lets the dialog fragment's transaction commit; otherwise
        // findFragmentByTag returns null and the cast view lookup fails.
        shadowOf(Looper.getMainLooper()).idle();
        View share = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InviteShareDialog")).requireView();
        share.findViewById(R.id.whatsapp_btn).performClick();
        // The share starts a chooser, and the real intent is its EXTRA_INTENT. That intent must
        // name the messaging app's package and carry the link ending in the invitation code as its
        // text.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite/" + union.invitationCode));

        // The withdraw action must start WebStaticActivity with a url extra that names the
        // withdraw page.
        activity.findViewById(R.id.tv_action_first).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebStaticActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(withdraw.getStringExtra("url").contains("friend_withdraw"));
    }
}
