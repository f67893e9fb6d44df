/*
 * Tracks the app's live activities and whether it is in the foreground, driven by platform
 * lifecycle callbacks once an instance such as INSTANCE is registered with the Application.
 * Created activities are appended to a shared static list and removed when destroyed, so the last
 * element is the newest one still tracked. A started-activity counter sets inBackground when it
 * crosses zero and then notifies every AppStatusCallback in the set. All state is static, so every
 * instance and the Accessor read the same values.
 */
package com.dalsavan.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalsavan.app.ui.play.TaskCenterActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds no state of its own; every field its callbacks update is static.
     */
    public static final ActivityLifecycleCallback INSTANCE = new ActivityLifecycleCallback();

    /**
     * The tracked state, read through an object for callers that hold one.
     */
    public static final Accessor instance = new Accessor();

    public static Accessor getInstance() {
        return instance;
    }
    /**
     * Started minus stopped activities, changed only by onActivityStarted and onActivityStopped.
     */
    public static int startedCount = 0;
    /**
     * volatile so threads other than the one running the callbacks see the latest flag; false
     * before any activity has started.
     */
    public static volatile boolean inBackground = false;
    /**
     * Hash sets hold each callback once however often it is added; each is locked on itself while
     * iterated.
     */
    public static final HashSet appStatusCallbacks = new HashSet();
    public static final HashSet activityLifeCallbacks = new HashSet();
    /**
     * Kept in creation order; ArrayList.remove drops the first entry equal to the destroyed
     * activity.
     */
    public static final ArrayList activities = new ArrayList();

    public static boolean getInBackground() {
        return inBackground;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<Activity> getActivities() {
        return activities;
    }

    /**
     * Finishes and removes every tracked TaskCenterActivity; null entries are dropped.
     */
    public static void finishTaskCenterActivities() {
        // Removing through the iterator avoids ConcurrentModificationException. The entry leaves
        // the list before finish, so the later destroy callback finds nothing to remove. Only the
        // exact class matches, not subclasses.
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
     * Returns the newest tracked activity, or null when the list is empty or the get fails.
     */
    public static Activity getTopActivity() {
        ArrayList tmp = activities;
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

    /**
     * Reads inBackground at call time, so both callers set the flag before calling.
     */
    public static void notifyAppStatusChanged() {
        synchronized (appStatusCallbacks) {
            for (AppStatusCallback appStatusCallback : (HashSet<AppStatusCallback>) appStatusCallbacks) {
                if (inBackground) {
                    appStatusCallback.onBackground();
                } else {
                    appStatusCallback.onForeground();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        synchronized (activityLifeCallbacks) {
            activities.add(activity);
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        synchronized (activityLifeCallbacks) {
            activities.remove(activity);
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        synchronized (activityLifeCallbacks) {
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        synchronized (activityLifeCallbacks) {
            for (ActivityLifeCallback activityLifeCallback : (HashSet<ActivityLifeCallback>) activityLifeCallbacks) {
                activityLifeCallback.getClass();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A count of zero or below counts as background, so the first start after that returns to
        // the foreground.
        if (startedCount <= 0) {
            inBackground = false;
            notifyAppStatusChanged();
        }
        startedCount++;
        synchronized (activityLifeCallbacks) {
            for (ActivityLifeCallback obj : (HashSet<ActivityLifeCallback>) activityLifeCallbacks) {
                obj.getClass();
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Example of a switch from A to B: B starts (1 to 2) before A stops (2 to 1), so the count
        // never reaches 0 and no background notice is sent.
        int count = startedCount - 1;
        startedCount = count;
        if (count <= 0) {
            inBackground = true;
            notifyAppStatusChanged();
        }
        synchronized (activityLifeCallbacks) {
            for (ActivityLifeCallback obj : (HashSet<ActivityLifeCallback>) activityLifeCallbacks) {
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

    /**
     * Reads the shared state above: the top activity, the tracked activities and whether the app
     * is in the background.
     */
    public static final class Accessor {
        /** While set, ErrorMessageDisplay shows nothing. */
        public volatile boolean blocked;

        public boolean isBlocked() {
            return blocked;
        }

        public Activity getTopActivity() {
            return ActivityLifecycleCallback.getTopActivity();
        }

        /**
         * getTopActivity, topActivity and currentActivity all return the same static lookup.
         */
        public Activity topActivity() {
            return ActivityLifecycleCallback.getTopActivity();
        }

        public Activity currentActivity() {
            return ActivityLifecycleCallback.getTopActivity();
        }

        /**
         * Returns the live shared list, not a copy, so changes made through it change tracking.
         */
        public ArrayList<Activity> getActivities() {
            return ActivityLifecycleCallback.getActivities();
        }

        public boolean getInBackground() {
            return inBackground;
        }

        public boolean isBackground() {
            return inBackground;
        }

        public boolean isInBackground() {
            return inBackground;
        }
    }
}
