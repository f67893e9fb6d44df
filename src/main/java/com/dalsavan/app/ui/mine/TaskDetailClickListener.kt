/*
 * Handles clicks on the task detail screen, chosen by type: 0 closes the activity, 1 acts on
 * activity.taskFun, and any other type opens ShareUploadActivity.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.play.RewardRankActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.app.ui.dialog.ShareBottomDialog

class TaskDetailClickListener
    (
    private val activity: TaskDetailActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(id: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }

            1 -> {
                // A value of -1 does nothing. Values 1, 3 and any unlisted value post Event(6217,
                // 0), 4 posts it with 1 and 6 with 3, and each of these then finishes the
                // task-center activities and this one. 5 opens RewardRankActivity and 7 shows
                // ShareBottomDialog, and both leave this screen open.
                when (activity.taskFun) {
                    -1 -> {}
                    1, 3 -> {
                        EventBus.instance.post(Event(6217, 0))
                        ActivityLifecycleCallback.finishTaskCenterActivities()
                        activity.finish()
                    }

                    4 -> {
                        EventBus.instance.post(Event(6217, 1))
                        ActivityLifecycleCallback.finishTaskCenterActivities()
                        activity.finish()
                    }

                    5 -> {
                        activity.startActivity(Intent(activity, RewardRankActivity::class.java))
                    }

                    6 -> {
                        EventBus.instance.post(Event(6217, 3))
                        ActivityLifecycleCallback.finishTaskCenterActivities()
                        activity.finish()
                    }

                    7 -> {
                        ShareBottomDialog().showDialog(activity, null)
                    }

                    else -> {
                        EventBus.instance.post(Event(6217, 0))
                        ActivityLifecycleCallback.finishTaskCenterActivities()
                        activity.finish()
                    }
                }
            }

            else -> {
                // The Intent is built from the clicked view's context, while the activity itself
                // starts it.
                val context = id?.context
                activity.startActivity(Intent(context, ShareUploadActivity::class.java))
            }
        }
    }
}
