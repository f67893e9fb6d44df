/*
 * Handles file upload and common account calls. getAwsUploadConfig fetches an UploadResponse.
 * realUpload then sends a content Uri to that response's res_url with its aws_header values, and
 * uploadFileCallBack posts an upload callback. Two lazily created services are shared by all
 * methods, and each request is bound to this model's lifecycle.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import android.net.Uri
import android.util.Log
import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.UploadReqCallBackData
import com.dalsavan.app.entity.UploadRespCallBackData
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.CommonService
import com.dalsavan.app.net.service.FileService
import com.dalsavan.common.BaseApp
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider
import media.upload.UriRequestBody

class FileModel(val lifecycle: Lifecycle?) : BaseModel() {

    private val commonServiceLazy = lazy {
        RetrofitProvider.createService(CommonService::class.java)
    }

    val fileServiceLazy = lazy {
        RetrofitProvider.createService(FileService::class.java)
    }


    fun getAwsUploadConfig(type: Int, fileName: String, listener: BaseObserver<UploadResponse>) {
        fileServiceLazy.value?.getAwsUploadConfig(type, fileName)
            .doRequestWithObserver(lifecycle, listener)
    }


    val commonService: CommonService?
        get() = commonServiceLazy.value


    fun realUpload(
        uri: Uri?,
        awsConfig: UploadResponse?,
        listener: com.dalsavan.common.http.HttpObserver<Unit>
    ) {
        // A null uri returns without notifying the listener.
        uri ?: return
        val context = BaseApp.getAppContext()
        val contentResolver = context.contentResolver
        val mime = contentResolver.getType(uri)
        Log.d("TAG", "realUpload: MimeType:" + mime)
        // The body is read from the content resolver, so the file does not have to be loaded into
        // memory here.
        val uriRequestBody = UriRequestBody(contentResolver, uri)
        val headerMap = HashMap<String, String>()
        // A Uri whose type the resolver cannot report is sent as application/octet-stream.
        val contentType = mime ?: "application/octet-stream"
        headerMap["Content-Type"] = contentType
        if (awsConfig != null) {
            awsConfig?.run {
                aws_header?.run {
                    // Only the first value of each header list is used. These entries are added
                    // after Content-Type, so a config header with that same key replaces the
                    // resolver's type.
                    for ((k, v) in entries) {
                        headerMap.put(k, v.get(0))
                    }
                }
            }
        }
        // Requires a non-null awsConfig with a non-null res_url. Otherwise the !! throws before
        // any request is made.
        fileServiceLazy.value?.realUpload(
            headerMap,
            awsConfig?.res_url!!,
            uriRequestBody
        ).doRequestWithObserver(lifecycle, listener)
    }

    fun getBroadcast(page: Int, listener: BaseObserver<BroadcastEntity>) {
        commonService?.getBroadcastList(page).doRequestWithObserver(lifecycle, listener)
    }

    /**
     * The refreshed user info goes to UserSession; failures are ignored.
     */
    fun refreshToken() {
        commonService?.refreshToken().doRequestWithObserver(lifecycle, RefreshTokenObserver())
    }

    fun uploadFileCallBack(uploadReqCallBackData: UploadReqCallBackData, listener: BaseObserver<UploadRespCallBackData>) {
        fileServiceLazy.value?.uploadFileCallBack(uploadReqCallBackData).doRequestWithObserver(lifecycle, listener)
    }

}
