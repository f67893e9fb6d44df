package com.dalsavan.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.chat.ChatActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.login.SplashActivity;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.CallRoutes;
import stubserver.RtmRelay;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DalsavanFirebaseServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @After
    public void signOut() {
        LocalServer.signOut();
    }

    /** The next activity started of the given class, waiting while the app routes on. */
    private static Intent started(Application app, Class<?> activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        LoginActivityTest.runUntil(() -> {
            for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                if (activity.getName().equals(intent.getComponent().getClassName())) return (next[0] = intent) != null;
            }
            return false;
        });
        return next[0];
    }

    /** Tapping a chat notification starts the app through the splash and opens the chat with its sender. */
    @Test
    public void chatNotificationTapOpensTheChat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalServer.signIn();
        long sender = LocalServer.get().createAccount(1).id;
        DeviceServices.bindSessionService(app);
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("data", "{\"scene\":\"fcm\",\"type\":2,\"message\":{\"from_user\":\"" + sender + "\"}}");
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Robolectric.buildActivity(MainActivity.class, started(app, MainActivity.class)).setup();

        Intent chat = started(app, ChatActivity.class);
        assertEquals(sender, chat.getLongExtra("uid", 0));
    }

    /** Tapping the notification of a call push that expires at the given time (seconds) starts the app with it. */
    private static void tapCallPush(StandInServer.Account host, CallRoutes.CallLog call, long expire) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject push = new JSONObject().put("ago_id", "stand-in-rtm").put("rtm", LocalServer.get().rtm().token(host.id))
                .put("channel", call.channel).put("remote_id", String.valueOf(call.caller)).put("expire", expire);
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("data", new JSONObject().put("scene", "fcm").put("type", 1).put("call", push).toString());
        Robolectric.buildActivity(SplashActivity.class, tap).setup();
        Robolectric.buildActivity(MainActivity.class, started(app, MainActivity.class)).setup();
    }

    /**
     * A call push that is opened after it expired is dropped: the app does not sign in to take the call (the caller's
     * invitation finds the host away and nothing rings); one opened in time signs the host in to take it.
     */
    @Test
    public void expiredCallPushIsNotTaken() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        CallRoutes.CallLog call = LocalServer.get().calls.invite(LocalServer.get().createAccount(1), host.id, false);
        RtmRelay relay = LocalServer.get().rtm();
        long now = System.currentTimeMillis() / 1000;

        tapCallPush(host, call, now - 1);
        long until = System.currentTimeMillis() + 2000;
        LoginActivityTest.runUntil(() -> relay.isOnline(host.id) || System.currentTimeMillis() > until);
        assertFalse(relay.isOnline(host.id));

        tapCallPush(host, call, now + 60);
        LoginActivityTest.runUntil(() -> relay.isOnline(host.id));
        assertTrue(relay.isOnline(host.id));
    }

    /** A new FCM token is reported to the server for the signed-in user. */
    @Test
    public void newTokenReachesTheServer() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        DalsavanFirebaseService service = Robolectric.buildService(DalsavanFirebaseService.class).create().get();
        service.onNewToken("device-token-1");
        LoginActivityTest.runUntil(() -> "device-token-1".equals(host.fcmToken));
        assertEquals("device-token-1", host.fcmToken);
    }
}
