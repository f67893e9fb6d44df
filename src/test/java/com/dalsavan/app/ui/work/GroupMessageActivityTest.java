/*
 * Tests the greeting screen, where the host keeps greeting texts, greeting photos and an auto-send
 * switch, against the host's social record on the local server. The before method signs in, keeps
 * that record in a field and binds the session service. open builds the screen and waits for the
 * photo grid's first load. Each test acts through the screen's views, then checks both the lists
 * shown and what the server's record holds.
 */
package com.dalsavan.app.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.SocialRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GroupMessageActivityTest {

    /**
     * The signed-in host's record on the server; tests fill it before opening the screen and read
     * it after acting.
     */
    private SocialRoutes.Social social;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void signIn() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        social = LocalServer.get().social().of(host.id);
        app = RuntimeEnvironment.getApplication();
        DeviceServices.bindSessionService(app);
    }

    private GroupMessageActivity open() throws Exception {
        GroupMessageActivity activity = Robolectric.buildActivity(GroupMessageActivity.class,
                new Intent(app, GroupMessageActivity.class)).setup().get();
        // The photo and video grids each lead with the add tile once the server's greeting has arrived.
        LoginActivityTest.runUntil(() -> activity.photoAdapter.getItemCount() > 0);
        return activity;
    }

    /** A greeting typed and confirmed with Done is saved on the server and listed. */
    @Test
    public void typedGreetingIsSavedAndListed() throws Exception {
        GroupMessageActivity activity = open();
        EditText input = activity.findViewById(R.id.et_message);
        input.setText("Hello, I am online now");
        // The Done editor action is what submits the text; afterwards the field is expected to be
        // empty.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);

        RecyclerView messages = activity.findViewById(R.id.rv_message);
        LoginActivityTest.runUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(1, social.greetings.size());
        assertEquals("Hello, I am online now", social.greetings.get(0).get("content"));
        assertEquals(1, messages.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());
    }

    /** A photo picked from the add tile is uploaded through the file service and saved as a greeting photo. */
    @Test
    public void pickedPhotoIsUploadedAndSaved() throws Exception {
        // Granted before the screen opens, so the tap on the add tile is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES);
        GroupMessageActivity activity = open();
        Screens.resetPickerAndFileProvider();
        RecyclerView photos = activity.findViewById(R.id.rv_photo);
        // The grid must be laid out before findViewHolderForAdapterPosition can return the add
        // tile at position 0.
        Screens.layOut(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        File photo = Screens.pickPhoto(activity, "greeting.jpg");

        // getRealCount counts photos without the add tile. Once it is 1, getItemCount reads 2: one
        // photo plus the tile.
        LoginActivityTest.runUntil(() -> activity.photoAdapter.getRealCount() == 1);
        assertEquals(1, social.greetingPhotos.size());
        String url = (String) social.greetingPhotos.get(0).get("content");
        assertTrue(url, url.endsWith("greeting.jpg"));
        // The stored URL is the base URL, then files/, then the key. Cutting that prefix leaves
        // the key, whose stored bytes must be as long as the picked file.
        String key = url.substring(LocalServer.get().baseUrl().length() + "files/".length());
        assertEquals(photo.length(), LocalServer.get().social().file(key).bytes.length);
        assertEquals(2, activity.photoAdapter.getItemCount());
    }

    /** A greeting deleted from the list leaves the server; the switch turns the greeting on there. */
    @Test
    public void greetingDeletedAndSwitchedOn() throws Exception {
        // Seeded on the server before the screen opens, so the first load lists it.
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("id", 424242);
        saved.put("content", "Hi there");
        social.greetings.add(saved);
        GroupMessageActivity activity = open();
        RecyclerView messages = activity.findViewById(R.id.rv_message);
        // No wait is taken here: once open has returned, the list already shows the seeded
        // greeting.
        assertEquals(1, messages.getAdapter().getItemCount());

        // Laid out so that position 0 has a view holder whose delete icon can be tapped.
        Screens.layOut(messages);
        messages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        LoginActivityTest.runUntil(() -> messages.getAdapter().getItemCount() == 0);
        assertTrue(social.greetings.isEmpty());
        assertEquals(0, messages.getAdapter().getItemCount());

        SwitchCompat autoSend = activity.findViewById(R.id.btn_switch);
        // Pressing the switch first makes a handler that checks isPressed treat the click as the
        // user's.
        autoSend.setPressed(true);
        autoSend.performClick();
        // Waits for the server's flag to turn on, then the switch itself must show as checked.
        LoginActivityTest.runUntil(() -> social.autoSend);
        assertTrue(social.autoSend);
        assertTrue(autoSend.isChecked());
    }
}
