package com.dalsavan.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
public class BindUserPhoneActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    /** Area, number, Get code, the code the server texted, Continue: the server checks it and the screen closes. */
    @Test
    public void bindPhoneFromTheMeTabChecksTheCodeAndCloses() throws Exception {
        StandInServer.Account account = LocalServer.signIn();
        MainActivity main = MineFragmentTest.openMine();
        BindUserPhoneActivity bind = MineFragmentTest.enter(main, R.id.tv_bind_phone);

        bind.findViewById(R.id.llGetAreaCode).performClick();
        TextView area = bind.findViewById(R.id.tv_area_code);
        LoginActivityTest.runUntil(() -> area.getText().length() > 0);
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("9876543210");
        bind.findViewById(R.id.tv_get_code).performClick();
        String phone = area.getText() + "9876543210";
        LoginActivityTest.runUntil(() -> MineRoutes.mine(account).sentCodes.containsKey(phone));
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText(MineRoutes.mine(account).sentCodes.get(phone));
        bind.findViewById(R.id.btn_continue).performClick();

        LoginActivityTest.runUntil(bind::isFinishing);
        assertTrue("the screen stays open", bind.isFinishing());
        assertEquals(phone, MineRoutes.mine(account).phone);
    }
}
