/*
 * On each timer tick, requests broadcast info with argument 0 and calls findNotCollection for the
 * receiver id as a string, each answered by its own observer.
 */
package com.dalsavan.app.presenter

internal class ChatBroadcastPoller(
    private val presenter: ChatPresenter
) : (Long) -> Unit {
    override fun invoke(l: Long) {
        presenter.settingModel.getBroadcast(
            0,
            BroadcastInfoObserver(
                presenter
            )
        )
        val user_id: String = "${presenter.receiveId}"
        presenter.messageModel.findNotCollection(user_id, FindNotCollectionObserver(presenter))
    }
}
