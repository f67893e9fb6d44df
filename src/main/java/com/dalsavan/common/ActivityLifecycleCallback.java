package com.dalsavan.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalsavan.app.ui.play.TaskCenterActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Keeps created activities in creation order and counts started ones to work out whether the app
 * is in the foreground or background.
 */
public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    public static final ActivityLifecycleCallback INSTANCE = new ActivityLifecycleCallback();
    /**
     * Raised on each start and lowered on each stop. For example, A starts (1), B starts (2), A
     * stops (1) and the app stays in the foreground; when B stops (0) it goes to the background.
     */
    public int startedCount = 0;
    public boolean inBackground = false;
    public final HashSet appStatusCallbacks = new HashSet();
    public final HashSet activityLifeCallbacks = new HashSet();
    public final ArrayList activities = new ArrayList();

    /**
     * Finishes and removes every tracked TaskCenterActivity; null entries are dropped.
     */
    public final void finishTaskCenterActivities() {
        // Removal goes through the iterator so the loop survives removing while it iterates. Only
        // the exact class matches; subclasses are kept.
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            if (activity == null) {
                it.remove();
            } else if (activity.getClass().equals(TaskCenterActivity.class)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Returns the most recently created activity that has not been destroyed, or null when none is
     * tracked or the lookup throws.
     */
    public final Activity getTopActivity() {
        ArrayList tmp = this.activities;
        if (tmp.isEmpty()) {
            return null;
        }
        try {
            return (Activity) tmp.get(tmp.size() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public final void notifyAppStatusChanged() {
        // Callbacks run on the calling thread while the set's lock is held. Anything that changes
        // the set must take the same lock, or iteration can fail partway.
        synchronized (this.appStatusCallbacks) {
            for (AppStatusCallback appStatusCallback : (HashSet<AppStatusCallback>) this.appStatusCallbacks) {
                if (this.inBackground) {
                    appStatusCallback.onBackground();
                } else {
                    appStatusCallback.onForeground();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The activities list is guarded by the activityLifeCallbacks lock, not by a lock of its
        // own.
        synchronized (this.activityLifeCallbacks) {
            this.activities.add(activity);
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) this.activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        synchronized (this.activityLifeCallbacks) {
            this.activities.remove(activity);
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) this.activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        synchronized (this.activityLifeCallbacks) {
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) this.activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        synchronized (this.activityLifeCallbacks) {
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) this.activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Notifies before the increment, so callbacks already see inBackground as false. The very
        // first start also reports the foreground, even though the flag began false.
        if (this.startedCount <= 0) {
            this.inBackground = false;
            notifyAppStatusChanged();
        }
        this.startedCount++;
        synchronized (this.activityLifeCallbacks) {
            for (ActivityLifeCallback obj : (HashSet<ActivityLifeCallback>) this.activityLifeCallbacks) {
                obj.getClass();
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Decrements before the check, so the stop that brings the count to zero is the one that
        // reports the background.
        int count = this.startedCount - 1;
        this.startedCount = count;
        if (count <= 0) {
            this.inBackground = true;
            notifyAppStatusChanged();
        }
        synchronized (this.activityLifeCallbacks) {
            for (ActivityLifeCallback obj : (HashSet<ActivityLifeCallback>) this.activityLifeCallbacks) {
                obj.getClass();
            }
        }
    }

    public interface ActivityLifeCallback {
    }

    public interface AppStatusCallback {
        void onBackground();

        void onForeground();
    }
}
