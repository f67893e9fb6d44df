/*
 * Completes a newbie task claim. Both success and failure clear the fragment's hasPendingUpdate
 * flag, which lets the click handler send another claim. Success also reloads anchor tasks and
 * shows the completion dialog with the task's own reward count.
 */
package com.dalsavan.app.ui.main.fragment

import android.os.Bundle
import com.dalsavan.app.entity.task.NewAnchorTask
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.presenter.WorkModePresenter
import com.dalsavan.app.ui.dialog.CompleteTaskDialog
import com.dalsavan.common.http.BaseResponse

class NewbieTaskClaimObserver(
    private val fragment: AnchorTaskFragment,
    private val task: NewAnchorTask
) : BaseObserver<Any>() {
    override fun onReqSuccess(response: BaseResponse<Any>) {
        fragment.hasPendingUpdate = false
        (fragment.presenter as? WorkModePresenter)?.loadAnchorTasks()
        val completeTaskDialog = CompleteTaskDialog()
        val args = Bundle().apply {
            putString("taskName", task.taskName)
            putInt("goldNum", task.rewardCount)
            // Setting isDailyTask to false and adding no milestone key tell this dialog apart from
            // the daily claim one.
            putBoolean("isDailyTask", false)
        }
        completeTaskDialog.showDialog(fragment.getContext(), args)
    }

    override fun onReqFailure(code: Int, msg: String?) {
        fragment.hasPendingUpdate = false
    }
}
