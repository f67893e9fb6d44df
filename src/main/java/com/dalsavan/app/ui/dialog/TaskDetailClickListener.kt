/*
 * Action 0 opens the detail for owner.taskId when it is non-null, passing it as a string such as
 * "42"; every action then dismisses the dialog.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.mine.TaskDetailActivity

class TaskDetailClickListener(val owner: TaskFinishDialog, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                owner.taskId?.let { TaskDetailActivity.start(owner.taskFunc, owner.context, it.toString()) }
                owner.dismissDialog()
            }
            else -> owner.dismissDialog()
        }
    }
}
