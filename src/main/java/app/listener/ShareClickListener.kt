/*
 * Handles the three share actions of InviteShareDialog, with kind fixed when the dialog wires each
 * button: 0 sends the invite link to Facebook, 1 to WhatsApp, and anything else copies the
 * displayed link to the clipboard. The send paths read dialog.myLink and dismiss the dialog after
 * starting the chooser, while the copy path reads the link text view, so it depends on initView
 * having already filled that view.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View

import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics

class ShareClickListener(
    val dialog: InviteShareDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {//facebook
                // An empty link, which parseBundle leaves when the argument is missing, skips
                // analytics and sharing and only shows a toast.
                if (dialog.myLink.isNotEmpty()) {
                    Analytics.trackEventWithParams(
                        "click_share_link",
                        hashMapOf<String, Any>("platform" to "facebook")
                    )
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // setPackage limits the send to the Facebook app; any exception thrown by
                    // startActivity is caught and turned into an install hint.
                    intent.setPackage("com.facebook.katana")
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, dialog.myLink)
                    val shareIntent = Intent.createChooser(intent, "Share To")
                    try {
                        // With a null context the safe call starts nothing, yet the next line
                        // still dismisses the dialog.
                        dialog.context?.startActivity(shareIntent)
                        dialog.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showError("Please install Facebook")
                    }
                } else {
                    ToastUtil.show("Link is null")
                }
            }

            1 -> {//whatsapp
                // Same flow as the Facebook branch, with its own analytics platform value and the
                // WhatsApp package.
                if (dialog.myLink.isNotEmpty()) {
                    Analytics.trackEventWithParams(
                        "click_share_link",
                        hashMapOf<String, Any>("platform" to "WhatsApp")
                    )
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.whatsapp")
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, dialog.myLink)
                    val shareIntent = Intent.createChooser(intent, "Share To")
                    try {
                        dialog.context?.startActivity(shareIntent)
                        dialog.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showError("Please install Whatsapp")
                    }
                } else {
                    ToastUtil.show("Link is null")
                }
            }

            else -> {//copy
                // A null binding, view or text all collapse to null here, which the check below
                // treats the same as an empty link.
                val copy = dialog.binding?.myLinkTv?.text?.toString()
                if (copy.isNullOrEmpty()) {
                    ToastUtil.show("Link is null")
                } else {
                    // The clip carries the link text with an empty label.
                    val clip: ClipData = ClipData.newPlainText("", copy)
                    val clipboard =
                        dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(clip)
                    ToastUtil.show(dialog.getString(R.string.str_copied))
                }
            }
        }
    }
}
