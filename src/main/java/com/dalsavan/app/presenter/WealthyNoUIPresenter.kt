/*
 * Pages through the wealthy user list from HomeModel. refresh restarts at page 1, and loadMore
 * requests the next page. Both hand the list to onDataLoaded or signal onLoadFailed. page and
 * isLoading are inherited PagerPresenter state, set here before each request. refresh stops early
 * with onRoleError when canApply() is true, while loadMore makes no such check.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.HomeModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse

class WealthyNoUIPresenter : PagerPresenter<UserInfo, IBaseView>() {
    private val wealthyModel = lazy { HomeModel(lifecycle) }
    val messageModel = lazy { MessageModel(lifecycle) }
    override fun loadMore() {
        // page is incremented before the request, so after a refresh (page 1) this call asks for
        // page 2.
        page++
        isLoading = true
        wealthyModel.value.getWealthyList(page, object : BaseObserver<UserInfo>() {
            override fun onReqFailure(code: Int, errorMsg: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(response: BaseResponse<UserInfo>) {
                // data?.list may be null, in which case onDataLoaded receives null.
                onDataLoaded(response.data?.list)
            }
        })
    }

    override fun refresh() {
        // When this role check trips, no request is sent and page and isLoading keep their
        // previous values.
        if (UserFileStore.getInstance().canApply()) {
            onRoleError()
            return
        }
        page = 1
        isLoading = true
        wealthyModel.value.getWealthyList(page, object : BaseObserver<UserInfo>() {
            override fun onReqFailure(code: Int, errorMsg: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(response: BaseResponse<UserInfo>) {
                onDataLoaded(response.data?.list)
            }
        })
    }


    override fun initData() {
    }

    override fun releaseResources() {
    }
}
