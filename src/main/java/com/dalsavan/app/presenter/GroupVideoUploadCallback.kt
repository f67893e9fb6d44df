package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil

/**
 * GroupVideoUploadCallback - Handles video upload results for group messages
 */
class GroupVideoUploadCallback(
    private val presenter: GroupMessagePresenter,
    private val files: ArrayList<UploadSuccess>
) : FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        // This count is shared by every per-item save callback and rises once per successful save.
        var uploadCount = 0
        list.forEach { item ->
            presenter.messageModel.saveGroupVideo(item.fileKey, object : SaveGroupVideoCallback(files, item) {
                override fun onSuccess(imageData: String?) {
                    modifyMessage(imageData)
                    uploadCount++
                    handleUploadSuccess()
                }

                override fun onFailure(error: DLSEResult?) {
                    presenter.saveResultLiveData.value = false
                }

                private fun handleUploadSuccess() {
                    // The check compares against files.size, not list.size. Only the save that
                    // reaches it sends the message and reports true.
                    if(uploadCount == files.size) {
                        uploadMessage()
                        presenter.saveResultLiveData.value = true
                    } else {
                        presenter.saveResultLiveData.value = false
                    }
                }
            })
        }
    }

    override fun onFailure(s: String, list: ArrayList<UploadFile>) {
        // The error is shown only when the failed list is the same size as files.
        if(list.size == files.size) {
            ToastUtil.e(s)
            presenter.saveResultLiveData.value = false
        }
    }
}
