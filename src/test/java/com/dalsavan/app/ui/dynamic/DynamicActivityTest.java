package com.dalsavan.app.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicActivityTest {

    private StandInServer.Account host;
    private DynamicActivity dynamic;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void openPosts() throws Exception {
        host = LocalServer.signIn();
        Application app = RuntimeEnvironment.getApplication();
        DeviceServices.bindSessionService(app);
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
        String key = url.substring(LocalServer.get().baseUrl().length() + "files/".length());
        assertTrue(LocalServer.get().social().file(key).bytes.length > 0);
        RecyclerView grid = dynamic.findViewById(R.id.recycler_view);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Recent (1)", ((RadioButton) dynamic.findViewById(R.id.tab1)).getText().toString());
        assertEquals("Pictures (1)", ((RadioButton) dynamic.findViewById(R.id.tab2)).getText().toString());
        assertEquals(dynamic.getString(R.string.str_post_success), ShadowToast.getTextOfLatestToast());
    }

    /** A post opened in the preview and deleted there leaves the grid and the server. */
    @Test
    public void postDeletedFromPreviewLeavesGridAndServer() throws Exception {
        publishPhoto();
        RecyclerView grid = dynamic.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(dynamic).getNextStartedActivity();
        assertEquals(DynamicPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Album album = preview.getParcelableExtra("album");

        DynamicPreviewActivity previewActivity = Robolectric.buildActivity(DynamicPreviewActivity.class, preview).setup().get();
        previewActivity.findViewById(R.id.delete_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmAlert(previewActivity);

        List<Map<String, Object>> albums = LocalServer.get().social().of(host.id).albums;
        LoginActivityTest.runUntil(albums::isEmpty);
        assertTrue("post " + album.getId() + " still on the server", albums.isEmpty());
        assertTrue(previewActivity.isFinishing());
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals("Recent (0)", ((TextView) dynamic.findViewById(R.id.tab1)).getText().toString());
    }

    private void publishPhoto() throws Exception {
        allowPicker();
        dynamic.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(dynamic).getNextStartedActivityForResult();
        assertNotNull("the picker was not opened", picker);

        File photo = new File(dynamic.getCacheDir(), "post.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        LocalMedia media = LocalMedia.generateLocalMedia(dynamic, photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(dynamic).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));

        RecyclerView grid = dynamic.findViewById(R.id.recycler_view);
        LoginActivityTest.runUntil(() -> grid.getAdapter().getItemCount() == 1);
    }

    /**
     * The picker ignores a tap within 600 ms of the last one it took, by the clock since boot, which each test starts
     * again: its record of the last tap is cleared as a new process would have it.
     */
    public static void allowPicker() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the confirm button of the alert the activity shows. */
    public static void confirmAlert(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AppAlertDialog) {
                fragment.requireView().findViewById(R.id.confirm_btn).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no alert shown");
    }
}
