/*
 * Declares the HTTP endpoints for user accounts, profiles, albums, unions, intimacy, feedback,
 * push settings and reward tasks as a Retrofit interface, whose implementation Retrofit builds at
 * runtime from the annotations. Each method turns its arguments into query parameters, form fields
 * or a request body. It returns an RxJava Observable, or in one case a Retrofit Call, carrying the
 * server's BaseResponse envelope typed by the expected entity. The methods share no state and have
 * no required call order. Paths that start with "/" resolve against the host root, the others
 * against the base URL's own path.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.ActiveTips
import com.dalsavan.app.entity.AlbumData
import com.dalsavan.app.entity.AlbumItemResponse
import com.dalsavan.app.entity.AnchorIncomeLevelInfo
import com.dalsavan.app.entity.AnchorInfo
import com.dalsavan.app.entity.AnchorPrivateMediaResp
import com.dalsavan.app.entity.Answer
import com.dalsavan.app.entity.ApplyData
import com.dalsavan.app.entity.BanInfo
import com.dalsavan.app.entity.BindVerifyCodeReq
import com.dalsavan.app.entity.BlackList
import com.dalsavan.app.entity.BlackToggleReq
import com.dalsavan.app.entity.CharmingTaskEntity
import com.dalsavan.app.entity.ChatAnchorInfo
import com.dalsavan.app.entity.CheckRegister
import com.dalsavan.app.entity.CompleteInfo
import com.dalsavan.app.entity.CurrentPhoneCheck
import com.dalsavan.app.entity.CurrentPhoneCheckReq
import com.dalsavan.app.entity.DailyPlanEntity
import com.dalsavan.app.entity.FaceCertificationStatus
import com.dalsavan.app.entity.FeedbackSubmitReq
import com.dalsavan.app.entity.FeedbackType
import com.dalsavan.app.entity.IncomeUpdateTime
import com.dalsavan.app.entity.IntimacyDetailResponse
import com.dalsavan.app.entity.IntimacyExplainEntity
import com.dalsavan.app.entity.IntimacyExplainResponse
import com.dalsavan.app.entity.IntimateInfo
import com.dalsavan.app.entity.InviteActivityTipData
import com.dalsavan.app.entity.InvitedRankUser
import com.dalsavan.app.entity.Label
import com.dalsavan.app.entity.LanguageData
import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.entity.MatchCallExtraInfo
import com.dalsavan.app.entity.NeedExamine
import com.dalsavan.app.entity.PagingInfo
import com.dalsavan.app.entity.PhoneBindReq
import com.dalsavan.app.entity.ProgramEntity
import com.dalsavan.app.entity.PushSwitch
import com.dalsavan.app.entity.PushSwitchResponse
import com.dalsavan.app.entity.PwdData
import com.dalsavan.app.entity.Questionnaire
import com.dalsavan.app.entity.ReceiveTaskReq
import com.dalsavan.app.entity.ReportActionReq
import com.dalsavan.app.entity.SearchBeanResult
import com.dalsavan.app.entity.ShareContent
import com.dalsavan.app.entity.ShareIncomeResponse
import com.dalsavan.app.entity.ShareInfo
import com.dalsavan.app.entity.SortPostEntity
import com.dalsavan.app.entity.UnionCreate
import com.dalsavan.app.entity.UnionData
import com.dalsavan.app.entity.UnionExtractsResponse
import com.dalsavan.app.entity.UnionManagerBean
import com.dalsavan.app.entity.UnionWalletBean
import com.dalsavan.app.entity.UploadAlbumPhotoBean
import com.dalsavan.app.entity.UserData
import com.dalsavan.app.entity.UserDataRegister
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.VideoAlbumData
import com.dalsavan.app.entity.VoiceMsgEntity
import com.dalsavan.app.entity.WorkCenterBean
import com.dalsavan.app.entity.call.CallLevelInfo
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Several methods declare a nullable Observable, so their callers need safe calls; the rest can be
 * used directly.
 */
interface UserService {
    /**
     * The Kotlin parameter is named type but is sent as the code query parameter; with no leading
     * slash the path is appended to the base URL's path.
     */
    @GET("v2/platform/users/completeInfo")
    fun getCompleteInfo(@Query("code") type: Int): Observable<BaseResponse<CompleteInfo>>

