/*
 * Checks that the beauty screen still shows its camera preview when the beauty kit reports it is
 * not ready, that it adds no panel fragment, and that it does not close itself.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalsavan.cosmos.CosmosBeautyKit;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeautyFaceActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Fetching the shared local server once per class starts it before any test signs in.
        LocalServer.get();
    }

    /** The beauty SDK refuses its licence here: the screen opens with its camera preview and no beauty panel. */
    @Test
    public void beautyScreenStaysBehindTheRefusedLicence() throws Exception {
        LocalServer.signIn();
        // The session service is bound before the activity is built, ahead of its setup.
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        BeautyFaceActivity beauty = Robolectric.buildActivity(BeautyFaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeautyFaceActivity.class)).setup().get();
        // Running the main looper's queued tasks lets work posted during setup finish before the
        // assertions read the screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(CosmosBeautyKit.INSTANCE.isReady());
        assertNull(beauty.getSupportFragmentManager().findFragmentById(R.id.cosmos_panel_container));
        assertEquals(View.VISIBLE, beauty.findViewById(com.dalsavan.common.R.id.preview_layout).getVisibility());
        assertFalse(beauty.isFinishing());
    }
}
