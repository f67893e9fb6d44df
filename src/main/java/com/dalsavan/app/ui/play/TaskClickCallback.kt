/*
 * On a task click, asks the presenter whether that task can be entered, and lets TaskEnterCallback
 * act on the answer.
 */
package com.dalsavan.app.ui.play

import com.dalsavan.app.entity.act.Task
import com.dalsavan.app.presenter.TaskPresenter
import kotlin.jvm.internal.Lambda

internal class TaskClickCallback(private val activity: TaskCenterActivity) : Lambda<Unit>(1), Function1<Task, Unit> {

    override fun invoke(task: Task) {
        (activity.presenter as TaskPresenter?)?.checkTaskEnter(task.task_id, TaskEnterCallback(activity, task))
    }

}
