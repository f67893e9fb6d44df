/*
 * Declares Retrofit GET endpoints for relationship lists: anchors, connected users, users who
 * liked me, followed anchors, friends and the new-friends activity feed. The feed also has a dot
 * lookup and a clear action. Most lists page with the page and page_size query parameters, while
 * getFollowers sends only page.
 */
package com.dalsavan.app.net.service

import com.dalsavan.app.entity.ActiveUserData
import com.dalsavan.app.entity.LikedUserData
import com.dalsavan.app.entity.MyAnchorsBean
import com.dalsavan.app.entity.NewFriendsBeanResponse
import com.dalsavan.app.entity.relation.FollowersResponse
import com.dalsavan.app.entity.relation.FriendsListResponse
import com.dalsavan.app.entity.relation.FriendsTitleDot
import com.dalsavan.common.http.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface RelationService {
    // 我的锚点
    @GET("/v2/platform/users/unionAnchorListV3")
    fun getMyAnchorsList(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        //缓存数据断点
        @Query("client_version") clientVersion:String?
    )
            : Observable<BaseResponse<MyAnchorsBean>>

    //已连接的人员对象
    @GET("v2/platform/users/activeUsersList")
    fun getActiveUserList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    )
            : Observable<BaseResponse<ActiveUserData>>

    //点赞过我的人员对象
    @GET("v2/platform/users/likeUsersList")
    fun getLikeUserList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    )
            : Observable<BaseResponse<LikedUserData>>

    //关注的锚点
    @GET("/v2/platform/users/likeAnchorList")
    fun getFollowers(
        @Query("page") page: Int
    )
            : Observable<BaseResponse<FollowersResponse>>

    //好友列表
    @GET("/v2/platform/users/myFriendsList")
    fun getFriendsList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    )
            : Observable<BaseResponse<FriendsListResponse>>

    //获取新好友动态列表
    @GET("/v2/platform/users/newFriendsLogList")
    fun getNewFriendsList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    )
            : Observable<BaseResponse<NewFriendsBeanResponse>>?

    //点击获取新好友异动蓝点
    @GET("/v2/platform/users/newFriendsLogDot")
    fun getFriendsTopDot()
            : Observable<BaseResponse<FriendsTitleDot>>

    //删除新好友动态列表
    @GET("/v2/platform/users/clearFriendsList")
    fun clearFriendsList()
            : Observable<BaseResponse<Any>>
}
