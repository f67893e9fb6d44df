package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

/**
 * Result of the registration video's upload. The step's flag is set when the upload starts, so a
 * failure takes it back, tells the user and lets the page turn its next button off again.
 */
class RegistVideoUploadCallback(
    private val presenter: RegistPresenter,
    private val onFailed: () -> Unit
) : FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: ArrayList<UploadSuccess>) {}

    override fun onFailure(err: String, list: ArrayList<UploadFile>) {
        presenter.pendingFlag = false
        ToastUtil.show(err)
        onFailed()
    }
}
