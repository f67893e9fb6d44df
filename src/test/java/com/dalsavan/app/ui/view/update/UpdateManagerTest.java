/*
 * Checks the update prompt. A release newer than the app is published on the local server, and the
 * main screen is opened as a signed-in host. The test then waits for the dialog tagged
 * UpdateDialog and reads the release notes from it. The release is withdrawn after each test, so
 * later tests' main screens are not given an update.
 */
package com.dalsavan.app.ui.view.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @After
    public void withdraw() throws Exception {
        LocalServer.get().regist.withdrawRelease();
    }

    /**
     * Signs in and binds the session service, then builds the main screen through resume; the
     * update check is expected to start from there.
     */
    private MainActivity openMain() throws Exception {
        LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aNewerReleaseShowsTheUpdateDialog() throws Exception {
        // 1.1.0 must be newer than the app's own version for the dialog to appear; the third
        // argument is the text expected in its tips label.
        LocalServer.get().regist.publishRelease("1.1.0", "https://downloads.stand-in.test/app-1.1.0.apk", "Clearer video calls");
        MainActivity main = openMain();

        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertNotNull("no update dialog", dialog);
        // Idling lets the dialog's view be created and its text set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Clearer video calls",
                ((TextView) dialog.requireView().findViewById(R.id.tv_update_tips)).getText().toString());
    }
}
