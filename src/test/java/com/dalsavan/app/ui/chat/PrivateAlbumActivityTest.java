package com.dalsavan.app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.history.IMCoreManager;

import com.dalsavan.app.ui.adapter.ChatAdapter;
import com.dalsavan.app.ui.chat.dialog.ChatAnchorPrivatePhotoDialog;
import com.dalsavan.app.ui.chat.dialog.PrivateImageDialog;
import com.dalsavan.app.ui.chat.dialog.PrivateVideoDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.main.msg.ConversationFragmentTest;
import com.dalsavan.im.entity.IMMessage;
import com.dalsavan.im.listener.MsgSendResultListener;
import com.dalsavan.social.R;
import com.dalsavan.start.Customer;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumActivityTest {

    private static final String PHOTO = "https://media.example/anchor/beach.jpg";
    private static final String VIDEO = "https://media.example/anchor/dance.mp4";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    private StandInServer.Account host;
    private Customer customer;

    /** Signs out of IM and waits until the relay has let the host go, so the next test signs in afresh. */
    @After
    public void signOut() throws Exception {
        customer.leaveWith(host);
    }

    /**
     * The host, playing a virtual anchor whose album holds one photo and one video, opens the chat with a customer as
     * that anchor.
     */
    private ChatActivity openChatAsAnchor(StandInServer.Account anchor) throws Exception {
        host = LocalServer.signIn();
        ChatRoutes.of(host).virtualAnchor = anchor;
        ChatRoutes.of(anchor).album.put(PHOTO, 1);
        ChatRoutes.of(anchor).album.put(VIDEO, 2);
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        customer = Customer.signIn("Kavya");
        DeviceServices.createProviders(RuntimeEnvironment.getApplication());
        ConversationFragmentTest.openMainScreen(host);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", customer.account.id).putExtra("groupId", "group-7")
                .putExtra("userFakeId", String.valueOf(customer.account.id + 500))
                .putExtra("shadowAnchorId", String.valueOf(anchor.id));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        LoginActivityTest.runUntil(() -> chat.findViewById(R.id.sclAnchorTopInfo).getVisibility() == View.VISIBLE);
        return chat;
    }

    /** The album screen lists one item of the kind asked for; the host ticks it and goes on. */
    private static void pickTheOnlyItem(PrivateAlbumActivity albumScreen) throws Exception {
        RecyclerView grid = albumScreen.findViewById(R.id.recycler_view);
        LoginActivityTest.runUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1000);
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.fl_check).performClick();
        albumScreen.findViewById(R.id.btn_next).performClick();
    }

    /** The chat row of the message with that id, laid out; null while the list does not hold it. */
    private static View rowOf(RecyclerView list, String messageId) {
        com.dalsavan.app.ui.adapter.ChatAdapter adapter = (com.dalsavan.app.ui.adapter.ChatAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getMessages().size(); i++) {
            if (messageId.equals(adapter.getMessages().get(i).getMessage_id())) position = i;
        }
        if (position < 0) return null;
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A host chatting as the virtual anchor it plays sends a locked photo from that anchor's album: the chat bar's
     * photo button, the anchor's own photos, the album screen, back, and the price dialog; the photo reaches the
     * customer locked, and shows unlocked once the customer's unlock (IM type 5010) comes back.
     */
    @Test
    public void lockedPhotoFromTheAnchorsAlbumReachesTheCustomer() throws Exception {
        StandInServer.Account anchor = LocalServer.get().createAccount(1);
        ChatActivity chat = openChatAsAnchor(anchor);

        // Told after the chat's own listener, which registered when the chat opened.
        List<String> told = new CopyOnWriteArrayList<>();
        MsgSendResultListener sendResults = new MsgSendResultListener() {
            @Override public void onSendSuccess(IMMessage message) { told.add(message.getMessage_id()); }
            @Override public void onSendFailed(IMMessage message) { }
            @Override public void onSending(IMMessage message) { }
        };
        IMCoreManager.Companion.getInstance().getSendResultListeners().add(new WeakReference<>(sendResults));

        chat.findViewById(R.id.pic_btn).performClick();
        ChatAnchorPrivatePhotoDialog choice = ChatActivityTest.shownDialog(chat, ChatAnchorPrivatePhotoDialog.class);
        choice.getView().findViewById(R.id.llPrivatePhotoSystem).performClick();

        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PrivateAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        PrivateAlbumActivity albumScreen = Robolectric.buildActivity(PrivateAlbumActivity.class, album.intent).setup().get();
        pickTheOnlyItem(albumScreen);

        ShadowActivity albumShadow = shadowOf(albumScreen);
        assertEquals(Activity.RESULT_OK, albumShadow.getResultCode());
        assertEquals(PHOTO, albumShadow.getResultIntent().getStringExtra("media_url"));
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, albumShadow.getResultIntent());
        // The anchor's photos are priced within a range (10 to 500), so the host names the price.
        View price = ChatActivityTest.shownDialog(chat, PrivateImageDialog.class).getView();
        ((EditText) price.findViewById(R.id.edit_text)).setText("500");
        price.findViewById(R.id.button).performClick();

        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        JSONObject photo = new JSONObject(customer.messages.get(0).getText());
        assertEquals(35, photo.getInt("message_type"));
        assertEquals(String.valueOf(anchor.id), photo.getString("sender_id"));
        assertEquals(PHOTO, photo.getJSONObject("secret_img_message").getString("img_url"));
        assertEquals(500, photo.getJSONObject("secret_img_message").getInt("unlock_cost"));
        // The chat is told of the send's success a thread hop after the server's answer is stored, and then binds the
        // row again from the host's copy, still locked; an unlock for a row the list doesn't hold yet is ignored. The
        // customer pays once the chat has been told, as a person would, so the unlock is neither lost nor drawn over.
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        LoginActivityTest.runUntil(() -> rowOf(list, photo.optString("message_id")) != null
                && told.contains(photo.optString("message_id")));
        IMCoreManager.Companion.getInstance().getSendResultListeners().removeIf(ref -> ref.get() == sendResults);

        // The customer pays while the photo's row is on screen, and no frame is drawn until the chat has taken the
        // unlock, as on a device: the row shows the unlock from the chat's update of that message alone.
        ShadowChoreographer.setPaused(true);
        // The server tells the host with an unlock message (5010) naming the photo.
        assertTrue(customer.send(host.id, new JSONObject().put("message_id", "unlock-1").put("message_type", 5010)
                .put("sender_id", String.valueOf(customer.account.id)).put("receiver_id", String.valueOf(host.id))
                .put("group_id", "group-7").put("message_content", "Kavya unlocked your photo").put("message_income", "500")
                .put("secret_msg_extra_info", new JSONObject().put("secret_msg_id", photo.getString("message_id")).put("res_url", PHOTO))
                .put("chat_group_info", new JSONObject().put("user_fake_id", String.valueOf(customer.account.id + 500))
                        .put("chat_fake_id", String.valueOf(anchor.id))).toString()));
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        for (long end = System.currentTimeMillis() + 60_000; adapter.findMessageById("unlock-1") == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = rowOf(list, photo.optString("message_id"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unlock_price_layout).getVisibility());
        // The price shows with a coin image before it: "(", the coin, "500) UnLocked".
        assertTrue(((android.widget.TextView) row.findViewById(R.id.tv_unlock_price)).getText().toString().endsWith("500) UnLocked"));
    }

    /** The same for a video of the anchor's album: priced in the price dialog, it reaches the customer as that video. */
    @Test
    public void lockedVideoFromTheAnchorsAlbumReachesTheCustomer() throws Exception {
        StandInServer.Account anchor = LocalServer.get().createAccount(1);
        ChatActivity chat = openChatAsAnchor(anchor);

        // The album screen for videos, started as the video choice's "system" row starts it.
        chat.startActivityForResult(new Intent(chat, PrivateAlbumActivity.class).putExtra("source", "video")
                .putExtra("shadow_anchor_id", anchor.id), 273);
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        ActivityController<PrivateAlbumActivity> albumController =
                Robolectric.buildActivity(PrivateAlbumActivity.class, album.intent).setup();
        pickTheOnlyItem(albumController.get());
        Intent picked = shadowOf(albumController.get()).getResultIntent();
        // The finished album screen goes away, as on a device, before the chat gets its result.
        albumController.pause().stop().destroy();
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, picked);
        View price = ChatActivityTest.shownDialog(chat, PrivateVideoDialog.class).getView();
        ((EditText) price.findViewById(R.id.edit_text)).setText("300");
        price.findViewById(R.id.button).performClick();

        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        JSONObject video = new JSONObject(customer.messages.get(0).getText());
        assertEquals(VIDEO, video.getString("media_url"));
        assertEquals(300, video.getJSONObject("secret_video").getInt("video_unlock_cost"));
    }
}
