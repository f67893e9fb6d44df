package fcm

import android.os.Bundle
import notification.NotificationDataHolder

/**
 * The name MainPresenter reads the FCM tap's extras by: the one holder is NotificationDataHolder.
 */
object PendingFcm {
    var data: Bundle?
        get() = NotificationDataHolder.pendingExtras
        set(value) {
            NotificationDataHolder.pendingExtras = value
        }
}
