/*
 * On each tick for a logged-in user, sends a keep-heart request reporting whether a call is active
 * and whether the app is in the background, with InvokeHeartObserver handling the reply.
 */
package com.dalsavan.app.keeplive

import android.util.Log
import com.dalsavan.app.call.CallManagerService
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.BaseApp
import com.dalsavan.common.DangerPermission
import com.dalsavan.common.framework.BaseModel
import app.store.UserFileStore

internal object KeepHeartStarter : (Long) -> Unit {

    override fun invoke(tick: Long) {
        // The tick value is ignored.
        if (!UserFileStore.getInstance().isLoggedIn()) {
            return
        }
        val inBackground = ActivityLifecycleCallback.instance.isInBackground
        // The request is skipped only when the app is backgrounded and checkFloatWindowPermission
        // returns false; foreground ticks always send.
        val hasFloatWindowPermission = !DangerPermission.checkFloatWindowPermission(BaseApp.getAppContext())
        Log.d("KeepLive", "startKeepHeart111: isbackground:$inBackground,hasFloatWindowPermission:$hasFloatWindowPermission")
        if (inBackground && hasFloatWindowPermission) {
            return
        }
        Log.d("KeepLive", "startKeepHeart222")
        val isCalling = CallManagerService.isCalling()
        val model = KeepAliveManager.model
        BaseModel.doRequestWithObserver(
            model.commonService?.keepHeart(isCalling, inBackground),
            model.lifecycle,
            InvokeHeartObserver(),
        )
    }
}
