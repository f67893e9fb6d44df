/*
 * Runs the quick-reply flow inside an open chat with a new customer. The edit icon opens the list
 * dialog, which loads the host's replies from the server. Its add button opens the edit dialog,
 * and saving stores the reply and refreshes the chat's own reply bar. The checks read the server's
 * stored replies for the host and the bar's first laid-out row.
 */
package com.dalsavan.app.ui.view.quickreply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.chat.ChatActivity;
import com.dalsavan.app.ui.chat.ChatActivityTest;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class QuickReplyDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** From the chat's quick-reply bar: the list, then a new reply in the first topic, which the bar then offers. */
    @Test
    public void replyCreatedFromTheChatShowsInItsBar() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        // The customer is only the chat partner; the session service is bound before the chat is
        // opened.
        StandInServer.Account customer = LocalServer.get().createAccount(1);
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        ChatActivity chat = ChatActivityTest.openChat(customer.id);

        chat.findViewById(R.id.ivEditReply).performClick();
        QuickReplyDialog list = ChatActivityTest.shownDialog(chat, QuickReplyDialog.class);
        RecyclerView replies = list.getView().findViewById(R.id.rvQuickReply);
        LoginActivityTest.runUntil(() -> replies.getAdapter().getItemCount() > 0);
        // The list shows two rows at this point, while after the save below the server holds a
        // single reply.
        assertEquals(2, replies.getAdapter().getItemCount());
        list.getView().findViewById(R.id.ivAddReply).performClick();

        QuickReplyEditDialog edit = ChatActivityTest.shownDialog(chat, QuickReplyEditDialog.class);
        ((EditText) edit.getView().findViewById(R.id.etQuickReply)).setText("Good evening, dear!");
        edit.getView().findViewById(R.id.btnSave).performClick();

        RecyclerView bar = chat.findViewById(R.id.rvQuickReply);
        // The bar reaching one item marks that the save finished and the bar was refreshed.
        LoginActivityTest.runUntil(() -> bar.getAdapter().getItemCount() == 1);
        assertEquals(1, ChatRoutes.of(host).quickReplies.size());
        assertEquals("Good evening, dear!", ChatRoutes.of(host).quickReplies.get(0).content);
        // groupId 1 is the first topic, where the add button placed the reply.
        assertEquals(1, ChatRoutes.of(host).quickReplies.get(0).groupId);
        shadowOf(Looper.getMainLooper()).idle();
        // The bar is measured and laid out by hand at 720 by 100 pixels; without a layout,
        // findViewByPosition returns null for position 0.
        bar.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 720, 100);
        assertEquals("Good evening, dear!", ((TextView) bar.getLayoutManager().findViewByPosition(0)).getText().toString());
    }
}
