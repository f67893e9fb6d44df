/*
 * Builds and posts an incoming-call notification for a named caller. The class is used as a
 * function of an optional Bitmap, with a null bitmap falling back to the launcher mipmap. Each
 * call sets up an intent that opens MainActivity, applies the caller name, the service's ringtone
 * and audio attributes, and posts only while the app is in the background and the id is numeric.
 */
package com.dalsavan.app.keeplive

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.app.A
import androidx.core.app.B_2
import com.dalsavan.app.MainActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.NotificationUtils
import com.dalsavan.social.R

internal class IncomingCallNotification(
    private val service: LocalService,
    private val callerName: String,
    private val notificationId: String
) : Function1<Bitmap?, Unit>  {
    override fun invoke(bitmap: Bitmap?) {
        val fullScreenIntent = Intent(service, MainActivity::class.java)
        fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE is required on newer Android versions. Because the request code 1001 is
        // fixed, repeated calls match and reuse one PendingIntent.
        val fullScreenPendingIntent =
            PendingIntent.getActivities(
                service, 1001, arrayOf(fullScreenIntent), PendingIntent.FLAG_IMMUTABLE
            )
        val builder = B_2(service, "call")
        builder.w.icon = R.drawable.icon_notification_launcher
        val call_icon = bitmap ?: BitmapFactory.decodeResource(service.resources, R.mipmap.ic_launcher)
        builder.f(call_icon)
        val incomeCall = "📞 Income Call "
        builder.e = B_2.c(callerName)
        builder.f = B_2.c(incomeCall)
        builder.g = fullScreenPendingIntent
        builder.e(Notification.FLAG_AUTO_CANCEL, true)
        val sound = service.ringtone.value
        val noti = builder.w
        noti.sound = sound
        noti.audioStreamType = -1
        val audio =
            A
                .e(A.c(A.b(), 4), 5)
        noti.audioAttributes = A.a(audio)
        builder.p = "call"
        builder.s = 1
        builder.h = fullScreenPendingIntent
        builder.e(Notification.FLAG_HIGH_PRIORITY, true)
        builder.k = 1
        builder.d(Notification.DEFAULT_ALL)
        if (ActivityLifecycleCallback.instance.isBackground) {
            // Example: the id "42" posts under 42, while "" or "a7" posts nothing.
            if (notificationId.isNotEmpty() && TextUtils.isDigitsOnly(notificationId)) {
                NotificationUtils.showNotification(notificationId.toInt(), builder.b())
            }
        }
    }
}
