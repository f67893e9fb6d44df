/*
 * Pages through the list of users who liked the current user, with no list UI of its own; results
 * and failures go to the PagerPresenter callbacks onDataLoaded and onLoadFailed. It listens on the
 * EventBus between initData and releaseResources, and an event with id 6198 reloads from page one.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.HomeModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.eventbus.Event
import com.dalsavan.common.eventbus.EventBus
import com.dalsavan.common.eventbus.EventBusListener
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse

class LikeMeNoUIPresenter : PagerPresenter<UserInfo, IBaseView>(), EventBusListener {
    private val likeMeModel: Lazy<HomeModel> = lazy { HomeModel(lifecycle) }
    val messageModel: Lazy<MessageModel> = lazy { MessageModel(lifecycle) }

    override fun initData() {
        EventBus.getInstance().register(this)
    }

    override fun releaseResources() {
        // Unregistering here pairs with the register in initData, so events stop once resources
        // are released.
        EventBus.getInstance().unregister(this)
    }

    override fun loadMore() {
        page++
        isLoading = true
        likeMeModel.value.getLikeMeList(page, object : BaseObserver<UserInfo>() {
            override fun onReqFailure(errCode: Int, error: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(data: BaseResponse<UserInfo>) {
                onDataLoaded(data.data?.list)
            }
        })
    }

    override fun refresh() {
        // When canApply() is true no request is made; onRoleError is reported and the page and
        // loading flag stay unchanged.
        if (UserFileStore.getInstance().canApply()) {
            onRoleError()
            return
        }
        // Refresh restarts at page 1; loadMore then counts up from it, e.g. 2, then 3.
        page = 1
        isLoading = true
        likeMeModel.value.getLikeMeList(page, object : BaseObserver<UserInfo>() {
            override fun onReqFailure(errCode: Int, error: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(data: BaseResponse<UserInfo>) {
                onDataLoaded(data.data?.list)
            }
        })
    }


    override fun onEvent(event: Event) {
        if (event.eventId == 6198) {
            refresh()
        }
    }

}
