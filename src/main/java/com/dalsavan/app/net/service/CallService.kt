package com.dalsavan.app.net.service

import com.dalsavan.app.call.bean.CallBaseInfo
import com.dalsavan.app.entity.CallPrice
import com.dalsavan.app.entity.CallState
import com.dalsavan.app.entity.DeductionData
import com.dalsavan.app.entity.call.CallDurationData
import com.dalsavan.app.entity.call.CallIncomeInfo
import com.dalsavan.app.entity.call.CallRecordResponse
import com.dalsavan.app.entity.call.CallTypeData
import com.dalsavan.app.entity.call.RedPoint
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description: 视频通讯通用接口
 */
interface CallService {
    /**
     * 修改通话价格
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/setCallPriceV2")
    fun setMyCallPrice(@Field("chat_price") price: Int): Observable<BaseResponse<Any>>

    /**
     * 获取通话价格
     */
    @GET("/v2/platform/call/callPriceV2")
    fun getCallPrice(): Observable<BaseResponse<CallPrice>>

    /**
     * 获取通话记录
     */
    @GET("/v2/platform/callLog/historyCallListV2")
    fun getCallRecord(@Query("page") page: Int): Observable<BaseResponse<CallRecordResponse>>

    /**
     * 新的通话记录红点
     */
    @GET("/v2/platform/callLog/redPoint")
    fun getCallLogRedPoint(): Observable<BaseResponse<RedPoint>>

    /**
     * 通话状态
     */
    @GET("/v2/platform/call/check")
    fun checkCallState(@Query("channel_name") channelName: String): Observable<BaseResponse<CallState>>

    /**
     * 按照类型显示邀请页面
     */
    @GET("/v2/platform/call/callTypeData")
    fun getCallTypeData(@Query("channel_name") channelName: String): Observable<BaseResponse<CallTypeData>>

    /**
     * 接受通话请求
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/accept")
    fun acceptCall(@Field("channel_name") channelName: String,
                   @Field("open_work_mode") openWorkMode: Boolean): Observable<BaseResponse<CallBaseInfo>>

    /**
     * 远程邀请视频
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/invited")
    fun invitedCall(@Field("remote_id") remoteId: String,
                    @Field("page_location") pageLocation: String): Observable<BaseResponse<CallBaseInfo>>

    /**
     * 上报打点数据信息
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/callPoint")
    fun reportCallPoint(@Field("channel_name") channelName: String?,
                        @Field("remote_id") remoteId: String?,
                        @Field("point_type") pointType: String): Observable<BaseResponse<Any>>

    /**
     * 上报通话步骤
     */
    @FormUrlEncoded
    @POST("v2/platform/call/reportCallStep")
    fun reportCallStep(@Field("channel_name") channelName: String?,
                       @Field("step") step: String): Observable<BaseResponse<Any>>

    /**
     * 接收通话请求
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/receive")
    fun receiveCall(@Field("channel_name") channelName: String): Observable<BaseResponse<Any>>

    /**
     * 取消通话
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/cancel")
    fun cancelCall(@Field("channel_name") channelName: String): Observable<BaseResponse<Any>>

    /**
     * 拒绝
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/refused")
    fun refuesdCall(@Field("channel_name") channelName: String): Observable<BaseResponse<Any>>

    /**
     * 关闭
     */
    @FormUrlEncoded
    @POST("/v2/platform/call/close")
    fun closeCall(@Field("channel_name") channelName: String): Observable<BaseResponse<Any>>

    /**
     * 获取通话收益表
     */
    @GET("/v2/platform/call/incomeInfo")
    fun getIncomeInfo(@Query("project") project: String): Observable<BaseResponse<CallIncomeInfo>>


    /**
     * 获取通话交易记录
     */
    @GET("/v2/platform/call/income")
    fun getCallIncome(@Query("channel_name") channelName: String): Observable<BaseResponse<DeductionData>>

    /**
     *play直播通话收益列表
     */
    @GET("v2/platform/call/myLevelCalls")
    fun getCallDurationRecord(@Query("page") page: Int,@Query("query_type") queryType: Int): Observable<BaseResponse<CallDurationData>>

}
