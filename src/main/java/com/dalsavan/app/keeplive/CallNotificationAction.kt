/*
 * Builds a call notification around an optional bitmap and posts it only while the app is in the
 * background and the id is a digit string. A null bitmap falls back to the launcher icon for the
 * large icon. Tapping the notification and its full-screen intent both open MainActivity in a new
 * task.
 */
package com.dalsavan.app.keeplive

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.dalsavan.app.MainActivity
import com.dalsavan.common.ActivityLifecycleCallback
import com.dalsavan.common.NotificationUtils
import com.dalsavan.social.R

/**
 * Implements (Bitmap?) -> Unit, so an instance can be passed to any code that expects that
 * callback; the title and id are fixed when it is constructed.
 */
class CallNotificationAction(private val service: LocalService, private val title: String, val notificationId:String) :
    Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        val backIntent = Intent(service, MainActivity::class.java)
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With the fixed request code 1001 and an identical intent, every call notification gets
        // the same PendingIntent.
        val pendingIntent = PendingIntent.getActivities(
            service,
            1001,
            arrayOf(backIntent),
            PendingIntent.FLAG_IMMUTABLE
        )
        val builder =
            NotificationCompat.Builder(service, "call")
        builder.setSmallIcon(R.drawable.icon_notification_launcher)
        builder.setLargeIcon(
            bitmap ?: BitmapFactory.decodeResource(
                service.resources,
                R.mipmap.ic_launcher
            )
        )
        builder.setContentTitle(title)
        builder.setContentText("\uD83D\uDCDE Income Call ")
        builder.setContentIntent(pendingIntent)
        builder.setAutoCancel(true)


        val soundUri = service.logoUri
        builder.setSound(soundUri)

        builder.setCategory(NotificationCompat.CATEGORY_CALL)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setFullScreenIntent(pendingIntent, true)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH) //high
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)

        // Posted only while the app is in the background. isDigitsOnly accepts an empty string, so
        // the emptiness check is what keeps toLong from seeing "". An id beyond Int posts by hash.
        if(ActivityLifecycleCallback.instance.inBackground   && notificationId.isNotEmpty()&& TextUtils.isDigitsOnly(notificationId)){
            // A digit string beyond Long range makes toLong throw NumberFormatException. For
            // example, "42" gives id 42, because Long.hashCode of a small value equals the value.
            val id = notificationId.toLong().hashCode()
            val notification=builder.build()
            NotificationUtils.showNotification(id,notification)
        }
    }

}
