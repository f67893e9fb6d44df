/*
 * Handles the avatar upload result for a RegistPresenter: clears loading, records success in
 * avatarUploaded and, on success, puts the returned file URL on userBean.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils

class AvatarUploadCallback(private val presenter: RegistPresenter) :
    FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: java.util.ArrayList<UploadSuccess>) {
        presenter.view?.setLoading(false)
        presenter.avatarUploaded = true
        // Only the first uploaded file is read; an empty list would throw here.
        val uploadSuccess = list[0]
        presenter.userBean.avatar = uploadSuccess.fileUrl
        presenter.view?.onRegisterFailed()
    }

    override fun onFailure(message: String, arrayList: java.util.ArrayList<UploadFile>) {
        presenter.view?.setLoading(false)
        presenter.avatarUploaded = false
        presenter.view?.showToast(message)
    }

}
