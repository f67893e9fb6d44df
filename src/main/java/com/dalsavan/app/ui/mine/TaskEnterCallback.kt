/*
 * Result callback for a task's entry check: on pass it opens TaskDetailActivity with the task's
 * func and id, and otherwise it shows the entry tips toast.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.act.Task
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

internal class TaskEnterCallback(
    private val activity: TaskListActivity,
    private val task: Task,
) : (Boolean) -> Unit {
    override fun invoke(pass: Boolean) {
        if (pass) {
            TaskDetailActivity.start(task.task_func, activity, task.task_id)
        } else {
            ToastUtil.show(R.string.str_enter_task_tips)
        }
    }
}
