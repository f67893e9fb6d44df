/*
 * Builds notification channels, registers them with the system and posts notifications through the
 * app context. The alias names all funnel into createChannels and sendNotification.
 */
package com.dalsavan.common

import android.app.Notification
import android.app.NotificationChannel
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    /**
     * Every channel made here has lights, vibration and badges turned on.
     */
    fun createChannel(id: String, name: String, importance: Int): NotificationChannel {
        return NotificationChannel(
            id,
            name,
            importance
        ).apply {
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
    }

    @JvmStatic
    fun createChannels(vararg channels: NotificationChannel) {
        // Below API 26 nothing is registered, since channels do not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(BaseApp.getAppContext())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannels(channels.toMutableList())
            }
        }
    }

    fun sendNotification(id: Int?, notification: Notification?) {
        // A null notification is skipped silently. A null id throws at the !! and is caught and
        // logged below, along with any other failure of notify.
        if(notification==null)return
        try {
            NotificationManagerCompat.from(BaseApp.getAppContext()).apply {
                notify(id!!, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("NotificationUtils", "sendNotification:$e")
        }
    }

    fun registerChannel(channel: NotificationChannel) = createChannels(channel)

    fun createNotificationChannel(channel: NotificationChannel) = createChannels(channel)

    @JvmStatic
    fun showNotification(id: Int?, notification: Notification?) = sendNotification(id, notification)

    @JvmStatic
    fun postNotification(id: Int?, notification: Notification?) = sendNotification(id, notification)
}
