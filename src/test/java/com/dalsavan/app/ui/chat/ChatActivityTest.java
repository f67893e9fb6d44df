package com.dalsavan.app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog;
import com.dalsavan.app.ui.chat.dialog.PostRewardDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.view.AudioRecordView;
import com.dalsavan.social.R;
import com.dalsavan.start.Customer;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private StandInServer.Account host;
    private Customer customer;

    /**
     * Called only for its side effect, with the result discarded, so the shared server exists
     * before any test signs in.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /**
     * Each test gets a fresh host sign-in and a fresh customer named Priya; the assertions below
     * rely on that nickname and on the host's id as sender.
     */
    @Before
    public void signIn() throws Exception {
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        customer = Customer.signIn("Priya");
    }

    /** The customer leaves the RTM relay, as its app would on closing. */
    @After
    public void customerLeaves() {
        // The null argument is passed as the logout callback, so nothing waits for the logout to
        // finish.
        customer.rtm.logout(null);
    }

    /** Opens the chat with a peer as the conversation list does, and lets it load. */
    public static ChatActivity openChat(long peerId) throws Exception {
        // The peer is passed as a long under "uid", the extra the chat screen reads to pick the
        // conversation.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uid", peerId);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Waits until the adapter exists and holds at least one row. The tests below find the
        // message they send at position 1, so they expect exactly one row to be loaded before it.
        LoginActivityTest.runUntil(() -> chat.getChatAdapter() != null && chat.getChatAdapter().getItemCount() > 0);
        return chat;
    }

    /** The dialog of that class the screen shows, once it is up. */
    public static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) throws Exception {
        // A one-element array lets the polling lambda hand the found fragment out to the return
        // statement.
        Object[] found = new Object[1];
        // Dialogs are looked up by a tag equal to the class's simple name. Waiting for getView()
        // to be non-null as well lets callers call findViewById on the result right away.
        LoginActivityTest.runUntil(() -> (found[0] = activity.getSupportFragmentManager()
                .findFragmentByTag(type.getSimpleName())) != null && ((T) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    /**
     * Sets the input and clicks send without waiting; each caller polls for the outcome itself.
     */
    private static void type(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_edit)).setText(text);
        chat.findViewById(R.id.send_btn).performClick();
    }

    @Test
    public void textSentFromTheChatReachesTheCustomer() throws Exception {
        ChatActivity chat = openChat(customer.account.id);

        type(chat, "Hello Priya");

        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        assertEquals(1, customer.messages.size());
        // The customer receives the message as a JSON string. Text messages carry message_type 1
        // here, and voice messages 3 in the voice test.
        JSONObject received = new JSONObject(customer.messages.get(0).getText());
        assertEquals("Hello Priya", received.getString("message_content"));
        assertEquals(String.valueOf(host.id), received.getString("sender_id"));
        assertEquals(1, received.getInt("message_type"));
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // Runs the queued main-thread work so the RecyclerView has laid out the new row before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView row = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.content_tv);
        assertEquals("Hello Priya", row.getText().toString());
    }

    /** The server refuses a message to a customer who blocked the host: the row is marked failed and nothing arrives. */
    @Test
    public void messageToACustomerWhoBlockedTheHostFails() throws Exception {
        // The customer's own block list holds the host, so the server refuses delivery. The next
        // test sets up the reverse case.
        ChatRoutes.of(customer.account).blocked.add(host.id);
        ChatActivity chat = openChat(customer.account.id);

        type(chat, "Are you there?");

        RecyclerView list = chat.findViewById(R.id.recycler_view);
        // The failure mark appears after the server's answer, and the row can be null until it is
        // laid out, so both are checked inside the poll.
        LoginActivityTest.runUntil(() -> {
            View row = list.getLayoutManager().findViewByPosition(1);
            return row != null && row.findViewById(R.id.send_fail_img).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.send_fail_img).getVisibility());
        assertEquals("You have been blocked", ShadowToast.getTextOfLatestToast());
        assertTrue(customer.messages.isEmpty());
    }

    /** A customer the host blocked: the chat shows the blacklist cover and no quick replies. */
    @Test
    public void blockedCustomerCoversTheChat() throws Exception {
        // Here the host's block list holds the customer, so the chat itself covers the
        // conversation instead of a send failing.
        ChatRoutes.of(host).blocked.add(customer.account.id);
        ChatActivity chat = openChat(customer.account.id);

        LoginActivityTest.runUntil(() -> chat.findViewById(R.id.ll_black_cover).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.ll_black_cover).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.bottomQuickReply).getVisibility());
    }

    @Test
    public void translateFillsTheInputFromTheTranslateService() throws Exception {
        ChatActivity chat = openChat(customer.account.id);
        chat.findViewById(R.id.ll_translate).performClick();
        com.dalsavan.app.ui.chat.dialog.TranslateDialog dialog =
                shownDialog(chat, com.dalsavan.app.ui.chat.dialog.TranslateDialog.class);
        View view = dialog.getView();

        ((EditText) view.findViewById(R.id.etTranslateText)).setText("Good morning");
        view.findViewById(R.id.ivTranslateSend).performClick();
        TextView result = view.findViewById(R.id.tvTranslateResult);
        LoginActivityTest.runUntil(() -> result.getText().length() > 0);
        // The translate service's answer is the input with "[en] " put in front, and that is the
        // text this test expects.
        assertEquals("[en] Good morning", result.getText().toString());

        // The translate-to control copies the result into the chat input; idling runs that posted
        // update before the input is read.
        view.findViewById(R.id.tvTranslateTo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[en] Good morning", ((EditText) chat.findViewById(R.id.chat_edit)).getText().toString());
    }

    @Test
    public void aiReplyTipShowsTheServersSuggestion() throws Exception {
        ChatActivity chat = openChat(customer.account.id);
        chat.findViewById(R.id.ai_reply_btn).performClick();
        com.dalsavan.app.ui.chat.dialog.AiReplyDialog dialog =
                shownDialog(chat, com.dalsavan.app.ui.chat.dialog.AiReplyDialog.class);

        TextView tip = dialog.getView().findViewById(R.id.ai_reply_text);
        // The tip fills in asynchronously, so the poll waits for the customer's nickname to appear
        // before comparing the full sentence.
        LoginActivityTest.runUntil(() -> tip.getText().toString().contains("Priya"));
        assertEquals("Hi Priya, nice to meet you! How is your day going?", tip.getText().toString());
    }

    /** Hold to talk, speak for a second, release: the recording is uploaded and reaches the customer as a voice message. */
    @Test
    public void voiceRecordedInTheChatReachesTheCustomer() throws Exception {
        // Permission is granted before the chat opens so that holding the button starts a
        // recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat(customer.account.id);
        chat.findViewById(R.id.voice_btn).performClick();
        View record = chat.findViewById(R.id.record_audio_btn);
        // The touch point uses half the button's height, so the button must be visible and laid
        // out with a non-zero height first.
        LoginActivityTest.runUntil(() -> record.getVisibility() == View.VISIBLE && record.getHeight() > 0);

        // A press at x 10 in the middle of the button, with down time, event time and meta state
        // all 0.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, record.getHeight() / 2f, 0));
        // The microphone fills the file the recorder was pointed at.
        AudioRecordView recordView = chat.findViewById(R.id.record_view);
        // The recorder's target file is read from its private "path" field, and a few bytes are
        // written so the upload has a non-empty file.
        Files.write(Paths.get((String) ReflectionHelpers.getField(recordView, "path")), new byte[]{0x21, 0x45, 0x67});
        TextView duration = recordView.findViewById(R.id.duration_tv);
        String start = duration.getText().toString();
        // Waiting for the duration label to change means at least one tick has passed, which is
        // why audio_duration is expected to be 1.
        LoginActivityTest.runUntil(() -> !start.contentEquals(duration.getText()));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, record.getHeight() / 2f, 0));

        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        JSONObject received = new JSONObject(customer.messages.get(0).getText());
        assertEquals(3, received.getInt("message_type"));
        assertEquals(1, received.getInt("audio_duration"));
        assertTrue(received.getString("media_url").startsWith("http"));
    }

    /** The host asks for a gift in the chat: the ask goes through the server and reaches the customer with the gift. */
    @Test
    public void giftAskedForInTheChatReachesTheCustomer() throws Exception {
        ChatActivity chat = openChat(customer.account.id);
        chat.findViewById(R.id.gift_btn).performClick();
        DemandGiftDialog gifts = shownDialog(chat, DemandGiftDialog.class);
        // selectedGift is set once the gift list loads; the first gift selected is "Rose", as the
        // last assertion checks.
        LoginActivityTest.runUntil(() -> gifts.selectedGift != null);
        gifts.getView().findViewById(R.id.btn_ask_for).performClick();

        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        // The server records gift asks by the asking host's id; exactly one is expected for this
        // single click.
        assertEquals(1, LocalServer.get().calls.giftAsks(host.id).size());
        JSONObject received = new JSONObject(customer.messages.get(0).getText());
        assertEquals(String.valueOf(host.id), received.getString("sender_id"));
        // gift_content is itself a JSON string, so it is parsed a second time to read the gift's
        // name.
        assertEquals("Rose", new JSONObject(received.getString("gift_content")).getString("name"));
    }

    /** A customer's pending reward post opens in the host's chat with its time left counting down; Pick up collects it. */
    @Test
    public void customersRewardPostCountsDownAndIsPickedUp() throws Exception {
        // The last argument is read as seconds left: 3725 s is 1 h 2 min 5 s, so the countdown
        // starts near 01:02:05 and the text begins "Pick up within 01:0".
        ChatRoutes.postReward(customer.account, "Say hello to me", "Hello Priya, here I am", 5, 3725);
        ChatActivity chat = openChat(customer.account.id);
        View dialog = shownDialog(chat, PostRewardDialog.class).getView();

        TextView left = dialog.findViewById(R.id.pick_up_countdown_tv);
        LoginActivityTest.runUntil(() -> left.getText().length() > 0);
        String first = left.getText().toString();
        assertTrue(first, first.startsWith("Pick up within 01:0"));
        // The two texts have the same fixed-width digits, so a string comparison that ranks the
        // new text below the first shows the time went down.
        LoginActivityTest.runUntil(() -> !first.contentEquals(left.getText()));
        assertTrue(left.getText().toString().compareTo(first) < 0);

        dialog.findViewById(R.id.pick_up_btn).performClick();
        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        assertEquals("Hello Priya, here I am", new JSONObject(customer.messages.get(0).getText()).getString("message_content"));
        // Picking up the post sends its reply text to the customer and removes the post from the
        // server.
        assertTrue(ChatRoutes.of(customer.account).rewardPosts.isEmpty());
    }

    /** A reward post days ahead counts down all its hours left, past 59. */
    @Test
    public void rewardPostDaysAheadShowsAllHoursLeft() throws Exception {
        // 3 × 24 × 3600 + 3725 = 262925 s, which is 73 h 2 min 5 s, so hours above 59 must show in
        // full as "73:0…".
        ChatRoutes.postReward(customer.account, "Say hello to me", "Hello Priya, here I am", 5, 3 * 24 * 3600 + 3725);
        ChatActivity chat = openChat(customer.account.id);
        TextView left = shownDialog(chat, PostRewardDialog.class).getView().findViewById(R.id.pick_up_countdown_tv);
        LoginActivityTest.runUntil(() -> left.getText().length() > 0);
        assertTrue(left.getText().toString(), left.getText().toString().startsWith("Pick up within 73:0"));
    }
}
