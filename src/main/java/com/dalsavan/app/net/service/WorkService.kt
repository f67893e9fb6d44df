/*
 * Declares the Retrofit endpoints for anchor work features: tasks and their rewards, group
 * messages, income data, audit status, and the online and match-call switches. Each method returns
 * an RxJava Observable of the server's BaseResponse envelope, and the methods share no state
 * between calls.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.task.AnchorTaskData
import com.dalsavan.app.entity.task.TaskRedPointResponse
import com.dalsavan.app.entity.work.GroupMedia
import com.dalsavan.app.entity.work.GroupMessage
import com.dalsavan.app.entity.work.GroupMessageInfo
import com.dalsavan.app.entity.work.ReviewStatus
import com.dalsavan.app.entity.work.WorkResponse
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface WorkService {

    @GET("/v2/platform/anchorTasks/info")
    fun getAnchorTasksInfo():Observable<BaseResponse<AnchorTaskData>>

    @GET("/v2/platform/groupMessage/info")
    fun getGroupMessageInfo():Observable<BaseResponse<GroupMessageInfo>>

    /**
     * The id travels as a query parameter, and the DELETE request carries no body.
     */
    @DELETE("/v2/platform/groupMessage/delete")
    fun deleteGroupMessage(@Query("id") messageId: Int):Observable<BaseResponse<Any>>

    /**
     * The form parameter is named messageId but is sent as rd_type alongside the text content.
     */
    @FormUrlEncoded
    @POST("/v2/platform/groupMessage/save")
    fun saveGroupMessage(@Field("rd_type") messageId: Int,@Field("content")content:String):Observable<BaseResponse<GroupMessage>>

    /**
     * Posts to the same save path with the same fields as saveGroupMessage but decodes the reply
     * as GroupMedia, so callers pick the method by the reply type they expect.
     */
    @FormUrlEncoded
    @POST("/v2/platform/groupMessage/save")
    fun saveGroupPhoto(@Field("rd_type") messageId: Int,@Field("content")content:String):Observable<BaseResponse<GroupMedia>>

    @GET("/v2/platform/users/incomeData")
    fun incomeData():Observable<BaseResponse<WorkResponse>>

    @GET("/v2/platform/users/auditStatus")
    fun auditStatus():Observable<BaseResponse<ReviewStatus>>

    /**
     * The Boolean is converted to text, so the form field is sent as true or false.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/toggleOnline")
    fun toggleOnline(@Field("is_online") isOnline: Boolean):Observable<BaseResponse<Any>>

    /**
     * Both switch toggles send an Int switch_value as a form field.
     */
    @FormUrlEncoded
    @POST("/v2/platform/users/toggleMatchCallSwitch")
    fun toggleMatchCall(@Field("switch_value") switchValue: Int):Observable<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("v2/platform/groupMessage/toggleSwitch")
    fun toggleGroupMessageAutoSend(@Field("switch_value") switchValue: Int):Observable<BaseResponse<Any>>

    @GET("/v2/platform/anchorTasks/taskRedPoint")
    fun getTaskRedPoint():Observable<BaseResponse<TaskRedPointResponse>>

    /**
     * task_type is an Int while task_id and sub_task_id are strings, and all three go as form
     * fields.
     */
    @FormUrlEncoded
    @POST("/v2/platform/anchorTasks/award/receive")
    fun taskClaim(@Field("task_type") type:Int,@Field("task_id") id:String,@Field("sub_task_id") sub_task_id:String):Observable<BaseResponse<Any>>

    /**
     * The report uses GET with both values as query parameters; here task_id is an Int, unlike the
     * string id in taskClaim.
     */
    @GET("/v2/platform/anchorTasks/aggregate/report")
    fun reportTask(@Query("task_type") taskType:Int, @Query("task_id")taskId:Int):Observable<BaseResponse<Any>>

}