    /**
     * Diamonds and type go as strings in the form body, so any number formatting is left to the
     * caller; the reply payload is untyped.
     */
    @POST("v2/platform/users/createGuides")
    @FormUrlEncoded
    fun createProgram(@Field("title") title: String,@Field("diamonds") diamonds: String,@Field("type") type: String):Observable<BaseResponse<Any>>

    /**
     * The return type is nullable, so callers must use a safe call even though the request takes
     * no arguments.
     */
    @GET("/v2/platform/users/listGuides")
    fun getProgramList():Observable<BaseResponse<ProgramEntity>>?

    @GET("/v2/platform/users/IntimacyExplainList")
    fun getIntimacyExplainList(@Query("peer_id") peerId:String):Observable<BaseResponse<IntimacyExplainEntity>>

    /**
     * Takes the same peer_id query as the list endpoints but decodes into IntimacyExplainResponse.
     */
    @GET("/v2/platform/users/intimacyExplain")
    fun getIntimacyExplain(@Query("peer_id") peerId:String):Observable<BaseResponse<IntimacyExplainResponse>>

    /**
     * Sends the same peer_id as the first list call but decodes into IntimateInfo instead of
     * IntimacyExplainEntity, so the two list calls are not interchangeable.
     */
    @GET("/v2/platform/users/IntimacyExplainListV2")
    fun getIntimacyExplainListV2(@Query("peer_id") peerId:String):Observable<BaseResponse<IntimateInfo>>

    /**
     * Both dates are passed through as plain strings with no formatting or checking here, so
     * callers must supply them in the form the server expects.
     */
    @GET("/v2/platform/users/intimateRewardList")
    fun getIntimateRewardList(@Query("peer_id") peerId: String, @Query("start_date") startDate: String, @Query("end_date") endDate: String):Observable<BaseResponse<IntimacyDetailResponse>>?

    @GET("v2/platform/users/inviteActivity")
    fun getInvitedActivityTip():Observable<BaseResponse<InviteActivityTipData>>

    /**
     * The union wallet calls below are separate requests; this interface enforces no order between
     * reading, opening and extracting.
     */
    @GET("/v2/platform/unions/unionsWallet")
    fun getUnionWallet(): Observable<BaseResponse<UnionWalletBean>>

    /**
     * The payload is typed Any, so callers can only act on the response envelope.
     */
    @GET("/v2/platform/unions/openUnionsWallet")
    fun getOpenUnions(): Observable<BaseResponse<Any>>

    /**
     * Paging is sent as two query parameters; for example page 2 with page_size 20 requests the
     * second block of 20 records.
     */
    @GET("/v2/platform/unions/getUnionsTransformV2")
    fun getUnionExtractsRecords(@Query("page") page: Int, @Query("page_size") pageSize: Int): Observable<BaseResponse<UnionExtractsResponse>>

    /**
     * The request carries no parameters at all, and the reply payload is untyped.
     */
    @GET("/v2/platform/unions/unionsTransform")
    fun getUnionWalletExtract(): Observable<BaseResponse<Any>>

    /**
     * The request object is serialized as the body by the Retrofit converter rather than sent as
     * form fields.
     */
    @POST("v2/platform/users/sendPhoneMsg")
    fun getVerifyCode(@Body bindVerifyCode:BindVerifyCodeReq):Observable<BaseResponse<Any>>

    /**
     * As with the verify-code call, the whole PhoneBindReq object becomes the request body.
     */
    @POST("v2/platform/users/phoneBind")
    fun bindUserPhone(@Body phoneBind: PhoneBindReq):Observable<BaseResponse<Any>> //绑定电话号

    /**
     * The value goes as a single form field with no format check in this interface.
     */
    @FormUrlEncoded
    @POST("v2/platform/users/bindWhatsApp")
    fun bindWhatApp(@Field("whatsapp")whatsapp:String):Observable<BaseResponse<Any>>//绑定WhatsApp

