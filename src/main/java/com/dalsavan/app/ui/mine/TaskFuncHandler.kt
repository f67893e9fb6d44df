/*
 * Acts on a task's task_func from TaskDetailActivity. Values 1, 3, 4 and 6, and any value not
 * listed, post event 6217 with an argument and then finish the task center activities and this
 * one. The argument is 0 for 1, 3 and unlisted values, 1 for 4, and 3 for 6. Value 5 opens
 * RewardRankActivity and value 7 shows a ShareBottomDialog, and both leave this screen open.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.ui.dialog.ShareBottomDialog
import com.dalsavan.app.ui.play.RewardRankActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus

internal class TaskFuncHandler(private val activity: TaskDetailActivity) : (Task) -> Unit {
    override fun invoke(task: Task) {
        when (task.task_func) {
            1,
            3 -> {
                EventBus.getInstance().post(Event(6217, 0))
                ActivityLifecycleCallback.finishTaskCenterActivities()
                activity.finish()
            }
            4 -> {
                EventBus.getInstance().post(Event(6217, 1))
                ActivityLifecycleCallback.finishTaskCenterActivities()
                activity.finish()
            }
            6 -> {
                EventBus.getInstance().post(Event(6217, 3))
                ActivityLifecycleCallback.finishTaskCenterActivities()
                activity.finish()
            }
            5 -> {
                activity.startActivity(Intent(activity, RewardRankActivity::class.java))
            }
            7 -> {
                ShareBottomDialog().showDialog(activity, null)
            }
            else -> {
                EventBus.getInstance().post(Event(6217, 0))
                ActivityLifecycleCallback.finishTaskCenterActivities()
                activity.finish()
            }
        }
    }
}
