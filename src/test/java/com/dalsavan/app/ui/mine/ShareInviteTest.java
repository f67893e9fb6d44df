/*
 * Checks the two screens of the share and invite flow against the local server: making an agent's
 * union from a typed name, and uploading a share's proof. Each test signs in a new host, looks up
 * that host's social record on the server and binds the session service, then builds the activity
 * with Robolectric. Outcomes are judged by what that social record holds afterwards, together with
 * the latest toast and the next started activity.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.SocialRoutes;
import stubserver.StandInServer;

/** Share and invite: making an agent's union, and handing in a share's proof. */
@RunWith(RobolectricTestRunner.class)
public class ShareInviteTest {

    /**
     * The application under test; it builds the intents, takes the granted permissions and has the
     * session service bound.
     */
    private Application app;
    /**
     * The server's social record for the current host; the tests read unionName and shareProofs
     * from it.
     */
    private SocialRoutes.Social social;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void signIn() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        // Looked up by the new host's id, so each test reads only what its own host did.
        social = LocalServer.get().social().of(host.id);
        app = RuntimeEnvironment.getApplication();
        // Bound in setup, before any screen in the tests below is built.
        DeviceServices.bindSessionService(app);
    }

    /** A union named on the make-money screen is made on the server, which opens the agent dashboard. */
    @Test
    public void unionIsCreatedAndDashboardOpens() throws Exception {
        InvitedMakeMoneyActivity activity = Robolectric.buildActivity(InvitedMakeMoneyActivity.class,
                new Intent(app, InvitedMakeMoneyActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("Star Hosts");
        activity.findViewById(R.id.btn_create).performClick();

        // The test waits for the screen to finish, which lets the server's answer arrive before
        // the union name and the dashboard start are checked.
        LoginActivityTest.runUntil(activity::isFinishing);
        assertEquals("Star Hosts", social.unionName);
        Intent dashboard = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebStaticActivity.class.getName(), dashboard.getComponent().getClassName());
    }

    /** A name that breaks the rule is refused on the screen and never reaches the server. */
    @Test
    public void badUnionNameIsRefused() throws Exception {
        InvitedMakeMoneyActivity activity = Robolectric.buildActivity(InvitedMakeMoneyActivity.class,
                new Intent(app, InvitedMakeMoneyActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_nick_name)).setText("7 stars");
        activity.findViewById(R.id.btn_create).performClick();
        // Idling the main looper once is enough here, since the name is refused on the screen
        // without a request to the server.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the start of the toast is matched; unionName stays null because nothing was sent to
        // the server.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Name can only include letters"));
        assertNull(social.unionName);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** A screenshot uploaded through the file service and a link are handed in as the share's proof. */
    @Test
    public void shareProofIsUploaded() throws Exception {
        // Camera and media permissions are granted first, so tapping add-picture does not stop at
        // a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_IMAGES);
        ShareUploadActivity activity = Robolectric.buildActivity(ShareUploadActivity.class,
                new Intent(app, ShareUploadActivity.class)).setup().get();
        // Reset before the add-picture tap, so the photo picked next is the one the screen
        // receives.
        Screens.resetPickerAndFileProvider();
        activity.findViewById(R.id.ivAddPic).performClick();
        Screens.pickPhoto(activity, "share.jpg");
        View thumbnail = activity.findViewById(R.id.ivRealPic);
        // The thumbnail becomes visible only once the picked photo is handled; from then on Upload
        // is expected to be enabled.
        LoginActivityTest.runUntil(() -> thumbnail.getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.btnUpload).isEnabled());

        ((EditText) activity.findViewById(R.id.etShareLink)).setText("https://share.example/p/1");
        activity.findViewById(R.id.btnUpload).performClick();
        LoginActivityTest.runUntil(activity::isFinishing);
        // Exactly one proof must be recorded; its link is the typed one, and its image value ends
        // with the picked file name.
        assertEquals(1, social.shareProofs.size());
        Map<String, Object> proof = social.shareProofs.get(0);
        assertEquals("https://share.example/p/1", proof.get("link"));
        assertTrue((String) proof.get("image"), ((String) proof.get("image")).endsWith("share.jpg"));
        assertEquals(activity.getString(R.string.str_upload_success), ShadowToast.getTextOfLatestToast());
    }
}
