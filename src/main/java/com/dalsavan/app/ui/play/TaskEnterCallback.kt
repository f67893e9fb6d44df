/*
 * Acts on the answer to whether a task may be entered. If it may, TaskDetailActivity opens with
 * the task's task_func and task_id; if not, a toast shows the enter-task tip.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.ui.mine.TaskDetailActivity
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import kotlin.jvm.internal.Lambda

internal class TaskEnterCallback(private val activity: TaskCenterActivity, private val task: Task) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(canEnter: Boolean) {
        if (canEnter) {
            TaskDetailActivity.start(
                task.task_func,
                activity,
                task.task_id
            )
        } else ToastUtil.show(R.string.str_enter_task_tips)
    }

}
