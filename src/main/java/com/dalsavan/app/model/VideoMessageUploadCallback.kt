/*
 * Handles the result of uploading a video file for a chat message. On success, the payload gets
 * the uploaded URL and the message is sent through MessageModel. On failure, it is marked failed,
 * saved, reported with code -1 and shown as a toast.
 */
package com.dalsavan.app.model

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.im.VideoMessage
import com.dalsavan.app.util.FileUploadUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import core.AppHolder
import java.util.ArrayList

class VideoMessageUploadCallback(
    private val videoMessage: VideoMessage,
    private val imMessage: IMMessage,
    private val messageModel: MessageModel
) :
    FileUploadUtils.FileUploadResult {


    override fun onSuccess(r: ArrayList<UploadSuccess>) {
        val url = r[0].fileUrl
        videoMessage.url = url
        // The first-frame URL receives the same URL as the video itself, because this result
        // carries no separate frame image.
        videoMessage.firstFrameUrl = url
        imMessage.setMessage(videoMessage)
        messageModel.sendMessage(imMessage, null)
    }

    override fun onFailure(msg: String, files: ArrayList<UploadFile>) {
        imMessage.setStatus(Status.FAIL)
        AppHolder.getInstance().updateMessage(imMessage)
        AppHolder.getInstance().notifySendError(-1, msg, imMessage)
        ToastUtil.show(msg)
    }
}
