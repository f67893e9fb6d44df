/*
 * Checks the event banners on the task tab, the event page and reward ranking they lead to, and
 * the invite tip raised by a server popup, on a tall h1200dp screen. Before each test the
 * signed-in host is given 300 earned and a rival account is made that earns more than any made
 * before it, so the top of the ranking is known. Two recursive helpers walk a view tree: shows
 * finds a shown TextView with given text, and clickable finds the first view of a type with a
 * click listener. next waits for an activity start from a given screen.
 */
package com.dalsavan.app.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.entity.act.Banner;
import com.dalsavan.app.entity.RedirectConfig;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.util.RedirectHandler;
import app.ui.adapter.ClickHandler;
import com.dalsavan.imageloader.RoundedImageView;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.SignedInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/** The event banners, the event page and the reward ranking from the server's hosts, the invite tip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class EventsTest extends SignedInTest {

    /**
     * The current rival's nickname, built from its id so it differs from rivals made for earlier
     * tests.
     */
    private String topHost;

    /** Another host has earned more this week than any other (later ones more than earlier). */
    @Before
    public void rivalEarnsMore() throws Exception {
        // The host's own earnings, expected later as "300" in the my-reward field.
        account.earned = 300;
        StandInServer.Account rival = LocalServer.get().createAccount(3);
        rival.nickname = topHost = "Top host " + rival.id;
        // A million plus the id's remainder by a million: id 42 gives 1,000,042, so among ids
        // below a million a later rival earns more than earlier ones and far more than the host's
        // 300.
        rival.earned = 1_000_000 + (int) (rival.id % 1_000_000);
    }

    /**
     * Depth-first search; a TextView with matching text counts only if isShown, so it and all its
     * ancestors must be visible.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Checks the view itself before its children, so the first match in depth-first order is
     * returned, or null if none.
     */
    private static View clickable(View view, Class<?> type) {
        if (type.isInstance(view) && view.hasOnClickListeners()) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Intent next(Activity activity) throws Exception {
        // A one-element array holds the intent, since a lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Each check takes the next queued start, which Robolectric removes from its queue, and
        // keeps it once one is found.
        LoginActivityTest.runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    @Test
    public void bannerOpensEventPageWithItsRanking() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banners are on the task tab.
        main.findViewById(R.id.tab_task).performClick();
        View banner = main.findViewById(R.id.banner_view);
        // A banner image with a click listener appears only once the server's banners are bound.
        LoginActivityTest.runUntil(() -> clickable(banner, RoundedImageView.class) != null);
        clickable(banner, RoundedImageView.class).performClick();
        Intent event = next(main);
        assertEquals(ActModelActivity.class.getName(), event.getComponent().getClassName());

        // The event page is built from the intent the banner started, so it gets the same extras.
        ActModelActivity page = Robolectric.buildActivity(ActModelActivity.class, event).setup().get();
        View root = page.getWindow().getDecorView();
        LoginActivityTest.runUntil(() -> shows(root, topHost));
        assertTrue(shows(root, "Weekly income contest"));
        assertTrue(shows(root, topHost));
        // The host's own row shows their nickname and the 300 set before the test.
        assertEquals(account.nickname, ((TextView) page.findViewById(R.id.tv_my_name)).getText().toString());
        assertEquals("300", ((TextView) page.findViewById(R.id.tv_my_reward)).getText().toString());
    }

    /** A banner of the event kind that names no event opens nothing, and the tap does not crash the main screen. */
    @Test
    public void eventBannerWithoutIdOpensNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // What the screen itself started is set aside, so only the tap's start is judged.
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        View banner = new View(main);
        // The handler is built directly with position 0 and a banner of the act kind whose other
        // fields are empty.
        banner.setOnClickListener(new ClickHandler(0, new Banner("", false, "act", ""), main));
        banner.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rankingListsHostsByIncome() throws Exception {
        RewardRankActivity ranking = Robolectric.buildActivity(RewardRankActivity.class).setup().get();
        View root = ranking.getWindow().getDecorView();
        LoginActivityTest.runUntil(() -> shows(root, topHost));
        // The rank list's first row must hold the top host, which shows the rows are ordered by
        // income.
        assertTrue(shows(((ViewGroup) ranking.findViewById(R.id.rank_recycler)).getChildAt(0), topHost));
        assertEquals(account.nickname, ((TextView) ranking.findViewById(R.id.tv_my_name)).getText().toString());
        // Opening the ranking must be recorded on the server for this host.
        assertTrue(account.work.rankViewed);
    }

    /** A server popup of code 9026 shows the invite tip; its picture opens the invite page. */
    @Test
    public void inviteTipOpensInvitePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hands the main screen a notice redirect of the dialog kind with code 9026, as a server
        // popup would.
        RedirectHandler.handleRedirect(main, "notice", "dialog", new RedirectConfig(null, "9026", null));
        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("InviteActivityDialog") != null);
        DialogFragment tip = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("InviteActivityDialog");
        View picture = tip.getDialog().findViewById(R.id.iv_invite_activity);
        // The picture gets its click listener only after the tip is set up, so the test waits for
        // it before clicking.
        LoginActivityTest.runUntil(picture::hasOnClickListeners);
        picture.performClick();
        Intent page = next(main);
        // The invite page's url is the server's base URL, then "invite/", then the host's id.
        assertEquals(LocalServer.get().baseUrl() + "invite/" + account.id, page.getStringExtra("url"));
    }
}
