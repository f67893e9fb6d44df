/*
 * Closes the PermissionDialog, and for any type other than 0 then opens the system app-details
 * screen for this app's package.
 */
package com.dalsavan.app.ui.mine.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

class SettingsDialogClickListener(
    private val dialog: PermissionDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                dialog.dismissDialog()
            }
            else -> {
                dialog.dismissDialog()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri: Uri = Uri.fromParts("package", dialog.context?.packageName, null)
                intent.data = uri
                // The flag is needed because the start goes through the dialog's context, which
                // need not be an Activity; without a context nothing is started.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                dialog.context?.startActivity(intent)
            }
        }
    }
}
