/*
 * Pages through an interaction list filtered by interactType, with no view of its own. Requests go
 * straight to the home service through BaseModel.doRequestWithObserver, and results or failures
 * reach the PagerPresenter through onDataLoaded and onLoadFailed. refresh starts again at page 1
 * but is refused through onRoleError when UserFileStore's canApply is true, while loadMore only
 * moves on one page.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.HomeModel
import com.dalsavan.app.model.MessageModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse
import app.store.UserFileStore

class InteractNoUIPresenter : PagerPresenter<UserInfo, IBaseView>() {

    private val interactModel by lazy { HomeModel(lifecycle) }

    val interactMessageModel by lazy { MessageModel(lifecycle) }
    /**
     * Read on every request and passed through unchanged, so it must be set before refresh or
     * loadMore; changing it does not reload the list by itself.
     */
    var interactType = 0


    override fun releaseResources() {
    }

    override fun loadMore() {
        // With page 1 loaded, this call requests page 2 with the same interactType.
        page++
        isLoading = true
        BaseModel.doRequestWithObserver(interactModel.homeService?.interactList(interactType, page), interactModel.lifecycle, object : BaseObserver<UserInfo>() {
            override fun onReqSuccess(response: BaseResponse<UserInfo>) {
                onDataLoaded(response.data?.list)
            }

            override fun onReqFailure(code: Int, msg: String?) {
                onLoadFailed()
            }
        })
    }

    override fun refresh() {
        if (UserFileStore.getInstance().canApply()) {
            onRoleError()
            return
        }
        page = 1
        isLoading = true
        // This local copy shadows the property, and the request uses the type as read at this
        // point.
        val interactType = interactType
        val homeService = interactModel.homeService
        BaseModel.doRequestWithObserver(homeService?.interactList(interactType, page), interactModel.lifecycle, object : BaseObserver<UserInfo>() {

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
