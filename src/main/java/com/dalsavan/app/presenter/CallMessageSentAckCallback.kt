/*
 * Shows the sent call message as a system message in the call view once the RTM send succeeds. A
 * failure is dropped, and nothing is shown.
 */
package com.dalsavan.app.presenter

import com.dalsavan.im.entity.IMMessage
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class CallMessageSentAckCallback(val presenter: CallPresenter, val message: IMMessage) : ResultCallback<Void>{
    override fun onSuccess(result: Void?) {
        presenter.view?.showSystemMessage(message)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
    }
}
