/*
 * Click handler that asks the chat presenter to send an active message, but only when a presenter
 * exists and its receiver id is set.
 */
package com.dalsavan.app.ui.chat

import android.view.View
import com.dalsavan.app.presenter.ChatPresenter

class ActiveTipsClickCallback(
    private val activity: ChatActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        val presenter = activity.presenter as ChatPresenter?
        if (presenter != null && presenter.receiveId != null) {
            presenter.sendActiveMsg()
        }
    }
}
