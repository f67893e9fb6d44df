/*
 * RTM result callback that receives both success and failure and does nothing with either.
 */
package com.dalsavan.app.presenter

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class VoidResultCallback() : ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
    }
}
