/*
 * Shows the call message in the call view as a system message after RTM confirms the send.
 * Failures do nothing, and nothing appears without an attached view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.im.entity.IMMessage
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class CallMessageSentCallback(val presenter: CallPresenter, val message: IMMessage) : ResultCallback<Void>{
    override fun onSuccess(result: Void?) {
        presenter.view?.showSystemMessage(message)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
    }
}
