/*
 * Queues two gift announcements for the signed-in host on the local server, the second marked
 * luxury. It then starts the main screen step by step, so that a listener on the window's decor
 * view collects each GlobalScreenView added there. The main looper is advanced in half-second
 * steps until both banners have appeared or a minute of wall time has passed. The test then checks
 * their order and their text.
 */
package com.dalsavan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dalsavan.app.MainActivity;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GlobalScreenManagerTest extends SignedInTest {

    /** The main screen polls the server's gift banners and shows them over the top screen one at a time, a luxury gift's first. */
    @Test
    public void announcedGiftsShowOverTheMainScreenLuxuryFirst() throws Exception {
        StandInServer server = LocalServer.get();
        StandInServer.Account sender = server.createAccount(3);
        sender.nickname = "Ravi";
        StandInServer.Account other = server.createAccount(3);
        other.nickname = "Kiran";
        // The plain gift is announced first and the luxury one second, so a luxury banner shown
        // first shows the order is set by the gift, not by arrival. The luxury gift's count of 5
        // shows on its banner as x5.
        server.regist.announceGift(other, account, 1, 2, false);
        server.regist.announceGift(sender, account, 3, 5, true);

        // Each banner as it comes over the screen (it leaves by itself after a few seconds).
        List<View> banners = new CopyOnWriteArrayList<>();
        // Built with create only, so the listener is on the decor view before start and resume can
        // add any banner.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        ((ViewGroup) controller.get().getWindow().getDecorView()).setOnHierarchyChangeListener(
                new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Only additions are recorded and removals are ignored, so a banner that
                        // has already left still counts.
                        if (child instanceof GlobalScreenView) banners.add(child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
        controller.start().postCreate(null).resume().visible();
        // Each banner stays a few seconds: the clock runs on until both have come.
        for (long end = System.currentTimeMillis() + 60_000; banners.size() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(2, banners.size());
        // The luxury banner comes first, naming its sender, the host and the count x5; the plain
        // gift's sender comes second.
        assertNotNull("the luxury gift's banner is not first", Screens.withText(banners.get(0), "Ravi"));
        assertNotNull(Screens.withText(banners.get(0), account.nickname));
        assertNotNull(Screens.withText(banners.get(0), "x5"));
        assertNotNull(Screens.withText(banners.get(1), "Kiran"));
    }
}
