/*
 * Handles task-finish dialog taps: mode 0 opens task details for the dialog's task id, skipping
 * that when the id is null, then dismisses; other modes only dismiss.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.app.ui.mine.TaskDetailActivity

class TaskFinishClickListener(private val dialog: TaskFinishDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                this.dialog.taskId?.let { id ->
                    TaskDetailActivity.start(dialog.taskFunc, dialog.context, id.toString())
                }
                this.dialog.dismissDialog()
            }
            else -> this.dialog.dismissDialog()
        }
    }
}
