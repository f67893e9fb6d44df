/*
 * Checks MatchMessageDataActivity against the local server. The first test writes calls, earnings
 * and intimacy straight into the server's objects before the screen opens, then reads the figures
 * the screen loads. The second drives ContactMethodDialog into ContactMethodEditDialog, saves a
 * contact, and checks both the server's stored contact and the row the list shows for it. The
 * account comes from SignedInTest.
 */
package com.dalsavan.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.dialog.ContactMethodDialog;
import com.dalsavan.app.ui.mine.dialog.ContactMethodEditDialog;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.CallRoutes;
import stubserver.ChatRoutes;
import stubserver.StandInServer;

/** The host's match-message figures, and the contact methods she offers. */
@RunWith(RobolectricTestRunner.class)
public class MatchMessageDataActivityTest extends SignedInTest {

    /**
     * Builds with an explicit intent and runs the full lifecycle through setup, so each test gets
     * a fresh, resumed screen.
     */
    private MatchMessageDataActivity open() {
        return Robolectric.buildActivity(MatchMessageDataActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MatchMessageDataActivity.class)).setup().get();
    }

    /**
     * Throws if the id is missing or is not a TextView, which fails the test at that lookup.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The figures come from the server's state: income, the match calls answered (a private call is none), and
     * intimacy with the closest customer.
     */
    @Test
    public void figuresAreShown() throws Exception {
        StandInServer.Account customer = LocalServer.get().createAccount(0);
        CallRoutes calls = LocalServer.get().calls;
        // Set before the calls are placed so they are made while the host takes match calls.
        account.work.matchCall = true;
        // Four calls, with match flags true, true, false, true. Only the three match calls count,
        // which gives "3" below.
        for (boolean match : new boolean[]{true, true, false, true}) {
            // Each call is invited, accepted and ended by the host, so each counts as answered.
            String channel = calls.invite(customer, account.id, false, match).channel;
            calls.accept(account, channel);
            calls.end(account, channel, CallRoutes.State.ENDED);
        }
        // Read back as the income text "240".
        account.earned = 240;
        // One intimacy entry worth 60, with one customer: this gives "60" for intimacy and "1" for
        // the friend count.
        ChatRoutes.intimacy(account.id, customer.id).add(new ChatRoutes.IntimacyEntry(customer.id, 60, "Gift", 0));

        MatchMessageDataActivity activity = open();
        // The figures load after the screen opens, so the test waits on the income text and reads
        // the rest once it shows.
        LoginActivityTest.runUntil(() -> text(activity.getWindow().getDecorView(), R.id.tv_income).equals("240"));
        View root = activity.getWindow().getDecorView();
        assertEquals("3", text(root, R.id.tv_match_num));
        assertEquals("60", text(root, R.id.tv_intimacy_num));
        assertEquals("1", text(root, R.id.tv_intimacy_friend_num));
        // The price is not seeded here; it is whatever the server returns for a fresh account.
        assertEquals("1 coins/message", text(root, R.id.tv_msg_price));
    }

    /** A contact added in the edit dialog reaches the server, and the list shows it under review. */
    @Test
    public void contactIsAdded() throws Exception {
        MatchMessageDataActivity activity = open();
        ContactMethodDialog contacts = new ContactMethodDialog();
        contacts.showDialog(activity, null);
        RecyclerView list = contacts.requireView().findViewById(R.id.recycler_view);
        // Waits for three rows and a layout pass; without the layout,
        // findViewHolderForAdapterPosition returns null.
        LoginActivityTest.runUntil(() -> list.getAdapter().getItemCount() == 3 && Screens.layOut(list));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_btn).performClick();
        // Lets the add click's dialog transaction commit, so the edit dialog can be found by its
        // class's simple name.
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ContactMethodEditDialog.class.getSimpleName());
        View form = edit.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_contact_account)).setText("+91 98765 43210");
        ((EditText) form.findViewById(R.id.et_coin)).setText("200");
        form.findViewById(R.id.btnSave).performClick();

        // Waits for both the server record and the refreshed list, whose first row must now show
        // the new number.
        LoginActivityTest.runUntil(() -> !account.work.contacts.isEmpty() && Screens.layOut(list)
                && text(list.findViewHolderForAdapterPosition(0).itemView, R.id.contact_account_tv).startsWith("+91"));
        Map<String, Object> contact = account.work.contacts.get(0);
        // The price typed as "200" is stored as the number 200.
        assertEquals(200, contact.get("price"));
        assertEquals(activity.getString(R.string.str_verifying),
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.verify_tv));
    }
}
