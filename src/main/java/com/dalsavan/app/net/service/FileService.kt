/*
 * Declares Retrofit endpoints for uploading and removing files. uploadFile posts a multipart body
 * to the app server. realUpload sends a PUT to whatever full URL and header map the caller passes,
 * so it bypasses the base URL. getAwsUploadConfig and uploadFileCallBackV2 carry the file type,
 * name and key as form fields. deleteResource reverts a file by its type and database id.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.UploadData
import com.dalsavan.app.entity.UploadReqCallBackData
import com.dalsavan.app.entity.UploadRespCallBackData
import com.dalsavan.app.entity.UploadResponse
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Description:  文件相关接口集合
 */
interface FileService {

    /**
     * Sends UploadReqCallBackData as the request body through the configured converter, unlike
     * uploadFileCallBackV2, which posts form fields. That method's path has no leading slash, so
     * Retrofit resolves it against the base URL's path rather than the host root.
     */
    @POST("/v2/platform/files/uploadFileCallBack")
    fun uploadFileCallBack(@Body data: UploadReqCallBackData): Observable<BaseResponse<UploadRespCallBackData>>

    /**
     *  文件上传
     * @param file MultipartBody
     * @return Observable<BaseResponse<UploadData>>?
     */
    @POST("/v2/platform/files/uploadMessage")
    fun uploadFile(@Body file: MultipartBody): Observable<BaseResponse<UploadData>>?



    @PUT
    fun realUpload(@HeaderMap headers: Map<String, String>,
                   @Url url: String,
                   @Body `object`: RequestBody
    ): Observable<Unit>

    /**
     * 获取AWS上传配置
     */
    @FormUrlEncoded
    @POST("/v2/platform/files/uploadFile")
    fun getAwsUploadConfig(@Field("file_type") fileType: Int,
                           @Field("file_name") fileName: String): Observable<BaseResponse<UploadResponse>>

    /**
     * 上传之后的回调
     */
    @FormUrlEncoded
    @POST("v2/platform/files/uploadCallBackV2")
    fun uploadFileCallBackV2(@Field("source") source: Int,
                             @Field("file_type") fileType: Int,
                             @Field("res_file_key") resFileKey: String): Observable<BaseResponse<Unit>>

    /**
     * 删除文件
     * @param fileType String 文件类型
     * @param fileKey Int 资源id
     * @return Observable<BaseResponse<Any>>
     */
    @FormUrlEncoded
    @POST("/v2/platform/files/uploadRevert")
    fun deleteResource(@Field("file_type") fileType: String, @Field("res_db_id") fileKey: Int): Observable<BaseResponse<Any>>
}
