/*
 * Declares the Retrofit endpoints behind chat and home-screen tasks: sending messages,
 * acknowledging them and marking them read, intimacy and bonus lists, quick-reply groups with
 * create, update, delete and reorder, reward claims, file upload for chat messages, greetings and
 * gift requests. Each method picks its encoding. Small scalar or payload-string posts use form
 * fields, entities and maps go as a @Body through the converter, uploads use a MultipartBody, and
 * GETs use query strings. Methods returning BaseResponse<Any> decode no typed data.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.AiTipContent
import com.dalsavan.app.entity.AskGiftListData
import com.dalsavan.app.entity.CreateQuickReplyEntity
import com.dalsavan.app.entity.DeleteQuickReplyEntity
import com.dalsavan.app.entity.IntimateEntity
import com.dalsavan.app.entity.MessageProfit
import com.dalsavan.app.entity.PostRewardBean
import com.dalsavan.app.entity.PrivatePictureSettings
import com.dalsavan.app.entity.QuickReplyEntity
import com.dalsavan.app.entity.QuickReplyGroupResponse
import com.dalsavan.app.entity.ReceivedReportMsg
import com.dalsavan.app.entity.SayHiData
import com.dalsavan.app.entity.SayHiResult
import com.dalsavan.app.entity.SendMsgResult
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.entity.UpdateQuickReplyEntity
import com.dalsavan.app.entity.UploadData
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MessageService {
    //发送单聊消息
    @FormUrlEncoded
    @POST("/v2/platform/message/sendMessage")
    fun sendMessage(@Field("payload") param: String): Observable<BaseResponse<SendMsgResult>>?

    //消息消费回执上报
    @POST("/v2/platform/message/receiveMsgReport")
    fun reportMsgToServer(@Body msg: ReceivedReportMsg): Observable<BaseResponse<Any>>?

    //消息设为已读
    @FormUrlEncoded
    @POST("/v2/platform/message/read")
    fun readMessage(@Field("send_id") send: String, @Field("receive_id") receive: String): Observable<BaseResponse<Any>>?

    /**
     * 亲密度，粉丝列表
     */
    @GET("/v2/platform/anchorIntimateValues/getIntimateType")
    fun getIntimateConversation(@Query("intimate_type") type: Int, @Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResponse<IntimateEntity>>

    /**
     * 首页待领奖励弹框
     */
    @GET("/v2/platform/anchorIntimateValues/getIntimateTypeV2")
    fun getIntimateUser(@Query("intimate_type") type: Int): Observable<BaseResponse<IntimateEntity>>

    /**
     * 首页待领取红包弹框
     */
    @GET("/v2/platform/users/bonusList")
    fun getBonusUser(): Observable<BaseResponse<IntimateEntity>>

        //获取礼物配置信息
    @FormUrlEncoded
    @POST("/v2/platform/gifts/receiveDemandInfo")
    fun getGiftRewords(@Field("message_id") messageId: String, @Field("demand_scene") demandScene: String): Observable<BaseResponse<Any>>?

    // 获取私密照开关
    @GET("/v2/platform/users/secretImgDoor")
    fun getPrivatePictureSwitch(@Query("fake_chat_id") fakeChatId: Long): Observable<BaseResponse<PrivatePictureSettings>>

    // 获取新用户招呼消息
    @POST("/v2/platform/message/sendActiveMsg")
    fun sendActiveMsg(@Body activeMsgParams: HashMap<String, Long>): Observable<BaseResponse<Any>>

    //获取AI消息内容
    @GET("/v2/platform/message/aiReplyTip")
    fun getAiReplyContent(@Query("user_id") fakeChatId: String): Observable<BaseResponse<AiTipContent>>?

    //获取快捷回复组
    @GET("/v2/platform/quickReplyGroup/getAll")
    fun getQuickReplyGroup(@Query("version") version: Int): Observable<BaseResponse<QuickReplyGroupResponse>>?

    //收益流水
    @FormUrlEncoded
    @POST("/v2/platform/message/profit")
    fun messageProfit(@Field("channels") channels: String): Observable<BaseResponse<MessageProfit>>?
    
    //根据组id获取快捷回复列表
    @GET("/v2/platform/quickReply/getQuickReplyAllV2")
    fun getQuickReplyListByGroupId(@Query("group_id") groupId: Int, @Query("op_type") opType: Int): Observable<BaseResponse<QuickReplyEntity>>?

    //获取自己选择的快捷回复
    @GET("/v2/platform/quickReply/getQuickReplyAll")
    fun queryQuickReplyList(): Observable<BaseResponse<QuickReplyEntity>>

    //新增快捷回复
    @POST("/v2/platform/quickReply/createQuickReplyV2")
    fun createQuickReply(@Body reqEntity: CreateQuickReplyEntity): Observable<BaseResponse<Any>>

    //编辑快捷回复
    @POST("/v2/platform/quickReply/updateQuickReplyV2")
    fun updateQuickReply(@Body reqEntity: UpdateQuickReplyEntity): Observable<BaseResponse<Any>>

    //删除快捷回复
    @POST("/v2/platform/quickReply/deleteQuickReplyV2")
    fun deleteQuickReply(@Body reqEntity: DeleteQuickReplyEntity): Observable<BaseResponse<Any>>

    //更新快捷回复排序
    @PUT("/v2/platform/quickReply/updateQuickReplySort")
    fun updateQuickReplySort(@Body reqEntity: SortPostEntity): Observable<BaseResponse<Any>>

    //判断今天是否已领取红包
    @GET("/v2/platform/richerRecommends/findNotCollection")
    fun findNotCollection(@Query("user_id") userId: String): Observable<BaseResponse<PostRewardBean>>

    //首页提现任务点击领奖
    @FormUrlEncoded
    @POST("/v2/platform/users/receiveBonus")
    fun receivePostRewardTask(@Field("id") userId: Int): Observable<BaseResponse<Any>>?

    @GET("/v2/platform/users/receiveBonus")
    fun receiveGiveLikeTask(): Observable<BaseResponse<Any>>?

    // 首页购买任务点击领奖
    @GET("/v2/platform/users/contactRewardReceive")
    fun receivePurchaseTask(@Query("id") type: Int, @Query("user_id") userId: Int): Observable<BaseResponse<Any>>?

    //首页订阅任务点击领奖
    @GET("/v2/platform/users/subscribeRewardReceive")
    fun receiveSubscriptionTask(@Query("id") type: Int, @Query("user_id") userId: Int): Observable<BaseResponse<Any>>?


    //文件上传通道
    @POST("/v2/platform/files/uploadMessage")
    fun uploadFileByIMMessage(@Body fileBody: MultipartBody): Observable<BaseResponse<UploadData>>?

    //通知服务器向新聊天用户发招呼消息
    @FormUrlEncoded
    @POST("/v2/platform/message/sendHi")
    fun sayHi(@Field("receiver_id") receiver: Long): Observable<BaseResponse<SayHiResult>>?

    //首页打招呼
    @FormUrlEncoded
    @POST("/v2/platform/message/activeListSendHi")
    fun sendSayHiMsg(@Field("peer_id") id: Long): Observable<BaseResponse<SayHiData>>?

    //询问礼物
    @FormUrlEncoded
    @POST("/v2/platform/gifts/sendDemandInfo")
    fun askGift(@Field("payload") param: String, @Field("scene") scene: String?): Observable<BaseResponse<Any>>?

    //免费礼物
    @FormUrlEncoded
    @POST("/v2/platform/giftsSend/sendDemand")
    fun freeSendGift(@Field("payload") param: String): Observable<BaseResponse<Any>>?

    // 获取有偿礼物配置
    @GET("/v2/platform/gifts/giftsList")
    fun getGiftList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("app_id") appId: Int,
        @Query("label_value") labelValue: String): Observable<BaseResponse<AskGiftListData>>?

}
