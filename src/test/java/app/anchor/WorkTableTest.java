/*
 * Robolectric tests of the host's work table in MainActivity and of WorkModeSettingActivity,
 * covering the guide, going online and offline, today's figures, the heartbeat's reward dialog,
 * the match and background switches, and the tasks. SignedInTest supplies the signed-in account;
 * each test sets its server-side state before building a screen and afterwards checks both the
 * views and the account. openMain waits for the work table, the task fragment and the new host's
 * guide, then skips the guide. The tall screen qualifier gives the task lists room to lay out more
 * rows, since find reads only rows that are laid out.
 */
package app.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.store.StatusFileStore;

import com.dalsavan.app.MainActivity;
import com.dalsavan.app.keeplive.KeepHeartStarter;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.main.fragment.AnchorTaskFragment;
import com.dalsavan.app.ui.mine.TaskDetailActivity;
import com.dalsavan.app.ui.mine.WorkModeSettingActivity;
import com.dalsavan.social.R;
import com.dalsavan.start.SignedInTest;

import guide.ui.GuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/** Going online and offline, the work table's figures, the match switch; the tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WorkTableTest extends SignedInTest {

    /**
     * Going online needs both permissions. The same array is granted to the app and passed back in
     * onRequestPermissionsResult.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * openMain waits for the guide as well as the work table, so every test that uses it expects a
     * new host's guide to appear and then skips it.
     */
    private MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityTest.runUntil(() -> main.findViewById(R.id.tv_today_time) != null
                && fragment(main, AnchorTaskFragment.class) != null && guide(main) != null);
        guide(main).findViewById(R.id.guide_tv_skip).performClick(); // a new host's guide, skipped
        return main;
    }

    /**
     * A GuideDialog that exists but is no longer added counts as gone, so a dismissed guide gives
     * null.
     */
    private static View guide(MainActivity main) {
        GuideDialog guide = fragment(main, GuideDialog.class);
        return guide == null || !guide.isAdded() ? null : guide.getView();
    }

    /** A new host sees the guide once; after Skip it is gone and does not come back. */
    @Test
    public void guideShowsOnceAndNotAfterSkip() throws Exception {
        MainActivity first = openMain();
        // After the skip, the test waits until the server records the new_guide_end action, so the
        // second MainActivity starts from a host whose guide is already done.
        LoginActivityTest.runUntil(() -> guide(first) == null);
        assertNull(guide(first));
        LoginActivityTest.runUntil(() -> account.actions.stream().anyMatch(a -> "new_guide_end".equals(a.source)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivityTest.runUntil(() -> fragment(main, AnchorTaskFragment.class) != null && text(main, R.id.tv_today_time).length() > 0);
        // Waiting one real second past the moment the figures show gives a guide that is shown
        // late time to appear before the final check.
        long settled = System.currentTimeMillis() + 1000;
        LoginActivityTest.runUntil(() -> System.currentTimeMillis() > settled);
        assertNull(guide(main));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void goingOnlineReachesServerAndBottomBarShowsIt() throws Exception {
        // With both permissions granted beforehand, the switch goes online directly without asking
        // for them.
        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        MainActivity main = openMain();
        View indicator = main.findViewById(R.id.work_mode_indicator);

        // The first click turns work mode on: the indicator shows, the server marks the host
        // online, and the button offers to go offline. The second click reverses all three.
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
        // 1001 is the request code that the activity used for its request, and the same code is
        // used below to deliver both answers.
        assertEquals(1001, shadowOf(main).getLastRequestedPermission().requestCode);

        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // The refusal is delivered first. Waiting a second and then finding the host still offline
        // shows that nothing went online afterwards.
        main.onRequestPermissionsResult(1001, CALL_PERMISSIONS, denied);
        long settled = System.currentTimeMillis() + 1000;
        LoginActivityTest.runUntil(() -> System.currentTimeMillis() > settled);
        assertFalse(account.work.online);
        assertEquals(View.GONE, main.findViewById(R.id.work_mode_indicator).getVisibility());

        shadowOf(app).grantPermissions(CALL_PERMISSIONS);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // The same request answered with a grant, and with the permissions now held by the app,
        // takes the host online.
        main.onRequestPermissionsResult(1001, CALL_PERMISSIONS, granted);
        LoginActivityTest.runUntil(() -> account.work.online);
        assertTrue(account.work.online);
    }

    @Test
    public void workTableShowsTodayDataAndIncomeFromServer() throws Exception {
        // The expected texts follow from these values: 420 call seconds show as "7 min" (420 /
        // 60), and 250 diamonds show as "≈$2.50".
        account.calls = 2;
        account.callSeconds = 420;
        account.earned = 120;
        account.diamonds = 250;
        MainActivity main = openMain();
        // The figures load asynchronously, so the test waits for the call count before checking
        // the rest.
        LoginActivityTest.runUntil(() -> text(main, R.id.tv_today_calls).equals("2"));
        assertEquals("2", text(main, R.id.tv_today_calls));
        assertEquals("7 min", text(main, R.id.tv_today_time));
        assertEquals("120", text(main, R.id.tv_today_coins));
        assertEquals("250", text(main, R.id.tv_diamonds));
        assertEquals("≈$2.50", text(main, R.id.tv_dollar));
    }

    /** The heartbeat tells of a customer's reward once: the work-mode dialog shows. */
    @Test
    public void rewardMessageFromHeartbeatShowsWorkModeDialog() throws Exception {
        MainActivity main = openMain();
        // The flag is set after the screen is open. invoke(0L) runs the heartbeat now, so the
        // dialog comes from the heartbeat and not from the first load.
        account.work.userRewardMessage = true;
        KeepHeartStarter.INSTANCE.invoke(0L);
        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("RebateDialog") != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("RebateDialog"));
        // The server's flag is cleared once the dialog shows, which is what keeps it from showing
        // a second time.
        assertFalse(account.work.userRewardMessage);
    }

    @Test
    public void matchSwitchReachesServer() throws Exception {
        WorkModeSettingActivity setting = Robolectric.buildActivity(WorkModeSettingActivity.class).setup().get();
        View match = setting.findViewById(R.id.switch_match);
        // The switch is held pressed during the click, as a finger would leave it, and released
        // after.
        match.setPressed(true);
        match.performClick();
        match.setPressed(false);
        LoginActivityTest.runUntil(() -> account.work.matchCall);
        assertTrue(account.work.matchCall);
        LoginActivityTest.runUntil(() -> ((TextView) setting.findViewById(R.id.tv_match_count)).length() > 0);
        // Once the switch is on, the count of matches loads from the server and shows "0".
        assertEquals("0", ((TextView) setting.findViewById(R.id.tv_match_count)).getText().toString());
    }

    /** With the overlay allowed, turning the background switch on keeps it on and tells the server. */
    @Test
    public void backgroundSwitchStaysOnAndReachesServer() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        // Removing the stored background value makes the switch start from the same state,
        // whatever earlier tests stored.
        StatusFileStore.Companion.getInstance().getStore().removeValuesForKeys(new String[] {"app_run_background"});
        WorkModeSettingActivity setting = Robolectric.buildActivity(WorkModeSettingActivity.class).setup().get();
        CompoundButton background = setting.findViewById(R.id.switch_background);
        background.performClick();
        assertTrue(background.isChecked());
        LoginActivityTest.runUntil(() -> account.work.backgroundWorkMode);
        assertTrue(account.work.backgroundWorkMode);
    }

    /** The background switch shows what the host last set when she leaves the screen and comes back. */
    @Test
    public void backgroundSwitchKeepsItsStateAcrossResume() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        StatusFileStore.Companion.getInstance().getStore().removeValuesForKeys(new String[] {"app_run_background"});
        ActivityController<WorkModeSettingActivity> setting = Robolectric.buildActivity(WorkModeSettingActivity.class).setup();
        CompoundButton background = setting.get().findViewById(R.id.switch_background);
        background.performClick();
        // The activity passes through pause, stop, restart, start and resume without being
        // recreated, so the same switch view is checked after the screen has read its state again.
        // Two rounds check both on and off.
        setting.pause().stop().restart().start().resume();
        assertTrue(background.isChecked());
        background.performClick();
        setting.pause().stop().restart().start().resume();
        assertFalse(background.isChecked());
    }

    // The work table's newbie and daily tasks, and the task centre's list, awards and detail.

    private static <T> T fragment(MainActivity main, Class<T> type) {
        // Only top-level fragments and their direct children are searched, and the first match of
        // the type is returned.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    /** The row of the list whose task name is the given text, or null. */
    private static View find(RecyclerView list, String name) {
        // Work-table rows name their task in tv_task_name and task-centre rows in tv_title, so
        // both ids are tried.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_task_name);
            if (title == null) title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(i);
        }
        return null;
    }

    private static View row(RecyclerView list, String name) throws Exception {
        // The test waits for the row to be laid out, asserts it with a message naming the task,
        // and then looks it up once more to return it.
        LoginActivityTest.runUntil(() -> find(list, name) != null);
        assertNotNull("no row " + name, find(list, name));
        return find(list, name);
    }

    private static String state(RecyclerView list, String name) {
        View row = find(list, name);
        // state gives null while the row is not laid out, so runUntil can compare it with the
        // expected text before the row appears.
        return row == null ? null : ((TextView) row.findViewById(R.id.btn_task_state)).getText().toString();
    }

    @Test
    public void doneNewbieTaskIsClaimed() throws Exception {
        // wentOnline makes the "Go online" newbie task done, so its button offers a claim rather
        // than a go.
        account.work.wentOnline = true;
        MainActivity main = openMain();
        RecyclerView list = fragment(main, AnchorTaskFragment.class).getView().findViewById(R.id.rv_task);
        TextView claim = row(list, "Go online").findViewById(R.id.btn_task_state);
        assertEquals(main.getString(R.string.claim), claim.getText().toString());

        int before = account.diamonds;
        claim.performClick();
        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("CompleteTaskDialog") != null);
        // The server records the claim as "n:1" and adds 10 diamonds. The button then shows the
        // completed state.
        assertTrue(account.work.claimed.contains("n:1"));
        assertEquals(before + 10, account.diamonds);
        LoginActivityTest.runUntil(() -> main.getString(R.string.complete).equals(state(list, "Go online")));
        assertEquals(main.getString(R.string.complete), state(list, "Go online"));
    }

    /** A task's "go" switches the main tab (event 6217): the task centre task opens the Tasks tab. */
    @Test
    public void goSwitchesMainTab() throws Exception {
        MainActivity main = openMain();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        RecyclerView list = fragment(main, AnchorTaskFragment.class).getView().findViewById(R.id.rv_task);
        row(list, "Task centre").findViewById(R.id.btn_task_state).performClick();
        // Position 2 of the main pager is the Tasks tab. The task-centre entry is not recorded as
        // claimed ("n:4"), so its go only switches tabs.
        LoginActivityTest.runUntil(() -> pager.getCurrentItem() == 2);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(account.work.claimed.contains("n:4"));
    }

    /** The task centre lists the server's groups; a done task is awarded once and announced; a task opens its detail. */
    @Test
    public void taskCentreAwardsDoneTaskAndOpensDetail() throws Exception {
        account.work.wentOnline = true;
        MainActivity main = openMain();
        // With wentOnline set, the task centre's award dialog appears without any click. The
        // diamonds are 10 both after it shows and after the detail opens, which is how "awarded
        // once" is checked.
        LoginActivityTest.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TaskFinishDialog") != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("TaskFinishDialog"));
        assertEquals(10, account.diamonds);

        main.findViewById(R.id.tab_task).performClick();
        RecyclerView list = fragment(main, TaskFragment.class).getView().findViewById(R.id.recycler_view);
        row(list, "Take 3 calls").findViewById(R.id.sll_award).performClick();
        // The lambda can only capture an effectively final local, so a one-element array carries
        // the started intent out of it.
        Intent[] next = new Intent[1];
        LoginActivityTest.runUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(TaskDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The intent must name TaskDetailActivity and carry taskId "102" for the "Take 3 calls"
        // task.
        assertEquals("102", next[0].getStringExtra("taskId"));

        // The detail screen is built from the same intent, so it loads the description for task
        // 102 from the server.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, next[0]).setup().get();
        LoginActivityTest.runUntil(() -> ((TextView) detail.findViewById(R.id.tv_desc)).length() > 0);
        assertEquals("Take three calls from customers.", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(10, account.diamonds);
    }
}
