/*
 * Upload callback for the feedback screen; whatever isSuccess is, it dismisses the loading dialog
 * and shows the upload-failed toast.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class FeedbackUploadFailCallback(private val activity: FeedbackActivity) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        activity.dismissLoadingDialog()
        ToastUtil.showRes(R.string.str_upload_fail)
    }
}
