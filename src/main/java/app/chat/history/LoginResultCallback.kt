package app.chat.history

import android.util.Log
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Marks the RTM login done, so a repeated login is ignored; a failure allows another try.
 */
internal class LoginResultCallback(private val core: IMCoreManager) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        core.loggingIn = true
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        core.loggingIn = false
        Log.d("IMCore", "login failed: $errorInfo")
    }
}
