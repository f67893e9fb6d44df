/*
 * Reacts to a tap on a daily milestone task. If any milestone has taskStatus 2, it claims it and
 * sums the claimable rewards for the dialog. If not every milestone has status 3, it follows the
 * task's redirect URL instead.
 */
package com.dalsavan.app.ui.main.fragment

import com.dalsavan.app.entity.task.AnchorTask
import com.dalsavan.app.presenter.WorkModePresenter
import com.evlato.event.Analytics
import app.dispatch.StringUtils2

internal class DailyTaskClickHandler(private val fragment: AnchorTaskFragment) : (AnchorTask) -> Unit {
    override fun invoke(task: AnchorTask) {
        // milestone completed, ready to claim
        val canClaim = task.progress?.isNotEmpty() == true && task.progress.any { msTask -> msTask.taskStatus == 2 }
        // A null progress list makes allDown false, so that task goes to the redirect branch. An
        // empty list makes all() true, so the tap does nothing.
        val allDown = task.progress?.all { msTask -> msTask.taskStatus == 3 } == true
        if (canClaim) {
            var totalGoldNum = 0
            if (task.progress?.firstOrNull { msTask -> msTask.taskStatus == 2 } != null) {
                // For example, milestones with status 2 and rewards 10 and 20 give a totalGoldNum
                // of 30.
                task.progress.filter { it.taskStatus == 2 }
                    .forEach { it -> totalGoldNum += it.rewardCount }
                //milestone
                val lastClaimTask = task.progress.lastOrNull { msTask -> msTask.taskStatus == 2 }
                val milestoneText = lastClaimTask?.targetValue?.toString()?.let { milestone ->
                    if (!task.otherExtra.isNullOrEmpty()) {
                        StringUtils2.appendSuffix(milestone, task.otherExtra)
                    } else {
                        milestone
                    }
                }
                // The claim carries the subTaskId of the last claimable milestone, the same one
                // whose targetValue labels the dialog.
                val subTaskId = task.progress.lastOrNull { it.taskStatus == 2 }?.subTaskId
                (fragment.presenter as? WorkModePresenter)?.claimTask(
                    taskType = 2,
                    taskId = task.taskId.toString(),
                    subTaskId = subTaskId.toString(),
                    observer = DailyTaskClaimObserver(fragment, task, totalGoldNum, milestoneText),
                )
            }
        } else if(!allDown){
            val action = task.redirect?.url ?: return
            Analytics.trackEventWithParams("click_go", mutableMapOf(
                "task_name" to task.taskName
            ))
            fragment.handleAction(action)
        }
    }
}
