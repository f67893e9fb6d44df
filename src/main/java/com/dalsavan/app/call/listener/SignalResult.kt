/*
 * Adapts an RTM ResultCallback<Void> into two overridable hooks. Both hooks receive the
 * signalState value, which stays UNKOWN unless it is set before the result arrives.
 */
package com.dalsavan.app.call.listener

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

open class SignalResult: ResultCallback<Void>{
    var signalState:Int = UNKOWN
    override fun onFailure(errorInfo: ErrorInfo?) {
        onSignalFailure(signalState, errorInfo)
    }

    override fun onSuccess(result: Void?) {
        onSignalSuccess(signalState)
    }

    open fun onSignalSuccess(state: Int){}
    open fun onSignalFailure(state:Int, errorInfo: ErrorInfo?){}
}
