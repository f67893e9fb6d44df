/*
 * Sends the poster dialog's text and image to one external app chosen by the action code: 0, 1 and
 * 2 select three fixed packages, and any other value selects a fourth. Each branch first requires
 * a non-empty shareText and a set imageUri, otherwise it shows a failure toast and returns without
 * dismissing. It then builds a send intent limited to that package, grants access to the image
 * URI, starts the intent and reports the outcome to ShareUtils under the platform's label. If the
 * launch throws, a not-installed toast is shown and false is reported, and the dialog is dismissed
 * either way.
 */
package com.dalsavan.app.ui.dialog

import android.content.Intent
import android.view.View
import com.dalsavan.app.util.ShareUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class SharePlatformClickListener(private val dialog: SharePosterDialog, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Returning here leaves the dialog open, since dismissDialog is never reached.
                if (dialog.shareText.isNullOrEmpty() || dialog.imageUri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = view.context
                // These non-null assertions rely on the check just above.
                val text = dialog.shareText!!
                val uri = dialog.imageUri!!
                try {
                    // The action given to the constructor is replaced on the next line, so only
                    // ACTION_SEND_MULTIPLE is sent.
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Only this branch uses the multiple-item send, so the URI goes under
                    // EXTRA_STREAM as a one-element list rather than as a single extra.
                    intent.action = Intent.ACTION_SEND_MULTIPLE
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    // The grant flags let the receiving app open the content URI without holding
                    // its own permission for it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(uri))
                    intent.type = "image/*"
                    // With a package set, startActivity throws ActivityNotFoundException when that
                    // app is absent, and the catch below turns this into the not-installed toast.
                    intent.setPackage("com.facebook.katana")
                    context.startActivity(intent)
                    // Success is reported as soon as startActivity returns, before the target app
                    // has done anything with the content.
                    ShareUtils.reportShareResult("FACEBOOK", true)
                } catch (e: Exception) {
                    // Any exception lands here, not only a missing app, and each one is reported
                    // as a failed share.
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.reportShareResult("FACEBOOK", false)
                }
                // Reached after both success and failure, so the dialog closes however the launch
                // went.
                dialog.dismissDialog()
            }
            1 -> {
                if (dialog.shareText.isNullOrEmpty() || dialog.imageUri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = view.context
                val text = dialog.shareText!!
                val uri = dialog.imageUri!!
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Single-item send, so the image URI is put directly under EXTRA_STREAM.
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.type = "image/*"
                    // This follows the same flow as the previous branch, with only the package and
                    // the report label changed.
                    intent.setPackage("com.twitter.android")
                    context.startActivity(intent)
                    ShareUtils.reportShareResult("TWITTER", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.reportShareResult("TWITTER", false)
                }
                dialog.dismissDialog()
            }
            2 -> {
                if (dialog.shareText.isNullOrEmpty() || dialog.imageUri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = view.context
                val text = dialog.shareText!!
                val uri = dialog.imageUri!!
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.type = "image/*"
                    // Same single-item send flow, limited to this package and reported under its
                    // own label.
                    intent.setPackage("com.whatsapp")
                    context.startActivity(intent)
                    ShareUtils.reportShareResult("WHATSAPP", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.reportShareResult("WHATSAPP", false)
                }
                dialog.dismissDialog()
            }
            else -> {
                // The fallback branch serves every action code other than 0, 1 and 2.
                if (dialog.shareText.isNullOrEmpty() || dialog.imageUri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = view.context
                val text = dialog.shareText!!
                val uri = dialog.imageUri!!
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, text)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent.type = "image/*"
                    // Same single-item send flow, with this package and its label used for the
                    // fallback case.
                    intent.setPackage("com.instagram.android")
                    context.startActivity(intent)
                    ShareUtils.reportShareResult("INSTAGRAM", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.reportShareResult("INSTAGRAM", false)
                }
                dialog.dismissDialog()
            }
        }
    }
}
