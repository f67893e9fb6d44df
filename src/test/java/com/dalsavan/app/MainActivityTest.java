/*
 * Drives MainActivity against the local server to cover three things: the bottom bar's mapping to
 * ViewPager2 pages, the logout to the login screen when the server rejects a saved token, and the
 * phone-binding reminder flow through BindUserPhoneActivity. Each test puts a user in place, binds
 * the session service and only then builds MainActivity. Asynchronous effects are awaited either
 * by idling the main looper or by polling with LoginActivityTest.runUntil. The dialog helper from
 * BindUserPhoneActivityTest finds a dialog fragment of a given class on an activity.
 */
package com.dalsavan.app;

import static com.dalsavan.app.ui.mine.BindUserPhoneActivityTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import app.anchor.MineFragmentTest;
import app.store.UserFileStore;
import com.dalsavan.app.entity.UserInfo;
import com.dalsavan.app.ui.dialog.RemindBindPhoneDialog;
import com.dalsavan.app.ui.dialog.RemindBindSuccessDialog;
import com.dalsavan.app.ui.login.LoginActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.BindUserPhoneActivity;
import com.dalsavan.app.ui.mine.BindUserPhoneActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.MineRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Creates the shared server once for the class; the instance itself is not used here.
        LocalServer.get();
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper so posted setup work, such as the pager adapter, has run before
        // the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());

        // tabs[i] must land on pages[i]: for example, tab_mine goes to page 3 and tab_work to page
        // 0, and each clicked tab must also be marked selected.
        int[] tabs = {R.id.tab_message, R.id.tab_task, R.id.tab_mine, R.id.tab_work};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Lets the click's page change finish before getCurrentItem() is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
    }

    /** A token the server does not hold (code 1402) logs the user out to the login screen. */
    @Test
    public void unknownTokenLogsOutToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfo stale = new UserInfo();
        // The account id exists on the server but the token does not, so the server rejects the
        // token rather than an unknown user.
        stale.setId(LocalServer.get().createAccount(3).id);
        stale.setToken("not-a-token");
        // The user is written straight to the local store, so the app starts as if logged in
        // without signing in through the server.
        UserFileStore.Companion.getInstance().saveUserInfo(stale);
        DeviceServices.bindSessionService(app);
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent[] next = new Intent[1];
        // Drains started activities, discarding earlier ones, until one targets LoginActivity.
        LoginActivityTest.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && LoginActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse(UserFileStore.Companion.getInstance().isLoggedIn());
        // The logout is expected to toast the net_error_desc_token text.
        assertEquals(app.getString(R.string.net_error_desc_token), ShadowToast.getTextOfLatestToast());
    }

    /** Bind now on the reminder, a bind, the success dialog's confirm: the reminder closes and the Me tab shows. */
    @Test
    public void bindFromTheReminderClosesItAndOpensTheMeTab() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The reminder is shown asynchronously after the main screen loads, so the test waits
        // before clicking it.
        LoginActivityTest.runUntil(() -> dialog(main, RemindBindPhoneDialog.class) != null);
        dialog(main, RemindBindPhoneDialog.class).requireView().findViewById(R.id.confirm_btn).performClick();
        // Clicking the reminder's confirm starts a BindUserPhoneActivity, and follow hands that
        // activity back so the bind can be driven on it.
        BindUserPhoneActivity bind = MineFragmentTest.follow(main);
        // bind returns the phone number it submitted, which is then checked against the server's
        // record for the account.
        String phone = BindUserPhoneActivityTest.bind(bind, account);
        LoginActivityTest.runUntil(() -> dialog(bind, RemindBindSuccessDialog.class) != null);
        assertEquals(phone, MineRoutes.mine(account).phone);
        dialog(bind, RemindBindSuccessDialog.class).requireView().findViewById(R.id.confirm_btn).performClick();
        // Confirming the success dialog on the bind screen must also remove the reminder from the
        // main screen's fragments.
        LoginActivityTest.runUntil(() -> dialog(main, RemindBindPhoneDialog.class) == null);
        assertNull("the reminder stays", dialog(main, RemindBindPhoneDialog.class));
        // Page 3 is the one tab_mine selects in bottomBarSwitchesTabs.
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(bind.isFinishing());
    }
}
