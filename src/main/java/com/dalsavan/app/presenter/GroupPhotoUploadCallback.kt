package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import com.luck.picture.lib.entity.LocalMedia
import kotlin.jvm.internal.Ref

/**
 * GroupPhotoUploadCallback - Handles photo upload results for group messages
 */
class GroupPhotoUploadCallback(
    private val presenter: GroupMessagePresenter,
    private val files: List<LocalMedia>
) : FileUploadUtils.FileUploadResult {
    override fun onSuccess(list: ArrayList<UploadSuccess>) {
        // This count is shared by every per-item save observer and rises once per finished save;
        // the one that brings it to list.size reports the batch result.
        val uploadCount = Ref.IntRef()
        list.forEach { item ->
            presenter.getMessageModel().saveGroupPhoto(item.fileKey, SaveGroupPhotoObserver(uploadCount, presenter, list, item))
        }
    }

    override fun onFailure(s: String, list: java.util.ArrayList<UploadFile>) {
        // The error is shown only when the failed list is the same size as files.
        if(list.size == files.size) {
            ToastUtil.show(s)
            presenter.getSaveResultLiveData().value = false
        }
    }
}
