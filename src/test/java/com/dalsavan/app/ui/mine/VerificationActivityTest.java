/*
 * Covers the verification screen and the phone-binding screens reached from the Me tab.
 * openVerification signs in, sets the account's face status on the server and waits until the Me
 * tab has stored it before entering the verification screen. openPhoneBinding builds on that and
 * waits for the area code and the bind status; requestCode and enterCode then type into the
 * binding screen, in that order. The codes the server sent are read back from its per-account map
 * keyed by full number, so a test can enter the right code or one sure to be wrong.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.anchor.MineFragmentTest;
import com.dalsavan.app.MainActivity;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MineRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    /**
     * Set by the sign-in a test runs, in openVerification or the bind-phone test, and used to read
     * that account's server record.
     */
    private StandInServer.Account account;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    private VerificationActivity openVerification(int faceStatus) throws Exception {
        account = LocalServer.signIn();
        // Set before the Me tab opens, so the status the tab asks for is this one.
        account.faceStatus = faceStatus;
        MainActivity main = MineFragmentTest.openMine();
        // The Me tab asks the face status as it resumes; the verification screen shows what it stored.
        LoginActivityTest.runUntil(() -> app.store.UserFileStore.Companion.getInstance().getInt(4, "face_status") == faceStatus);
        return MineFragmentTest.enter(main, R.id.tv_verification);
    }

    @Test
    public void faceStatusFromTheServerShows() throws Exception {
        VerificationActivity verification = openVerification(1);
        // A face status of 1 is shown as Verifying.
        assertEquals("Verifying", ((TextView) verification.findViewById(R.id.tv_face_state)).getText().toString());
    }

    @Test
    public void phoneBindsWithTheCodeTheServerSent() throws Exception {
        PhoneBindingActivity binding = openPhoneBinding();
        // The sent code is filed under +91 plus the typed digits, so this full number is both the
        // lookup key and the expected bound phone.
        String phone = "+919876543210";
        requestCode(binding, "9876543210");
        // The code entered is exactly the one the server recorded for this number.
        enterCode(binding, MineRoutes.mine(account).sentCodes.get(phone));

        TextView bound = binding.findViewById(R.id.phone_num_tv);
        LoginActivityTest.runUntil(() -> phone.contentEquals(bound.getText()));
        assertEquals(phone, MineRoutes.mine(account).phone);
        assertEquals(phone, bound.getText().toString());
        // The unbind area is shown once a phone is bound.
        assertEquals(View.VISIBLE, binding.findViewById(R.id.unbind_layout).getVisibility());
    }

    @Test
    public void wrongCodeShowsTheServersAnswer() throws Exception {
        PhoneBindingActivity binding = openPhoneBinding();
        requestCode(binding, "9876543210");
        String sent = MineRoutes.mine(account).sentCodes.get("+919876543210");
        // Picks a code sure to differ from the sent one: if the server sent 000000 the test enters
        // 111111, and otherwise 000000.
        enterCode(binding, sent.equals("000000") ? "111111" : "000000");

        TextView error = binding.findViewById(R.id.error_msg_tv);
        // The error text stays empty until the server's answer arrives.
        LoginActivityTest.runUntil(() -> error.getText().length() > 0);
        assertEquals("Incorrect verification code", error.getText().toString());
        // A wrong code must leave the account with no phone.
        assertNull(MineRoutes.mine(account).phone);
    }

    /** The Me tab's bind-phone screen loads the area codes, shows the first and texts the number within it. */
    @Test
    public void bindPhoneScreenTextsTheNumberInTheServersFirstAreaCode() throws Exception {
        account = LocalServer.signIn();
        // This bind-phone screen is entered from the Me tab, not the binding screen that the
        // verification screen opens.
        BindUserPhoneActivity bind = MineFragmentTest.enter(MineFragmentTest.openMine(), R.id.tv_bind_phone);
        bind.findViewById(R.id.llGetAreaCode).performClick();
        TextView area = bind.findViewById(R.id.tv_area_code);
        // "+91" appears only after the area-code row is tapped and the codes are loaded; it is the
        // first one the server gives.
        LoginActivityTest.runUntil(() -> "+91".contentEquals(area.getText()));
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("9876543210");
        bind.findViewById(R.id.tv_get_code).performClick();

        LoginActivityTest.runUntil(() -> !MineRoutes.mine(account).sentCodes.isEmpty());
        // Exactly one code was sent, for +91 followed by the typed digits; a one-key set prints in
        // this bracketed form.
        assertEquals("[+919876543210]", MineRoutes.mine(account).sentCodes.keySet().toString());
    }

    /** After a code is sent, Get code counts down and comes back when the minute is over. */
    @Test
    public void resendCountdownGivesGetCodeBack() throws Exception {
        // RxJava's computation scheduler is swapped for a TestScheduler, so the countdown moves
        // only when the test advances the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            PhoneBindingActivity binding = openPhoneBinding();
            requestCode(binding, "9876543210");
            TextView button = binding.findViewById(R.id.send_code_btn);
            // The button is turned off once the code has been sent.
            LoginActivityTest.runUntil(() -> !button.isEnabled());
            assertFalse(button.isEnabled());
            // Each check advances the clock by one second, so the wait steps through the countdown
            // until the button is enabled again.
            LoginActivityTest.runUntil(() -> {
                clock.advanceTimeBy(1, TimeUnit.SECONDS);
                return button.isEnabled();
            });
            assertTrue("Get code stays off at " + button.getText(), button.isEnabled());
            assertEquals("Get code", button.getText().toString());
        } finally {
            // Reset in finally, so the swapped scheduler does not reach other tests even when an
            // assertion fails.
            RxJavaPlugins.reset();
        }
    }

    private PhoneBindingActivity openPhoneBinding() throws Exception {
        VerificationActivity verification = openVerification(4);
        verification.findViewById(R.id.cl_bind_phone).performClick();
        PhoneBindingActivity binding = MineFragmentTest.follow(verification);
        TextView area = binding.findViewById(R.id.area_code_tv);
        LoginActivityTest.runUntil(() -> "+91".contentEquals(area.getText()));
        // The bind status, as it arrives, clears the fields, so the test types only after it is shown.
        LoginActivityTest.runUntil(() -> binding.getMPresenter().getBindStatusLiveData().getValue() != null);
        return binding;
    }

    /**
     * Types the number without its area code and waits until the server has a code;
     * openPhoneBinding must have run first so account is set.
     */
    private void requestCode(PhoneBindingActivity binding, String number) throws Exception {
        ((EditText) binding.findViewById(R.id.phone_num_edit)).setText(number);
        binding.findViewById(R.id.send_code_btn).performClick();
        LoginActivityTest.runUntil(() -> !MineRoutes.mine(account).sentCodes.isEmpty());
    }

    /**
     * Does not wait; callers wait on whatever the server's answer changes on screen.
     */
    private void enterCode(PhoneBindingActivity binding, String code) {
        ((EditText) binding.findViewById(R.id.verify_code_edit)).setText(code);
        binding.findViewById(R.id.bind_btn).performClick();
    }
}
