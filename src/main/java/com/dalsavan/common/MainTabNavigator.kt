/*
 * Routes a tab choice to the main screen. switchTab stores the index and delivers it at once when
 * the main activity is on top. Otherwise it finishes every other tracked activity so the main one
 * comes back, and dispatchPendingTab must then be called with that activity to deliver the index.
 */
package com.dalsavan.common

import android.app.Activity
import java.lang.ref.WeakReference

object MainTabNavigator {
    interface TabSwitchListener {
        fun onTabSelected(index: Int)
    }

    /**
     * -1 means no tab is waiting.
     */
    private var pendingTab = -1
    var listenerRef: WeakReference<TabSwitchListener?>? = null

    fun switchTab(index: Int) {
        pendingTab = index
        val topActivity = ActivityLifecycleCallback.getTopActivity()
        if (topActivity != null && topActivity.javaClass.simpleName.contains("MainActivity")) {
            dispatchPendingTab(topActivity)
            return
        }
        ActivityLifecycleCallback.getActivities().forEach {
            if (it != null && !it.javaClass.simpleName.contains("MainActivity")) {
                it.finish()
            }
        }
    }

    fun dispatchPendingTab(activity: Activity) {
        if (pendingTab == -1) {
            return
        }
        if (activity.javaClass.simpleName.contains("MainActivity")) {
            val listener = listenerRef?.get()
            if (listener != null) {
                listener.onTabSelected(pendingTab)
            }
            // Cleared even when no listener is alive, so a choice made while the listener was gone
            // is dropped.
            pendingTab = -1
        }
    }
}
