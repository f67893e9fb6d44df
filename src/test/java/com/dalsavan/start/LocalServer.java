package com.dalsavan.start;

import app.socket.SocketClient;
import app.store.UserFileStore;
import com.dalsavan.app.entity.UserInfo;
import com.dalsavan.app.util.SocialAuthManager;

import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;
import stubserver.TranslateServer;

/**
 * The app's server for tests and the start: the stand-in, started once per JVM on a free loopback port, with the
 * app's base and socket URLs and the RTM relay's pointed at it, and the translate stand-in with the app's translate
 * address pointed at it. Call it before the Application is created (@BeforeClass).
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
            System.setProperty("app.socket_url", server.socketUrl() + "to");
            System.setProperty("agora.rtm_url", server.socketUrl() + "rtm");
            System.setProperty("app.translate_address", TranslateServer.start(0).address());
        }
        return server;
    }

    /** Logs out as the app does (the socket and IM closed), so that nothing of a test goes on into the next. */
    public static void signOut() {
        SocialAuthManager.INSTANCE.logout(RuntimeEnvironment.getApplication());
    }

    /**
     * A registered account on the server, stored in the app as an earlier login leaves it; the app's socket of an
     * earlier test is closed, as a logout closes it.
     */
    public static StandInServer.Account signIn() throws Exception {
        SocketClient.Companion.getInstance().destroy();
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
