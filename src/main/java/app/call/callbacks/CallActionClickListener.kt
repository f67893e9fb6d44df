/*
 * Click handler for the call-screen buttons, chosen by mode. Mode 0 shows an alert with the HTML
 * tip stored under call_income_tip. Mode 1 tracks the tap and opens quick replies, and mode 2
 * opens the gift-request dialog. Any other mode closes the beauty panel and brings back the call
 * controls. Modes 1 and 2 target the other party: the caller when this side received the call,
 * otherwise the callee.
 */
package app.call.callbacks

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.call.CallEventRouter
import app.repository.ProgramGuidesStore
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyDialog
import com.dalsavan.common.gone
import com.dalsavan.common.visible
import com.dalsavan.social.R
import com.evlato.event.Analytics

class CallActionClickListener(val callActivity: CallActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val builder = AppAlertDialog.Builder().setMessage(
                    Html.fromHtml(
                        ProgramGuidesStore.getInstance().getStore().getString("call_income_tip", "") ?: ""
                    )
                ).setCancel(callActivity.getString(R.string.cancel)).setConfirm(callActivity.getString(R.string.str_ok))
                builder.create(view.context)
            }
            1 -> {
                val userId = if (callActivity.isReceiveCall) callActivity.caller else callActivity.callee
                // Tracked with source privatecall before the dialog opens, while the dialog itself
                // receives source call.
                HashMap<String, Any>().also { it["source"] = "privatecall" }.also { Analytics.trackEvent("click_say_hi_list", it) }
                val context = view.context
                val dialog = QuickReplyDialog()
                val bundle = Bundle().apply {
                    putString("source", "call")
                    putString("user_id", userId)
                }
                dialog.showDialog(context, bundle)
            }
            2 -> {
                val userId = if (callActivity.isReceiveCall) callActivity.caller else callActivity.callee
                val giftDialog = DemandGiftDialog()
                // Results from the gift dialog go to CallEventRouter with code 16 and the same
                // user id.
                giftDialog.sendClickListener = CallEventRouter(16, callActivity, userId)
                val bundle = bundleOf("user_id" to userId)
                giftDialog.showDialog(callActivity, bundle)
            }
            else -> {
                (callActivity.callingHolder?.beautyBinding?.faceBeautyLayout as ConstraintLayout?)?.let { it.gone() }
                callActivity.callingHolder?.binding?.llBottomView?.let { it.visible() }
            }
        }
    }
}
