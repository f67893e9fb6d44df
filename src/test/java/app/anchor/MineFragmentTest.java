/*
 * Robolectric tests of MainActivity's Me tab, which check the host's figures, that each entry
 * starts its screen, and that the invite guide and dot close for good. Before each test the
 * account is signed in on LocalServer and given its diamonds, then the session service is bound,
 * MainActivity is built, the tab is clicked, and the test waits for the nickname. The static
 * helpers openMine, enter, follow and mineView let other screens' tests reach their screens by the
 * same path.
 */
package app.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private StandInServer.Account account;
    private MainActivity main;

    /**
     * The LocalServer is fetched once for the whole class, before the first test signs in.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void openMineTab() throws Exception {
        account = LocalServer.signIn();
        // The diamonds are set before MainActivity is built, so the tab's first load reads 1250,
        // the value that showsTheHostFromTheServer expects.
        account.diamonds = 1250;
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The wait ends only when the nickname shows the account's own name, so the tests read
        // loaded data rather than the empty layout.
        LoginActivityTest.runUntil(() -> {
            TextView name = main.findViewById(R.id.tv_nickname);
            return name != null && account.nickname.contentEquals(name.getText());
        });
    }

    /** Opens the Me tab (the tests of its screens start here). */
    public static MainActivity openMine() throws Exception {
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Unlike openMineTab, this waits only for the nickname view to exist, not for its text.
        LoginActivityTest.runUntil(() -> main.findViewById(R.id.tv_nickname) != null);
        return main;
    }

    /** Clicks an entry of the Me tab and builds the screen it started, as the system would. */
    public static <T extends android.app.Activity> T enter(MainActivity main, int entry) throws Exception {
        main.findViewById(entry).performClick();
        // getNextStartedActivity takes the intent off Robolectric's record of started activities,
        // so the click must have started something, and each call sees a newer start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing started", next);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        // Idling the main looper runs the work the screen posted during setup before the caller
        // reads its views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    /** Builds the screen that the given one started last. */
    public static <T extends android.app.Activity> T follow(android.app.Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void showsTheHostFromTheServer() {
        // The text is read through mineView, because the work tab holds views with the same ids.
        assertEquals(account.nickname, text(R.id.tv_nickname));
        assertEquals("ID: " + account.id, text(R.id.tv_id));
        assertEquals("1250", text(R.id.tv_diamonds));
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        String pkg = "com.dalsavan.app.ui.mine.";
        // entries and screens pair up by index, so both arrays need the same length, twelve here.
        // The nickname opens UserDataActivity, and both income data and contact us open
        // WebStaticActivity.
        int[] entries = {R.id.tv_setting, R.id.tv_about, R.id.tv_verification, R.id.tv_task_list,
                R.id.tv_keep_alive, R.id.tv_level, R.id.tv_bind_phone, R.id.tv_beauty, R.id.tv_nickname,
                R.id.tv_income_data, R.id.tv_contact_us, R.id.ll_make_money};
        String[] screens = {"SettingActivity", "AboutActivity", "VerificationActivity", "TaskListActivity",
                "KeepAliveActivity", "level.LevelActivity", "BindUserPhoneActivity", "BeautyFaceActivity",
                "UserDataActivity", "WebStaticActivity", "WebStaticActivity", "InvitedMakeMoneyActivity"};
        for (int i = 0; i < entries.length; i++) {
            android.app.Activity screen = enter(main, entries[i]);
            assertEquals(pkg + screens[i], screen.getClass().getName());
            // isFinishing catches a screen that calls finish while it is being set up, which the
            // class-name check alone would let pass.
            assertFalse(screens[i] + " closed as it opened", screen.isFinishing());
        }
    }

    /** The invite guide closes for good, and the make-money dot goes once the entry is seen. */
    @Test
    public void inviteGuideAndDotCloseOnce() {
        // findViewById on main returns the first match in the hierarchy, and the test expects that
        // to be the Me tab's guide.
        View guide = main.findViewById(R.id.tv_guide_tip);
        assertEquals(View.VISIBLE, guide.getVisibility());
        main.findViewById(R.id.iv_guide_close).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        main.findViewById(R.id.ll_make_money).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.invited_dot).getVisibility());

        // What the tab reads when it is shown again.
        assertTrue(app.store.GuideFileStore.Companion.getInstance().containsKey("invited_guide"));
        assertTrue(app.store.GuideFileStore.Companion.getInstance().containsKey("invited_dot"));
    }

    private String text(int id) {
        return ((TextView) mineView(main).findViewById(id)).getText().toString();
    }

    /** The Me tab's own views (the work tab has views of the same ids). */
    public static View mineView(MainActivity main) {
        // Only the top-level fragments are searched. requireView throws if the Me fragment has no
        // view yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.requireView();
        }
        throw new AssertionError("the Me tab is not shown");
    }
}
