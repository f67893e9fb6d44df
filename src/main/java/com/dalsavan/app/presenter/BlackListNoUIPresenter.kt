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
 * The blacklist screen's list (one page, the server sends it whole) and its remove action.
 */
class BlackListNoUIPresenter : PagerPresenter<BlackList, IBaseView>() {
    private val userModel: Lazy<UserModel> = lazy { UserModel(lifecycle) }
    val removeResult = MutableLiveData<RemoveResult>()
    val loadingState = MutableLiveData<Boolean>()

    override fun initData() {
    }

    override fun releaseResources() {
    }

    override fun refresh() {
        page = 1
        isLoading = true
        val model = userModel.value
        BaseModel.request(model.userService?.blackList(), model.lifecycleOwner, object : BaseObserver<List<BlackList>>() {
            override fun onReqFailure(code: Int, msg: String?) {
                onLoadFailed()
            }

            override fun onReqSuccess(response: BaseResponse<List<BlackList>>) {
                onDataLoaded(response.data)
            }
        })
    }

    override fun loadMore() {
        // The whole list comes with the first page.
        onDataLoaded(null)
    }

    /**
     * Takes the peer off the blacklist (toggle type 2, as the chat's block menu sends for a
     * blocked user) and posts the outcome to removeResult.
     */
    fun removeBlackList(peerId: Long) {
        loadingState.value = true
        val model = userModel.value
        BaseModel.request(model.userService?.blackToggle(BlackToggleReq(peerId, 2)), model.lifecycleOwner, object : BaseObserver<Any>() {
            override fun onReqFailure(code: Int, msg: String?) {
                loadingState.value = false
                removeResult.value = RemoveResult(peerId, msg ?: "", false)
            }

            override fun onReqSuccess(response: BaseResponse<Any>) {
                loadingState.value = false
                removeResult.value = RemoveResult(peerId, response.msg ?: "", true)
            }
        })
    }
}
