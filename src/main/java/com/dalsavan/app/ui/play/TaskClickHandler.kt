/*
 * Turns a task click into a jump check on the task center presenter, with a callback built from
 * the activity and the task.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.presenter.TaskPresenter

class TaskClickHandler(
    private val activity: TaskCenterActivity
) : Function1<Task, Unit> {
    override fun invoke(task: Task) {
        (activity.presenter as TaskPresenter?)?.checkTaskJump(
            task.task_id,
            TaskEnterCallback(activity, task)
        )
    }
}