    /**
     * Both ids are Long query parameters and are sent as their decimal text.
     */
    @GET("v2/platform/users/getWaistcoatInfo")
    fun getMaskInfo(@Query("target_id") targetId:Long, @Query("fake_chat_id") fakeChatId: Long):Observable<BaseResponse<ChatAnchorInfo>> //获取马甲主播信息

    /**
     * resourceType is an Int code sent as res_type together with the same fake_chat_id used by
     * getMaskInfo.
     */
    @GET("v2/platform/users/getWaistcoatAnchorAlbums")
    fun getAnchorPrivateMedia(@Query("res_type") resourceType:Int, @Query("fake_chat_id") fakeChatId: Long):Observable<BaseResponse<AnchorPrivateMediaResp>>

    /**
     * The whole list is serialized as the body, so an empty list still sends a request carrying an
     * empty collection.
     */
    @POST("v2/platform/users/answerQuestion")
    fun answerQuestion(@Body answers:List<Answer>):Observable<BaseResponse<Any>>

    /**
     * The new order travels inside the SortPostEntity body.
     */
    @POST("/v2/platform/users/updateGuidesSort")
    fun moveStep(@Body sort: SortPostEntity): Observable<BaseResponse<Any>>

    /**
     * The be_like form field carries the target user id; the reply is decoded into LikeResult and
     * the return type is nullable.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/isLike")
    fun isLikeUser(@Field("be_like") userId: Long): Observable<BaseResponse<LikeResult>>?

    @GET("/v2/platform/userLikes/getLikesList")
    fun meLikeCount(@Query("page") pageNum:Int):Observable<BaseResponse<PagingInfo>>?

    @POST("/v2/platform/users/updateGuides")
    @FormUrlEncoded
    fun updateProgram(@FieldMap params: Map<String, String>):Observable<BaseResponse<Any>>

    /**
     * Returns one FeedbackType object rather than a list.
     */
    @GET("v2/platform/users/getFeedbackTypes")
    fun getFeedbackTypes():Observable<BaseResponse<FeedbackType>>

    /**
     * The FeedbackSubmitReq object is sent as the request body, not as form fields.
     */
    @POST("v2/platform/users/feedback")
    fun submitFeedback(@Body feedback: FeedbackSubmitReq):Observable<BaseResponse<Any>>

    /**
     * When id is null Retrofit leaves src_id out of the query string, so only search_type is sent.
     */
    @GET("/v2/platform/users/findUsersV2")
    fun getSearchId(
        @Query("search_type") type: Int,
        @Query("src_id") id: String?
    ): Observable<BaseResponse<SearchBeanResult>>

    /**
     * Posts to the same updateUsers path as userUpdate; update_op_type is the field that tells
     * this token update apart from the profile updates sent there.
     */
    @POST("/v2/platform/users/updateUsers")
    @FormUrlEncoded
    fun updateFcmToken(
        @Field("fcm_token") fcm_token: String,
        @Field("update_op_type") update_op_type: Int
    ): Observable<BaseResponse<Any>>?

    @GET("/v2/platform/users/checkRegister")
    fun isRegister(): Observable<BaseResponse<CheckRegister>>?

    @GET("/v2/platform/users/findUsers")
    fun getUserDetail(@Query("id") user_id: Long): Observable<BaseResponse<UserInfo>>?

    @GET("/v2/platform/users/findUsers")
    fun getUserDetailByIM(@Query("id") user_id: Long): Call<BaseResponse<UserInfo>>

    /**
     * The id goes in view_user_id, unlike getUserDetail, which sends it as id.
     */
    @GET("/v2/platform/users/userProfile")
    fun getUserData(
        @Query("view_user_id") user_id: Long,
    ): Observable<BaseResponse<UserData>>?

    //收藏取消收藏
    @POST("/v2/platform/users/like")
    @FormUrlEncoded
    fun likeOrUnlikeUser(
        @Field("be_like") beLike: Long,
        @Field("state") isLike: Int,
        @Field("source_page") sourcePage: String
    ): Observable<BaseResponse<Any>>?


    @FormUrlEncoded
    @POST("/v2/platform/users/accountLogin")
    fun accountLogin(
        @Field("id") id: Long,
        @Field("password") password: String
    ): Observable<BaseResponse<UserInfo>>?

