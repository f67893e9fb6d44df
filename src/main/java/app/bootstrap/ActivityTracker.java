/*
 * Reapplies the locale through LocaleFormatter.applyLocale at every activity lifecycle callback it
 * receives. Most callbacks localize both the activity and its owning application through
 * trackActivity. The destroyed and post-destroyed callbacks touch only the application, because
 * the activity is going away. Pre and post variants repeat the same work, so one transition can
 * apply the locale several times.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import locale.LocaleFormatter;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * A null activity is ignored. The activity is localized before its application, and the
     * application step is skipped when getApplication returns null.
     */
    public static void trackActivity(final Activity activity) {
        if (activity == null) return;

        LocaleFormatter.applyLocale(activity);

        final Application application = activity.getApplication();

        if (application != null) {
            LocaleFormatter.applyLocale(application);
        }
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, final Bundle save) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPreCreated(@NonNull final Activity activity, final Bundle save) {
        // The pre and post callbacks are delivered only on API 29 and later, so older devices
        // reach trackActivity only through the plain callbacks.
        trackActivity(activity);
    }

    @Override
    public void onActivityPostCreated(@NonNull final Activity activity, final Bundle save) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPreStarted(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPostStarted(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPreResumed(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPostResumed(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPrePaused(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPostPaused(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPreStopped(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPostStopped(@NonNull final Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle save) {
        // This override lacks the @NonNull marker, but trackActivity's own null check still covers
        // a null activity.
        trackActivity(activity);
    }

    @Override
    public void onActivityPreSaveInstanceState(@NonNull final Activity activity, final Bundle save) {
        trackActivity(activity);
    }

    @Override
    public void onActivityPostSaveInstanceState(@NonNull final Activity activity, final Bundle save) {
        trackActivity(activity);
    }

    /**
     * Only the application is relocalized here. There is no null guard, so activity must be
     * non-null.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        final Application application = activity.getApplication();

        if (application != null) {
            LocaleFormatter.applyLocale(application);
        }
    }

    @Override
    public void onActivityPreDestroyed(@NonNull final Activity activity) {
        // Pre-destroy still localizes the activity itself, unlike the two later destroy callbacks.
        trackActivity(activity);
    }

    @Override
    public void onActivityPostDestroyed(@NonNull final Activity activity) {
        final Application application = activity.getApplication();

        if (application != null) {
            LocaleFormatter.applyLocale(application);
        }
    }
}
