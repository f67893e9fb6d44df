/*
 * Runs the presenter's jump check for a tapped task and hands the result to TaskEnterCallback;
 * with no presenter the tap does nothing.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.act.Task

internal class TaskItemClickHandler(private val activity: TaskListActivity) : (Task) -> Unit {
    override fun invoke(task: Task) {
        activity.mPresenter?.checkTaskJump(task.task_id, TaskEnterCallback(activity, task))
    }
}
