/*
 * Finishes sending an image chat message after its upload. On success, MessageModel sends it
 * carrying the uploaded URL. On failure, IMCoreManager marks it failed, syncs it and reports it,
 * and the error is shown as a toast.
 */
package com.dalsavan.app.model

import app.chat.history.IMCoreManager
import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status

class ImageUploadCallback(val imageMessage: ImageMessage, val imMessage: IMMessage, val messageModel: MessageModel):FileUploadUtils.FileUploadResult {
    override fun onSuccess(success: ArrayList<UploadSuccess>) {
        // Only the first upload result is used, and an empty list makes this index throw.
        val obj = success[0] as UploadSuccess
        imageMessage.mediaUrl=obj.fileUrl
        imMessage.message=imageMessage
        messageModel.sendMessage(imMessage,null)


    }

    override fun onFailure(msg: String, position: ArrayList<UploadFile>) {
        // The status is set before the sync, so the synced message records the failure.
        imMessage.status=Status.FAIL
        IMCoreManager.getInstance().syncMessage(imMessage)
        IMCoreManager.getInstance().sendMessage(-1,msg,imMessage)
        ToastUtil.showToast(msg)

    }
}
