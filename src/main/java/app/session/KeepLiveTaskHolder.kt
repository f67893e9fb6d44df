package app.session

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dalsavan.app.ui.login.LoginActivity
import com.dalsavan.app.util.SocialAuthManager
import com.dalsavan.common.BaseApp
import com.dalsavan.common.ToastUtil

/**
 * Session state shared by the network observers: whether a redirect to the ban screen is already
 * scheduled, and the forced logout when the server rejects the session.
 */
object KeepLiveTaskHolder {

    @Volatile
    var banRedirectPending: Boolean = false

    /**
     * Logs out as the app logs out (the stored user dropped, the socket and IM closed), shows the
     * reason and opens the login screen in a fresh task, on the main thread.
     */
    fun forceLogout(reason: String) {
        SocialAuthManager.logout(BaseApp.getAppContext())
        Handler(Looper.getMainLooper()).post {
            ToastUtil.showShortToast(reason)
            val context = BaseApp.getAppContext()
            context.startActivity(Intent(context, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
        }
    }
}
