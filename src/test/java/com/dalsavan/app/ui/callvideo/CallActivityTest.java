package com.dalsavan.app.ui.callvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.store.UserFileStore;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.call.IRtcEngine;
import com.dalsavan.app.keeplive.LocalService;
import com.dalsavan.app.pag.pagplayer.EffectPlayerView;
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.UserDataActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.Customer;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.SignedInTest;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libpag.PAGImageView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppSocket;
import stubserver.CallRoutes;
import stubserver.StandInServer;

/**
 * Video calls between the host (the app, online through the keep-alive service as MainActivity starts it) and a
 * customer (another account on the server, with RTM and RTC clients of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest extends SignedInTest {

    private Application app;
    private Customer customer;
    private LocalInvitation invitation;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ServiceController<LocalService> service;
    private ActivityController<MainActivity> main;

    /** The main screen open and the keep-alive service it starts signed in to RTM; a customer on the relay. */
    @Before
    public void hostOnline() throws Exception {
        app = RuntimeEnvironment.getApplication();
        DeviceServices.createProviders(app);
        main = Robolectric.buildActivity(MainActivity.class);
        service = startKeepAlive(main);
        customer = Customer.signIn("Mia");
        customer.account.diamonds = 10 * CallRoutes.DEFAULT_PRICE;
    }

    /**
     * Opens the main screen as the launcher does and starts the keep-alive service that it asks for, as the system
     * would; returns once the service has signed the host in to RTM.
     */
    public static ServiceController<LocalService> startKeepAlive(ActivityController<MainActivity> main) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        main.setup();
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedService();
        } while (intent != null && !LocalService.class.getName().equals(intent.getComponent().getClassName()));
        assertNotNull("the keep-alive service was not started", intent);
        ServiceController<LocalService> service = Robolectric.buildService(LocalService.class, intent).create().startCommand(0, 1);
        long host = UserFileStore.Companion.getInstance().getUid();
        StandInServer server = LocalServer.get();
        LoginActivityTest.runUntil(() -> server.rtm().isOnline(host));
        return service;
    }

    /** Closes what the test opened, as the system would; the customer leaves the relay. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) controller.destroy();
        main.destroy();
        service.destroy();
        customer.rtm.logout(null);
    }

    /** The customer's call: the server's channel, the customer in it with its media, and the invitation sent. */
    private CallRoutes.CallLog customerCalls() throws Exception {
        CallRoutes.CallLog call = LocalServer.get().calls.invite(customer.account, account.id, false);
        customerJoins(call.channel);
        invitation = customer.call(account.id, call.channel);
        return call;
    }

    private void customerJoins(String channel) throws Exception {
        RtcEngine.create(app, "customer", new IRtcEngineEventHandler() { })
                .joinChannel("customer-token", channel, "", (int) customer.account.id);
    }

    /** The screen of that class started from the app or from the given activity, created and shown. */
    private <T extends Activity> T nextActivity(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        LoginActivityTest.runUntil(() -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            if (next[0] == null) next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && type.getName().equals(next[0].getComponent().getClassName());
        });
        assertNotNull(type.getSimpleName() + " was not started", next[0]);
        ActivityController<T> controller = Robolectric.buildActivity(type, next[0]).setup();
        opened.add(controller);
        return controller.get();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The customer calls; the ringing screen shows who calls, and the host takes the call. */
    private CallActivity acceptedCall(CallRoutes.CallLog call) throws Exception {
        CallActivity screen = nextActivity(main.get(), CallActivity.class);
        LoginActivityTest.runUntil(() -> text(screen, R.id.remote_name_tv).equals("Mia"));
        assertEquals("Mia", text(screen, R.id.remote_name_tv));
        screen.findViewById(R.id.pickup_btn).performClick();
        LoginActivityTest.runUntil(() -> screen.findViewById(R.id.iv_call_close) != null);
        assertNotNull("the call did not start", screen.findViewById(R.id.iv_call_close));
        assertEquals(CallRoutes.State.TALKING, call.state);
        return screen;
    }

    @Test
    public void customerCallsAcceptTalkHangUpShowsEarnings() throws Exception {
        CallRoutes.CallLog call = customerCalls();
        CallActivity screen = acceptedCall(call);
        assertTrue(customer.events.contains("accepted:" + call.channel));
        LoginActivityTest.runUntil(() -> call.seconds() >= 1);

        screen.findViewById(R.id.iv_call_close).performClick();
        shown(screen, HangUpDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        CallSettlementActivity settlement = nextActivity(screen, CallSettlementActivity.class);
        LoginActivityTest.runUntil(() -> text(settlement, R.id.coin_tv).equals(String.valueOf(call.earned)));
        assertEquals(CallRoutes.State.ENDED, call.state);
        // One minute begun at the host's price.
        assertEquals(String.valueOf(CallRoutes.DEFAULT_PRICE), text(settlement, R.id.coin_tv));
        assertEquals(CallRoutes.DEFAULT_PRICE, account.earned);
        assertTrue(screen.isFinishing());
    }

    /** Once the customer is in the call, the call screen shows the call's time counting up. */
    @Test
    public void callTimeCountsUpOnTheCallScreen() throws Exception {
        CallActivity screen = acceptedCall(customerCalls());

        LoginActivityTest.runUntil(() -> text(screen, R.id.tv_video_time).equals("00:02"));
        assertEquals("00:02", text(screen, R.id.tv_video_time));
    }

    /** The engine reports a poor network in the call: the call screen tells the host that the network lags. */
    @Test
    public void poorNetworkInTheCallIsShown() throws Exception {
        CallActivity screen = acceptedCall(customerCalls());

        Field engine = IRtcEngine.class.getDeclaredField("rtcEngine");
        engine.setAccessible(true);
        Field handler = RtcEngine.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((IRtcEngineEventHandler) handler.get(engine.get(IRtcEngine.Companion.get())))
                .onNetworkQuality((int) customer.account.id, 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.network_lagging), ShadowToast.getTextOfLatestToast());
    }

    /** In the call the host asks the customer for a gift: the server's gifts are offered, and the ask reaches the customer. */
    @Test
    public void askForAGiftInTheCall() throws Exception {
        CallActivity screen = acceptedCall(customerCalls());

        screen.findViewById(R.id.btn_ask_gift).performClick();
        DemandGiftDialog gifts = shown(screen, DemandGiftDialog.class);
        LoginActivityTest.runUntil(() -> gifts.selectedGift != null);
        assertEquals("Rose", gifts.selectedGift.getName());
        gifts.getView().findViewById(R.id.btn_ask_for).performClick();
        LoginActivityTest.runUntil(() -> !customer.messages.isEmpty());
        assertEquals(1, LocalServer.get().calls.giftAsks(account.id).size());
        assertTrue(customer.messages.get(0).getText().contains("Rose"));
    }

    /**
     * The customer's diamonds run out in the call: the server ends it at the minutes paid, and its billing tick on the
     * socket closes the call screen to the settlement (the finish reason the app reports is the socket's).
     */
    @Test
    public void billingTickTheCustomerCannotPayEndsTheCall() throws Exception {
        AppSocket socket = LocalServer.get().socket();
        LoginActivityTest.runUntil(() -> socket.session(account.id) != null);
        CallRoutes.CallLog call = customerCalls();
        CallActivity screen = acceptedCall(call);
        customer.account.diamonds = 0;

        CallSettlementActivity settlement = nextActivity(screen, CallSettlementActivity.class);
        assertEquals(CallRoutes.State.ENDED, call.state);
        assertTrue(screen.isFinishing());
        assertTrue(screen.getLogActions().stream().anyMatch(action -> action.getAction().startsWith("WebSocket")));
        LoginActivityTest.runUntil(() -> text(settlement, R.id.coin_tv).equals("0"));
        assertEquals("0", text(settlement, R.id.coin_tv));
    }

    /** The customer gives the gift in the call: its effect file is fetched from the server and plays on the call screen. */
    @Test
    public void receivedGiftEffectPlaysInTheCall() throws Exception {
        CallActivity screen = acceptedCall(customerCalls());

        LocalServer.get().calls.giveGift(customer.account, account.id, 1);
        EffectPlayerView effect = screen.findViewById(R.id.effectView);
        LoginActivityTest.runUntil(effect::isPlaying);
        assertTrue("the gift's effect does not play", effect.isPlaying());
        assertTrue(effect.getChildAt(0) instanceof PAGImageView);
    }

    @Test
    public void declinedCallIsRefusedToTheCaller() throws Exception {
        CallRoutes.CallLog call = customerCalls();
        CallActivity ringing = nextActivity(main.get(), CallActivity.class);

        ringing.findViewById(R.id.decline_btn).performClick();
        shown(ringing, HangUpDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        LoginActivityTest.runUntil(() -> customer.events.contains("refused:" + call.channel));
        assertTrue(customer.events.contains("refused:" + call.channel));
        assertEquals(CallRoutes.State.REFUSED, call.state);
        assertTrue(ringing.isFinishing());
    }

    /** The caller gives up while the host's screen rings: the screen closes and tells of the missed call. */
    @Test
    public void callerCancelWhileRingingEndsTheScreen() throws Exception {
        CallRoutes.CallLog call = customerCalls();
        CallActivity ringing = nextActivity(main.get(), CallActivity.class);

        LocalServer.get().calls.end(customer.account, call.channel, CallRoutes.State.CANCELLED);
        customer.rtm.getRtmCallManager().cancelLocalInvitation(invitation, null);
        LoginActivityTest.runUntil(ringing::isFinishing);
        assertTrue(ringing.isFinishing());
        assertEquals(app.getString(R.string.str_call_has_cancelled), ShadowToast.getTextOfLatestToast());
    }

    /** The host calls the customer from the customer's page; the invitation reaches the customer through the relay. */
    private RemoteInvitation callFromTheUserPage() throws Exception {
        Intent open = new Intent(app, UserDataActivity.class).putExtra(UserDataActivity.PEER_ID, customer.account.id);
        ActivityController<UserDataActivity> page = Robolectric.buildActivity(UserDataActivity.class, open).setup();
        opened.add(page);
        page.get().findViewById(R.id.btn_video).performClick();
        nextActivity(page.get(), CallActivity.class);
        LoginActivityTest.runUntil(() -> !customer.invitations.isEmpty());
        assertEquals(1, customer.invitations.size());
        return customer.invitations.get(0);
    }

    @Test
    public void outgoingCallFromTheUserPageAnsweredStartsTheCall() throws Exception {
        RemoteInvitation invited = callFromTheUserPage();
        CallActivity calling = (CallActivity) opened.get(opened.size() - 1).get();

        LocalServer.get().calls.accept(customer.account, invited.getChannelId());
        customerJoins(invited.getChannelId());
        customer.rtm.getRtmCallManager().acceptRemoteInvitation(invited, null);
        LoginActivityTest.runUntil(() -> calling.findViewById(R.id.iv_call_close) != null);
        assertNotNull("the call did not start", calling.findViewById(R.id.iv_call_close));
        assertEquals(CallRoutes.State.TALKING, LocalServer.get().calls.call(invited.getChannelId()).state);
    }

    @Test
    public void outgoingCallRefusedByTheCustomerEndsTheScreen() throws Exception {
        RemoteInvitation invited = callFromTheUserPage();
        CallActivity calling = (CallActivity) opened.get(opened.size() - 1).get();

        LocalServer.get().calls.end(customer.account, invited.getChannelId(), CallRoutes.State.REFUSED);
        customer.rtm.getRtmCallManager().refuseRemoteInvitation(invited, null);
        LoginActivityTest.runUntil(calling::isFinishing);
        assertTrue(calling.isFinishing());
        assertEquals(app.getString(R.string.str_call_has_declined), ShadowToast.getTextOfLatestToast());
    }
}
