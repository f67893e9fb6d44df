package com.dalsavan.app.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.call.KickOutDialog;
import app.chat.history.IMCoreManager;
import app.store.UserFileStore;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.im.TextMessage;
import com.dalsavan.app.presenter.MainPresenter;
import com.dalsavan.app.ui.login.LoginActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.NoInternetActivity;
import com.dalsavan.im.entity.IMMessage;
import com.dalsavan.social.R;
import com.dalsavan.start.Customer;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.RtmRelay;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ImSessionTest {

    private StandInServer.Account host;
    private MainActivity main;
    private ActivityController<MainActivity> mainScreen;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @After
    public void signOut() {
        LocalServer.signOut();
    }

    /** The host opens the main screen, which starts the keep-alive service; it signs in to IM. */
    @Before
    public void openMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        host = LocalServer.signIn();
        DeviceServices.bindSessionService(app);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        Intent service = shadowOf(app).getNextStartedService();
        while (!LocalService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(LocalService.class, service).create().startCommand(0, 1);
        RtmRelay relay = LocalServer.get().rtm();
        LoginActivityTest.runUntil(() -> relay.isOnline(host.id));
        assertTrue(relay.isOnline(host.id));
    }

    /**
     * A customer's text shows in the in-app banner with the sender's name, the store counts it unread, and the
     * server gets the receipt.
     */
    @Test
    public void customerMessageReachesTheApp() throws Exception {
        Customer ann = Customer.signIn("Ann");
        TextMessage text = new TextMessage();
        text.setMessageContent("Hello there");
        IMMessage message = IMCoreManager.Companion.getInstance()
                .createMessage(String.valueOf(ann.account.id), String.valueOf(host.id), text);
        assertTrue(ann.send(host.id, message.toJson()));

        TextView[] banner = new TextView[1];
        LoginActivityTest.runUntil(() -> (banner[0] = main.getWindow().getDecorView().findViewById(R.id.banner_content)) != null);
        assertEquals("Hello there", banner[0].getText().toString());
        TextView title = main.getWindow().getDecorView().findViewById(R.id.banner_title);
        assertEquals("Ann", title.getText().toString());
        MainPresenter presenter = (MainPresenter) main.getPresenter();
        LoginActivityTest.runUntil(() -> Integer.valueOf(1).equals(presenter.getUnreadCountLive().getValue().getValue()));
        assertEquals(Integer.valueOf(1), presenter.getUnreadCountLive().getValue().getValue());
        LoginActivityTest.runUntil(() -> host.receivedMessages.contains(message.getMessage_id()));
        assertTrue(host.receivedMessages.contains(message.getMessage_id()));
    }

    /**
     * The same account signing in to IM on another device ends this session and signs the user out: the kick-out
     * tip shows, and its button leads to the login screen.
     */
    @Test
    public void signInElsewhereSignsOut() throws Exception {
        Customer.signInAs(host);
        KickOutDialog tip = tipShown();
        TextView message = tip.getView().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.kick_out_tip), message.getText().toString());

        tip.getView().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Signed out while another screen covers the main one: the kick-out tip shows on that screen at once. */
    @Test
    public void signInElsewhereShowsTipOverCoveringScreen() throws Exception {
        mainScreen.pause().stop();
        NoInternetActivity cover = Robolectric.buildActivity(NoInternetActivity.class).setup().get();
        Customer.signInAs(host);
        KickOutDialog[] tip = new KickOutDialog[1];
        LoginActivityTest.runUntil(() -> (tip[0] = (KickOutDialog) cover.getSupportFragmentManager()
                .findFragmentByTag("KickOutDialog")) != null && tip[0].getView() != null);
        assertNotNull("no kick-out tip on the covering screen", tip[0]);
        TextView message = tip[0].getView().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.kick_out_tip), message.getText().toString());
    }

    /**
     * The relay refuses the host's IM sign-in (a token it no longer honours): the client is left disconnected, the
     * user is signed out and the disconnected tip shows.
     */
    @Test
    public void refusedSignInShowsDisconnectedTip() throws Exception {
        IMCoreManager im = IMCoreManager.Companion.getInstance();
        im.logout();
        im.login(String.valueOf(host.id), "expired-token");
        KickOutDialog tip = tipShown();
        TextView message = tip.getView().findViewById(R.id.tv_message);
        assertEquals(main.getString(R.string.disconnected_tip), message.getText().toString());
    }

    /** Waits for the connection tip (KickOutDialog) on the main screen; the user is signed out by then. */
    private KickOutDialog tipShown() throws InterruptedException {
        KickOutDialog[] tip = new KickOutDialog[1];
        LoginActivityTest.runUntil(() -> (tip[0] = (KickOutDialog) main.getSupportFragmentManager()
                .findFragmentByTag("KickOutDialog")) != null && tip[0].getView() != null);
        assertFalse(UserFileStore.Companion.getInstance().isLoggedIn());
        return tip[0];
    }
}
