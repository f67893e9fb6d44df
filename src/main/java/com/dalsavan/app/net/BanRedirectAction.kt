/*
 * Invoked when the delayed ban timer fires, it opens the banned screen as a fresh task unless that
 * screen is already on top.
 */
package com.dalsavan.app.net

import android.content.Intent
import com.dalsavan.app.ui.play.BannedActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import app.session.KeepLiveTaskHolder

/**
 * 打开封禁页面（当前页面已是封禁页面时不再打开）
 */
internal object BanRedirectAction : Function1<Any?, Unit> {
    override fun invoke(t: Any?) {
        // The flag is cleared first, even when no screen opens, so the next 6603 response in
        // BaseObserver can schedule another redirect.
        KeepLiveTaskHolder.banRedirectPending = false
        val topActivity = ActivityLifecycleCallback.getTopActivity()
        if (topActivity == null || topActivity !is BannedActivity) {
            val intent = Intent(BaseApp.appContext, BannedActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            BaseApp.appContext.startActivity(intent)
        }
    }
}
