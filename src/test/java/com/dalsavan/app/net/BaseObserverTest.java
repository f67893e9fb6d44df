/*
 * Tests how the main screen reacts when the server gates a signed-in host: a timed ban opens
 * BannedActivity, a ban with zero duration logs out, and maintenance shows a dialog. Each test
 * signs in and binds the session service in @Before, sets the gate on the server's regist routes,
 * and then builds MainActivity. nextStarted waits for the screen the app routes to. The
 * maintenance flag lives on the shared server and is cleared after every test.
 */
package com.dalsavan.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.store.UserFileStore;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.play.BannedActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

/** The server's gates as BaseObserver meets them on the main screen: a ban, a ban for good, maintenance. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    private Application app;
    private StandInServer.Account host;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(app);
    }

    @After
    public void endMaintenance() throws Exception {
        // The server is shared across tests, so the flag is reset here or later tests would still
        // meet maintenance.
        LocalServer.get().regist.maintenance = false;
    }

    /**
     * Drains started activities until one targets the given screen. The asserts name the screen if
     * the wait ended without it.
     */
    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        LoginActivityTest.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && screen.getName().equals(next[0].getComponent().getClassName()));
        assertNotNull(screen.getSimpleName() + " not started", next[0]);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void aBanOpensTheBannedScreenWithItsReasonAndCountdown() throws Exception {
        // A ban lasting 3600 seconds. The returned map carries the ban_id that the banned screen
        // is expected to show.
        Map<String, Object> ban = LocalServer.get().regist.ban(host, 3600, "Rude language in calls");
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent next = nextStarted(BannedActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK is expected so that the banned screen replaces the task instead
        // of sitting above the main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        BannedActivity banned = Robolectric.buildActivity(BannedActivity.class, next).setup().get();
        TextView reason = banned.findViewById(R.id.tvBanReason);
        // The reason is filled in asynchronously, so the test waits for it to become non-empty.
        LoginActivityTest.runUntil(() -> reason.getText().length() > 0);
        assertEquals("Rude language in calls", reason.getText().toString());
        assertEquals(String.valueOf(ban.get("ban_id")), ((TextView) banned.findViewById(R.id.tvId)).getText().toString());
        // The countdown ticks each second from the ban's end, an hour away.
        TextView left = banned.findViewById(R.id.tvBannedTime);
        LoginActivityTest.runUntil(() -> left.getText().length() > 0);
        // With 3600 seconds left, a second or so later the remaining time is 59 minutes and some
        // seconds, so the text contains 59.
        assertTrue("no countdown: " + left.getText(), left.getText().toString().contains("59"));
    }

    @Test
    public void aBanForGoodLogsOut() throws Exception {
        // A duration of 0 takes the logout path instead of opening the banned screen.
        LocalServer.get().regist.ban(host, 0, "Fraud");
        Robolectric.buildActivity(MainActivity.class).setup();

        nextStarted(LoginActivity.class);
        assertFalse(UserFileStore.Companion.getInstance().isLoggedIn());
        // showedToast matches any toast shown with this text, not only the latest one.
        assertTrue(ShadowToast.showedToast(app.getString(R.string.net_error_desc_banned)));
    }

    @Test
    public void maintenanceShowsItsDialog() throws Exception {
        LocalServer.get().regist.maintenance = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MaintenanceDialog") != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("MaintenanceDialog"));
        // Maintenance shows a dialog but leaves the main screen open rather than finishing it.
        assertFalse(main.isFinishing());
    }
}
