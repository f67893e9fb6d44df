/*
 * Drives the posts screen (DynamicActivity) against the local server: each test signs a host in,
 * opens the screen with camera permission granted, publishes one photo through the title's add
 * button, then checks the server's album list, the stored file, the grid and the tab counts. The
 * server is reached once per class, while sign-in, session binding and the activity build run
 * before every test, so each test starts from a fresh activity. publishPhoto must run before any
 * grid or album check, and confirmAlert expects an earlier click to have put an AppAlertDialog in
 * the fragment manager.
 */
package com.dalsavan.app.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.entity.Album;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.view.AppAlertDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {

    /**
     * The account signed in before each test; its id selects the albums the server holds for this
     * host.
     */
    private StandInServer.Account host;
    private DynamicActivity dynamic;

    /**
     * Reaching LocalServer once before the class makes sure the server is up before any activity
     * sends a request.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void openPosts() throws Exception {
        host = LocalServer.signIn();
        Application app = RuntimeEnvironment.getApplication();
        DeviceServices.bindSessionService(app);
        // Granting CAMERA up front keeps the add button from stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dynamic = Robolectric.buildActivity(DynamicActivity.class, new Intent(app, DynamicActivity.class)).setup().get();
    }

    /** A photo picked with the title's add button is uploaded, published and shown in the grid. */
    @Test
    public void pickedPhotoIsPublishedAndListed() throws Exception {
        publishPhoto();

        List<Map<String, Object>> albums = LocalServer.get().social().of(host.id).albums;
        assertEquals(1, albums.size());
        String url = (String) albums.get(0).get("url");
        assertTrue(url, url.endsWith("post.jpg"));
        // The stored file's key is the URL minus the server's base URL and the "files/" prefix: a
        // URL made of the base URL, then "files/", then "abc/post.jpg" gives the key
        // "abc/post.jpg".
        String key = url.substring(LocalServer.get().baseUrl().length() + "files/".length());
        assertTrue(LocalServer.get().social().file(key).bytes.length > 0);
        RecyclerView grid = dynamic.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        // After a single photo, the Recent tab and the Pictures tab each count one post.
        assertEquals("Recent (1)", ((RadioButton) dynamic.findViewById(R.id.tab1)).getText().toString());
        assertEquals("Pictures (1)", ((RadioButton) dynamic.findViewById(R.id.tab2)).getText().toString());
        assertEquals(dynamic.getString(R.string.str_post_success), ShadowToast.getTextOfLatestToast());
    }

    /** A post opened in the preview and deleted there leaves the grid and the server. */
    @Test
    public void postDeletedFromPreviewLeavesGridAndServer() throws Exception {
        publishPhoto();
        RecyclerView grid = dynamic.findViewById(R.id.recycler_view);
        // The grid has to be laid out so that position 0 has a view holder to click.
        Screens.layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(DynamicPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The album handed to the preview is kept only to name the post in the failure message
        // below.
        Album album = preview.getParcelableExtra("album");

        DynamicPreviewActivity previewActivity = Robolectric.buildActivity(DynamicPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.delete_btn).performClick();
        // Idling the main looper lets the delete click show its confirmation alert before
        // confirmAlert looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        confirmAlert(previewActivity);

        List<Map<String, Object>> albums = LocalServer.get().social().of(host.id).albums;
        // The deletion reaches the server on another thread, so the test waits on the live album
        // list until it is empty, or the wait runs out, before asserting.
        LoginActivityTest.runUntil(albums::isEmpty);
        assertTrue("post " + album.getId() + " still on the server", albums.isEmpty());
        assertTrue(previewActivity.isFinishing());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals("Recent (0)", ((TextView) dynamic.findViewById(R.id.tab1)).getText().toString());
    }

    private void publishPhoto() throws Exception {
        Screens.resetPickerAndFileProvider();
        dynamic.findViewById(R.id.btn_right).performClick();
        // The looper is idled so the click's work on the main thread has run before
        // Screens.pickPhoto supplies post.jpg.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.pickPhoto(dynamic, "post.jpg");

        RecyclerView grid = dynamic.findViewById(R.id.recycler_view);
        // Returns once the grid lists the uploaded post, so callers can read the server and the
        // grid straight away; if the wait times out, the callers' own asserts fail.
        LoginActivityTest.runUntil(() -> grid.getAdapter().getItemCount() == 1);
    }

    /** Taps the confirm button of the alert the activity shows. */
    private static void confirmAlert(FragmentActivity activity) {
        // Takes the first AppAlertDialog among the activity's fragments and clicks its confirm
        // button, then idles the looper so the confirm action runs before returning.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppAlertDialog) {
                fragment.requireView().findViewById(R.id.confirm_btn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reaching here means no AppAlertDialog was among the fragments, which fails at once
        // instead of letting later asserts fail on a deletion that never started.
        throw new AssertionError("no alert shown");
    }
}
