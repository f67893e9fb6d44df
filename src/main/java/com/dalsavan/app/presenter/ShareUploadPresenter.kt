/*
 * Runs a file upload as a chain of callbacks. AwsUploadConfigObserver takes the upload
 * configuration response and starts the real upload of the local file. RealUploadObserver then
 * reports the stored file back through uploadFileCallBack. RequestUploadCallbackObserver finally
 * stores the returned ids on the presenter. Any stage that fails posts false to uploadSuccess.
 * UploadShareDataObserver and DeleteResourceObserver turn the results of later requests into
 * LiveData values that the UI observes.
 */
package com.dalsavan.app.presenter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.UploadReqCallBackData
import com.dalsavan.app.entity.UploadRespCallBackData
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.FileUtils
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.http.HttpObserver
import java.io.File

class ShareUploadPresenter : BaseNoUIPresenter() {
    /**
     * Built lazily with the presenter's lifecycle; the nested observers reach it through their
     * presenter reference to start each next stage.
     */
    val uploadModel by lazy { FileModel(lifecycle) }
    val activityModel by lazy { ActivityModel(lifecycle) }
    /**
     * All LiveData here is written with postValue, so the observers may deliver results from a
     * background thread.
     */
    val uploadResultData = MutableLiveData<UploadRespCallBackData>()
    /**
     * Every failure in the upload chain posts false here; only UploadShareDataObserver posts true.
     */
    val uploadSuccess = MutableLiveData<Boolean>()
    val uploadError = MutableLiveData<String>()
    val deleteSuccess = MutableLiveData<Boolean>()

    /**
     * Stays -1 until RequestUploadCallbackObserver succeeds, so -1 means no upload has been
     * confirmed yet.
     */
    var resDbId = -1

    /**
     * Set from small_res_url after a confirmed upload; becomes an empty string if the server sends
     * none.
     */
    var smallResUrl = ""

    override fun initData() {
    }

    override fun releaseResources() {
    }

    /**
     * First stage: holds the local path and file type until the configuration response arrives.
     */
    class AwsUploadConfigObserver(
        private val filePath: String,
        private val presenter: ShareUploadPresenter,
        private val fileType: Int
    ) :
        BaseObserver<UploadResponse>() {
        override fun onReqSuccess(response: BaseResponse<UploadResponse>) {
            val file = File(filePath)
            // The path is turned into a Uri because realUpload takes a Uri; fileType is passed
            // along for the later callback request.
            val localUri = FileUtils.getFileUri(file)
            presenter.uploadModel.realUpload(
                localUri,
                response.data,
                RealUploadObserver(presenter, fileType, response.data)
            )
        }

        override fun onReqFailure(code: Int, message: String?) {
            presenter.uploadSuccess.postValue(false)
        }

    }

    class RealUploadObserver(
        private val presenter: ShareUploadPresenter,
        private val fileType: Int,
        private val uploadResponse: UploadResponse?
    ) :
        HttpObserver<Unit>() {
        override fun onSuccessful(response: Unit) {
            Log.d("TAG", "onReqSuccess:========== ")
            // Combines the fileType from the first stage with res_url and file_key from the
            // configuration response, so the server can link the uploaded file to a record.
            val data = UploadReqCallBackData(
                fileType,
                uploadResponse?.res_url!!,
                uploadResponse?.file_key!!
            )
            presenter.uploadModel.uploadFileCallBack(
                data,
                RequestUploadCallbackObserver(presenter)
            )
        }

        override fun onFailure(e: Throwable) {
            presenter.uploadSuccess.postValue(false)
            Log.d("TAG", "PUT--上传失败:" + e.message)
        }
    }

    class RequestUploadCallbackObserver(private val presenter: ShareUploadPresenter) :
        BaseObserver<UploadRespCallBackData>() {
        override fun onReqSuccess(response: BaseResponse<UploadRespCallBackData>) {
            val data = response.data
            // The whole response is published, then res_db_id and small_res_url are also kept on
            // the presenter for later requests.
            presenter.uploadResultData.postValue(data)
            presenter.resDbId = data?.res_db_id!!
            presenter.smallResUrl = data?.small_res_url.orEmpty()

            Log.d("TAG", "uploadFileCallBack--onReqSuccess:========== ")
        }

        override fun onReqFailure(code: Int, message: String?) {
            presenter.uploadSuccess.postValue(false)
            Log.d("TAG", "uploadFileCallBack--onReqFailure:========== ")
        }

    }

    class UploadShareDataObserver(private val presenter: ShareUploadPresenter) :
        BaseObserver<Any?>() {
        override fun onReqSuccess(response: BaseResponse<Any?>) {
            presenter.uploadSuccess.postValue(true)
        }

        override fun onReqFailure(code: Int, message: String?) {
            // The server message is forwarded as it is and may be null.
            presenter.uploadError.postValue(message)
        }

    }

    class DeleteResourceObserver(private val presenter: ShareUploadPresenter) :
        BaseObserver<Any?>() {
        override fun onReqSuccess(response: BaseResponse<Any?>) {
            presenter.deleteSuccess.postValue(true)
        }

        /**
         * A failed delete posts nothing, so deleteSuccess only ever receives true.
         */
        override fun onReqFailure(code: Int, message: String?) {
        }

    }
}
