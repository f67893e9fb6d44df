/*
 * Callback receiving a loaded list of conversations with untyped elements.
 */
package com.dalsavan.im.listener

import com.dalsavan.im.entity.Conversation

interface ConversationListListener {
    fun onConversationListLoaded(conversationList: MutableList<Conversation>)
}
