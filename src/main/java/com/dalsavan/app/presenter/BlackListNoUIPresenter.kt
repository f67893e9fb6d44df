package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.BlackList
import com.dalsavan.app.entity.BlackToggleReq
import com.dalsavan.app.entity.RemoveResult
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.IBaseView
import com.dalsavan.common.framework.PagerPresenter
import com.dalsavan.common.http.BaseResponse

/**
 * Presenter of the blacklist screen: loads the blocked users as one page and unblocks a user.
 */
class BlackListNoUIPresenter : PagerPresenter<BlackList, IBaseView>() {

    val model by lazy { UserModel(lifecycle) }

    /**
     * Gets the outcome of each removal from the blacklist.
     */
    val removeResult = MutableLiveData<RemoveResult>()

    /**
     * Set to false when a removal fails.
     */
    val loadingState = MutableLiveData<Boolean>()

    override fun releaseResources() {
    }

    override fun initData() {
    }

    override fun refresh() {
        getBlackList()
    }

    override fun loadMore() {
        getBlackList()
    }

    /**
     * The whole list comes in one response.
     */
    fun getBlackList() {
        BaseModel.doRequestWithObserver(model.userService?.blackList(), model.lifecycleOwner, object : BaseObserver<List<BlackList>>() {
            override fun onReqSuccess(response: BaseResponse<List<BlackList>>) {
                onDataLoaded(response.data ?: emptyList())
            }

            override fun onReqFailure(code: Int, msg: String?) {
                onLoadFailed()
            }
        })
    }

    /**
     * Toggle type 2 unblocks, as on the profile's more menu; on success the list is loaded again without the user.
     */
    fun removeBlackList(id: Long) {
        BaseModel.doRequestWithObserver(model.userService?.blackToggle(BlackToggleReq(id, 2)), model.lifecycleOwner, object : BaseObserver<Any>() {
            override fun onReqSuccess(response: BaseResponse<Any>) {
                removeResult.postValue(RemoveResult(id, response.msg ?: "", true))
                refresh()
            }

            override fun onReqFailure(code: Int, msg: String?) {
                removeResult.postValue(RemoveResult(id, msg ?: "", false))
                loadingState.postValue(false)
            }
        })
    }
}
