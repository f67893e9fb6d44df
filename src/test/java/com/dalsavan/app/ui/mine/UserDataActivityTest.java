/*
 * Exercises the user page in two ways: as another user's page opened by id, and as one's own page
 * entered from the Me tab. For another user, openPage names the customer on the server, binds the
 * session service and waits until that name has loaded, so later clicks act on a filled page. The
 * like and report tests follow a click through to the server or through the dialogs; the own-page
 * tests check that Edit opens the profile and that a rename and a new introduction show straight
 * away. Each test signs in its own host.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.anchor.MineFragmentTest;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.chat.ChatActivityTest;
import com.dalsavan.app.ui.chat.dialog.ReportDialog;
import com.dalsavan.app.ui.chat.dialog.UserMoreFuncDialog;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.dialog.IntroductionDialog;
import com.dalsavan.app.ui.mine.dialog.NickNameDialog;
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

import java.util.Set;

import stubserver.MineRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** The customer's page (named Ravi), as the user lists open it, once loaded. */
    private static UserDataActivity openPage(StandInServer.Account customer) throws Exception {
        // Set on the server's account before the page loads, so the wait below can tell the loaded
        // page by this name.
        customer.nickname = "Ravi";
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        // The extras carry the customer's id, which picks whose page opens, and the source
        // "search".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserDataActivity.class)
                .putExtra(UserDataActivity.PEER_ID, customer.id).putExtra(UserDataActivity.SOURCE, "search");
        UserDataActivity page = Robolectric.buildActivity(UserDataActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.name_tv);
        // The name view is empty of "Ravi" until the server's data is bound, so this wait marks
        // the page as loaded.
        LoginActivityTest.runUntil(() -> "Ravi".contentEquals(name.getText()));
        return page;
    }

    /** A customer's page, as the user lists open it: it loads, and a like reaches the server. */
    @Test
    public void customerPageLoadsAndLikeReachesTheServer() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        StandInServer.Account customer = LocalServer.get().createAccount(1);
        // The host's like set on the server is taken before the page opens, so it can be checked
        // without the customer first and with them after the tap.
        Set<Long> likes = LocalServer.get().social().of(host.id).likes;
        UserDataActivity page = openPage(customer);
        assertEquals("Ravi", ((TextView) page.findViewById(R.id.name_tv)).getText().toString());
        assertFalse(likes.contains(customer.id));

        page.findViewById(R.id.iv_like).performClick();
        // Waits for both the server's like and a toast, since either may come after the other.
        LoginActivityTest.runUntil(() -> likes.contains(customer.id) && ShadowToast.getLatestToast() != null);
        assertTrue(likes.contains(customer.id));
        assertEquals("Follow", ShadowToast.getTextOfLatestToast());
    }

    /** Report from the page's more menu: the report dialog's button sends it, and the user is told so. */
    @Test
    public void reportFromTheMoreMenuIsSent() throws Exception {
        // Only a signed-in host is needed; the page opened is that of a freshly made account.
        LocalServer.signIn();
        UserDataActivity page = openPage(LocalServer.get().createAccount(1));

        page.findViewById(R.id.navbar_btn_more).performClick();
        // shownDialog finds the more-menu dialog shown on the page; its report button opens the
        // report dialog.
        ChatActivityTest.shownDialog(page, UserMoreFuncDialog.class).getView().findViewById(R.id.report_btn).performClick();
        ReportDialog report = ChatActivityTest.shownDialog(page, ReportDialog.class);
        report.getView().findViewById(R.id.report_btn).performClick();

        // The main looper is idled so the toast and the dialog's removal are processed before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Report sent", ShadowToast.getTextOfLatestToast());
        // After sending, the report dialog must no longer be added to the page.
        assertFalse(report.isAdded());
    }

    /** One's own page, from the Me tab, shows Edit, and Edit opens the profile. */
    @Test
    public void ownPageEditOpensTheProfile() throws Exception {
        LocalServer.signIn();
        MainActivity main = MineFragmentTest.openMine();
        // The nickname on the Me tab opens one's own page, where Edit is shown.
        UserDataActivity page = MineFragmentTest.enter(main, R.id.tv_nickname);
        View edit = page.findViewById(R.id.tvEdit);
        assertTrue("Edit is not shown on one's own page", edit.isShown());

        edit.performClick();
        // The profile screen is started within the click, so the next queued intent is checked
        // without waiting.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    /** On one's own page a rename (the name) and a new introduction (the sign) show at once. */
    @Test
    public void ownPageShowsRenameAndIntroductionAtOnce() throws Exception {
        LocalServer.signIn();
        UserDataActivity page = MineFragmentTest.enter(MineFragmentTest.openMine(), R.id.tv_nickname);
        TextView name = page.findViewById(R.id.name_tv), sign = page.findViewById(R.id.sign_tv);

        // Tapping the name opens the rename dialog; its confirm button sends the typed name.
        name.performClick();
        View rename = ChatActivityTest.shownDialog(page, NickNameDialog.class).getView();
        ((TextView) rename.findViewById(R.id.et_nick_name)).setText("Asha");
        rename.findViewById(R.id.confirm_btn).performClick();
        // The page's name view must change to Asha without the page being opened again.
        LoginActivityTest.runUntil(() -> "Asha".contentEquals(name.getText()));
        assertEquals("Asha", name.getText().toString());

        // The sign row opens the introduction dialog; the new text must show in sign_tv in the
        // same way.
        page.findViewById(R.id.llSign).performClick();
        View intro = ChatActivityTest.shownDialog(page, IntroductionDialog.class).getView();
        ((TextView) intro.findViewById(R.id.et_introduction)).setText("I love music and travel.");
        intro.findViewById(R.id.confirm_btn).performClick();
        LoginActivityTest.runUntil(() -> "I love music and travel.".contentEquals(sign.getText()));
        assertEquals("I love music and travel.", sign.getText().toString());
    }
}
