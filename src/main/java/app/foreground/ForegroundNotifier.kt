package app.foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build

/**
 * Puts the keep-alive service in the foreground on API 34 and later, where the service type must
 * be named (phoneCall, as the manifest declares); the notification id is the one the older
 * branches use.
 */
object ForegroundNotifier {
    private const val NOTIFICATION_ID = 4353 + 2

    fun start(service: Service, notification: Notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL)
        } else {
            service.startForeground(NOTIFICATION_ID, notification)
        }
    }
}
