/*
 * Exercises the Messages tab with live IM traffic: each test signs a host in, signs one or more
 * customers into RTM, opens the main screen with its keep-alive service and waits until the
 * server's RTM reports the host online, and only then do customers send message JSON built by
 * text. The tests then poll the conversation list, the virtual anchor's group or a chat until the
 * expected rows or messages appear. openMainScreen and text are public static so other tests can
 * reuse them, and the After method signs the customer out so that the next test begins with a
 * fresh IM sign-in.
 */
package com.dalsavan.app.ui.main.msg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.im.CommonTipMessage;
import com.dalsavan.app.keeplive.LocalService;
import com.dalsavan.app.ui.main.ChatGroupActivity;
import com.dalsavan.app.ui.adapter.MessageAdapter;
import com.dalsavan.app.ui.chat.ChatActivity;
import com.dalsavan.app.ui.chat.ChatActivityTest;
import com.dalsavan.app.ui.dialog.ClearHistoryDialog;
import com.dalsavan.im.entity.Conversation;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.Customer;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import database.ConversationDbHolder;
import im.database.ConversationDao;
import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConversationFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /**
     * Both are set inside each test and read afterwards by signOut.
     */
    private StandInServer.Account host;
    private Customer customer;

    /** Signs out of IM and waits until the relay has let the host go, so the next test signs in afresh. */
    @After
    public void signOut() throws Exception {
        customer.leaveWith(host);
    }

    /** The main screen as the host opens it, its keep-alive service started, signed in to IM. */
    public static MainActivity openMainScreen(StandInServer.Account host) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent service;
        // Drains the started-service queue until LocalService's intent turns up, skipping other
        // services the main screen started; if the queue runs out first, service is null and
        // getComponent throws.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!LocalService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric only records started services, so this one is created and given its start
        // command by hand; the wait that follows depends on it bringing the host online.
        Robolectric.buildService(LocalService.class, service).create().startCommand(0, 1);
        StandInServer server = LocalServer.get();
        // Returns only after the server sees the host online in RTM, so messages sent afterwards
        // can reach the app.
        LoginActivityTest.runUntil(() -> server.rtm().isOnline(host.id));
        return main;
    }

    /** A customer's text as the customer's app sends it over RTM: the IM message JSON. */
    public static String text(StandInServer.Account from, long to, String content) throws Exception {
        // The channel id joins the smaller id and then the larger one, so both sides build the
        // same channel whichever of them sends: ids 42 and 7 give "742".
        long low = Math.min(from.id, to), high = Math.max(from.id, to);
        return new JSONObject().put("message_id", UUID.randomUUID().toString()).put("channel_id", "" + low + high)
                .put("sender_id", String.valueOf(from.id)).put("receiver_id", String.valueOf(to))
                .put("sender_name", from.nickname).put("message_type", 1).put("message_content", content).toString();
    }

    /** The conversation list's row for the peer, once the list shows one. */
    static View row(RecyclerView list) {
        // The row is read only after idling and a fixed 720×1000 layout, because nothing lays the
        // list out during the test.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        // The official header comes first.
        return list.getLayoutManager().findViewByPosition(1);
    }

    @Test
    public void customersMessageShowsInTheMessageTabAndOpensTheChat() throws Exception {
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        customer = Customer.signIn("Priya");
        MainActivity main = openMainScreen(host);
        main.findViewById(R.id.tab_message).performClick();

        RecyclerView list = main.findViewById(R.id.message_recycler);
        customer.send(host.id, text(customer.account, host.id, "Hi, are you free?"));
        // The unread count shows each message arrived: the first text makes the customer's row
        // read "1", the second makes it "2", and the last text becomes the row's content.
        LoginActivityTest.runUntil(() -> list.getAdapter().getItemCount() > 1 && row(list) != null
                && "1".equals(((TextView) row(list).findViewById(R.id.unread_tv)).getText().toString()));
        customer.send(host.id, text(customer.account, host.id, "Call me"));
        LoginActivityTest.runUntil(() -> list.getAdapter().getItemCount() > 1 && row(list) != null
                && "2".equals(((TextView) row(list).findViewById(R.id.unread_tv)).getText().toString()));
        View row = row(list);
        assertEquals("2", ((TextView) row.findViewById(R.id.unread_tv)).getText().toString());
        assertEquals("Call me", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());

        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the customer's id as its uid extra.
        assertEquals(customer.account.id, chat.getLongExtra("uid", 0));
    }

    /**
     * A customer writes to the virtual anchor the host plays: the anchor's group shows in the Message tab, opens
     * ChatGroupActivity with the customer's conversation, and that opens the chat in which the host answers as the anchor.
     */
    @Test
    public void virtualAnchorsGroupOpensItsChatAndTheHostAnswersAsTheAnchor() throws Exception {
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        StandInServer.Account anchor = LocalServer.get().createAccount(3);
        anchor.nickname = "Maya";
        // Making the anchor the host's virtual anchor is what should make a text sent to the
        // anchor's id show in the host's Message tab as the anchor's group.
        ChatRoutes.of(host).virtualAnchor = anchor;
        customer = Customer.signIn("Priya");
        MainActivity main = openMainScreen(host);
        main.findViewById(R.id.tab_message).performClick();

        RecyclerView list = main.findViewById(R.id.message_recycler);
        customer.send(anchor.id, text(customer.account, anchor.id, "Hello Maya"));
        // Only one conversation is expected besides the header, so the first row after it is the
        // anchor's group.
        LoginActivityTest.runUntil(() -> list.getAdapter().getItemCount() > 1 && row(list) != null);
        row(list).performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatGroupActivity.class.getName(), group.getComponent().getClassName());

        ChatGroupActivity members = Robolectric.buildActivity(ChatGroupActivity.class, group).setup().get();
        RecyclerView memberList = members.findViewById(R.id.rv_group_chat);
        // Group rows load after the activity starts, so the test waits until row 0 exists and is
        // laid out.
        LoginActivityTest.runUntil(() -> memberList.getAdapter().getItemCount() > 0 && row0(memberList) != null);
        View member = row0(memberList);
        // The group row names both the anchor and the customer and shows the customer's last text.
        assertEquals("Maya", ((TextView) member.findViewById(R.id.shadow_anchor_tv)).getText().toString());
        assertEquals("Priya", ((TextView) member.findViewById(R.id.shadow_user_tv)).getText().toString());
        assertEquals("Hello Maya", ((TextView) member.findViewById(R.id.content_tv)).getText().toString());
        member.performClick();
        Intent chatIntent = shadowOf(members).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        TextView anchorName = chat.findViewById(R.id.tvAnchorName);
        // The anchor's name fills in asynchronously, so the chat is polled until its title reads
        // Maya before sending.
        LoginActivityTest.runUntil(() -> "Maya".contentEquals(anchorName.getText()));
        assertEquals("Maya", anchorName.getText().toString());

        ((EditText) chat.findViewById(R.id.chat_edit)).setText("Hi Priya");
        chat.findViewById(R.id.send_btn).performClick();
        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        JSONObject received = new JSONObject(customer.messages.get(0).getText());
        assertEquals("Hi Priya", received.getString("message_content"));
        // The reply counts as sent as the anchor because the customer receives it with the
        // anchor's id, not the host's, as sender_id.
        assertEquals(String.valueOf(anchor.id), received.getString("sender_id"));
    }

    /** Clearing history drops a conversation a day old with a customer of little intimacy; today's stays. */
    @Test
    public void clearingHistoryDropsDayOldConversations() throws Exception {
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        customer = Customer.signIn("Priya");
        Customer today = Customer.signIn("Ravi");
        MainActivity main = openMainScreen(host);
        main.findViewById(R.id.tab_message).performClick();
        RecyclerView list = main.findViewById(R.id.message_recycler);
        customer.send(host.id, text(customer.account, host.id, "Hi from Priya"));
        today.send(host.id, text(today.account, host.id, "Hi from Ravi"));
        LoginActivityTest.runUntil(() -> listedPeers(list).size() == 2);
        assertEquals(2, listedPeers(list).size());
        // Ravi is not held in the customer field that signOut uses, so his RTM session is ended
        // here instead.
        today.rtm.logout(null);
        // Priya wrote two days ago.
        ConversationDao conversations = ConversationDbHolder.getInstance().getConversationDao();
        for (Conversation conversation : conversations.loadAll()) {
            if (String.valueOf(customer.account.id).equals(conversation.getPeer_id())) {
                // Two days in milliseconds is 2 × 24 × 3600 × 1000 = 172,800,000, and the L suffix
                // makes the final multiplication long arithmetic.
                conversation.setTime_stamp(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
                conversations.update(conversation);
            }
        }

        main.findViewById(R.id.iv_delete).performClick();
        // The dialog is looked up once the delete tap has shown it, and its confirm button starts
        // the clearing.
        ChatActivityTest.shownDialog(main, ClearHistoryDialog.class).getView().findViewById(R.id.confirm_btn).performClick();

        List<String> peers = List.of(String.valueOf(today.account.id));
        // peers holds Ravi's id alone, so the wait ends once Priya's conversation has left the
        // list and only today's remains.
        LoginActivityTest.runUntil(() -> peers.equals(listedPeers(list)));
        assertEquals(peers, listedPeers(list));
    }

    /** The peers of the conversations the Message tab lists, in order (the official header aside). */
    private static List<String> listedPeers(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // The list's adapter is a ConcatAdapter whose second part holds the conversations, the
        // first holding the official header; peers are read from the adapter's items rather than
        // from views, so rows off the screen count as well.
        MessageAdapter conversations = (MessageAdapter) ((ConcatAdapter) list.getAdapter()).getAdapters().get(1);
        return conversations.getItems().stream().map(item -> ((Conversation) item).getPeer_id()).collect(Collectors.toList());
    }

    /**
     * A customer's text whose reply window has passed, with no profit taken: the chat tells the host once that the
     * coins were missed.
     */
    @Test
    public void expiredTextShowsTheMissedCoinsTipOnce() throws Exception {
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        customer = Customer.signIn("Priya");
        openMainScreen(host);
        ChatActivity chat = ChatActivityTest.openChat(customer.account.id);
        // An empty profit, an estimated profit of 20 and an expire time a minute in the past make
        // a reply window that has passed with nothing taken.
        JSONObject text = new JSONObject(text(customer.account, host.id, "Still there?"))
                .put("message_profit", "").put("message_estimated_profit", "20")
                .put("message_profit_expire_time", System.currentTimeMillis() - 60_000);
        customer.send(host.id, text.toString());

        // The 20 in the tip comes from message_estimated_profit above.
        String tip = "Missed 20 coins — reply within 0 minutes to earn them";
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        LoginActivityTest.runUntil(() -> {
            // The tip is looked for in the chat's last row, so it must be the latest item shown.
            View row = list.getLayoutManager().findViewByPosition(chat.getChatAdapter().getItemCount() - 1);
            TextView rewards = row == null ? null : row.findViewById(R.id.tv_rewards);
            return rewards != null && tip.contentEquals(rewards.getText());
        });
        // A further second on the looper gives any repeated tip time to be added before the count,
        // which must be exactly one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, chat.getChatAdapter().getMessages().stream().filter(m -> m.getMessage() instanceof CommonTipMessage
                && tip.equals(((CommonTipMessage) m.getMessage()).getMessageContent())).count());
    }

    /** The first row of a list, once laid out. */
    private static View row0(RecyclerView list) {
        // Lays the list out the same way as row but returns position 0, since the group list has
        // no header before its rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list.getLayoutManager().findViewByPosition(0);
    }
}
