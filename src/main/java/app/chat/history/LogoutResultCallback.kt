package app.chat.history

import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * The logout result is only logged.
 */
internal class LogoutResultCallback : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        Log.d("IMCore", "logout")
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.d("IMCore", "logout failed: $errorInfo")
    }
}
