package com.dalsavan.app.ui.work

import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

class ReviewFileUploadCallback(
    private val activity: ProfileReviewActivity
) : FileUploadUtils.FileUploadResult {

    override fun onSuccess(list: ArrayList<*>) {
        activity.dismissLoadingDialog()
        activity.fetchReviewStatus()
    }

    /**
     * The status is refetched only on success; a failure shows the message as a toast instead.
     */
    override fun onFailure(message: String, list: ArrayList<*>) {
        activity.dismissLoadingDialog()
        ToastUtil.showToast(message)
    }
}
