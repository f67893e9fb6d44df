/*
 * Drives the settings screen reached from the Me tab under Robolectric, and checks that each
 * action there changes what the local server or the app's stores hold. Before each test a new
 * account is signed in and the settings activity is entered from the Me tab, so every test starts
 * on a freshly opened screen with its own account. The notification, blacklist and language tests
 * follow a click into a child screen, while logout and account deletion act on the settings screen
 * itself. Server-side results are read back through the route helpers for the signed-in account.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.anchor.MineFragmentTest;
import app.dispatch.StringUtils2;
import app.store.UserFileStore;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.login.SplashActivity;
import com.dalsavan.app.ui.mine.dialog.AccountCancelDialog;
import com.dalsavan.app.ui.view.Switcher;
import com.dalsavan.common.MultiLanguageByServerUtil;
import com.dalsavan.social.R;
import com.dalsavan.start.Screens;
import com.dalsavan.start.LocalServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ChatRoutes;
import stubserver.MineRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * The account signed in for the current test; the route lookups use it to read what the server
     * recorded for this host.
     */
    private StandInServer.Account account;
    private SettingActivity settings;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so the server is there before any test signs in.
        LocalServer.get();
    }

    @Before
    public void openSettings() throws Exception {
        // A new sign-in for each test gives each test its own account, so server state from an
        // earlier test is not read again.
        account = LocalServer.signIn();
        MainActivity main = MineFragmentTest.openMine();
        settings = MineFragmentTest.enter(main, R.id.tv_setting);
    }

    @Test
    public void notificationSwitchReachesTheServer() throws Exception {
        settings.findViewById(R.id.ll_notification).performClick();
        NotificationSettingActivity notifications = MineFragmentTest.follow(settings);
        Switcher daily = notifications.findViewById(R.id.switch_daily_activity);
        // The switch does not show the server's value at once, so the test waits for it to show as
        // on before toggling it.
        LoginActivityTest.runUntil(daily::isChecked);
        assertTrue("the server's switch is not shown", daily.isChecked());

        // The click is made with the pressed state set, as a touch would leave it.
        daily.setPressed(true);
        daily.performClick();
        // Only the daily flag is expected to flip; the friends flag is checked afterwards to show
        // that the click left the other setting alone.
        LoginActivityTest.runUntil(() -> !MineRoutes.mine(account).schedulePush);
        assertFalse(MineRoutes.mine(account).schedulePush);
        assertTrue(MineRoutes.mine(account).friendsPush);
    }

    @Test
    public void logOutReturnsToLogin() {
        settings.findViewById(R.id.btn_logout).performClick();
        // Logout starts its next screen within the click, so the first queued intent is judged
        // without waiting.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag drops the back stack, so Back cannot lead into the signed-in screens
        // again.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(UserFileStore.Companion.getInstance().isLoggedIn());
    }

    /** The account goes only once the host has ticked that she understands. */
    @Test
    public void accountDeletionNeedsTheTickAndReachesTheServer() throws Exception {
        settings.findViewById(R.id.ll_account_cancel).performClick();
        // The dialog may appear only after the main looper runs, so the test waits for it.
        LoginActivityTest.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before the box is ticked must give the toast and leave the account on the
        // server.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("please check first", ShadowToast.getTextOfLatestToast());
        assertFalse(MineRoutes.mine(account).destroyed);

        dialog.findViewById(R.id.iv_check).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Until the dialog is gone too: the server's answer, were it to find the dialog still there in the next
        // test, would sign that test's host out.
        LoginActivityTest.runUntil(() -> MineRoutes.mine(account).destroyed && settings.getSupportFragmentManager()
                .getFragments().stream().noneMatch(fragment -> fragment instanceof AccountCancelDialog));
        assertTrue(MineRoutes.mine(account).destroyed);
    }

    /** A user the host blocked shows in the blacklist; removed there, the row goes and the server lets them back. */
    @Test
    public void blacklistRemovalDropsTheRowAndReachesTheServer() throws Exception {
        // The customer is made on the server and put straight into the host's blocked set, so the
        // blacklist has exactly this row to load.
        StandInServer.Account customer = LocalServer.get().createAccount(1);
        customer.nickname = "Blocked Bea";
        ChatRoutes.of(account).blocked.add(customer.id);
        settings.findViewById(R.id.ll_black_list).performClick();
        BlackListActivity blacklist = MineFragmentTest.follow(settings);
        View list = blacklist.findViewById(R.id.pager_recycler);
        // layOut runs inside the condition, so each check lays out the list again and sees rows
        // bound after the server's answer.
        LoginActivityTest.runUntil(() -> Screens.layOut(list) && Screens.withText(list, "Blocked Bea") != null);

        ((View) Screens.withText(list, "Blocked Bea").getParent()).findViewById(R.id.remove_btn).performClick();
        // After the remove tap, the row must be gone from a fresh layout before the server and the
        // toast are checked.
        LoginActivityTest.runUntil(() -> Screens.layOut(list) && Screens.withText(list, "Blocked Bea") == null);
        assertNull("the unblocked user is still listed", Screens.withText(list, "Blocked Bea"));
        assertFalse(ChatRoutes.of(account).blocked.contains(customer.id));
        assertEquals(blacklist.getString(R.string.remove_from_blacklist), ShadowToast.getTextOfLatestToast());
    }

    /** A language picked and saved is kept, its texts are loaded, and the app starts again at the splash screen. */
    @Test
    public void languageSwitchRestartsThroughSplash() throws Exception {
        settings.findViewById(R.id.ll_language).performClick();
        // follow returns the screen that the language row's click started.
        LanguageActivity language = MineFragmentTest.follow(settings);
        View list = language.findViewById(R.id.recyclerView);
        Screens.layOut(list);
        ((View) Screens.withText(list, "Português").getParent()).performClick();
        language.findViewById(R.id.btn_save).performClick();

        Intent next = LoginActivityTest.nextStarted(language);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Besides the restart, the settings screen itself must be finishing.
        assertTrue(settings.isFinishing());
        // The chosen code "pt" must be kept in the user store under app_language.
        assertEquals("pt", StringUtils2.getStoredString(UserFileStore.Companion, "app_language"));
        // The Portuguese texts must have been loaded, so send_1 now translates to the Portuguese
        // word.
        assertEquals("enviou", MultiLanguageByServerUtil.INSTANCE.translate("send_1", "send_1"));
    }
}
