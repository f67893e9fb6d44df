/*
 * Pages through the user's history list for a presenter with no view of its own. refresh restarts
 * at page 1 and loadMore moves on one page, and both hand the returned list to the PagerPresenter
 * through onDataLoaded or report onLoadFailed. refresh is refused through onRoleError when
 * UserFileStore's canApply is true, while loadMore does no such check.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.HomeModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse
import app.store.UserFileStore

class HistoryNoUIPresenter : PagerPresenter<UserInfo, IBaseView>() {
    private val historyModel by lazy { HomeModel(lifecycle) }
    /**
     * Created lazily on first access and bound to the same lifecycle as the history model.
     */
    val messageModel by lazy { MessageModel(lifecycle) }

    override fun releaseResources() {
    }

    public override fun loadMore() {
        // The page is advanced before the request, so after a refresh at page 1 the next loadMore
        // asks for page 2.
        page++
        isLoading = true
        historyModel.getHistoryList(page, object : BaseObserver<UserInfo>() {
            override fun onReqSuccess(response: BaseResponse<UserInfo>) {
                onDataLoaded(response.data?.list)
            }

            override fun onReqFailure(code: Int, msg: String?) {
                onLoadFailed()
            }

        })
    }

    public override fun refresh() {
        // When canApply is true, the page and loading state are left untouched and no request is
        // sent.
        if (UserFileStore.getInstance().canApply()) {
            onRoleError()
            return
        }
        page = 1
        isLoading = true
        historyModel.getHistoryList(page, object : BaseObserver<UserInfo>() {
            override fun onReqSuccess(response: BaseResponse<UserInfo>) {
                onDataLoaded(response.data?.list)
            }

            override fun onReqFailure(code: Int, msg: String?) {
                onLoadFailed()
            }

        })
    }

    override fun initData() {
    }
}
