/*
 * Declares the Retrofit endpoints for gifts: paid and free gift catalogs, effect resources,
 * sending a paid gift, and reading a switch by id. Each call returns a cold RxJava Observable, so
 * no request goes out until something subscribes, and each subscription makes its own request.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.AccountData
import com.dalsavan.app.entity.DemandGiftData
import com.dalsavan.app.entity.GiftEffectSource
import com.dalsavan.app.entity.GiftSwitch
import com.dalsavan.app.entity.GiftsData
import com.dalsavan.app.entity.SendGiftReq
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The paid and free list calls both decode into GiftsData and differ only by path. giftSend sends
 * SendGiftReq as the body through the registered converter and answers with AccountData.
 */
interface GiftService {
    /**
     * 有偿礼物列表
     */
    @GET("/v2/platform/gifts/demandList")
    fun giftList(): Observable<BaseResponse<GiftsData>>

    /**
     * 免费礼物列表
     */
    @GET("/v2/platform/giftsSend/giftsList")
    fun freeGiftList(): Observable<BaseResponse<GiftsData>>

    /**
     * 送有偿礼物
     */
    @POST("/v2/platform/gifts/sendDemand")
    fun giftSend(@Body reqEntity: SendGiftReq): Observable<BaseResponse<AccountData>>

    @FormUrlEncoded
    @POST("/v2/platform/giftsSend/v2/giftsList")
    fun getDemandGiftList(@Field("user_id") userId: Long): Observable<BaseResponse<DemandGiftData>>

    /**
     * 动效资源列表
     */
    @GET("/v2/platform/gifts/dynamicEffectSource")
    fun giftEffectSourceList(): Observable<BaseResponse<GiftEffectSource>>

    //免费礼物动效开关
    @GET("v2/platform/giftsSend/switch")
    fun giftSwitch(@Query("id") id: Long): Observable<BaseResponse<GiftSwitch>>
}
