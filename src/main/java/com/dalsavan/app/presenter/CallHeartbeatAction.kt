/*
 * Runs on each call heartbeat tick: it shows the remaining time, reports the call answer every
 * fifth tick and checks the channel's call state every tenth tick.
 */
package com.dalsavan.app.presenter

import app.store.UserFileStore

internal class CallHeartbeatAction(
    private val presenter: CallPresenter
) : (Long) -> Unit {
    override fun invoke(l: Long) {
        presenter.view?.showRemainingTime(l)
        // A tick such as 10 or 20 passes both tests, so it reports the answer and also checks
        // state.
        if (l.toInt() % 5 == 0) {
            presenter.getCallModel().reportCallAnswer(
                presenter.channelName,
                UserFileStore.getInstance().getUid()
            )
        }
        if (l % 10 == 0L) {
            if (presenter.channelName?.isNotEmpty() == true) {
                presenter.getCallModel().checkCallState(
                    presenter.channelName!!, StartCheckCallState(
                        presenter
                    )
                )
            } else {
                presenter.view?.showNickname("心跳检查,channel为空")
            }
        }
    }
}
