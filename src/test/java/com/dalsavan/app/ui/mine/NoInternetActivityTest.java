/*
 * Simulates a network loss under Robolectric and follows the UI from the Message tab's warning bar
 * to the no-network screen. The device is first given validated internet capabilities, so the bar
 * starts hidden. Then every registered network callback is told the capabilities changed to an
 * empty set. The test polls until the bar shows, taps it, and launches the started intent itself.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.Screens;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class NoInternetActivityTest extends SignedInTest {

    /** A lost connection shows the Message tab's bar; tapping it opens the no-network screen, whose back closes it. */
    @Test
    public void lostConnectionBarOpensTheNoInternetScreen() throws Exception {
        // The device starts online.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // These capabilities are set before MainActivity is built, so its first connectivity check
        // sees an online device.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View bar = main.findViewById(R.id.tv_network_unavailable);
        assertEquals(View.GONE, bar.getVisibility());

        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            // An empty capabilities object carries neither INTERNET nor VALIDATED, so each
            // callback sees the connection go away.
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        }
        LoginActivityTest.runUntil(() -> bar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bar.getVisibility());

        bar.performClick();
        // Robolectric records the started intent instead of launching it, so the test takes the
        // intent and builds the screen from it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoInternetActivity.class.getName(), next.getComponent().getClassName());
        NoInternetActivity screen = Robolectric.buildActivity(NoInternetActivity.class, next).setup().get();
        assertNotNull(Screens.withText(screen.getWindow().getDecorView(), "No Internet Connection"));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
