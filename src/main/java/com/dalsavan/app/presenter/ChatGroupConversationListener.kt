/*
 * Passes a loaded group conversation list unchanged to the chat group presenter's view; when no
 * view is attached the list is dropped.
 */
package com.dalsavan.app.presenter

import com.dalsavan.im.entity.GroupConversation
import com.dalsavan.im.listener.GroupConversationListListener

/**
 * Shows the group's conversations as the presenter's member list.
 */
internal class ChatGroupConversationListener(
    val presenter: ChatGroupPresenter
) : GroupConversationListListener {
    override fun onConversationListLoaded(conversationList: MutableList<GroupConversation>) {
        presenter.view?.showMemberList(conversationList)
    }
}
