/*
 * Checks the call history in the Messages tab. A call from a peer is invited, accepted and ended
 * on the server's call routes before the main screen opens; the test then opens the history, finds
 * the peer's row by nickname, checks its state text and taps its icon to see a call started to
 * that peer. The keep-alive service started with the main screen is destroyed at the end.
 */
package com.dalsavan.app.ui.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.callvideo.CallActivity;
import com.dalsavan.app.ui.callvideo.CallActivityTest;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubserver.CallRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallRecordFragmentTest extends SignedInTest {

    /** After a call the Messages tab's call history lists it from the server, and its icon calls the user back. */
    @Test
    public void callHistoryListsTheCallAndCallsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.Account peer = LocalServer.get().createAccount(1);
        peer.nickname = "Mia";
        CallRoutes calls = LocalServer.get().calls;
        // The call is set up entirely on the server so the history has a finished call to load:
        // the peer invites the signed-in account, the account accepts, then the account ends it.
        CallRoutes.CallLog call = calls.invite(peer, account.id, false);
        calls.accept(account, call.channel);
        calls.end(account, call.channel, CallRoutes.State.ENDED);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        ServiceController<?> service = CallActivityTest.startKeepAlive(controller);
        View window = controller.get().getWindow().getDecorView();

        controller.get().findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.withText(window, app.getString(R.string.str_call_history)).performClick();
        // The history loads from the server asynchronously, so the row is looked up again on each
        // check, and waiting on isShown as well keeps the asserts from reaching a row that is not
        // yet visible.
        LoginActivityTest.runUntil(() -> Screens.withText(window, "Mia") != null && Screens.withText(window, "Mia").isShown());
        View row = Screens.withText(window, "Mia");
        assertNotNull("the call is not listed", row);
        assertTrue("the call history is not shown", row.isShown() && row.getHeight() > 0);
        View item = row;
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // The call was ended right after it was accepted, so its length reads 00:00.
        assertEquals("Call ended 00:00", ((TextView) item.findViewById(R.id.tv_call_state)).getText().toString());

        item.findViewById(R.id.iv_call_state).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), next.getComponent().getClassName());
        // The callee in the call_info bundle is the peer's id as a string, so the call goes back
        // to the one who called.
        assertEquals(String.valueOf(peer.id), next.getBundleExtra("call_info").getString("callee"));
        service.destroy();
    }
}
