/*
 * Drives the four-step first-profile registration: a name and photo, the gender, a recorded video
 * and a union invitation code. Before each test, a fresh host is signed in and marked
 * unregistered, the session service is bound, media permissions are granted, and the screen opens
 * as LoginActivity opens it. Library statics are then reset so one test's clicks don't block the
 * next. The full test ends at MainActivity and checks the profile the server stored. The others
 * check when next is on or off after failed uploads, and the name's length limit. Media results
 * are answered by hand through the shadow activity, and the main looper is idled after each step.
 */
package com.dalsavan.app.ui.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import app.store.UserFileStore;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.video.VideoRecordActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;
import com.luck.picture.lib.config.PictureConfig;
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
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import stubserver.RegistRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FirstFillProfileActivityTest {

    /**
     * These three fields are set again for each test in openFirstProfile.
     */
    private Application app;
    private StandInServer.Account host;
    private FirstFillProfileActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** A host the server holds as not registered, opened on the first profile as LoginActivity opens it. */
    @Before
    public void openFirstProfile() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = LocalServer.signIn();
        // Set after signIn, so the server holds this host as unregistered until the last step
        // registers it.
        host.registered = false;
        DeviceServices.bindSessionService(app);
        // Granting these up front lets the photo and video pickers start without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO);
        // isShowPhone is false with empty phone extras, so no phone step is expected.
        Intent intent = new Intent(app, FirstFillProfileActivity.class)
                .putExtra("isShowPhone", false).putExtra("phoneNum", "").putExtra("areaCode", "");
        activity = Robolectric.buildActivity(FirstFillProfileActivity.class, intent).setup().get();
        // Runs work the screen posted during setup before the tests read its pages.
        idle();
        // Statics that outlive one test's clock and folders: the picture selector's last open time, and the
        // file provider's roots.
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        // The field is static, so set and get take a null receiver.
        lastOpen.setLong(null, 0L);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void newHostFillsEachStepAndReachesMain() throws Exception {
        StandInServer server = LocalServer.get();
        // The invitation code typed on step 4 comes from this union, and the union's id is checked
        // against the stored profile.
        RegistRoutes.Union union = server.regist.createUnion("Stars", server.createAccount(3).id);
        // One fragment per step; page(i) reads fragment i's view.
        assertEquals(4, activity.getFragments().size());

        // Step 1: a name and a photo, uploaded before next turns on.
        ((EditText) page(0).findViewById(R.id.et_nick_name)).setText("Asha");
        // The avatar tap shows the tip dialog first, then the sample dialog whose take-photo
        // button opens the picker.
        page(0).findViewById(R.id.iv_user_avatar).performClick();
        idle();
        click("ChoosePicTipDialog", R.id.tv_confirm);
        click("ImgSampleDialog", R.id.tv_take_photo);
        returnMedia(188, "face.jpg");
        // Waits for the upload to enable next, then asserts with a message in case the wait ended
        // without it.
        LoginActivityTest.runUntil(() -> activity.getBinding().btnNext.isEnabled());
        assertTrue("next stays off after the photo upload", activity.getBinding().btnNext.isEnabled());
        next();

        // Step 2: the gender.
        assertEquals(1, activity.getCurrentPage());
        page(1).findViewById(R.id.iv_girl).performClick();
        next();

        // Step 3: a recorded video.
        page(2).findViewById(R.id.iv_photo).performClick();
        idle();
        click("ImgSampleDialog", R.id.tv_take_photo);
        // Taking a video starts VideoRecordActivity for a result. The test answers it with the
        // path and duration extras.
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VideoRecordActivity.class.getName(), record.intent.getComponent().getClassName());
        File video = file("intro.mp4");
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", video.getPath()).putExtra("duration", 8));
        idle();
        next();

        // Step 4: the union's invitation code, confirmed in the union dialog.
        ((EditText) page(3).findViewById(R.id.et_code)).setText(union.invitationCode);
        next();
        // Next on the code step shows the union dialog; registration goes on only after its
        // confirm.
        LoginActivityTest.runUntil(() -> dialog("UnionConfirmDialog") != null);
        click("UnionConfirmDialog", R.id.confirm_btn);

        Intent main = LoginActivityTest.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        LoginActivityTest.runUntil(() -> host.registered);
        assertTrue("the server did not register the host", host.registered);
        Map<String, String> profile = server.regist.profile(host.id);
        assertEquals("Asha", profile.get("nickname"));
        // Picking iv_girl on step 2 is stored as "2".
        assertEquals("2", profile.get("gender"));
        assertEquals(String.valueOf(union.id), profile.get("union_id"));
        assertTrue(union.hosts.contains(host.id));
        // Strips everything up to "/files/" to get the file key the server stored the avatar
        // under.
        String key = profile.get("avatar_verify").replaceAll(".*/files/", "");
        assertEquals(1, server.social().file(key).source);
        // The screen finishes after starting MainActivity, so back doesn't return to it.
        LoginActivityTest.runUntil(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
    }

    /** The name step keeps next off until a photo is uploaded, and a failed upload keeps it off. */
    @Test
    public void nameStepNeedsAnUploadedPhoto() throws Exception {
        ((EditText) page(0).findViewById(R.id.et_nick_name)).setText("Asha");
        // Lets the text change reach the screen before next is checked.
        idle();
        assertFalse(activity.getBinding().btnNext.isEnabled());

        // A photo that can't be read fails its upload: the user is told and next stays off.
        page(0).findViewById(R.id.iv_user_avatar).performClick();
        idle();
        click("ChoosePicTipDialog", R.id.tv_confirm);
        click("ImgSampleDialog", R.id.tv_take_photo);
        File gone = file("gone.jpg");
        // The file is created, then deleted, so the picker returns a path that no longer exists.
        assertTrue(gone.delete());
        returnMedia(188, gone);
        LoginActivityTest.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull("no failure shown", ShadowToast.getLatestToast());
        assertFalse(activity.getBinding().btnNext.isEnabled());
        assertEquals(0, activity.getCurrentPage());
    }

    /** The video step turns next on when a recording is taken, and off again when its upload fails. */
    @Test
    public void videoStepFailedUploadTurnsNextOff() throws Exception {
        // Jumps straight to the video step without filling the earlier ones.
        activity.switchPage(2);
        idle();
        page(2).findViewById(R.id.iv_photo).performClick();
        idle();
        click("ImgSampleDialog", R.id.tv_take_photo);
        ShadowActivity.IntentForResult record = shadowOf(activity).getNextStartedActivityForResult();
        File gone = file("gone.mp4");
        assertTrue(gone.delete());
        shadowOf(activity).receiveResult(record.intent, Activity.RESULT_OK,
                new Intent().putExtra("path", gone.getPath()).putExtra("duration", 8));
        idle();
        // Next turns on as soon as the recording returns, before the upload has failed; the test
        // then waits for the failure toast and next turning off.
        assertTrue(activity.getBinding().btnNext.isEnabled());
        LoginActivityTest.runUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull("no failure shown", ShadowToast.getLatestToast());
        assertFalse(activity.getBinding().btnNext.isEnabled());
    }

    /** The name keeps to 22 characters; a saved name over that is filled in as it is and can be shortened. */
    @Test
    public void nameKeepsToItsLimit() throws Exception {
        // The saved name is 25 characters long, over the limit of 22.
        String saved = "Asha Lakshmi Ramanathan K";
        // Stored before the screen is rebuilt, so the new instance fills it in on open.
        UserFileStore.Companion.getInstance().put(saved, "name");
        activity = Robolectric.buildActivity(FirstFillProfileActivity.class, activity.getIntent()).setup().get();
        idle();
        EditText name = page(0).findViewById(R.id.et_nick_name);
        assertEquals(saved, name.getText().toString());
        // Deleting one character leaves 24, still over the limit. The shortened text is kept as
        // typed, not cut to 22.
        name.getText().delete(saved.length() - 1, saved.length());
        assertEquals("Asha Lakshmi Ramanathan ", name.getText().toString());
        // New text of 28 characters is cut to its first 22.
        name.setText("Asha Lakshmi Ramanathan Iyer");
        assertEquals("Asha Lakshmi Ramanatha", name.getText().toString());
    }

    /**
     * requireView throws if that page's view hasn't been created yet.
     */
    private View page(int index) {
        return activity.getFragments().get(index).requireView();
    }

    private void next() {
        activity.getBinding().btnNext.performClick();
        idle();
    }

    /**
     * Returns null while the tag isn't shown; callers either assert on it or wait for it.
     */
    private DialogFragment dialog(String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Besides clicking, each call moves the clock on by one second.
     */
    private void click(String dialogTag, int id) {
        DialogFragment dialog = dialog(dialogTag);
        assertNotNull(dialogTag + " not shown", dialog);
        dialog.requireView().findViewById(id).performClick();
        // The picture selector ignores a second open within 600 ms of the clock (a device's clock is well past it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void returnMedia(int requestCode, String name) throws Exception {
        returnMedia(requestCode, file(name));
    }

    /** Answers the picture selector's request as the selector does, with the picked file. */
    private void returnMedia(int requestCode, File picked) {
        // Fails with a message if the last step didn't open the picker.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picture selector was not opened", pick);
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getPath());
        media.setRealPath(picked.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        // Both the path and the real path point at the picked file, under the selection extra key.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list));
        idle();
    }

    /**
     * The file is written into the cache directory, and a file of the same name is overwritten. It
     * holds eight bytes, so it exists and is not empty.
     */
    private File file(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        }
        return file;
    }

    private static void idle() {
        // Runs only the tasks due now and does not move the clock, unlike the one-second step in
        // click.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

