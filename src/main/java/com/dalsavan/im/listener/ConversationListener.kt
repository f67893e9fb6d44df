/*
 * Callbacks for a replaced conversation list and for one updated Conversation.
 */
package com.dalsavan.im.listener

import com.dalsavan.im.entity.Conversation

interface ConversationListener {
    fun onConversationListUpdated(conversationList: ArrayList<Conversation>)
    fun onConversationUpdated(conversation: Conversation)
}
