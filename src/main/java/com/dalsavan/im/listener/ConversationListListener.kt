/*
 * Callback receiving a loaded list of conversations with untyped elements.
 */
package com.dalsavan.im.listener

interface ConversationListListener {
    fun onConversationsLoaded(conversations: List<*>)
}
