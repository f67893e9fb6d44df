package com.dalsavan.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void loggedOutStartReachesLoginChoices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceServices.bindSessionService(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The splash waits 2 s on a real Rx timer thread before it routes on.
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("Splash started nothing", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        for (int id : new int[] {R.id.tv_google_login, R.id.tv_visitor_login, R.id.tv_account_login}) {
            View choice = login.findViewById(id);
            assertTrue(choice.isShown());
            assertTrue(choice.hasOnClickListeners());
        }
        assertEquals(app.getString(R.string.login_visitor),
                ((TextView) login.findViewById(R.id.tv_visitor_login)).getText().toString());
    }
}