    @GET("/v2/platform/users/faceCertificationStatus")
    fun faceCertificationStatus(): Observable<BaseResponse<FaceCertificationStatus>>

    /**
     * A parameterless GET whose reply is decoded into PwdData.
     */
    @GET("/v2/platform/users/password")
    fun getPwdData()
            : Observable<BaseResponse<PwdData>>

    /**
     * Retrofit skips null form fields, so a null nickname or location is left out of the body
     * rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/socialLogin")
    fun socialLogin(
        @Field("type_id") type_id: Long,
        @Field("third_token") third_token: String,
        @Field("nickname") nickname: String?,
        @Field("location") location: String?,
    ): Observable<BaseResponse<UserInfo>>?

    @GET("/v2/platform/index/languageV2")
    fun getLanguage()
            : Observable<BaseResponse<LanguageData>>

    /**
     * Every profile field is nullable and Retrofit omits null form fields, so a call sends only
     * the fields being changed; for example passing just nickname and update_op_type posts only
     * those two fields. Int values such as gender and union_id go as decimal text.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/updateUsers")
    fun userUpdate(
        @Field("avatar_verify") avatar_verify: String?,
        @Field("nickname") nickname: String?,
        @Field("gender") gender: Int?,
        @Field("height") height: String?,
        @Field("weight") weight: String?,
        @Field("birthday") birthday: String?,
        @Field("introduction") introduction: String?,
        @Field("labels") labels: String?,
        @Field("lang_tags") lang_tags: String?,
        @Field("client_scale") client_scale: String?,
        @Field("user_like") user_like: Int?,
        @Field("union_id") union_id: Int?,
        @Field("update_op_type") update_op_type: Int,
    ): Observable<BaseResponse<Any>>?

    @GET("/v2/platform/index/date")
    fun getIncomeUpdateTime():Observable<BaseResponse<IncomeUpdateTime>>?

    @GET("/v2/platform/users/labels")
    fun getLabels(
    ): Observable<BaseResponse<MutableList<Label>>>?

    @GET("/v2/platform/users/labelsV2")
    fun getLabelsV2(
    ): Observable<BaseResponse<List<Label>>>?

    @GET("/v2/platform/users/shareRankingList")
    fun getShareRankList(
    ): Observable<BaseResponse<InvitedRankUser>>?

    @POST("/v2/platform/userPhotoAlbums/getUserPhotoAlbumsList")
    fun getUserAlbums(
    ): Observable<BaseResponse<AlbumData>>

    /**
     * Unlike getUserAlbums, which uses POST, this list is fetched with GET and has a nullable
     * return type.
     */
    @GET("/v2/platform/userVideoAlbums/getUserVideoAlbumsList")
    fun getVideoList(
    ): Observable<BaseResponse<VideoAlbumData>>?

    @GET("/v2/platform/incomeRecords/incomeDetailData")
    fun getShareIncomeDetail(
        @Query("show_type") show_type:Int,
        @Query("dst_id") dst_id:String
    ):Observable<BaseResponse<ShareIncomeResponse>>?

    @FormUrlEncoded
    @POST("/v2/platform/userPhotoAlbums/deleteUserPhotoAlbums")
    fun deletePhoto(
        @Field("id") photoId: Int
    ): Observable<BaseResponse<Any>>?

    @POST("/v2/platform/users/albumsDelete")
    @FormUrlEncoded
    fun deleteAlbums(
        @Field("op_type") op_type:Int ,
        @Field("id") aid: Int
    ): Observable<BaseResponse<Any>>

    @POST("/v2/platform/userPhotoAlbums/uploadUserPhotoAlbumsFile")
    fun uploadAlbumPhoto(@Body multipartBody: MultipartBody): Observable<BaseResponse<UploadAlbumPhotoBean>>

    /**
     * Works like the photo upload and decodes into the same UploadAlbumPhotoBean entity.
     */
    @POST("/v2/platform/userVideoAlbums/uploadUserVideoAlbumsFile")
    fun uploadAlbumVideo(@Body multipartBody: MultipartBody): Observable<BaseResponse<UploadAlbumPhotoBean>>

    /**
     * The AlbumItemResponse object is used here as the request body.
     */
    @POST("/v2/platform/users/albumsPublish")
    fun uploadAlbumItems(@Body albumItems: AlbumItemResponse):Observable<BaseResponse<Any>>

