/*
 * Opens the likes screen directly with an Intent and checks its first page against the local
 * server. A customer given a very large diamond balance is listed in the first row, and tapping
 * that row's hi button records a greeting from the host to her on the server.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.SocialRoutes;
import stubserver.StandInServer;

/** The likes pages, reached from the Me tab only: MineLikeActivity opened by its Intent. */
@RunWith(RobolectricTestRunner.class)
public class MineLikeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** The first page lists the richest customer the server holds first; its hi button greets her there. */
    @Test
    public void richestCustomerIsListedAndGreeted() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        SocialRoutes social = LocalServer.get().social();
        StandInServer.Account riya = social.addCustomer("Riya");
        // 1,000,000 diamonds is set so this customer outranks any other the server holds on the
        // wealth-ordered first page.
        riya.diamonds = 1_000_000;
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        MineLikeActivity activity = Robolectric.buildActivity(MineLikeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineLikeActivity.class)).setup().get();

        Fragment wealthy = activity.getPagerAdapter().getFragments().get(0);
        View window = activity.getWindow().getDecorView();
        // Each poll lays the window out again and waits until the first page's list has an adapter
        // with rows, since the page fills only after its server load.
        LoginActivityTest.runUntil(() -> Screens.layOut(window) && wealthy.getView() != null && list(wealthy).getAdapter() != null
                && list(wealthy).getAdapter().getItemCount() > 0);
        RecyclerView list = list(wealthy);
        // The list is laid out once more so that its first child is the first bound row.
        Screens.layOut(list);
        View row = list.getChildAt(0);
        assertEquals("Riya", ((TextView) Screens.withText(row, "Riya")).getText().toString());

        row.findViewById(R.id.hi_chat_btn).performClick();
        // The host's greetings on the server are keyed by customer id.
        LoginActivityTest.runUntil(() -> social.of(host.id).hellos.containsKey(riya.id));
        assertTrue(social.of(host.id).hellos.containsKey(riya.id));
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.pager_recycler).findViewById(R.id.recycler_view);
    }
}
