package app.chat.history

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Answer of the RTM online-status query for the user's own id. The SDK is initialised, so the
 * first flag is false; the second is true when the user is not online (needs a login again).
 * Failures go to onError with the RTM error code.
 */
class RtmResultCallback(
    private val callback: (Boolean, Boolean) -> Unit,
    private val onError: (Int) -> Unit,
) : ResultCallback<Map<String, Boolean>> {
    override fun onSuccess(responseInfo: Map<String, Boolean>?) {
        val online = responseInfo?.values?.firstOrNull() == true
        callback(false, !online)
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        onError(errorInfo?.errorCode ?: -1)
    }
}