    //自定义埋点
    @POST("/v2/platform/users/reportPoint")
    @FormUrlEncoded
    fun reportPoint(
        @Field("report_type") type: String,
        @Field("msg_unread_count") msg_unread_count: Int,
        @Field("msg_last_time") msg_last_time: Long
    ):Observable<BaseResponse<Any>>

    /**
     * The invitation code is sent as a query parameter, and the matching union comes back as
     * UnionData.
     */
    @GET("/v2/platform/unions/findUnionsV2")
    fun checkInvitaiton(@Query("invitation_code")invitation_code:String):Observable<BaseResponse<UnionData>>

    /**
     * UnionCreate is sent as the body; the path has no leading slash, so it is relative to the
     * base URL.
     */
    @POST("v2/platform/users/unionsCreate")
    fun createUnion(@Body createData:UnionCreate):Observable<BaseResponse<Any>>

    /**
     * union_id is nullable; when it is null Retrofit drops the field and the form body is sent
     * without it.
     */
    @FormUrlEncoded
    @POST("/v2/platform/userApplies/createUserAppliesV2")
    fun applyAnchor(@Field("union_id")union_id:Int?):Observable<BaseResponse<Any>>

    /**
     * Takes no arguments; the request does not name the applicant.
     */
    @GET("/v2/platform/userApplies/findUserAppliesV2")
    fun getApplyState():Observable<BaseResponse<ApplyData>>

    /**
     * Returns the questions as a list, and answerQuestion sends answers back as a list of Answer.
     */
    @GET("v2/platform/users/question")
    fun questionList()
            : Observable<BaseResponse<List<Questionnaire>>>

    /**
     * The whole BlackToggleReq object is the request body.
     */
    @POST("v2/platform/users/blackToggle")
    fun blackToggle(@Body blackToggleReq: BlackToggleReq): Observable<BaseResponse<Any>>

    /**
     * Returns the entries as a list of BlackList.
     */
    @GET("v2/platform/users/blacklist")
    fun blackList(): Observable<BaseResponse<List<BlackList>>>

    /**
     * A parameterless check decoded into UnionManagerBean.
     */
    @GET("/v2/platform/unions/isUnionManager")
    fun getIsUnionManager():Observable<BaseResponse<UnionManagerBean>>

    /**
     * Sent as a GET with no parameters, and the reply payload is untyped.
     */
    @GET("/v2/platform/users/destroy")
    fun cancelAccount(): Observable<BaseResponse<Any>>

    /**
     * A null peerId drops the peerId query parameter, while queryType and version are always sent;
     * the payload is untyped.
     */
    @GET("/v2/platform/users/popWindow")
    fun checkUserLimit(
        @Query("queryType") queryType: Int,
        @Query("peerId") peerId: Long?,
        @Query("version") version: String
    ): Observable<BaseResponse<Any>>

    /**
     * A parameterless GET decoded into AnchorInfo.
     */
    @GET("/v2/platform/users/info")
    fun getAnchorInfo():Observable<BaseResponse<AnchorInfo>>

    /**
     * A parameterless GET decoded into BanInfo.
     */
    @GET("/v2/platform/users/banInfo")
    fun getBanInfo(): Observable<BaseResponse<BanInfo>>

    /**
     * The start and end dates are sent as raw strings under query_start_date and query_end_date.
     */
    @GET("v2/platform/users/callLevelInfo")
    fun getCallLevelInfo(
        @Query("query_start_date") startTime: String,
        @Query("query_end_date") endTime: String
    ):Observable<BaseResponse<CallLevelInfo>>

    /**
     * Reads the push switch settings; togglePushSwitch writes them back with a PushSwitch body.
     */
    @GET("v2/platform/users/pushSwitch")
    fun pushSwitch():Observable<BaseResponse<PushSwitchResponse>>

    /**
     * The PushSwitch object is sent as the body.
     */
    @POST("v2/platform/users/togglePushSwitch")
    fun togglePushSwitch(@Body pushSwitch: PushSwitch):Observable<BaseResponse<Any>>

