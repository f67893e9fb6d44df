/*
 * Handles the result of uploading an image file for a chat message. On success, the uploaded URL
 * goes onto the image payload, which is attached and sent through MessageModel. On failure, the
 * message is marked failed, saved and reported.
 */
package com.dalsavan.app.model

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.im.ImageMessage
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import core.AppHolder
import java.util.ArrayList

class ImageMessageUploadCallback(
    private val imageMessage: ImageMessage,
    private val imMessage: IMMessage,
    private val messageModel: MessageModel
) :
    FileUploadUtils.FileUploadResult {
    override fun onSuccess(r: ArrayList<UploadSuccess>) {
        // Only the first upload result is used, and later entries are ignored.
        val url = r[0].fileUrl
        imageMessage.url = url
        imMessage.setMessage(imageMessage)
        messageModel.sendMessage(imMessage, null)
    }

    override fun onFailure(msg: String, files: ArrayList<UploadFile>) {
        // The failure status is set first, so both the saved message and the send-error notice
        // carry FAIL.
        imMessage.setStatus(Status.FAIL)
        AppHolder.getInstance().updateMessage(imMessage)
        AppHolder.getInstance().notifySendError(-1, msg, imMessage)
        ToastUtil.show(msg)
    }
}
