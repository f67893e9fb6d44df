/*
 * Exercises the profile editor, reached from the Me tab through the host's own page. Each test
 * starts from openProfile, which signs in, opens the profile and waits until it shows the server's
 * nickname. The pick helper then taps a row and returns the dialog it opened. Edits are confirmed
 * in those dialogs and checked against the account the local server holds. Refusals are checked by
 * their toast, then by waiting out a full timeout with the server value unchanged.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import app.anchor.MineFragmentTest;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.regist.widget.BirthdayDialog;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;

import java.util.Calendar;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import stubserver.MineRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    /**
     * Set afresh by openProfile before each test; account is the server-side record the assertions
     * read.
     */
    private StandInServer.Account account;
    private ProfileActivity profile;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** The Me tab opens the host's own page, whose edit button opens the profile. */
    @Before
    public void openProfile() throws Exception {
        account = LocalServer.signIn();
        MainActivity main = MineFragmentTest.openMine();
        UserDataActivity page = MineFragmentTest.enter(main, R.id.tv_nickname);
        page.findViewById(R.id.tvEdit).performClick();
        profile = MineFragmentTest.follow(page);
        // Seeing the server's nickname on screen means the profile has finished its first load
        // before a test edits it.
        LoginActivityTest.runUntil(() -> account.nickname.contentEquals(nickname()));
    }

    @Test
    public void nicknameEditReachesTheServerAndShows() throws Exception {
        rename("Asha Rao");
        LoginActivityTest.runUntil(() -> "Asha Rao".equals(account.nickname) && "Asha Rao".contentEquals(nickname()));
        assertEquals("Asha Rao", account.nickname);
        assertEquals("Asha Rao", nickname());
    }

    @Test
    public void blankNicknameIsNotSent() throws Exception {
        String before = account.nickname;
        rename("   ");
        assertEquals("please input nickname", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this waits out the whole timeout. Any request the blank
        // name might have sent has time to arrive before the server value is compared.
        LoginActivityTest.runUntil(() -> false, 10_000);
        assertEquals(before, account.nickname);
    }

    /** OK in the figure and date pickers sends the picks; the figure row shows them. */
    @Test
    public void figureAndBirthdayReachTheServer() throws Exception {
        // Confirming the figure dialog without moving its pickers sends 150cm and 40kg, which the
        // row joins as 150cm/40kg.
        pick(R.id.ll_height_weight).findViewById(R.id.tvConfirm).performClick();
        LoginActivityTest.runUntil(() -> "150cm/40kg".contentEquals(((TextView) profile.findViewById(R.id.tv_height_weight)).getText()));
        assertEquals("150cm/40kg", MineRoutes.mine(account).height + "/" + MineRoutes.mine(account).weight);
        birthday(2000);
        // Year 2000, month 12 and day 7, set by the birthday helper, reach the server as
        // 2000-12-07.
        LoginActivityTest.runUntil(() -> "2000-12-07".equals(MineRoutes.mine(account).birthday));
        assertEquals("2000-12-07", MineRoutes.mine(account).birthday);
    }

    @Test
    public void birthdayUnder18IsRefusedAndNotSent() throws Exception {
        String before = MineRoutes.mine(account).birthday;
        // A birth year 18 years back, with month 12 and day 7, is refused by the screen with its
        // date-error toast.
        birthday(Calendar.getInstance().get(Calendar.YEAR) - 18);
        assertEquals(profile.getString(R.string.str_date_error), ShadowToast.getTextOfLatestToast());
        LoginActivityTest.runUntil(() -> false, 10_000);
        assertEquals(before, MineRoutes.mine(account).birthday);
    }

    /** Personal tags: the tags chosen in the picker and confirmed reach the server as the picker writes them. */
    @Test
    public void chosenTagsReachTheServer() throws Exception {
        profile.findViewById(R.id.ll_personal_tag).performClick();
        LoginActivityTest.runUntil(() -> org.robolectric.Shadows.shadowOf(profile).peekNextStartedActivity() != null);
        // The for-result record is peeked, not consumed, so its intent can be handed back below
        // together with the tag screen's result.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent;
        TagsActivity tags = MineFragmentTest.follow(profile);
        RecyclerView grid = tags.findViewById(R.id.recyclerview);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        tags.findViewById(R.id.btn_confirm).performClick();
        // The result is delivered by hand because the tag screen was built separately, and
        // Robolectric does not route it back to the profile.
        org.robolectric.Shadows.shadowOf(profile).receiveResult(started,
                org.robolectric.Shadows.shadowOf(tags).getResultCode(), org.robolectric.Shadows.shadowOf(tags).getResultIntent());
        LoginActivityTest.runUntil(() -> MineRoutes.mine(account).labels != null);
        assertEquals("@2@", MineRoutes.mine(account).labels);
        RecyclerView chosen = profile.findViewById(R.id.rv_label);
        LoginActivityTest.runUntil(() -> chosen.getChildCount() == 1);
        assertEquals("Calm", ((TextView) chosen.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
    }

    private android.app.Dialog pick(int row) {
        profile.findViewById(row).performClick();
        // Idling the main looper lets the dialog show, so it becomes the latest dialog recorded.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void birthday(int year) {
        BirthdayDialog dialog = (BirthdayDialog) pick(R.id.ll_age);
        // The pickers are set directly, with no scroll gestures, before OK reads them.
        dialog.datePicker.getYearPicker().setValue(year);
        dialog.datePicker.getMonthPicker().setValue(12);
        dialog.datePicker.getDayPicker().setValue(7);
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    private void rename(String name) {
        android.app.Dialog dialog = pick(R.id.ll_name);
        ((EditText) dialog.findViewById(R.id.et_nick_name)).setText(name);
        dialog.findViewById(R.id.confirm_btn).performClick();
    }

    private CharSequence nickname() {
        return ((TextView) profile.findViewById(R.id.tv_nick_name)).getText();
    }
}