    /**
     * A parameterless GET decoded into MatchCallExtraInfo.
     */
    @GET("v2/platform/users/matchCallExtraInfo")
    fun matchCallExtraInfo():Observable<BaseResponse<MatchCallExtraInfo>>

    /**
     * The method is named workCenter but calls the albumsList path and decodes into
     * WorkCenterBean.
     */
    @GET("/v2/platform/users/albumsList")
    fun workCenter():Observable<BaseResponse<WorkCenterBean>>

    /**
     * peer_id is a Long query parameter sent as decimal text.
     */
    @GET("v2/platform/users/getDynamicActiveTips")
    fun getDynamicActiveTips(
        @Query("peer_id") peer_id:Long
    ): Observable<BaseResponse<ActiveTips>>

    /**
     * A parameterless GET decoded into NeedExamine.
     */
    @GET("/v2/platform/users/needExamine")
    fun needExamine(): Observable<BaseResponse<NeedExamine>>

    /**
     * A parameterless GET decoded into AnchorIncomeLevelInfo.
     */
    @GET("/v2/platform/users/incomeLevelInfo")
    fun getAnchorIncomeLevelInfo():Observable<BaseResponse<AnchorIncomeLevelInfo>>

    /**
     * The ReportActionReq object is sent as the body; the path is relative to the base URL.
     */
    @POST("v2/platform/users/reportUserAction")
    fun reportUserAction(@Body reportActionReq: ReportActionReq): Observable<BaseResponse<Any>>

    /**
     * The user id is a query parameter, and the return type is nullable.
     */
    @GET("/v2/platform/users/getRegisterInfo")
    fun needRegister(@Query("user_id") userId: Long): Observable<BaseResponse<UserDataRegister>>?

    @POST("v2/platform/users/activeUsersListReport")
    @FormUrlEncoded
    fun reportActiveUser(
        @Field("user_id") user_id: String
    ): Observable<BaseResponse<Any>>

    /**
     * A parameterless GET decoded into DailyPlanEntity.
     */
    @GET("/v2/platform/dailyPlan/dailyPlan")
    fun getDailyPlan(): Observable<BaseResponse<DailyPlanEntity>>

    /**
     * Fetches the task list; receiveCharmingTask claims a reward with a ReceiveTaskReq body.
     */
    @GET("/v2/platform/act/list")
    fun getCharmingTasks(): Observable<BaseResponse<CharmingTaskEntity>>

    /**
     * The ReceiveTaskReq object is the request body, and the payload is untyped.
     */
    @POST("/v2/platform/act/getAward")
    fun receiveCharmingTask(@Body receiveTaskReq: ReceiveTaskReq): Observable<BaseResponse<Any>>

    /**
     * The map's entries become the body through the configured converter, so the caller chooses
     * both the key names and the Boolean values.
     */
    @POST("v2/platform/users/reportBackgroundWorkMode")
    fun reportBackgroundWorkMode(@Body isOpenBackgroundWorkMode: HashMap<String,Boolean>): Observable<BaseResponse<Any>>

    /**
     * The CurrentPhoneCheckReq object is the body, and the reply is decoded into
     * CurrentPhoneCheck.
     */
    @POST("/v2/platform/users/currPhoneCheck")
    fun currentPhoneCheck(@Body currentPhoneCheckReq: CurrentPhoneCheckReq):Observable<BaseResponse<CurrentPhoneCheck>>

    /**
     * Both share endpoints return nullable Observables, so callers need safe calls.
     */
    @GET("/v2/platform/users/shareDetail")
    fun getShareContent(): Observable<BaseResponse<ShareContent>>?

    @GET("/v2/platform/withdrawLog/managerApplyPage")
    fun getShareInfo(): Observable<BaseResponse<ShareInfo>>?

    @FormUrlEncoded
    @POST("/v2/platform/users/commitRemarkName")
    fun addRemarkName(
        @Field("remark_name") remarkName: String,
        @Field("user_id") userId: String
    ): Observable<BaseResponse<Any>>

    /**
     * A parameterless GET decoded into VoiceMsgEntity.
     */
    @GET("/v2/platform/users/voiceIntroductionMsg")
    fun getVoiceTips(): Observable<BaseResponse<VoiceMsgEntity>>
}
