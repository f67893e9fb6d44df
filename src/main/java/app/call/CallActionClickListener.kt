/*
 * Handles a tap on the call screen by branching on the action fixed at construction: 0 shows a
 * configured HTML tip in an alert, 1 opens the gift dialog, 2 closes the beauty panel and shows
 * the controls again, and any other value opens the quick-reply dialog. For 1 and the default
 * branch, the other party is the caller when this side received the call, else the callee.
 */
package app.call

import android.os.Bundle
import android.text.Html
import android.view.View
import app.store.ConfigStore
import androidx.core.os.bundleOf
import com.dalsavan.app.ui.callvideo.CallActivity
import com.dalsavan.app.ui.chat.dialog.DemandGiftDialog
import com.dalsavan.app.ui.view.AppAlertDialog
import com.dalsavan.app.ui.view.quickreply.QuickReplyDialog
import com.dalsavan.common.setGone
import com.dalsavan.common.setVisible
import com.dalsavan.social.R
import com.evlato.event.Analytics

class CallActionClickListener(val activity: CallActivity, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val text = ConfigStore.getInstance().getString("call_income_tip")
                // A missing config value becomes an empty message, so the alert still opens.
                AppAlertDialog.Builder().setMessage(Html.fromHtml(text ?: ""))
                    .setCancel(activity.getString(R.string.cancel))
                    .setConfirm(activity.getString(R.string.str_ok))
                    .create(view.context)
            }
            1 -> {
                val remoteUid = if (activity.isReceiveCall) activity.callerId else activity.calleeId
                DemandGiftDialog().apply {
                    // The send listener and the dialog bundle are given the same remote uid.
                    this.sendClickListener = GiftSendClickListener(0, activity, remoteUid)
                }.showDialog(activity, bundleOf("user_id" to remoteUid))
            }
            2 -> { //关闭美颜设置面板
                activity.callingHolder?.binding?.apply {
                    // Undoes the beauty-panel branch of CallPanelClickListener, which hides the
                    // controls and shows this container.
                    beautyPanelContainer?.setGone()
                    controlsLayout?.setVisible()
                }
            }
            else -> {//快捷回复
                val remoteUid = if (activity.isReceiveCall) activity.callerId else activity.calleeId
                Analytics.trackEventWithParams("click_say_hi_list", hashMapOf("source" to "privatecall"))
                QuickReplyDialog().showDialog(view.context, Bundle().apply {
                    putString("source", "call")
                    putString("user_id", remoteUid)
                })
            }
        }
    }
}
