/*
 * Shares SharePosterDialog's text and image to one target app chosen by type; 0, 1, 2 and any
 * other value each set a different package on the intent. Every branch first requires a non-empty
 * shareText and a non-null imageUri, otherwise it shows a failure toast and returns with the
 * dialog still open. It then launches the intent, reports the outcome to ShareUtils.onShareResult
 * under the branch's label, and closes the dialog whether or not the launch worked.
 */
package com.dalsavan.app.ui.dialog

import android.content.Intent
import android.view.View
import com.dalsavan.app.util.ShareUtils
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R

class ShareImageClickListener(val dialog: SharePosterDialog, val type: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (type) {
            0 -> {//FaceBook
                val text = dialog.shareText
                val uri = dialog.imageUri
                // The early return skips dismissDialog, so the user can try again.
                if (text.isNullOrEmpty() || uri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                // The context comes from the clicked view.
                val context = p0!!.context
                // Type 0 sends the single image as a one-item list with ACTION_SEND_MULTIPLE,
                // which expects EXTRA_STREAM as an ArrayList. The other branches use ACTION_SEND
                // with a single Uri.
                val uris = arrayListOf(uri)
                try {
                    // The action passed here is replaced by setAction on the next line.
                    val intent1 = Intent("android.intent.action.VIEW")
                    intent1.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent1.putExtra(Intent.EXTRA_TEXT, text)
                    // The read and write grants let the receiving app open the image Uri.
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent1.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                    intent1.setType("image/*")
                    // setPackage limits the intent to that one app. If the app is not installed,
                    // startActivity throws ActivityNotFoundException, which is caught below.
                    intent1.setPackage("com.facebook.katana");
                    context.startActivity(intent1)
                    // Success is recorded as soon as startActivity returns, not when the share
                    // finishes.
                    ShareUtils.notifyShareResult("FACEBOOK", true)
                } catch (e: Exception) {
                    // Any exception, not only a missing app, produces the not-installed toast and
                    // a false result.
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.notifyShareResult("FACEBOOK", false)
                }
                // Reached after both success and failure.
                dialog.dismissDialog()

            }
            1 -> {//Twitter
                val text = dialog.shareText
                val uri = dialog.imageUri
                if (text.isNullOrEmpty() || uri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = p0!!.context
                try {
                    val intent1 = Intent("android.intent.action.VIEW")
                    // Same flow as type 0, but with a single Uri in EXTRA_STREAM.
                    intent1.setAction(Intent.ACTION_SEND)
                    intent1.putExtra(Intent.EXTRA_TEXT, text)
                    intent1.putExtra(Intent.EXTRA_STREAM, uri)
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent1.setType("image/*")
                    intent1.setPackage("com.twitter.android");
                    context.startActivity(intent1)
                    ShareUtils.notifyShareResult("TWITTER", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.notifyShareResult("TWITTER", false)
                }
                dialog.dismissDialog()
            }

            2 -> {//WhatsApp
                val text = dialog.shareText
                val uri = dialog.imageUri
                if (text.isNullOrEmpty() || uri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = p0!!.context
                try {
                    val intent1 = Intent("android.intent.action.VIEW")
                    // Identical to type 1 apart from the package and the reported label.
                    intent1.setAction(Intent.ACTION_SEND)
                    intent1.putExtra(Intent.EXTRA_TEXT, text)
                    intent1.putExtra(Intent.EXTRA_STREAM, uri)
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent1.setType("image/*")
                    intent1.setPackage("com.whatsapp");
                    context.startActivity(intent1)
                    ShareUtils.notifyShareResult("WHATSAPP", true)

                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.notifyShareResult("WHATSAPP", false)
                }

                dialog.dismissDialog()
            }
            else -> {//Instagram
                val text = dialog.shareText
                val uri = dialog.imageUri
                if (text.isNullOrEmpty() || uri == null) {
                    ToastUtil.show(R.string.str_share_failure)
                    return
                }
                val context = p0!!.context
                try {
                    val intent1 = Intent("android.intent.action.VIEW")
                    // Identical to type 1 apart from the package and the reported label.
                    intent1.setAction(Intent.ACTION_SEND)
                    intent1.putExtra(Intent.EXTRA_TEXT, text)
                    intent1.putExtra(Intent.EXTRA_STREAM, uri)
                    intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    intent1.setType("image/*")
                    intent1.setPackage("com.instagram.android");
                    context.startActivity(intent1)
                    ShareUtils.notifyShareResult("INSTAGRAM", true)

                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.show(R.string.str_app_not_installed)
                    ShareUtils.notifyShareResult("INSTAGRAM", false)
                }
                dialog.dismissDialog()
            }
        }
    }
}
