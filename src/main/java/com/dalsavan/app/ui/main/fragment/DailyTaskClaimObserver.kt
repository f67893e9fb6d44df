/*
 * Handles the reply to a daily task claim. On success it asks the presenter to reload anchor tasks
 * and shows a completion dialog with the task name, the summed gold and the milestone label.
 */
package com.dalsavan.app.ui.main.fragment

import android.os.Bundle
import com.dalsavan.app.entity.task.AnchorTask
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.ui.dialog.CompleteTaskDialog
import com.dalsavan.common.http.BaseResponse

class DailyTaskClaimObserver(
    private val fragment: AnchorTaskFragment,
    private val task: AnchorTask,
    private val totalGoldNum: Int,
    private val milestoneText: String?
) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        (fragment.presenter as? WorkModePresenter)?.loadAnchorTasks()
        val completeTaskDialog = CompleteTaskDialog()
        val args = Bundle().apply {
            putString("taskName", task.taskName)
            putInt("goldNum", totalGoldNum)
            putBoolean("isDailyTask", true)
            // The milestone key is added only when a label was built, so otherwise the dialog's
            // arguments have no entry for it.
            milestoneText?.let { putString("milestoneIndex", it) }
        }
        completeTaskDialog.showDialog(fragment.getContext(), args)
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
