/*
 * Opens the Task entry from the Me tab for the host that SignedInTest signs in, and waits until
 * the server's task "Take 3 calls" is laid out and shown. It then checks that the server recorded
 * the list as seen.
 */
package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.anchor.MineFragmentTest;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.Screens;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's Task entry lists the host's tasks that the server holds. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest extends SignedInTest {

    @Test
    public void listsTheHostsTasks() throws Exception {
        TaskListActivity tasks = MineFragmentTest.enter(MineFragmentTest.openMine(), R.id.tv_task_list);
        View root = tasks.getWindow().getDecorView();
        // The whole window is laid out on each check, so rows bound after the server answers are
        // found by the text lookup.
        LoginActivityTest.runUntil(() -> Screens.layOut(root) && Screens.withText(root, "Take 3 calls") != null);
        assertTrue(Screens.withText(root, "Take 3 calls").isShown());
        assertTrue(account.work.taskListSeen);
    }
}
