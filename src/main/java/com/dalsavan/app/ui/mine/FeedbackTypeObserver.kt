/*
 * Handles the feedback-type request made by FeedbackActivity.getFeedbackTypes and dismisses the
 * activity's loading dialog either way. A failure shows the message as a toast. A success with
 * data opens a FeedbackTypeDialog whose selections go to FeedbackItemHandler, while a success with
 * null data shows nothing.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.FeedbackType
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.app.ui.mine.dialog.FeedbackTypeDialog

class FeedbackTypeObserver(val activity: FeedbackActivity) : BaseObserver<FeedbackType>() {
    override fun onReqFailure(code: Int, msg: String?) {
        ToastUtil.showToast(msg ?: "")
        activity.dismissLoadingDialog()
    }

    override fun onReqSuccess(resp: BaseResponse<FeedbackType>) {
        activity.dismissLoadingDialog()
        resp.data?.let {
            val dialog = FeedbackTypeDialog()
            dialog.items = it.list
            dialog.onSelected = FeedbackItemHandler(activity)
            dialog.showDialog(activity, null)
        }
    }
}
