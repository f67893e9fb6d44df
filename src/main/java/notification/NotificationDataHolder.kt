package notification

import android.os.Bundle

/**
 * The extras of an FCM notification tap, kept by the splash screen until MainPresenter.onResume
 * consumes them (MainPresenter reads them as fcm.PendingFcm.data).
 */
object NotificationDataHolder {
    var pendingExtras: Bundle? = null
}
