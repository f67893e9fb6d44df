package com.dalsavan.app.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.chat.dialog.ChatAnchorPrivatePhotoDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.Customer;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PrivateAlbumActivityTest {

    private static final String PHOTO = "https://media.example/anchor/beach.jpg";

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /**
     * A host chatting as the virtual anchor it plays sends a locked photo from that anchor's album: the chat bar's
     * photo button, the anchor's own photos, the album screen, and back; the photo reaches the customer locked.
     */
    @Test
    public void lockedPhotoFromTheAnchorsAlbumReachesTheCustomer() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        StandInServer.Account anchor = LocalServer.get().createAccount(1);
        ChatRoutes.of(host).virtualAnchor = anchor;
        ChatRoutes.of(anchor).album.put(PHOTO, 1);
        ChatRoutes.of(anchor).album.put("https://media.example/anchor/dance.mp4", 2);
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        Customer customer = Customer.signIn("Kavya");
        DeviceServices.createProviders(RuntimeEnvironment.getApplication());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("uid", customer.account.id).putExtra("groupId", "group-7")
                .putExtra("userFakeId", String.valueOf(customer.account.id + 500))
                .putExtra("shadowAnchorId", String.valueOf(anchor.id));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        LoginActivityTest.runUntil(() -> chat.findViewById(R.id.sclAnchorTopInfo).getVisibility() == View.VISIBLE);

        chat.findViewById(R.id.pic_btn).performClick();
        ChatAnchorPrivatePhotoDialog choice = ChatActivityTest.shownDialog(chat, ChatAnchorPrivatePhotoDialog.class);
        choice.getView().findViewById(R.id.llPrivatePhotoSystem).performClick();

        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(PrivateAlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        PrivateAlbumActivity albumScreen = Robolectric.buildActivity(PrivateAlbumActivity.class, album.intent).setup().get();
        RecyclerView grid = albumScreen.findViewById(R.id.recycler_view);
        LoginActivityTest.runUntil(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(1, grid.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1000);
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.fl_check).performClick();
        albumScreen.findViewById(R.id.btn_next).performClick();

        ShadowActivity albumShadow = shadowOf(albumScreen);
        assertEquals(Activity.RESULT_OK, albumShadow.getResultCode());
        assertEquals(PHOTO, albumShadow.getResultIntent().getStringExtra("media_url"));
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK, albumShadow.getResultIntent());

        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        JSONObject photo = new JSONObject(customer.messages.get(0).getText());
        assertEquals(35, photo.getInt("message_type"));
        assertEquals(String.valueOf(anchor.id), photo.getString("sender_id"));
        assertEquals(PHOTO, photo.getJSONObject("secret_img_message").getString("img_url"));
        assertEquals(500, photo.getJSONObject("secret_img_message").getInt("unlock_cost"));
    }
}
