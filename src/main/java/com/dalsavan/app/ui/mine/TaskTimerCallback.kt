/*
 * Countdown tick for TaskDetailActivity that takes the current seconds, shows one less, and
 * fetches the task detail again once that value reaches zero or below.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.presenter.TaskPresenter

internal class TaskTimerCallback(private val activity: TaskDetailActivity) : (Long) -> Unit {
    override fun invoke(secs: Long) {
        val updated = secs - 1
        // E.g. secs 1 gives 0, which fetches the detail again and still shows 0, while secs 5 just
        // shows 4.
        if (updated <= 0) {
            //重新拉取详情
            val presenter = activity.mPresenter
            if (presenter != null) {
                presenter.activityModel.getTaskDetail(activity.taskId, TaskPresenter.TaskDetailObserver(presenter))
            }
        }
        activity.updateCountdown(updated)
    }
}
