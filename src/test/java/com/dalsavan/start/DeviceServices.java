package com.dalsavan.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;

import com.dalsavan.common.ActivityLifecycleCallback;
import com.google.firebase.sessions.SessionLifecycleService;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;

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
     * the activities an earlier test left open are gone from the app's activity stack and count too.
     */
    public static void bindSessionService(Application app) {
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

    /** Creates the OkDownload provider, whose context the chat's media rows read. */
    public static void createProviders(Application app) {
        Robolectric.setupContentProvider(OkDownloadProvider.class, app.getPackageName() + ".com.liulishuo.okdownload");
    }
}
