package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

/**
 * GroupPhotoUploadCallback - Handles photo upload results for group messages
 */
class GroupPhotoUploadCallback(
    private val presenter: GroupMessagePresenter,
    private val files: ArrayList<UploadSuccess>
) : FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        // This count is shared by every per-item save callback and rises once per successful save.
        var uploadCount = 0
        list.forEach { item ->
            presenter.messageModel.saveGroupPhoto(item.fileKey, object : SaveGroupPhotoCallback(item) {
                override fun onSuccess(imageData: String?) {
                    modifyMessage(imageData)
                    uploadCount++
                    handleUploadSuccess()
                }

                override fun onFailure(error: DLSEResult?) {
                    presenter.saveResultLiveData.value = false
                }

                private fun handleUploadSuccess() {
                    // Only the save that brings the count to list.size sends the message and
                    // reports true. Each earlier success reports false.
                    if(uploadCount == list.size) {
                        uploadMessage()
                        presenter.saveResultLiveData.value = true
                    } else {
                        presenter.saveResultLiveData.value = false
                    }
                }
            })
        }
    }

    override fun onFailure(s: String, list: java.util.ArrayList<UploadFile>) {
        // The error is shown only when the failed list is the same size as files.
        if(list.size == files.size) {
            ToastUtil.e(s)
            presenter.saveResultLiveData.value = false
        }
    }
}
