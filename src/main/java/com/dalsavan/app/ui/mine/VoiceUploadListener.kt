/*
 * Uploads a finished voice recording for VoiceActivity. On submit it checks for a presenter and an
 * existing file, then shows loading. It then builds a multipart form with the file, an upload type
 * and the duration, and hands the resulting observable to BaseModel.request with an
 * UploadVoiceCallback. Start and finish events do nothing, so only an explicit submit sends
 * anything.
 */
package com.dalsavan.app.ui.mine

import com.dalsavan.app.entity.UploadData
import com.dalsavan.app.presenter.UploadVoiceCallback
import com.dalsavan.app.presenter.VoicePresenter
import com.dalsavan.app.ui.view.VoiceIntoRecordView
import com.dalsavan.common.LogUtils
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class VoiceUploadListener(private val activity: VoiceActivity) :
    VoiceIntoRecordView.AudioRecordListener {

    override fun startAudioRecord() {
        // Nothing to do when recording starts.
    }

    override fun recordFinish(duration: Long, audioFile: File) {
        // The upload fires on submit below.
    }

    override fun submit(duration: Long, audioFile: File) {
        // Without a VoicePresenter attached nothing happens, and no loading indicator is shown.
        val presenter = activity.presenter as VoicePresenter? ?: return
        val paramDuration = duration.toString()
        val voicePath = audioFile.absolutePath
        // An empty path, or a file that no longer exists, returns silently before loading is
        // shown.
        if (voicePath.isEmpty()) return

        val voiceFile = File(voicePath)
        if (!voiceFile.exists()) return

        (presenter.view as IVoiceView?)?.showLoading(true)
        val usersModel = presenter.model.value
        val callback = UploadVoiceCallback(presenter)
        // The observable stays null when the model has no file service.
        val observable: Observable<BaseResponse<UploadData>>? =
            usersModel.fileService.value?.let { service ->
                val requestBody = voiceFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                val builder = MultipartBody.Builder().apply {
                    addFormDataPart("file", voiceFile.name, requestBody)
                    // The duration goes out as the decimal string of the value passed in, e.g. 12
                    // becomes "12".
                    addFormDataPart("upload_type", 1.toString())
                    addFormDataPart("duration", paramDuration)
                    LogUtils.d("name:${voiceFile.name}")
                    setType(MultipartBody.FORM)
                }
                service.uploadFile(builder.build())
            }
        BaseModel.request(observable, usersModel.owner, callback)
    }
}
