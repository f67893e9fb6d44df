package com.dalsavan.app.ui.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsavan.app.ui.chat.ChatActivity;
import com.dalsavan.app.ui.chat.ChatActivityTest;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.social.R;
import com.dalsavan.start.DeviceServices;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubserver.ChatRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramDialogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** The chat bar's programs: the server's defaults, then one the host creates, listed after it is saved. */
    @Test
    public void programCreatedFromTheChatIsListed() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        ProgramDialog programs = openPrograms();
        ChatActivity chat = (ChatActivity) programs.requireActivity();
        RecyclerView list = programs.getView().findViewById(R.id.rvProgram);
        LoginActivityTest.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        addProgram(programs);

        LoginActivityTest.runUntil(() -> !ChatRoutes.of(host).programs.isEmpty() && shownList(chat) == 1);
        assertEquals("Tell a story", ChatRoutes.of(host).programs.get(0).title);
        assertEquals(150, ChatRoutes.of(host).programs.get(0).diamonds);
        assertEquals(1, shownList(chat));
    }

    /** The host saves an edit to a program and turns the screen before the server answers: the edit is saved, and the app goes on. */
    @Test
    public void programEditAnsweredAfterTheScreenTurns() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        ProgramDialog own = listWithAProgram();
        ChatActivity chat = (ChatActivity) own.requireActivity();
        own.editAction(0);
        ProgramCreateDialog edit = ChatActivityTest.shownDialog(chat, ProgramCreateDialog.class);
        ((EditText) edit.getView().findViewById(R.id.etProgramDesc)).setText("Tell a joke");

        assertNull(tappedThenTurned(edit.getView().findViewById(R.id.btnSave), chat,
                () -> "Tell a joke".equals(ChatRoutes.of(host).programs.get(0).title)));
        assertEquals("Tell a joke", ChatRoutes.of(host).programs.get(0).title);
    }

    /** The host deletes a program from the list and turns the screen before the server answers: it is deleted, and the app goes on. */
    @Test
    public void programDeleteAnsweredAfterTheScreenTurns() throws Exception {
        StandInServer.Account host = LocalServer.signIn();
        ProgramDialog own = listWithAProgram();
        RecyclerView list = own.getView().findViewById(R.id.rvProgram);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        ChatActivity chat = (ChatActivity) own.requireActivity();
        ProgramDeleteDialog delete = ChatActivityTest.shownDialog(chat, ProgramDeleteDialog.class);

        assertNull(tappedThenTurned(delete.getView().findViewById(R.id.tvConfirm), chat, ChatRoutes.of(host).programs::isEmpty));
        assertTrue(ChatRoutes.of(host).programs.isEmpty());
    }

    /** The list shown again once the host has added a program to it. */
    private static ProgramDialog listWithAProgram() throws Exception {
        ProgramDialog programs = openPrograms();
        ChatActivity chat = (ChatActivity) programs.requireActivity();
        addProgram(programs);
        LoginActivityTest.runUntil(() -> shownList(chat) == 1);
        return ChatActivityTest.shownDialog(chat, ProgramDialog.class);
    }

    /**
     * Taps the button, turns the screen before the server answers and waits until the server has done it; returns
     * what reached the main thread's handler, where a device ends the app (the JVM's handler only prints it).
     */
    private static Throwable tappedThenTurned(View button, ChatActivity chat, BooleanSupplier done) throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            button.performClick();
            chat.recreate();
            LoginActivityTest.runUntil(done);
            LoginActivityTest.runUntil(() -> false, 1_000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        return crash[0];
    }

    /** The chat bar's program list, in a chat with a new customer. */
    private static ProgramDialog openPrograms() throws Exception {
        StandInServer.Account customer = LocalServer.get().createAccount(1);
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        ChatActivity chat = ChatActivityTest.openChat(customer.id);
        chat.findViewById(R.id.program_btn).performClick();
        return ChatActivityTest.shownDialog(chat, ProgramDialog.class);
    }

    /** Adds a program from the list: "Tell a story" at 150 coins. */
    private static void addProgram(ProgramDialog programs) throws Exception {
        ChatActivity chat = (ChatActivity) programs.requireActivity();
        programs.getView().findViewById(R.id.ivAddProgram).performClick();
        ProgramCreateDialog create = ChatActivityTest.shownDialog(chat, ProgramCreateDialog.class);
        ((EditText) create.getView().findViewById(R.id.etProgramDesc)).setText("Tell a story");
        ((EditText) create.getView().findViewById(R.id.etCoin)).setText("150");
        create.getView().findViewById(R.id.btnSave).performClick();
    }

    /** How many programs the latest program list shows (the host's own once there are any). */
    private static int shownList(ChatActivity chat) {
        int count = -1;
        for (Fragment fragment : chat.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgramDialog && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.rvProgram);
                count = list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
            }
        }
        return count;
    }
}
