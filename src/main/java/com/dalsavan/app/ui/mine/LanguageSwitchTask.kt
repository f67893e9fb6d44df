/*
 * Runnable that restarts the app from SplashActivity after a language change, in three modes. Mode
 * 0 waits for MultiLanguageByServerUtil.prepareJob and then posts mode 1 to the main thread, or
 * posts mode 2 if the wait throws. Mode 1 finishes every tracked activity before it relaunches,
 * while mode 2 only relaunches.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dalsavan.app.ui.login.SplashActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.MultiLanguageByServerUtil

class LanguageSwitchTask(
    private val activity: LanguageActivity,
    private val mode: Int,
) : Runnable {
     override fun run() {
        when (mode) {
            0 -> {
                try {
                    // When there is no pending job, nothing is posted and no restart happens.
                    val job = MultiLanguageByServerUtil.prepareJob
                    if (job != null) {
                        //如果没取消，等待完成
                        while (!job.isCompleted && !job.isCancelled) {
                            // Polls every 100 ms, so mode 0 must not run on the main thread; a
                            // cancelled job also ends the wait and still leads to mode 1.
                            Thread.sleep(100)
                        }
                        Handler(Looper.getMainLooper()).post(LanguageSwitchTask(activity, 1))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Handler(Looper.getMainLooper()).post(LanguageSwitchTask(activity, 2))
                }
            }

            1 -> {
                synchronized(ActivityLifecycleCallback.activityLifeCallbacks) {
                    // Iterates over a copy, so finishing an activity can't change the list being
                    // walked; other code synchronized on activityLifeCallbacks waits until the
                    // list is cleared.
                    for (activity in ArrayList(ActivityLifecycleCallback.getActivities())) {
                        // This loop variable shadows the activity field; the intent below uses the
                        // field again.
                        if (activity != null && !activity.isFinishing) {
                            activity.finish()
                        }
                    }
                    ActivityLifecycleCallback.activities.clear()
                }
                val intent = Intent(activity, SplashActivity::class.java).apply {
                    // CLEAR_TASK only takes effect together with NEW_TASK, and the two together
                    // drop whatever is left in the task, so the splash screen becomes its only
                    // activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
            }

            else -> {
                val intent = Intent(activity, SplashActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
            }
        }
    }
}
