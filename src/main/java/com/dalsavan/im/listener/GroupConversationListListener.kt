package com.dalsavan.im.listener

import com.dalsavan.im.entity.GroupConversation

/**
 * Receives a group's conversations; the default ignores them, so implementing it requires no
 * methods.
 */
interface GroupConversationListListener {
    fun onConversationListLoaded(conversationList: MutableList<GroupConversation>) {}
}
