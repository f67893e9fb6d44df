package com.dalsavan.app.presenter

/**
 * Publishes the unread total to the main screen's red dot.
 */
class MainUnReadListener(private val presenter: MainPresenter) {
    fun publishUnReadCount(count: Int) {
        presenter.unreadCountLive.value.postValue(count)
    }
}
