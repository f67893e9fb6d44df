/*
 * Routes a tap on a newbie task by taskStatus. Status 1 logs a click_go event and then follows the
 * redirect URL, status 2 sends a claim, and any other status is ignored.
 */
package com.dalsavan.app.ui.main.fragment

import com.dalsavan.app.entity.task.NewAnchorTask
import com.dalsavan.app.presenter.WorkModePresenter
import com.evlato.event.Analytics

internal class NewbieTaskClickHandler(private val fragment: AnchorTaskFragment) : (NewAnchorTask) -> Unit {
    override fun invoke(task: NewAnchorTask) {
        when (task.taskStatus) {
            1 -> { // to be done
                // If the redirect or its URL is missing, the tap ends without logging an analytics
                // event.
                val action = task.redirect?.url ?: return
                Analytics.trackEventWithParams("click_go", mutableMapOf(
                    "task_name" to task.taskName
                ))
                fragment.handleAction(action)
            }
            2 -> { // completed, claim
                // hasPendingUpdate blocks a second claim until NewbieTaskClaimObserver clears it
                // on success or failure.
                if(fragment.hasPendingUpdate){
                    return
                }
                fragment.hasPendingUpdate = true
                (fragment.presenter as? WorkModePresenter)?.claimTask(
                    taskType = 1,
                    taskId = task.taskId.toString(),
                    subTaskId = task.taskId.toString(),
                    observer = NewbieTaskClaimObserver(fragment, task),
                )
            }
        }
    }
}
