/*
 * Opens TaskCenterActivity for the signed-in host from SignedInTest and waits until a layout pass
 * shows one task's text. It then checks that a second task is listed, that the first is visible on
 * screen, and that the server's record shows the list was seen.
 */
package com.dalsavan.app.ui.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.start.Screens;
import com.dalsavan.start.SignedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task centre pulls the host's tasks from the server as it opens and lists them. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest extends SignedInTest {

    @Test
    public void listsTheHostsTasks() throws Exception {
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        View root = center.getWindow().getDecorView();
        // Screens.layOut runs before each text lookup, so rows added after the screen opens are
        // laid out before they are searched.
        LoginActivityTest.runUntil(() -> Screens.layOut(root) && Screens.withText(root, "Take 3 calls") != null);
        assertNotNull(Screens.withText(root, "Go online"));
        assertTrue(Screens.withText(root, "Take 3 calls").isShown());
        assertTrue(account.work.taskListSeen);
    }
}
