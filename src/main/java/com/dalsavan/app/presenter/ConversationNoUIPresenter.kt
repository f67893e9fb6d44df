/*
 * A presenter without a view that passes IM conversation events and several request results into
 * LiveData for a conversation list screen. Updates to one conversation and updates to the list are
 * set directly with value, so those callbacks must arrive on the main thread. A freshly loaded
 * list is handed to SetTopConversationTask on an IO coroutine. loadMore either asks the IM core to
 * update a given conversation, with this presenter as the listener, or signals through a null post
 * that there is nothing to load. The observers for banners, the task guide and user info post
 * successful results and ignore failures.
 */
package com.dalsavan.app.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.entity.act.BannerResponse
import com.dalsavan.app.entity.act.TaskGuide
import com.dalsavan.app.model.ActivityModel
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.LogUtils
import com.dalsavan.common.framework.BaseNoUIPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.listener.ConversationListListener
import com.dalsavan.im.listener.ConversationListener
import app.chat.history.IMCoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationNoUIPresenter : BaseNoUIPresenter(), ConversationListener,
    ConversationListListener {
    /**
     * Set to true by loadMore just before it asks the IM core to update a conversation. Nothing in
     * this class sets it back to false.
     */
    var loadingMore: Boolean = false
    val conversationModel by lazy { ActivityModel(this.lifecycle) }
    val settlementModel by lazy { UserModel(this.lifecycle) }
    val loadMoreLiveData by lazy { MutableLiveData<Any?>() }
    val conversationLiveData by lazy { MutableLiveData<Any?>() }
    val conversationListLiveData by lazy { MutableLiveData<Any?>() }
    val taskGuideLiveData by lazy { MutableLiveData<Any?>() }
    val bannerLiveData by lazy { MutableLiveData<Any?>() }
    val extraLiveData by lazy { MutableLiveData<Any?>() }
    val userInfoLiveData by lazy { MutableLiveData<Any?>() }
    override fun releaseResources() {
        IMCoreManager.getInstance().removeConversationListener(this)
    }

    override fun initData() {
        // Only the single-conversation listener is registered here. The presenter also passes
        // itself to updateConversation in loadMore.
        IMCoreManager.getInstance().addConversationListener(this)

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onConversationUpdated(conversation: Conversation) {
        // setValue requires the main thread, unlike the postValue calls used by the observers
        // below.
        conversationLiveData.value = conversation
    }

    override fun onConversationListLoaded(conversationList: MutableList<Conversation>) {
        // The work runs on the IO dispatcher of this presenter's scope. The task receives the
        // presenter itself, so it can reach its LiveData, along with the loaded list.
        scope.launch(Dispatchers.IO) { SetTopConversationTask(this@ConversationNoUIPresenter, conversationList).execute() }
    }

    override fun onConversationListUpdated(conversationList: ArrayList<Conversation>) {
        conversationListLiveData.value = conversationList
    }

    fun loadMore(c: Conversation?) {
        // A null argument logs "loadMore:null".
        LogUtils.i("loadMore:${c?.channel_id}")
        if (c != null) {
            loadingMore = true
            IMCoreManager.getInstance().updateConversation(c, this)
        } else {
            // A null post tells observers there is nothing to load.
            loadMoreLiveData.postValue(null)
        }
    }

    fun refreshConversation(c: Conversation?) {
        // c may be null and is passed to the task unchanged.
        scope.launch(Dispatchers.IO) { RefreshConversationTask(this@ConversationNoUIPresenter, c).execute() }
    }

    inner class GetBannerDataObserver : BaseObserver<BannerResponse>() {
        override fun onReqSuccess(rspData: BaseResponse<BannerResponse>) {
            // Posts only the list. A response without data posts null.
            bannerLiveData.postValue(rspData.data?.list)
        }

        override fun onReqFailure(code: Int, errorMsg: String?) {

        }
    }

    inner class HasShowTaskGuideObserver : BaseObserver<TaskGuide>() {
        override fun onReqSuccess(rspData: BaseResponse<TaskGuide>) {
            rspData.data?.let {
                // When is_show is false, or data is missing, nothing is posted and observers keep
                // their last value.
                if (it.is_show) {
                    taskGuideLiveData.postValue(it)
                }
            }
        }

        override fun onReqFailure(code: Int, errorMsg: String?) {

        }
    }

    inner class GetUserInfoObserver : BaseObserver<UserInfo>() {
        override fun onReqSuccess(rspData: BaseResponse<UserInfo>) {
            // Unlike the group presenter's observer, this one has no null check on data before the
            // conversion and the sync.
            val user = ChatUtils.toIMUser(rspData.data)
            IMCoreManager.getInstance().syncUser(user)
            // The IM core receives the user before the profile is posted to observers.
            userInfoLiveData.postValue(rspData.data)

        }

        override fun onReqFailure(code: Int, errorMsg: String?) {

        }
    }
}
