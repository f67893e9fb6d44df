/*
 * Declares paged Retrofit GET endpoints that each return a page of UserInfo: likes received, likes
 * given, wealthy recommendations, connected history and interacted users.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every return type is nullable, so callers need safe calls. page is sent as the page query
 * parameter, and interactList also sends data_type.
 */
interface HomeService {
    // 点赞过我的人的列表
    @GET("/v2/platform/userLikes/getUserLikesList")
    fun likeMeList(@Query("page") page: Int): Observable<BaseResponse<UserInfo>>?

    // 我点赞过的人的列表
    @GET("/v2/platform/userLikes/getLikesList")
    fun meLikeList(@Query("page") page: Int): Observable<BaseResponse<UserInfo>>?

    // 大R推荐
    @GET("/v2/platform/users/wealthy")
    fun wealthyList(@Query("page") page: Int): Observable<BaseResponse<UserInfo>>?

    /**
     * 渠道专享已连接
     */
    @GET("/v2/platform/connectedReports/historyConnect")
    fun historyList(@Query("page") page: Int): Observable<BaseResponse<UserInfo>>?

    /**
     * 新用户推荐页连接过的人的
     */
    @GET("/v2/platform/users/interactiveList")
    fun interactList(@Query("data_type") dataType: Int, @Query("page") page: Int ): Observable<BaseResponse<UserInfo>>?
}
