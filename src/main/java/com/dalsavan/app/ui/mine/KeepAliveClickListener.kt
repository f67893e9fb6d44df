/*
 * Handles keep-alive screen clicks by the id given at construction: 0 closes the screen, 1
 * requests permissions, 2 asks the system to exempt this app from battery optimization, and any
 * other id opens a settings page.
 */
package com.dalsavan.app.ui.mine

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dalsavan.common.DangerPermission
import com.dalsavan.common.ToastUtil

class KeepAliveClickListener(
    private val activity: KeepAliveActivity,
    private val id: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                activity.finish()
            }
            1 -> {
                DangerPermission.requestPermission(activity)
            }
            2 -> {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                // The prompt targets the package named in this package: URI, here this app.
                intent.data = Uri.parse("package:" + activity.packageName)
                activity.startActivity(intent)
            }
            else -> {
                // An exception from building or starting the settings intent ends in a toast, not
                // a crash.
                try {
                    val intent = DangerPermission.getSettingsIntent(activity)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show("Setting fail")
                }
            }
        }
    }
}
