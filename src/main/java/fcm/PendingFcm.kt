package fcm

import android.os.Bundle

/**
 * The extras of an FCM notification tap, kept by the splash screen until MainPresenter.onResume
 * consumes them.
 */
object PendingFcm {
    var data: Bundle? = null
}
