package com.dalsavan.app.ui.chat

import android.view.View

class ActiveTipsClickCallback(
    private val activity: ChatActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        val presenter = activity.presenter
        // Does nothing until a presenter exists and has a receiveId.
        if (presenter != null && presenter.receiveId != null) {
            presenter.sendActiveMsg()
        }
    }
}
