/*
 * Uploads a file in three chained requests: fetch an upload config for the file's type and name,
 * send the file content with that config, then report the resulting key to the file service. Each
 * stage starts only from the previous stage's success handler. A failure at any stage ends the
 * chain and calls the callback's onFailure, if a callback was given, with a one-element list
 * holding the file. When serverSource equals 2, each stage also sends an analytics event recording
 * success or failure plus the key details. Batch uploads reuse the single-file path with one
 * merging result per file.
 */
package com.dalsavan.app.util

import com.dalsavan.app.entity.UploadFile
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.app.entity.UploadSuccess
import com.dalsavan.app.model.FileModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.FileUtils
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.common.http.HttpObserver
import com.evlato.event.Analytics

object FileUploadUtils {
    /**
     * One shared model serves every upload, so all requests go through the same instance and its
     * lifecycle.
     */
    private val model = FileModel(null)

    fun uploadFile(file: UploadFile, callback: FileUploadResult?) {
        val fileType = file.fileType
        val fileName = file.fileName
        // First stage: the config reply supplies file_key, file_key_all_path and the other fields
        // that the raw upload and the events use.
        model.getAwsUploadConfig(fileType, fileName, object : BaseObserver<UploadResponse>() {
            override fun onReqFailure(code: Int, err: String?) {
                // A null err becomes the text "null" through toString.
                callback?.onFailure(err.toString(), arrayListOf(file))
                if (file.serverSource == 2) {
                    HashMap<String, String?>().let { params ->
                        params["response_result"] = "failure:$err"
                        params["file_type"] = file.fileType.toString()
                        params["file_name"] = file.fileName
                        Analytics.trackEventWithParams("group_upload_aws_config", params)
                    }
                }
            }

            override fun onReqSuccess(response: BaseResponse<UploadResponse>) {
                // The success event is sent before the data null check, so it can log success with
                // no config fields.
                if (file.serverSource == 2) {
                    HashMap<String, String?>().let { params ->
                        params["response_result"] = "success"
                        response.data?.let { data ->
                            params["file_key"] = data.file_key
                            params["file_type"] = data.file_type.toString()
                            params["file_key_all_path"] = data.file_key_all_path
                            params["res_url"] = data.res_url
                        }
                        Analytics.trackEventWithParams("group_upload_aws_config", params)
                    }
                }
                // Without config data there is nothing to upload to, so the chain ends here with a
                // fixed error message.
                val uploadResponse = response.data ?: run {
                    callback?.onFailure("empty upload config", arrayListOf(file))
                    return
                }
                val uri = FileUtils.getFileUri(file.file)
                // Second stage: the file content, addressed by its URI, is sent using the fetched
                // config.
                model.realUpload(uri, uploadResponse, object : HttpObserver<Unit>() {

                    override fun onFailure(e: Throwable) {
                        callback?.onFailure(e.message.toString(), arrayListOf(file))
                        if (file.serverSource == 2) {
                            HashMap<String, String?>().let { params ->
                                params["response_result"] = "failure:${e.message}"
                                params["file_key"] = uploadResponse.file_key
                                params["file_type"] = uploadResponse.file_type.toString()
                                params["file_key_all_path"] = uploadResponse.file_key_all_path
                                params["res_url"] = uploadResponse.res_url
                                Analytics.trackEventWithParams("group_upload_aws", params)
                            }
                        }
                    }

                    override fun onSuccessful(response: Unit) {
                        if (file.serverSource == 2) {
                            HashMap<String, String?>().let { params ->
                                params["response_result"] = "success"
                                params["file_key"] = uploadResponse.file_key
                                params["file_type"] = uploadResponse.file_type.toString()
                                params["file_key_all_path"] = uploadResponse.file_key_all_path
                                params["res_url"] = uploadResponse.res_url
                                Analytics.trackEventWithParams("group_upload_aws", params)
                            }
                        }
                        // fileUrl takes file_key_all_path, and this same object is both reported
                        // in analytics and returned to the caller.
                        val success = UploadSuccess(uploadResponse.file_key, uploadResponse.file_key_all_path)
                        // Third stage: the file service receives the uploaded key together with
                        // serverSource and fileType.
                        val request = model.fileServiceLazy.value?.uploadFileCallBackV2(
                            file.serverSource,
                            file.fileType,
                            success.fileKey
                        )
                        BaseModel.doRequestWithObserver(request, model.lifecycle, object : BaseObserver<Unit>() {
                            override fun onReqFailure(code: Int, err: String?) {
                                if (file.serverSource == 2) {
                                    HashMap<String, String?>().let { params ->
                                        params["response_result"] = "failure:$err"
                                        params["file_key"] = success.fileKey
                                        params["file_type"] = file.fileType.toString()
                                        params["file_key_all_path"] = success.fileUrl
                                        Analytics.trackEventWithParams("group_upload_server", params)
                                    }
                                }
                                // Here the analytics event is sent before the callback, unlike the
                                // two earlier failure branches.
                                callback?.onFailure(err.toString(), arrayListOf(file))
                            }

                            override fun onReqSuccess(response: BaseResponse<Unit>) {
                                if (file.serverSource == 2) {
                                    HashMap<String, String?>().let { params ->
                                        params["response_result"] = "success"
                                        params["file_key"] = success.fileKey
                                        params["file_type"] = file.fileType.toString()
                                        params["file_key_all_path"] = success.fileUrl
                                        Analytics.trackEventWithParams("group_upload_server", params)
                                    }
                                }
                                // Only this path reports success, with a single-element list.
                                callback?.onSuccess(arrayListOf(success))
                            }
                        })
                    }

                })
            }

        })
    }

    /**
     * Starts one upload per file without waiting for the previous one; each gets its own
     * MergingUploadResult, but all share the same two empty lists, the full input list and the
     * outer callback. An empty list starts nothing and never calls callback.
     */
    fun uploadFiles(list: ArrayList<UploadFile>, callback: FileUploadResult?) {
        val images = ArrayList<UploadSuccess>()
        val videos = ArrayList<UploadFile>()
        list.forEach { file ->
            val uploadResult = MergingUploadResult(images, videos, list, callback)
            uploadFile(file, uploadResult)
        }
    }

    /**
     * Each result delivers its files as lists; uploadFile always passes a single-element list.
     */
    interface FileUploadResult {
        fun onSuccess(list: ArrayList<UploadSuccess>)
        fun onFailure(err: String, list: ArrayList<UploadFile>)
    }
}
