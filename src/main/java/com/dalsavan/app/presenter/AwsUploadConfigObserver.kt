/*
 * Handles the reply to the upload-configuration request, the first of two upload steps: on success
 * it turns the local file into a Uri and starts the actual upload through the presenter's file
 * model, with RealUploadObserver reporting the outcome.
 */
package com.dalsavan.app.presenter

import android.net.Uri
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.FileUtils
import com.dalsavan.common.http.BaseResponse
import java.io.File

class AwsUploadConfigObserver(private val filePath: String, val mPresenter: FeedbackPresenter,private val fileType: Int) : BaseObserver<UploadResponse>() {
    override fun onReqSuccess(response: BaseResponse<UploadResponse>) {

        val file = File(filePath)
        val fileUri: Uri? = FileUtils.getFileUri(file)

        val data = response.data
        val realUploadObserver = RealUploadObserver(data, mPresenter)

        // Reading feedbackModel.value creates the FileModel on its first use.
        mPresenter.feedbackModel.value.realUpload(fileUri, data,realUploadObserver)
    }

    override fun onReqFailure(code: Int, error: String?) {
        // On failure no upload is started, so the presenter only receives false.
        mPresenter.uploadStatus.postValue(false)
    }


}
