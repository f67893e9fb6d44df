/*
 * Reports the second upload step to FeedbackPresenter. The reply itself is Unit, so the results
 * come from the UploadResponse of the configuration step.
 */
package com.dalsavan.app.presenter

import android.util.Log
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.common.http.HttpObserver

class RealUploadObserver(private val uploadResponse: UploadResponse?, private val mPresenter:FeedbackPresenter):HttpObserver<Unit>(){

    override fun onSuccessful(response: Unit) {

        // With file_type 1, the key is kept and the whole response is posted. Any other type, or a
        // null response, posts only the key and its full path, which may be null.
        if (uploadResponse?.file_type==1) {
            mPresenter.uploadedFileKeys.add(uploadResponse.file_key)
            mPresenter.fileUploadResult.postValue(uploadResponse)
            Log.d("TAG", "onReqSuccess:==========resUrlBuilder: "+ mPresenter.uploadedFileKeys)
        }else{
            mPresenter.fileKeyAllPathResult.postValue(uploadResponse?.file_key_all_path)
            mPresenter.fileKeyResult.postValue(uploadResponse?.file_key)

        }
    }

    override fun onFailure(e: Throwable) {
        mPresenter.uploadStatus.postValue(false)

        Log.d("TAG", "PUT--上传失败:${e.message}")
    }

}
