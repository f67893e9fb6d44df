/*
 * Shows a TaskFinishDialog over the current top activity when a finished-task response arrives.
 * The task id, content, award and task_func are passed through a Bundle. A response without data
 * shows no dialog, and a failed request is ignored.
 */
package com.dalsavan.app.presenter

import android.os.Bundle
import com.dalsavan.app.entity.act.TaskFinish
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.dialog.TaskFinishDialog
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.http.BaseResponse

class HaveFinishTaskObserver : BaseObserver<TaskFinish>() {
    override fun onReqSuccess(response: BaseResponse<TaskFinish>) {
        val data = response.data ?: return
        val topActivity = ActivityLifecycleCallback.getTopActivity()
        TaskFinishDialog().apply {
            this.showDialog(topActivity, Bundle().apply {
                putInt("id", data.task_id)
                putString("content", data.content)
                putString("award", data.award)
                putInt("task_func", data.task_func)
            })
        }
    }

    override fun onReqFailure(code: Int, msg: String?) {
    }
}
