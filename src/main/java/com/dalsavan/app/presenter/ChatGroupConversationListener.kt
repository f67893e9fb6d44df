package com.dalsavan.app.presenter

import com.dalsavan.im.listener.GroupConversationListListener

/**
 * Adds no behaviour of its own; every listener member keeps its interface default.
 */
internal class ChatGroupConversationListener(
    val presenter: ChatGroupPresenter
) : GroupConversationListListener
