/*
 * Handles the buttons of ShareInviteDialog by an action code. Codes 0 and 1 send the dialog's link
 * as plain text through an ACTION_SEND intent pinned to one app's package and wrapped in a
 * chooser. Any other code copies the link text shown in the dialog to the clipboard. Each share
 * branch logs a click_share_link event with a platform name before launching, then dismisses the
 * dialog after starting the chooser.
 */
package app.shareinvite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dalsavan.common.ToastUtil
import com.dalsavan.social.R
import com.evlato.event.Analytics
import java.util.HashMap

class ShareLinkClickListener(
        private val dialog: ShareInviteDialog,
        private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            1 -> {//whatsapp
                // An empty link skips the event and the intent and only shows a toast.
                if (dialog.link.isNotEmpty()) {
                    val props: HashMap<String, String> = HashMap<String, String>()
                    props["platform"] = "WhatsApp"
                    Analytics.trackEventWithParams("click_share_link", props)
                    try {
                        val intent = Intent().apply {
                            // Inside apply the Intent is the nearest receiver, so action here sets
                            // Intent.action, not the listener's constructor field of the same
                            // name.
                            action = Intent.ACTION_SEND
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            `package` = "com.whatsapp"
                            type = "text/plain"
                            this.putExtra(Intent.EXTRA_TEXT, dialog.link)
                        }
                        val chooser = Intent.createChooser(intent, "Share To")
                        // If the dialog has no context, the chooser is not started, yet the dialog
                        // is still dismissed on the next line.
                        dialog.context?.startActivity(chooser)
                        dialog.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showError("Please install Whatsapp")
                    }
                } else {
                    ToastUtil.show("Link is null")
                }
            }
            0 -> {//facebook
                // Same flow as the code-1 branch, differing only in the package, the platform name
                // sent with the event and the error text.
                if (dialog.link.isNotEmpty()) {
                    val props: HashMap<String, String> = HashMap<String, String>()
                    props["platform"] = "facebook"
                    Analytics.trackEventWithParams("click_share_link", props)
                    try {
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            `package` = "com.facebook.katana"
                            type = "text/plain"
                            this.putExtra(Intent.EXTRA_TEXT, dialog.link)
                        }
                        val chooser = Intent.createChooser(intent, "Share To")
                        dialog.context?.startActivity(chooser)
                        dialog.dismissDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showError("Please install Facebook")
                    }
                } else {
                    ToastUtil.show("Link is null")
                }
            }
            else -> {
                // Reads the displayed text rather than dialog.link; initView fills fifthView from
                // link, so the two match unless the view changed. A null binding or a non-TextView
                // slot gives null and falls through to the toast.
                val link = (dialog.binding?.fifthView as? TextView)?.text?.toString()
                if (!link.isNullOrEmpty()) {
                    val cmb = dialog.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(ClipData.newPlainText("", link))
                    ToastUtil.show(dialog.getString(R.string.str_copied))
                } else {
                    ToastUtil.show("Link is null")
                }
            }
        }
    }
}
