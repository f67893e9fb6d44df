/*
 * Takes a list position and a message and performs no action on either when invoked.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.app.presenter.ChatPresenter
import com.dalsavan.im.entity.IMMessage

/**
 * 不做任何处理
 */
internal class MessageNoOpHandler(private val adapter: ChatAdapter) : (Int, IMMessage) -> Unit {
    override fun invoke(position: Int, message: IMMessage) {
        val listener = adapter.clickListener
    }
}
