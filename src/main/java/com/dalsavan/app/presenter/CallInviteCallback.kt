/*
 * Receives the RTM result of sending a call invite; on success the invite message is shown as a
 * system message in the call view.
 */
package com.dalsavan.app.presenter

import com.dalsavan.app.ui.callvideo.CallView
import com.dalsavan.im.entity.IMMessage
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

internal class CallInviteCallback(
    val presenter: CallPresenter,
    val message: IMMessage
) : ResultCallback<Void?> {
    override fun onSuccess(result: Void?) {
        (presenter.view as CallView?)?.showSystemMessage(message)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
    }

}
