/*
 * Tests the login screen against the local server and supplies the polling helpers that other
 * tests use to wait on work the app does on background threads. runUntil interleaves real sleeps
 * with advancing the paused main looper, so replies posted back to the main thread get run, and
 * nextStarted builds on it to wait for the next started activity. Before each test the session
 * service is bound and a fresh LoginActivity is opened, and the test then acts on one of its login
 * choices.
 */
package com.dalsavan.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.store.UserFileStore;
import com.dalsavan.app.ui.regist.FirstFillProfileActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void openLogin() {
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Lets the main looper run while the app's requests go to the server on other threads, for up to a minute (a loaded machine). */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        runUntil(done, 60_000);
    }

    /** The same for at most {@code millis}: {@code runUntil(() -> false, millis)} is a fixed wait, to see that something did not happen. */
    public static void runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // Each pass sleeps 50 ms of real time for the other threads, then runs the main looper 50
        // ms ahead. The condition is checked before each pass, so a condition that is already true
        // returns at once. On timeout the loop just ends without error, leaving the caller's
        // asserts to fail; with 60_000 ms and at least 50 ms slept per pass, that is roughly 1,200
        // passes at most.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The one-element array lets the lambda keep the intent it took, because
     * getNextStartedActivity removes it from the queue; the result is null if nothing starts
     * within the minute.
     */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void visitorLoginOfNewDeviceGoesOnToRegistration() throws Exception {
        login.findViewById(R.id.tv_visitor_login).performClick();

        Intent next = nextStarted(login);
        assertNotNull("visitor login started nothing", next);
        assertEquals(FirstFillProfileActivity.class.getName(), next.getComponent().getClassName());
        // The uid the app stored after visitor login must name an account the server created, and
        // the stored token must be that account's token.
        long uid = UserFileStore.Companion.getInstance().getUid();
        StandInServer.Account account = LocalServer.get().account(uid);
        assertNotNull("server holds no account " + uid, account);
        assertEquals(account.token, UserFileStore.Companion.getInstance().getString("token"));
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStays() throws Exception {
        StandInServer.Account account = LocalServer.get().createAccount(3);
        login.findViewById(R.id.tv_account_login).performClick();
        // Idling lets the account login dialog be created so that getAccountDialog returns it.
        shadowOf(Looper.getMainLooper()).idle();
        AccountLoginDialog dialog = login.getAccountDialog();
        ((EditText) dialog.getBinding().quinaryView).setText(String.valueOf(account.id));
        ((EditText) dialog.getBinding().senaryView).setText(account.password + "0");
        dialog.getBinding().secondaryView.performClick();

        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Incorrect ID or password", ShadowToast.getTextOfLatestToast());
        // No started activity and a screen that is not finishing show that the user stays on login
        // after the error.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void googleSignInWithNoAccountStaysOnLogin() throws Exception {
        login.findViewById(R.id.tv_google_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Google sign-in was not asked", signIn);
        assertEquals(4144, signIn.requestCode);

        // This machine has no Google Play services: the sign-in answers with no account.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        // The cancelled result with no data is handled on the main thread; after idling, the
        // screen must show the data request failure toast and stay open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.data_request_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
