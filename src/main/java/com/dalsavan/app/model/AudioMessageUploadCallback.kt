/*
 * Handles the result of uploading an audio file for a chat message. On success, the uploaded URL
 * is stored on the audio payload and the message is sent through MessageModel. On failure, the
 * message is marked failed and the error is reported.
 */
package com.dalsavan.app.model

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.im.AudioMessage
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import core.AppHolder
import java.util.ArrayList

class AudioMessageUploadCallback(
    private val audioMessage: AudioMessage,
    private val imMessage: IMMessage,
    private val messageModel: MessageModel
) :
    FileUploadUtils.FileUploadResult {
    override fun onSuccess(r: ArrayList<UploadSuccess>) {
        // Only the first upload result is read, and any further entries are ignored.
        val url = r[0].fileUrl
        audioMessage.url = url
        imMessage.setMessage(audioMessage)
        messageModel.sendMessage(imMessage, null)
    }

    override fun onFailure(msg: String, files: ArrayList<UploadFile>) {
        // The status is set before updateMessage, so the stored copy already shows FAIL when
        // notifySendError fires with code -1.
        imMessage.setStatus(Status.FAIL)
        AppHolder.getInstance().updateMessage(imMessage)
        AppHolder.getInstance().notifySendError(-1, msg, imMessage)
        ToastUtil.show(msg)
    }
}
