/*
 * Handles the upload result for review files: success closes the loading dialog and reloads the
 * review status, and failure closes it and toasts the message.
 */
package com.dalsavan.app.ui.work

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

class ReviewFileUploadCallback(
    private val activity: ProfileReviewActivity
) : FileUploadUtils.FileUploadResult {

    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        activity.dismissLoadingDialog()
        activity.fetchReviewStatus()
    }

    override fun onFailure(message: String, list: ArrayList<UploadFile>) {
        activity.dismissLoadingDialog()
        ToastUtil.showToast(message)
    }
}
