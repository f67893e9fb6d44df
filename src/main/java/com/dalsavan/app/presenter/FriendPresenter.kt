package com.dalsavan.app.presenter

import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.relation.FriendsListBean
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.ui.friend.FriendView
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.common.framework.PagerPresenter

class FriendPresenter : PagerPresenter<FriendsListBean, FriendView>() {
    val friendModel:Lazy<UserModel> = lazy { UserModel(lifecycle) }
    // Starts again from the first page
    override fun refresh() {
        // Restarting at page 1 clears isLoading, while loadMore pages forward and sets it.
        page = 1
        isLoading = false
    }

    /**
     * Both holders are lazy; init forces emptyLiveData, while searchErrorLiveData is created on
     * first access.
     */
    val emptyLiveData = lazy { MutableLiveData<Boolean>() }
    val searchErrorLiveData = lazy { MutableLiveData<Int?>() }

    init {
        // Creates the empty-state LiveData eagerly
        emptyLiveData.value
    }
    // Moves on to the next page
    override fun loadMore() {
        page++
        isLoading = true
    }

    /**
     * Looks a user up by id; the result goes to the view, an error code to searchErrorLiveData.
     */
    fun getSearchId(type: Int, id: String?) {
        val model = friendModel.value
        BaseModel.doRequestWithObserver(model.userService?.getSearchId(type, id), model.lifecycleOwner, GetSearchIdObserver(this))
    }

    override fun releaseResources() {
    }

    override fun initData() {
    }
}
