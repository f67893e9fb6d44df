/*
 * Runs social-relation requests for a screen: friends, active users, followed users, followers,
 * and follow or unfollow. Each method sends its request through RelationModel or UserModel with an
 * observer, and the observer posts the result to one LiveData field. The models and LiveData are
 * Lazy objects rather than delegated properties, so both this class and its observers must read
 * them through .value. A follow change runs two calls in order: the like or unlike request, then,
 * only if that succeeds, an isLikeUser query whose answer is posted together with the peer id.
 */
package com.dalsavan.app.presenter

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.ActiveUserData
import com.dalsavan.app.entity.LikeResult
import com.dalsavan.app.entity.LikedUser
import com.dalsavan.app.entity.LikedUserData
import com.dalsavan.app.entity.relation.Followers
import com.dalsavan.app.entity.relation.FollowersResponse
import com.dalsavan.app.entity.relation.FriendsListResponse
import com.dalsavan.app.model.RelationModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.ToastUtil
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse

class UserRelationPresenter : BaseNoUIPresenter() {
    /**
     * Created on first .value access and bound to this presenter's lifecycle, the same as
     * likeModel below.
     */
    private val relationModel = lazy { RelationModel(lifecycle) }
    private val likeModel = lazy { UserModel(lifecycle) }
    /**
     * first holds say_hi_num and second holds the active-user list, as posted by
     * ActiveUserListObserver.
     */
    val activeUserLiveData = lazy { MutableLiveData<Pair<Int, List<*>?>>() }
    val friendsLiveData = lazy { MutableLiveData<FriendsListResponse>() }
    val followedLiveData = lazy { MutableLiveData<List<LikedUser>?>() }
    /**
     * Pairs the peer id with its LikeResult so that one observer can tell which user's row to
     * update.
     */
    val isFollowLiveData = lazy { MutableLiveData<Pair<Long, LikeResult>>() }
    val followersLiveData = lazy { MutableLiveData<List<Followers>?>() }

    /**
     * 查询好友列表，每页20条
     */
    fun getFriendsList(page: Int) {
        val model = relationModel.value
        val service = model.relationService
        // The page size is fixed at 20, so callers only step the page number.
        BaseModel.doRequestWithObserver(service?.getFriendsList(page, 20), model.lifecycleOwner, object : BaseObserver<FriendsListResponse>() {
            override fun onReqSuccess(response: BaseResponse<FriendsListResponse>) {
                // A response with null data posts nothing, so friendsLiveData keeps its previous
                // value, and failures are ignored.
                response.data?.let {
                    friendsLiveData.value.postValue(it)
                }
            }

            override fun onReqFailure(code: Int, msg: String?) {
            }
        })
    }

    /**
     * 点赞或取消点赞的callback
     */
    inner class LikeOrUnlikeObserver(val peerId: Long) : BaseObserver<Any?>() {
        override fun onReqSuccess(response: BaseResponse<Any?>) {
            // The follow state is queried again from the server instead of being taken from the
            // like flag, so isFollowLiveData holds the server's answer for peerId.
            likeModel.value.isLikeUser(peerId, object : BaseObserver<LikeResult>() {
                override fun onReqSuccess(response: BaseResponse<LikeResult>) {
                    response.data?.let {
                        isFollowLiveData.value.postValue(peerId to it)
                    }
                }
                // If the follow-state query fails, nothing is posted and no message is shown.
                override fun onReqFailure(code: Int, msg: String?) {
                }
            })
        }
        override fun onReqFailure(code: Int, msg: String?) {
            ToastUtil.show(msg)
        }
    }

    /**
     * 活跃用户列表，结果经ActiveUserListObserver进入activeUserLiveData
     */
    fun getActiveUserList(page: Int) {
        // page goes into the observer only so that it can appear in the failure log.
        relationModel.value.getActiveUserList(page, ActiveUserListObserver(page))
    }

    /**
     * 我关注的人列表，结果进入followedLiveData
     */
    fun getFollowedList(page: Int) {
        relationModel.value.getLikeUserList(page, FollowedListObserver())
    }

    /**
     * 关注我的人列表，结果进入followersLiveData
     */
    fun getFollowers(page: Int) {
        relationModel.value.getFollowers(page, FollowersObserver())
    }

    /**
     * 关注(like为true)或取消关注peerId，结果经LikeOrUnlikeObserver进入isFollowLiveData
     */
    @Suppress("UNCHECKED_CAST")
    fun likeOrUnlike(peerId: Long, like: Boolean) {
        // The observer is declared for Any? but cast to BaseObserver<Any>. Generics are erased at
        // runtime, so the cast is unchecked and only silences the warning.
        likeModel.value.likeOrUnlikeUser(peerId, like, "userlist_follow", LikeOrUnlikeObserver(peerId) as BaseObserver<Any>)
    }

    override fun releaseResources() {
    }

    override fun initData() {
    }

    /**
     * 查询活跃用户列表的callback
     */
    inner class ActiveUserListObserver(val page: Int) : BaseObserver<ActiveUserData?>() {
        override fun onReqSuccess(response: BaseResponse<ActiveUserData?>) {
            response.data?.let {
                // Converts the response into the Pair described at activeUserLiveData.
                activeUserLiveData.value.postValue(it.say_hi_num to it.list)
            }
        }

        override fun onReqFailure(code: Int, msg: String?) {
            // A failure is only logged, so activeUserLiveData keeps its last value.
            Log.d("ActiveUser", "getActiveUserList: onReqFailure---page=$page,code=$code,msg=$msg")
        }

    }

    /**
     * 查询被关注人列表的callback
     */
    inner class FollowedListObserver : BaseObserver<LikedUserData?>() {
        override fun onReqSuccess(response: BaseResponse<LikedUserData?>) {
            // Null data also posts null, so observers see the same null for an empty response as
            // for a failed request.
            followedLiveData.value.postValue(response.data?.list)
        }

        override fun onReqFailure(code: Int, msg: String?) {
            followedLiveData.value.postValue(null)
        }
    }

    /**
     * 查询关注人列表的callback
     */
    inner class FollowersObserver : BaseObserver<FollowersResponse?>() {
        override fun onReqSuccess(response: BaseResponse<FollowersResponse?>) {
            followersLiveData.value.postValue(response.data?.list)
        }

        override fun onReqFailure(code: Int, msg: String?) {
            followersLiveData.value.postValue(null)
        }
    }
}
