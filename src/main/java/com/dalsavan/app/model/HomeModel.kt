/*
 * Loads four paged user lists (history, like-me, me-like and wealthy) through one lazily created
 * HomeService. Each call takes a page number and reports UserInfo to the caller's observer under
 * this model's lifecycle.
 */
package com.dalsavan.app.model

import androidx.lifecycle.Lifecycle
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.net.service.HomeService
import com.dalsavan.common.framework.BaseModel
import app.network2.RetrofitProvider

class HomeModel(val lifecycle: Lifecycle?) : BaseModel() {

    private val homeServiceLazy = lazy {
        RetrofitProvider.createService(HomeService::class.java)
    }

    /**
     * Reading this creates the service on first access, so other code can share the same instance.
     */
    val homeService: HomeService?
        get() = homeServiceLazy.value

    fun getHistoryList(page: Int, listener: BaseObserver<UserInfo>?) {
        homeServiceLazy.value?.historyList(page).doRequestWithObserver(lifecycle, listener)
    }

    fun getLikeMeList(page: Int, listener: BaseObserver<UserInfo>?) {
        homeServiceLazy.value?.likeMeList(page).doRequestWithObserver(lifecycle, listener)
    }

    fun getMeLikeList(page: Int, listener: BaseObserver<UserInfo>?) {
        homeServiceLazy.value?.meLikeList(page).doRequestWithObserver(lifecycle, listener)
    }

    fun getWealthyList(page: Int, listener: BaseObserver<UserInfo>?) {
        homeServiceLazy.value?.wealthyList(page).doRequestWithObserver(lifecycle, listener)
    }


}
