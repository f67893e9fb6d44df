/*
 * Passes the first uploaded file's URL to the profile view through showError on success, and
 * toasts the failure message otherwise.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

class ProfileAvatarUploadCallback(val presenter: ProfilePresenter) :
    FileUploadUtils.FileUploadResult {
    override fun onSuccess(successFileEntities: ArrayList<UploadSuccess>) {
        // Indexing the first entry throws if the success list is empty.
        presenter.view?.showError((successFileEntities[0] as UploadSuccess).fileUrl)
    }

    override fun onFailure(
        failureMsg: String,
        errorFileEntities: ArrayList<UploadFile>,
    ) {
        ToastUtil.show(failureMsg)
    }
}
