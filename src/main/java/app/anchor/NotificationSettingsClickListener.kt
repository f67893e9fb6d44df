package app.anchor

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

class NotificationSettingsClickListener(val fragment: MessageFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        if (fragment.activity != null) {
            val activity = fragment.requireActivity()
            if (Build.VERSION.SDK_INT > 32) {
                activity.requestPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 5655)
            } else {
                try {
                    val intent = Intent()
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                        intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo?.uid)
                    } else {
                        intent.putExtra("app_package", activity.packageName)
                        intent.putExtra("app_uid", activity.applicationInfo?.uid)
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
