/*
 * Declares Retrofit endpoints shared across the app: token refresh, update check, configuration,
 * country report, messaging token, heartbeat, broadcasts, notices and languages. All results come
 * wrapped in BaseResponse, and only refreshToken is declared with a nullable Observable.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.BroadcastEntity
import com.dalsavan.app.entity.CommonMessage
import com.dalsavan.app.entity.Config
import com.dalsavan.app.entity.LanguageEntity
import com.dalsavan.app.entity.NoticeData
import com.dalsavan.app.entity.RtmToken
import com.dalsavan.app.entity.UpdateData
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.work.HeartResponse
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description:  公用接口集合
 */
interface CommonService {

    /**
     * Declared with a nullable return type, so Kotlin callers need a safe call before subscribing.
     */
    @GET("/v2/platform/users/refreshToken")
    fun refreshToken(): Observable<BaseResponse<UserInfo>>?

    /**
     * 更新
     */
    @FormUrlEncoded
    @POST("/v2/platform/index/up")
    fun checkUpdate(@Field("version") version: String?): Observable<BaseResponse<UpdateData>>

    @GET("/v2/platform/users/config")
    fun commonConfig(): Observable<BaseResponse<CommonMessage>>
    /**
     * Posts the country as a single form field; the reply carries no typed payload.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/reportUserCountry")
    fun reportUserISO(@Field("country")country:String): Observable<BaseResponse<Any>>

    @GET("/v2/platform/agora/config")
    fun getConfig(): Observable<BaseResponse<Config>>

    /**
     * Fetches a token for real-time messaging and takes no parameters.
     */
    @GET("/v2/platform/agora/rtmToken")
    fun getRtmToken(): Observable<BaseResponse<RtmToken>>

    /**
     * Both flags travel as query parameters, so an idle client in the background sends
     * is_calling=false and is_background=true.
     */
    @GET("/v2/platform/users/heart")
    fun keepHeart(@Query("is_calling") isCalling: Boolean,
                  @Query("is_background") isBackground: Boolean): Observable<BaseResponse<HeartResponse>>

    @GET("/v2/platform/users/broadcastListV2")
    fun getBroadcastList(@Query("query_type") type: Int): Observable<BaseResponse<BroadcastEntity>>

    /**
     * 官方公告列表
     */
    @POST("/v2/platform/officialNotice/noticesList")
    fun getNotice(): Observable<BaseResponse<NoticeData>>

    /**
     * Fetches every language via GET, unlike the notice list, which is requested with POST.
     */
    @GET("/v2/platform/language/all")
    fun getAllLanguage(): Observable<BaseResponse<LanguageEntity>>
}
