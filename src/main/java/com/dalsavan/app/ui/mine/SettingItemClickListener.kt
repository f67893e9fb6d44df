/*
 * Routes a SettingActivity click by the mode fixed at construction. Modes 0 to 8 open the
 * language, work mode and notification screens, web pages, the account cancel dialog or the
 * blacklist, or log out, and any other mode finishes the activity. Each mode does only one of
 * these things.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.view.View
import com.dalsavan.app.ui.login.LoginActivity
import com.dalsavan.app.ui.mine.dialog.AccountCancelDialog
import com.dalsavan.app.util.SocialAuthManager
import com.evlato.event.Analytics
import app.store.ConfigStore

class SettingItemClickListener(
    private val activity: SettingActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.startActivity(
                    Intent(activity, LanguageActivity::class.java)
                )
            }

            1 -> {
                activity.startActivity(
                    Intent(activity, WorkModeSettingActivity::class.java)
                )

                // After the work mode screen starts, working_mode_show is marked true in
                // ConfigStore.
                ConfigStore.getInstance()
                    .put(
                        true,
                        "working_mode_show"
                    )
            }

            2 -> {
                activity.startActivity(
                    Intent(activity, NotificationSettingActivity::class.java)
                )
            }

            3 -> {
                // Modes 3, 4 and 5 open WebActivity with the privacy, terms and CRM types, passing
                // no extra data.
                WebActivity.WebActivityCompanion.start(
                    activity,
                    WebActivity.TYPE_PRIVACY,
                    null
                )
            }

            4 -> {
                WebActivity.WebActivityCompanion.start(
                    activity,
                    WebActivity.TYPE_TERMS,
                    null
                )
            }

            5 -> {
                WebActivity.WebActivityCompanion.start(
                    activity,
                    WebActivity.TYPE_CRM,
                    null
                )
            }

            6 -> {
                AccountCancelDialog().showDialog(
                    activity,
                    null
                )
            }

            7 -> {
                activity.startActivity(
                    Intent(activity, BlackListActivity::class.java)
                )
            }

            8 -> {
                // The user_logout event is tracked before the thinking SDK logs out and the
                // Firebase data is reset. If either SDK is null, that step is skipped.
                Analytics.trackEvent("user_logout")
                Analytics.thinkingSdk?.logout()
                Analytics.firebaseAnalytics?.resetAnalyticsData()

                activity.run {
                    // Auth state is cleared before LoginActivity starts.
                    SocialAuthManager.logout(this)

                    val loginIntent = Intent(this, LoginActivity::class.java)

                    // NEW_TASK with CLEAR_TASK removes the current task, so Back cannot return to
                    // the settings screens after logout.
                    loginIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )

                    startActivity(loginIntent)
                }
            }

            else -> activity.finish()
        }
    }
}
