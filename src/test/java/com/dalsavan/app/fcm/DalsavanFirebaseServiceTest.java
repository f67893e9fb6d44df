package com.dalsavan.app.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.chat.ChatActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.login.SplashActivity;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
