/*
 * Handles clicks on the login screen's buttons, with the action code selecting Google sign-in (1),
 * visitor login (2), the account dialog (0) or, for any other value, finishing the activity. Both
 * sign-in paths show a loading dialog and register the activity as SocialAuthManager's listener
 * first. The visitor path and a cached Google account call onSocialAccount at once; otherwise a
 * Google sign-in screen is launched.
 */
package login.ui

import android.view.View
import app.store.UserFileStore
import com.dalsavan.app.ui.login.LoginActivity
import com.dalsavan.app.util.SocialAuthManager
import com.dalsavan.common.ActivityLifecycleCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.evlato.event.Analytics

class SocialLoginClickListener(val activity: LoginActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            1 -> {
                activity.showLoadingDialog()
                SocialAuthManager.listener = activity
                // Without a top activity nothing is started, though the analytics event below is
                // still sent.
                val context = ActivityLifecycleCallback.getTopActivity()
                if (context != null) {
                    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestId()
                        .requestServerAuthCode("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                        .build()
                    SocialAuthManager.googleSignInClient = GoogleSignIn.getClient(context.applicationContext, gso)
                    // A previously signed-in, unexpired account is reused without the sign-in
                    // screen; otherwise the launched screen's result returns to that top activity
                    // under request code 4144.
                    val cachedAccount = GoogleSignIn.getLastSignedInAccount(context)
                    if (cachedAccount != null && !cachedAccount.isExpired) {
                        activity.onSocialAccount(SocialAuthManager.createGoogleAccount(cachedAccount))
                    } else {
                        context.startActivityForResult(SocialAuthManager.googleSignInClient?.signInIntent, 4144)
                    }
                }
                Analytics.trackEventWithParams("click_login", linkedMapOf("login_type" to "gp_login"))
            }
            2 -> {
                activity.showLoadingDialog()
                SocialAuthManager.listener = activity
                val jwtToken = SocialAuthManager.createJwtToken()
                val account = SocialAuthManager.createSocialAccount(
                    "Visitor", UserFileStore.getInstance().getUid().toString(), jwtToken, "", "")
                // Delivered synchronously, then cleared so SocialAuthManager no longer holds the
                // activity; the Google path leaves the listener set.
                SocialAuthManager.listener?.onSocialAccount(account)
                SocialAuthManager.listener = null
                Analytics.trackEventWithParams("click_login", linkedMapOf("login_type" to "visitor_login"))
            }
            0 -> {
                // The check keeps a repeated tap from showing the dialog a second time.
                if (!activity.accountDialog.isShowing()) {
                    activity.accountDialog.showDialog(activity, null)
                }
            }
            else -> activity.finish()
        }
    }
}
