package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.anchor.MineFragmentTest;
import com.dalsavan.app.ui.login.LoginActivityTest;
import com.dalsavan.app.ui.mine.dialog.PhoneAreaCodeDialog;
import com.dalsavan.social.R;
import com.dalsavan.start.LocalServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MineRoutes;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BindUserPhoneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** Area, number, Get code, the code the server texted, Continue: the server checks it and the screen closes. */
    @Test
    public void bindPhoneFromTheMeTabChecksTheCodeAndCloses() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        BindUserPhoneActivity bind = MineFragmentTest.enter(MineFragmentTest.openMine(), R.id.tv_bind_phone);
        String phone = bind(bind, account);

        LoginActivityTest.runUntil(bind::isFinishing);
        assertTrue("the screen stays open", bind.isFinishing());
        assertEquals(phone, MineRoutes.mine(account).phone);
    }

    /** With the codes loaded, the country row opens the list; the country picked there is the one the code goes to. */
    @Test
    public void pickedCountryCodeIsTheOneSent() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        BindUserPhoneActivity bind = MineFragmentTest.enter(MineFragmentTest.openMine(), R.id.tv_bind_phone);
        loadAreaCodes(bind);
        bind.findViewById(R.id.llGetAreaCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog(bind, PhoneAreaCodeDialog.class).requireView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("+55", ((TextView) bind.findViewById(R.id.tv_area_code)).getText().toString());
        assertEquals("+559876543210", sendCode(bind, account));
    }

    /** Taps the country row with no codes loaded and waits for the first code to show. */
    private static void loadAreaCodes(BindUserPhoneActivity bind) throws Exception {
        bind.findViewById(R.id.llGetAreaCode).performClick();
        TextView area = bind.findViewById(R.id.tv_area_code);
        LoginActivityTest.runUntil(() -> area.getText().length() > 0);
    }

    /** The number, Get code: gives the phone the server texted a code to. */
    private static String sendCode(BindUserPhoneActivity bind, StandInServer.Account account) throws Exception {
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("9876543210");
        bind.findViewById(R.id.tv_get_code).performClick();
        String[] phone = new String[1];
        LoginActivityTest.runUntil(() -> (phone[0] = MineRoutes.mine(account).sentCodes.keySet().stream().findFirst().orElse(null)) != null);
        return phone[0];
    }

    /** Area, number, Get code, the code the server texted, Continue; gives the phone. */
    public static String bind(BindUserPhoneActivity bind, StandInServer.Account account) throws Exception {
        loadAreaCodes(bind);
        String phone = sendCode(bind, account);
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText(MineRoutes.mine(account).sentCodes.get(phone));
        bind.findViewById(R.id.btn_continue).performClick();
        return phone;
    }

    /** The dialog of that type the screen shows, or null. */
    public static Fragment dialog(FragmentActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }
}
