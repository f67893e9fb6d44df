package com.dalsavan.app.net.service

import com.dalsavan.app.entity.act.ActModelResponse
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.entity.act.RewardRankDataResponse
import com.dalsavan.app.entity.act.SquareInfoResponse
import com.dalsavan.app.entity.act.SquareTagResponse
import com.dalsavan.app.entity.act.TaskDetail
import com.dalsavan.app.entity.act.TaskFinish
import com.dalsavan.app.entity.act.TaskGuide
import com.dalsavan.app.entity.act.TaskJumpQuery
import com.dalsavan.common.http.BaseResponse
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Description:  活动相关接口集合
 */
interface ActivityService {
    /**
     * 活动banner
     */
    @GET("/v2/platform/users/activityBanner")
    fun getActivityBanner(): Observable<BaseResponse<BannerResponse>>

    /**
     * 活动中心
     */
    @GET("/v2/platform/act/center/guids")
    fun getActivityCenter(): Observable<BaseResponse<BannerResponse>>

    /**
     * 活动区的活动模型
     */
    @GET("/v2/platform/act/actModel")
    fun getActModel(@Query("id") type: Int): Observable<BaseResponse<ActModelResponse>>

    /**
     * APP唯一任务列表
     */
    @GET("/v2/platform/taskV3/list")
    fun getTaskList(): Call<String>

    /**
     * APP唯一任务—新任务引导弹窗
     */
    @GET("/v2/platform/taskV3/guideDialog")
    fun taskGuide(): Observable<BaseResponse<TaskGuide>>

    /**
     * APP唯一任务—任务跳转查询
     */
    @GET("/v2/platform/taskV3/jumpQuery")
    fun taskHasJump(@Query("id") id: String): Observable<BaseResponse<TaskJumpQuery>>

    /**
     * 邀请分享-分享
     */
    @FormUrlEncoded
    @POST("/v2/platform/taskV3/upload")
    fun uploadShareData(@Field("share_link_url") link: String,
                        @Field("share_img_url") img: String): Observable<BaseResponse<Any>>

    /**
     * 邀请分享-是否完成邀请任务
     */
    @GET("/v2/platform/taskV3/haveFinishTask")
    fun haveFinishTask(): Observable<BaseResponse<TaskFinish>>

    /**
     * 获取礼物收益排行榜数据
     */
    @GET("/v2/platform/users/rewardRank")
    fun getRewardRankData(@Query("query_type") type: Int): Observable<BaseResponse<RewardRankDataResponse>>

    /**
     * 任务详情
     */
    @GET("/v2/platform/taskV3/taskSubList")
    fun getTaskDetail(@Query("id") id: String): Observable<BaseResponse<TaskDetail>>

    /**
     * 动态list
     */
    @GET("/v2/platform/square/list")
    fun getSquareInfoList(@Query("page") page: Int, @Query("tag") tag: Int): Observable<BaseResponse<SquareInfoResponse>>

    /**
     * 标签列表
     */
    @GET("/v2/platform/square/tags")
    fun getSquareTagList(): Observable<BaseResponse<SquareTagResponse>>
}
