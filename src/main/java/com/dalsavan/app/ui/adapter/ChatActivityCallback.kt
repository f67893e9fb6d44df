package com.dalsavan.app.ui.adapter

class ChatActivityCallback(private val adapter: ChatAdapter) : () -> Unit {
    override fun invoke() {
        // Calls showIntimacyDialog on the listener's activity. Does nothing when clickListener is
        // null.
        adapter.clickListener?.apply {
            activity.showIntimacyDialog()
        }
    }
}
