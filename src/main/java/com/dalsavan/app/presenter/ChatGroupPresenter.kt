/*
 * Keeps a group conversation screen in step with the IM core. initData registers this presenter as
 * a conversation listener and releaseResources removes it, so the two calls must come in pairs or
 * the IM core keeps a reference to a dead presenter. An update for the group whose id matches
 * groupId triggers a member fetch, answered through a ChatGroupConversationListener bound to this
 * presenter. getUserInfo loads a single peer's profile, hands it to the IM core through syncUser,
 * and then shows it on the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.entity.UserInfo
import com.dalsavan.app.model.UserModel
import com.dalsavan.app.net.BaseObserver
import com.dalsavan.app.ui.main.msg.GroupConversationView
import com.dalsavan.app.util.ChatUtils
import com.dalsavan.common.framework.BaseUIPresenter
import com.dalsavan.common.http.BaseResponse
import com.dalsavan.im.entity.Conversation
import com.dalsavan.im.listener.ConversationListener
import app.chat.history.IMCoreManager

class ChatGroupPresenter : BaseUIPresenter<GroupConversationView>(), ConversationListener {
    val model by lazy { UserModel(this.lifecycle) }
    /**
     * Set this before updates arrive. Only a group conversation whose group_id equals this value
     * starts a member fetch.
     */
    var groupId: String = ""
    override fun releaseResources() {
        IMCoreManager.getInstance().removeConversationListener(this)
    }

    override fun initData() {
        IMCoreManager.getInstance().addConversationListener(this)
    }

    override fun onConversationUpdated(conversation: Conversation) {
        // Updates for other groups and for single chats are ignored here.
        if (conversation.isGroup && conversation.group_id == groupId) {
            groupId = conversation.group_id
            IMCoreManager.getInstance().fetchGroupMembers(groupId, ChatGroupConversationListener(this))
        }

    }

    override fun onConversationListUpdated(conversationList: ArrayList<Conversation>) {
    }

    /**
     * The single-chat peer's info goes to the view through GetUserInfoObserver.
     */
    fun getUserInfo(peerId: Long) {
        model.getUserDetail(peerId, GetUserInfoObserver())
    }

    inner class GetUserInfoObserver : BaseObserver<UserInfo>() {

        override fun onReqSuccess(rspData: BaseResponse<UserInfo>) {
            // A success with no data leaves the view untouched. A failure, by contrast, calls
            // showUserInfo(null).
            rspData.data?.let {
                val user = ChatUtils.toIMUser(rspData.data)
                // The IM core receives the converted user before the view is updated.
                IMCoreManager.getInstance().syncUser(user)
                view?.showUserInfo(rspData.data)
            }

        }

        override fun onReqFailure(code: Int, errorMsg: String?) {
            view?.showUserInfo(null)
        }
    }
}
