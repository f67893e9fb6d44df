/*
 * Acts as an (Int, IMMessage) callback for a ChatAdapter that ignores both arguments.
 */
package com.dalsavan.app.ui.adapter

import com.dalsavan.im.entity.IMMessage

/**
 * 点击回调，不执行任何操作
 */
internal class EmptyMessageHandler(private val adapter: ChatAdapter) : (Int, IMMessage) -> Unit {

    override fun invoke(p1: Int, p2: IMMessage) {
        adapter.clickListener?.let { }
    }
}
