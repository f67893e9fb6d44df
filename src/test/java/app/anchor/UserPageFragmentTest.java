/*
 * Robolectric tests that host UserPageFragment in a plain FragmentActivity, the way the main
 * screen hosts its tabs. Each test first seeds the server's social routes with customers and
 * follows, then opens the fragment and reads a page through the RecyclerView that ViewPager2 keeps
 * inside. Clicks are checked against what the server records and against the latest toast.
 */
package app.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;
import com.dalsavan.start.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.SocialRoutes;
import stubserver.StandInServer;

/** The users tab: UserPageFragment and its four pages, hosted as the main screen hosts its tabs. */
@RunWith(RobolectricTestRunner.class)
public class UserPageFragmentTest {

    private StandInServer.Account host;
    private SocialRoutes social;
    private FragmentActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /**
     * social comes from the same LocalServer that signed the host in, so the customers and follows
     * added here are the ones the fragment loads.
     */
    @Before
    public void signIn() throws Exception {
        host = LocalServer.signIn();
        social = LocalServer.get().social();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
    }

    /**
     * Each call builds a new activity. commitNow makes sure the fragment's view exists before
     * requireView reads it.
     */
    private View open() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserPageFragment page = new UserPageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.requireView();
    }

    /** The active list shows a customer the server holds; the hi button greets her and the server has it. */
    @Test
    public void activeCustomerIsListedAndGreeted() throws Exception {
        // The customer is added before open, so the active list's first load already includes her.
        StandInServer.Account customer = social.addCustomer("Riya");
        View root = open();
        RecyclerView list = page(root, 0);
        LoginActivityTest.runUntil(() -> row(list, "Riya") != null);
        View row = row(list, "Riya");
        assertTrue("Riya is not listed", row != null);

        row.findViewById(R.id.ivHi).performClick();
        // The test waits for the server to record the hello first, then checks its text, and only
        // after that the toast that follows it.
        LoginActivityTest.runUntil(() -> social.of(host.id).hellos.containsKey(customer.id));
        assertEquals("Hi, nice to meet you!", social.of(host.id).hellos.get(customer.id));
        LoginActivityTest.runUntil(() -> "Send message success!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Send message success!", ShadowToast.getTextOfLatestToast());
    }

    /** Friends, followed and followers each list the users the server's follows give. */
    @Test
    public void relationPagesListServerFollows() throws Exception {
        StandInServer.Account riya = social.addCustomer("Riya");
        StandInServer.Account kabir = social.addCustomer("Kabir");
        StandInServer.Account meera = social.addCustomer("Meera");
        // Riya and Meera follow the host, and the host follows Riya and Kabir. As the expected
        // lists show, friends are the two-way follows (Riya), followed are the host's own follows
        // (Kabir, Riya), and followers are the users who follow the host (Meera, Riya).
        social.of(riya.id).likes.add(host.id);
        social.of(meera.id).likes.add(host.id);
        social.of(host.id).likes.add(riya.id);
        social.of(host.id).likes.add(kabir.id);
        View root = open();

        // The friends page shows names in title_tv, while the other two pages use tvName.
        assertEquals("[Riya]", names(root, 1, R.id.title_tv));
        assertEquals("[Kabir, Riya]", names(root, 2, R.id.tvName));
        assertEquals("[Meera, Riya]", names(root, 3, R.id.tvName));
    }

    /** The heart on a followed user unfollows her on the server. */
    @Test
    public void heartUnfollowsOnServer() throws Exception {
        StandInServer.Account kabir = social.addCustomer("Kabir");
        social.of(host.id).likes.add(kabir.id);
        View root = open();
        assertEquals("[Kabir]", names(root, 2, R.id.tvName));

        // page(root, 2) works here because names has already selected and bound the followed page.
        row(page(root, 2), "Kabir").findViewById(R.id.ivHeart).performClick();
        LoginActivityTest.runUntil(() -> "unFollow".equals(ShadowToast.getTextOfLatestToast()));
        // The host's only follow was Kabir, so an empty set means the unfollow reached the server.
        assertTrue(social.of(host.id).likes.isEmpty());
        assertEquals("unFollow", ShadowToast.getTextOfLatestToast());
    }

    /** When the tab's view is made anew (the main screen leaves the tab and comes back), the pager keeps four pages. */
    @Test
    public void recreatedViewKeepsFourPages() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserPageFragment page = new UserPageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Detaching and attaching again destroys the fragment's view and builds a new one while
        // the fragment itself stays. The new pager's adapter must still report four pages.
        activity.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        androidx.viewpager2.widget.ViewPager2 pager = page.requireView().findViewById(R.id.viewPager2);
        assertEquals(4, pager.getAdapter().getItemCount());
    }

    /** Opens tab i by its title and gives the sorted names its list shows once loaded. */
    private String names(View root, int tab, int nameId) throws Exception {
        // The titles are ordered by pager position 0 to 3. They are looked up by resource name, so
        // the test matches whatever text the app shows for them.
        String[] titles = {"str_active_user", "str_friends", "str_followed", "str_followers"};
        String title = activity.getString(activity.getResources().getIdentifier(titles[tab], "string", activity.getPackageName()));
        Screens.withText(root, title).performClick();
        // Idling lets the pager finish switching to the clicked page before its list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = page(root, tab);
        // The list has no rows until its data arrives and it has been laid out, so the test waits
        // for items and then lays the list out before reading its children.
        LoginActivityTest.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Screens.layOut(list);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        // The names are sorted so the result does not depend on the order the server returns them
        // in. For example, followers shown as Riya then Meera still give "[Meera, Riya]".
        java.util.Collections.sort(names);
        return names.toString();
    }

    /** The list of the page at the pager's position. */
    private static RecyclerView page(View root, int position) {
        androidx.viewpager2.widget.ViewPager2 pager = root.findViewById(R.id.viewPager2);
        // ViewPager2's first child is the RecyclerView that holds its pages. The holder for
        // position exists only once that page is bound, which is why the root is laid out first
        // and callers select the page before reading it.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        Screens.layOut(root);
        return pages.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, String name) {
        // Only rows that are laid out are children of the list, so a name further down the list
        // gives null here just as an absent name does.
        Screens.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.withText(row, name) != null) return row;
        }
        return null;
    }
}
