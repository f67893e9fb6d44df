package app.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.keeplive.KeepHeartStarter;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.WorkModeSettingActivity;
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

/** Job 6: going online and offline from the main screen, the work table's figures, the match switch. */
@RunWith(RobolectricTestRunner.class)
public class WorkModeTest {

    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer.Account account;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void signIn() throws Exception {
        account = LocalServer.signIn();
        DeviceServices.bindSessionService(app);
    }

    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityTest.runUntil(() -> main.findViewById(R.id.tv_today_time) != null);
        return main;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void goingOnlineReachesServerAndBottomBarShowsIt() throws Exception {
        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        MainActivity main = openMain();
        View indicator = main.findViewById(R.id.work_mode_indicator);

        main.findViewById(R.id.work_mode_switch).performClick();
        LoginActivityTest.runUntil(() -> indicator.getVisibility() == View.VISIBLE);
        assertTrue(account.work.online);
        assertEquals(app.getString(R.string.str_work_mode_go_offline), text(main, R.id.work_mode_switch));

        main.findViewById(R.id.work_mode_switch).performClick();
        LoginActivityTest.runUntil(() -> indicator.getVisibility() == View.GONE);
        assertFalse(account.work.online);
        assertEquals(app.getString(R.string.str_work_mode_go_online), text(main, R.id.work_mode_switch));
    }

    /** Without camera and microphone the app asks for both first; a refusal leaves the host offline. */
    @Test
    public void goingOnlineAsksForCameraAndMicrophone() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.work_mode_switch).performClick();
        LoginActivityTest.runUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        main.onRequestPermissionsResult(1001, CALL_PERMISSIONS, denied);
        long settled = System.currentTimeMillis() + 1000;
        LoginActivityTest.runUntil(() -> System.currentTimeMillis() > settled);
        assertFalse(account.work.online);
        assertEquals(View.GONE, main.findViewById(R.id.work_mode_indicator).getVisibility());

        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(1001, CALL_PERMISSIONS, granted);
        LoginActivityTest.runUntil(() -> account.work.online);
        assertTrue(account.work.online);
    }

    @Test
    public void workTableShowsTodayDataAndIncomeFromServer() throws Exception {
        account.calls = 3;
        account.callSeconds = 420;
        account.earned = 120;
        account.diamonds = 250;
        MainActivity main = openMain();
        LoginActivityTest.runUntil(() -> text(main, R.id.tv_today_calls).equals("3"));
        assertEquals("3", text(main, R.id.tv_today_calls));
        assertEquals("7 min", text(main, R.id.tv_today_time));
        assertEquals("120", text(main, R.id.tv_today_coins));
        assertEquals("250", text(main, R.id.tv_diamonds));
        assertEquals("≈$2.50", text(main, R.id.tv_dollar));
    }

    /** The heartbeat tells of a customer's reward once: the work-mode dialog shows. */
    @Test
    public void rewardMessageFromHeartbeatShowsWorkModeDialog() throws Exception {
        MainActivity main = openMain();
        account.work.userRewardMessage = true;
        KeepHeartStarter.INSTANCE.invoke(0L);
        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("RebateDialog") != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("RebateDialog"));
        assertFalse(account.work.userRewardMessage);
    }

    @Test
    public void matchSwitchReachesServer() throws Exception {
        WorkModeSettingActivity setting = Robolectric.buildActivity(WorkModeSettingActivity.class).setup().get();
        View match = setting.findViewById(R.id.switch_match);
        match.setPressed(true);
        match.performClick();
        match.setPressed(false);
        LoginActivityTest.runUntil(() -> account.work.matchCall);
        assertTrue(account.work.matchCall);
        LoginActivityTest.runUntil(() -> ((TextView) setting.findViewById(R.id.tv_match_count)).length() > 0);
        assertEquals("0", ((TextView) setting.findViewById(R.id.tv_match_count)).getText().toString());
    }
}
