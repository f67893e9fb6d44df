/*
 * When invoked, asks the chat listener's activity to show the intimacy dialog; nothing happens
 * without a chatListener.
 */
package com.dalsavan.app.ui.adapter

/**
 * 让聊天页弹出亲密度弹窗
 */
internal class ChatViewRefresher(private val adapter: ChatAdapter) : () -> Unit {
    override fun invoke() {
        val listener = adapter.clickListener
        if (listener != null) {
            listener.activity.showIntimacyDialog()
        }
    }
}
