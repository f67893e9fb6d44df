/*
 * Uploads a finished voice recording through the VoicePresenter's model. submit checks the file
 * and shows loading. It then builds a multipart form with the file, upload_type 1 and the
 * duration, and passes the request, the model's lifecycle and an UploadVoiceCallback to
 * BaseModel.request. recordFinish and startAudioRecord do nothing.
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

class VoiceRecordListener(private val activity: VoiceActivity) :
    VoiceIntoRecordView.AudioRecordListener {

    override fun submit(voiceDuration: Long, file: File) {
        val presenter = activity.presenter as VoicePresenter?
        if (presenter != null) {
            // The duration goes out as decimal text, so 15000 is sent as "15000".
            val duration = voiceDuration.toString()
            val path = file.absolutePath
            // An empty path or a missing file also drops the upload, before loading is shown.
            if (path.isNotEmpty() && File(path).exists()) {
                (presenter.mvpView as IVoiceView?)?.showLoading(true)
                val model = presenter.voiceModel.value
                val callback = UploadVoiceCallback(presenter)
                val fileService = model.fileService.value
                // When the model has no file service, this stays null and is still handed to
                // BaseModel.request.
                var observable: Observable<BaseResponse<UploadData>>? = null
                if (fileService != null) {
                    val uploadFile = File(path)
                    val body = uploadFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    val builder = MultipartBody.Builder()
                    builder.addFormDataPart("file", uploadFile.name, body)
                        .addFormDataPart("upload_type", 1.toString())
                        .addFormDataPart("duration", duration)
                    LogUtils.d("name:" + uploadFile.name)
                    // FORM gives the whole body the multipart/form-data type, alongside the type
                    // set on the file part.
                    builder.setType(MultipartBody.FORM)
                    observable = fileService.uploadFile(builder.build())
                }
                BaseModel.request(observable, model.lifecycle, callback)
            }
        }
    }

    override fun recordFinish(
        duration: Long,
        file: File
    ) {
    }

    override fun startAudioRecord() {
    }
}
