/*
 * Shows the result of a file upload for UserDataPresenter. On success the first returned file URL
 * goes to the view's showRemark, skipped if there is no view; on failure the message is toasted.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

class UserDataUploadCallback(val presenter: UserDataPresenter) : FileUploadUtils.FileUploadResult {

    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        presenter.view?.let {
            // Reads only index 0, so the success list must hold at least one entry.
            val path = (list[0] as UploadSuccess).fileUrl
            it.showRemark(path)
        }
    }

    override fun onFailure(message: String, list: ArrayList<UploadFile>) {
        ToastUtil.show(message)
    }

}
