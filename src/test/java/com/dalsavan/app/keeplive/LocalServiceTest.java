/*
 * Tests the keep-alive LocalService for the account that SignedInTest signs in. The first test
 * checks the service's foreground notification and wake lock, and that an incoming call is
 * announced by a notification while the main screen is stopped. The second checks that no floating
 * status view appears when the stored background setting is off. CallActivityTest.startKeepAlive
 * starts the service from the given MainActivity controller. Each test destroys the activity first
 * and then the service.
 */
package com.dalsavan.app.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.store.StatusFileStore;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.callvideo.CallActivityTest;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.start.Customer;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSettings;

import stubserver.CallRoutes;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest extends SignedInTest {

    /**
     * Scans every notification posted so far and reports whether any has EXTRA_TEXT containing the
     * text as a substring; notifications without text are skipped.
     */
    private static boolean notified(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (shown != null && shown.toString().contains(text)) return true;
        }
        return false;
    }

    /** The keep-alive service runs in the foreground with a wake lock; a call while the app is away rings as a notification. */
    @Test
    public void keepAliveRunsInForegroundAndAnnouncesACallInTheBackground() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        ServiceController<LocalService> service = CallActivityTest.startKeepAlive(main);
        // The test pins the foreground notification to id 4355 and to the exact text below.
        assertEquals(4355, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Wait Income Call", shadowOf(service.get()).getLastForegroundNotification()
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The most recently created wake lock must be held while the service runs; the test checks
        // it is released once the service is destroyed.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Stopping the main screen puts the app in the background before the call arrives.
        main.pause().stop();
        Customer customer = Customer.signIn("Mia");
        // invite records the call on the server, and the customer then calls on that log's channel
        // to the signed-in account.
        CallRoutes.CallLog call = LocalServer.get().calls.invite(customer.account, account.id, false);
        customer.call(account.id, call.channel);
        LoginActivityTest.runUntil(() -> notified("Income Call"));
        assertTrue(notified("Income Call"));
        main.destroy();
        service.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    /** A host who turned background mode off gets no floating status view when the app comes back. */
    @Test
    public void noFloatingViewWhenBackgroundModeIsOff() throws Exception {
        // The overlay permission is granted, so a missing floating view can only come from the
        // stored setting.
        ShadowSettings.setCanDrawOverlays(true);
        // Stores false under the app_run_background key, which turns background mode off.
        StatusFileStore.Companion.getInstance().put(false, "app_run_background");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        ServiceController<LocalService> service = CallActivityTest.startKeepAlive(main);
        // Stopping and then restarting the activity simulates the app going away and coming back,
        // the point at which a floating view would be created.
        main.pause().stop().restart().start();
        assertNull(KeepAliveManager.INSTANCE.getFloatingView());
        main.destroy();
        service.destroy();
    }
}
