package com.dalsavan.start;

import app.store.UserFileStore;
import com.dalsavan.app.entity.UserInfo;

import stubserver.StandInServer;

/**
 * The app's server for tests and the start: the stand-in, started once per JVM on a free loopback port, with the
 * app's base and socket URLs pointed at it. Call it before the Application is created (@BeforeClass).
 */
public final class LocalServer {

    private static StandInServer server;

    private LocalServer() {
    }

    public static synchronized StandInServer get() throws Exception {
        if (server == null) {
            // A JVM has no default handler for a background thread's exception, where a device has one; without it
            // Crashlytics' crash handler, finding none to hand on to, ends the JVM. Print it, as a JVM would.
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
            }
            server = StandInServer.start(0);
            System.setProperty("app.base_url", server.baseUrl());
            System.setProperty("app.socket_url", server.baseUrl().replace("http:", "ws:") + "to");
        }
        return server;
    }

    /** A registered account on the server, stored in the app as an earlier login leaves it. */
    public static StandInServer.Account signIn() throws Exception {
        StandInServer.Account account = get().createAccount(3);
        account.nickname = "Guest" + account.id;
        account.registered = true;
        UserInfo info = new UserInfo();
        info.setId(account.id);
        info.setToken(get().issueToken(account));
        info.setNickname(account.nickname);
        UserFileStore.Companion.getInstance().saveUserInfo(info);
        return account;
    }
}
