package com.dalsavan.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;

import com.dalsavan.common.ActivityLifecycleCallback;
import com.google.firebase.sessions.SessionLifecycleService;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * What a device does and Robolectric does not: a bound service answers with its binder. Without it the
 * Firebase sessions client gets a null binder, its background send throws, and Crashlytics' crash handler
 * ends the JVM. And the manifest's content providers are created at process start.
 */
public final class DeviceServices {

    private DeviceServices() {
    }

    /**
     * Binds the manifest's session lifecycle service for the intent its client sends. Each test is a new process, so
     * the activities an earlier test left open are gone from the app's activity stack and count too. The device starts
     * online, as a device with a working connection does.
     */
    public static void bindSessionService(Application app) {
        online(app);
        ActivityLifecycleCallback.activities.clear();
        ActivityLifecycleCallback.startedCount = 0;
        ActivityLifecycleCallback.inBackground = false;
        Intent bind = new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid()))
                .setPackage(app.getPackageName());
        SessionLifecycleService service = Robolectric.buildService(SessionLifecycleService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                bind, new ComponentName(app, SessionLifecycleService.class), service.onBind(bind));
    }

    /** Gives the active network validated internet access, as a connected device reports it. */
    private static void online(Application app) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
    }

    /** Creates the OkDownload provider, whose context the chat's media rows read. */
    public static void createProviders(Application app) {
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
    }
}
