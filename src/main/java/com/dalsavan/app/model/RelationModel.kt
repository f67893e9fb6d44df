/*
 * Fetches paged relation lists (liked users, active users and followers) through a lazily created
 * RelationService. Each request is bound to the given lifecycle owner and delivered to the
 * caller's observer.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.ActiveUserData
import com.dalsavan.app.entity.LikedUserData
import com.dalsavan.app.entity.relation.FollowersResponse
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.RelationService
import com.dalsavan.common.framework.BaseModel

class RelationModel(val lifecycleOwner: Lifecycle?) : BaseModel() {
    /**
     * Created once, on first access, and reused for every request this model makes.
     */
    val relationService: RelationService? by lazy(RelationServiceProvider)

    fun getLikeUserList(page: Int, listener: BaseObserver<LikedUserData?>) {
        // The page size is fixed at 20 here; active users use 10, and followers pass no size.
        execute(relationService?.getLikeUserList(page, 20), lifecycleOwner, listener)
    }

    /**
     * 获取活跃用户列表
     */
    fun getActiveUserList(page: Int, listener: BaseObserver<ActiveUserData?>) {
        execute(relationService?.getActiveUserList(page, 10), lifecycleOwner, listener)
    }

    fun getFollowers(page: Int, listener: BaseObserver<FollowersResponse?>) {
        execute(relationService?.getFollowers(page), lifecycleOwner, listener)
    }

}
