package com.dalsavan.start;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/** A test that starts signed in as a new account of the server stand-in, as an earlier login leaves the app. */
public abstract class SignedInTest {

    protected StandInServer.Account account;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.get();
    }

    @Before
    public void signIn() throws Exception {
        account = LocalServer.signIn();
        DeviceServices.bindSessionService(RuntimeEnvironment.getApplication());
        // Robolectric's clock starts again with each test; the app's click debounce times stay behind with the last.
        com.dalsavan.common.ViewExtKt.getClickMap().clear();
    }
}
