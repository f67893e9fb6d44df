/*
 * Turns a banner event into an AppMessage and shows it over the top activity, but only while the
 * app is in the foreground.
 */
package com.dalsavan.app.keeplive

import android.util.Log
import com.dalsavan.app.entity.AppInternalNotifyData
import com.dalsavan.app.entity.AppInternalNotifyType
import com.dalsavan.app.entity.AppMessage
import com.dalsavan.app.util.NotificationBanner
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.eventbus.Event
import kotlinx.coroutines.delay

internal class BannerNotificationJob(private val event: Event) {
    suspend fun run() {
        // Throws ClassCastException unless the event value is an AppInternalNotifyData.
        val notifyData = event.eventValue as AppInternalNotifyData
        if (notifyData.type == AppInternalNotifyType.CALL_MISS) {
            // Missed-call banners wait two seconds, and the foreground check below runs after this
            // wait, so it reflects the state at display time.
            delay(2000)
        }
        val appMessage =
            AppMessage(
                notifyData.type,
                notifyData.jumpType,
                notifyData.peerId,
                "",
                notifyData.title,
                notifyData.content,
                uniqueNo = notifyData.uniqueNo,
            )
        val inBackground = ActivityLifecycleCallback.instance.isInBackground
        val topActivity = ActivityLifecycleCallback.instance.getTopActivity()
        Log.d("LocalService", "onEvent:EVENT_BANNER_NOTIFICATION-> $topActivity")
        if (inBackground) {
            return
        }
        NotificationBanner.showBanner(topActivity, appMessage)
    }
}
