/*
 * Checks that the main screen opens a socket session with the local server, keeps it alive, and
 * shows a dialog the server pushes over it. The server is created once for the class and signed
 * out after each test, so each test signs in afresh. The session service is bound before
 * MainActivity is built. Because socket traffic is asynchronous, LoginActivityTest.runUntil polls
 * until the expected state appears before anything is asserted.
 */
package app.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.dialog.PushNotifyDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppSocket;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SocketClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called only to create the shared server once for the whole class; the returned instance
        // is not kept.
        LocalServer.get();
    }

    @After
    public void signOut() {
        // Runs after every test, so a signed-in session from one test does not carry into the
        // next.
        LocalServer.signOut();
    }

    /** The main screen signs in to the server's socket, keeps it alive, and shows the dialog the server pushes. */
    @Test
    public void signsInAndShowsPushedDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.Account host = LocalServer.signIn();
        DeviceServices.bindSessionService(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppSocket socket = LocalServer.get().socket();
        // session(host.id) stays null until the client connects, so it is null-checked before
        // heartbeats is read; the wait ends at the first heartbeat received.
        LoginActivityTest.runUntil(() -> socket.session(host.id) != null && socket.session(host.id).heartbeats > 0);
        assertTrue(socket.session(host.id).heartbeats > 0);
        // With MainActivity resumed in the foreground, the session is expected to report neither
        // busy nor background.
        assertFalse(socket.session(host.id).busy);
        assertFalse(socket.session(host.id).background);

        // LinkedHashMap keeps the keys in insertion order in the payload; btn_content is sent but
        // not asserted below.
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("title", "Weekend bonus");
        notice.put("content", "Calls pay double until Sunday");
        notice.put("btn_content", "Go");
        // push returns whether the message went to the host's session; the test relies on the
        // client answering type 2300 with a PushNotifyDialog.
        assertTrue(socket.push(host.id, 2300, notice));
        // One-element array so the lambda can store the fragment it finds, since lambdas capture
        // only effectively final locals.
        PushNotifyDialog[] dialog = new PushNotifyDialog[1];
        // Waits for both the tagged fragment and its view, because getView() is null until the
        // dialog's view has been created.
        LoginActivityTest.runUntil(() -> (dialog[0] = (PushNotifyDialog) main.getSupportFragmentManager()
                .findFragmentByTag("PushNotifyDialog")) != null && dialog[0].getView() != null);
        assertEquals("Weekend bonus", ((TextView) dialog[0].getView().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Calls pay double until Sunday", ((TextView) dialog[0].getView().findViewById(R.id.tvDesc)).getText().toString());
    }
}
