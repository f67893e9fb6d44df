/*
 * Resends, through the presenter, each loaded message stuck in SENDING for over 10 seconds, then
 * passes the whole list to the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.im.listener.IMMessageListCallback

class PendingSendTimeoutListener(
    val presenter: ChatPresenter
) : IMMessageListCallback {
    override fun onMessagesLoaded(list: List<IMMessage>?) {
        val curTime = System.currentTimeMillis()
        list?.forEach {
            // 发送中消息超过10秒，重发一次
            if (it.status == Status.SENDING && curTime - it.time_stamp > 10 * 1000) {
                presenter.sendIMMessage(it)
            }
        }
        // A null list skips the resend loop but still reaches showMessages.
        presenter.view?.showMessages(list)
    }
}
