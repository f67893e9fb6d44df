/*
 * Checks the path from a chat to the intimacy details: the chat's intimacy view opens the levels
 * dialog, and clicking the dialog's value starts the details screen for the peer. Entries are
 * seeded on the server for the host and customer pair. The details screen is expected to show
 * their total, the peer's nickname, and the newest entry first. ChatActivityTest's openChat and
 * shownDialog helpers are reused.
 */
package com.dalsavan.app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.chat.dialog.IntimacyExplainDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class IntimacyDetailActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** The chat's intimacy view opens the levels dialog, whose value opens the pair's intimacy details. */
    @Test
    public void intimacyDetailsLoadFromTheChat() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        StandInServer.Account customer = LocalServer.get().createAccount(1);
        customer.nickname = "Meera";
        long now = System.currentTimeMillis();
        // Two seeded entries: the customer's 5 for "Gift" one minute ago and the host's 1 for
        // "Message" now. Their total of 6 is the "6°C" checked below.
        ChatRoutes.intimacy(host.id, customer.id).add(new ChatRoutes.IntimacyEntry(customer.id, 5, "Gift", now - 60_000));
        ChatRoutes.intimacy(host.id, customer.id).add(new ChatRoutes.IntimacyEntry(host.id, 1, "Message", now));
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        ChatActivity chat = ChatActivityTest.openChat(customer.id);

        chat.findViewById(R.id.intimate_value_view).performClick();
        IntimacyExplainDialog levels = ChatActivityTest.shownDialog(chat, IntimacyExplainDialog.class);
        levels.getView().findViewById(R.id.tvIntimacyValue).performClick();

        // Robolectric only records the started activity, so the intent is taken from the chat and
        // the details screen is built from it by hand.
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(IntimacyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The peer id travels as a String extra here, unlike the long "uid" extra that opens the
        // chat.
        assertEquals(String.valueOf(customer.id), next.getStringExtra("peer_id"));
        IntimacyDetailActivity detail = Robolectric.buildActivity(IntimacyDetailActivity.class, next).setup().get();
        RecyclerView entries = detail.findViewById(R.id.intimacy_detail_recycler);
        TextView value = detail.findViewById(R.id.intimate_value_tv);
        // The list and the total value load separately, so the poll waits for both before anything
        // is asserted.
        LoginActivityTest.runUntil(() -> entries.getAdapter().getItemCount() == 2 && value.getText().length() > 0);

        assertEquals("6°C", value.getText().toString());
        assertEquals("Meera", ((TextView) detail.findViewById(R.id.user_name_tv)).getText().toString());
        assertEquals(2, entries.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit 720 × 1000 measure and layout makes the RecyclerView create child views, so
        // findViewByPosition can return one.
        entries.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 720, 1000);
        // Position 0 holds the entry stamped "now", the host's +1 "Message", because the list
        // shows the newest entry first.
        View newest = entries.getLayoutManager().findViewByPosition(0);
        assertEquals("+1℃", ((TextView) newest.findViewById(R.id.intimacy_tv)).getText().toString());
        assertEquals("Message", ((TextView) newest.findViewById(R.id.intimacy_type_tv)).getText().toString());
    }
}
