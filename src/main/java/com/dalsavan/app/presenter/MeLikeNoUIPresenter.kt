/*
 * Pages through the liked list for the PagerPresenter base class. refresh restarts at page 1, and
 * loadMore moves on to the next page. Both mark the presenter as loading and hand the result to
 * onDataLoaded or onLoadFailed.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.HomeModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse

/**
 * Pages the users this host likes (the i-like list); messageModel sends the list's greetings.
 */
class MeLikeNoUIPresenter : PagerPresenter<UserInfo, IBaseView>() {
    private val meLikeModel: Lazy<HomeModel> = lazy { HomeModel(lifecycle) }
    val messageModel: Lazy<MessageModel> = lazy { MessageModel(lifecycle) }

    override fun loadMore() {
        // The page number goes up before the request, so after page 1, loadMore asks for page 2.
        page++
        isLoading = true
        meLikeModel.value.getMeLikeList(page, object : BaseObserver<UserInfo>() {
            override fun onReqFailure(errCode: Int, error: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(data: BaseResponse<UserInfo>) {
                // The list may be null when the response has no data, and it is handed on as it
                // is.
                onDataLoaded(data.data?.list)
            }
        })
    }

    override fun initData() {
    }

    override fun releaseResources() {
    }

    override fun refresh() {
        // Resetting to 1 makes the next loadMore ask for page 2.
        page = 1
        isLoading = true
        meLikeModel.value.getMeLikeList(page, object : BaseObserver<UserInfo>() {
            override fun onReqFailure(errCode: Int, error: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(data: BaseResponse<UserInfo>) {
                onDataLoaded(data.data?.list)
            }
        })
    }
}
