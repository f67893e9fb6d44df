/*
 * Checks where the launcher entry leads: the package's launch intent must name SplashActivity, and
 * after its timer the splash starts LoginActivity when nobody is signed in, or MainActivity once
 * LocalServer.signIn has run. startFromLauncher binds the session service, builds the splash from
 * the launch intent and waits for whatever the splash starts next.
 */
package com.dalsavan.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalsavan.social.R;
import com.dalsavan.app.MainActivity;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** Launches the launcher activity and waits out the splash (a 2 s Rx timer on a real thread). */
    private static Intent startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceServices.bindSessionService(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // nextStarted polls for up to a minute, long enough for the splash's timer on a real
        // thread while the main looper is advanced in steps.
        return LoginActivityTest.nextStarted(splash);
    }

    @Test
    public void loggedOutStartReachesLoginChoices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = startFromLauncher();
        assertNotNull("Splash started nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Each of the three login choices must be visible and have a click listener.
        for (int id : new int[] {R.id.tv_google_login, R.id.tv_visitor_login, R.id.tv_account_login}) {
            View choice = login.findViewById(id);
            assertTrue(choice.isShown());
            assertTrue(choice.hasOnClickListeners());
        }
        assertEquals(app.getString(R.string.login_visitor),
                ((TextView) login.findViewById(R.id.tv_visitor_login)).getText().toString());
    }

    @Test
    public void loggedInStartReachesMainWithoutLogin() throws Exception {
        // Signing in on the server before launch is what sends the splash to the main screen
        // instead of login.
        LocalServer.signIn();
        Intent next = startFromLauncher();
        assertNotNull("Splash started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
