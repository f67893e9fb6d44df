/*
 * Resends, through the presenter, each loaded message still in SENDING state for over 10 seconds,
 * then shows the whole list in the view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.im.entity.IMMessage
import com.dalsavan.im.entity.Status
import com.dalsavan.im.listener.IMMessageListCallback

class PendingSendRefreshListener(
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
        presenter.view?.showMessages(list)
    }
}
