/*
 * Builds a center dialog that shows a message and two buttons, with their texts taken from the
 * arguments bundle under the keys content, reject and accept. getRootView inflates the layout and
 * stores the ItemPicker binding. initView and initData read that binding through safe calls, so
 * they only have an effect once getRootView has set it.
 */
package app.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.ItemPicker
import views.ViewFinder as ViewLookup
import com.dalsavan.app.ui.callvideo.PopupClickListener
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R
import com.evlato.event.Analytics

class PickUpTipDialog : BaseCenterDialog() {
    /**
     * Set by getRootView and null until then.
     */
    var binding: ItemPicker? = null

    var content: String? = null
    var rejectText: String? = null //拒绝文字
    var acceptText: String? = null  //接听文字
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null


    /**
     * Inflates without a parent and checks tv_cancel, tv_confirm and tv_message in order; id
     * always holds the view being looked up, so the exception names the first missing one. The
     * root must be a LinearLayout.
     */
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_pick_up_tip, null, false)
        // id of the view currently looked up, reported when it is missing
        var id = R.id.tv_cancel
        val cancelButton = ViewLookup.findChildViewById(R.id.tv_cancel, view) as AnimationButton?
        if (cancelButton != null) {
            id = R.id.tv_confirm
            val confirmButton = ViewLookup.findChildViewById(R.id.tv_confirm, view) as AnimationButton?
            if (confirmButton != null) {
                id = R.id.tv_message
                val messageView = ViewLookup.findChildViewById(R.id.tv_message, view) as TextView?
                if (messageView != null) {
                    val layout = view as LinearLayout
                    binding = ItemPicker(layout, cancelButton, confirmButton, messageView, 14)
                    return layout
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView(view: View) {
        // Turns off closing by an outside touch and by cancel.
        setDialogCanceledOnTouchOutside(false)
        setDialogCancelable(false)

        // Logs show_workmode_popup each time the view is set up, then gives blockedGroups and
        // subsetCache a PopupClickListener with 0 and 1 respectively.
        Analytics.trackEvent("show_workmode_popup")

        (binding?.blockedGroups as AnimationButton?)?.setOnClickListener(PopupClickListener(this,0))
        (binding?.subsetCache as AnimationButton?)?.setOnClickListener(PopupClickListener(this,1))
    }

    override fun parseBundle(bundle: Bundle?) {
        // A null bundle or a missing key leaves the field null.
        content = bundle?.getString("content")
        rejectText = bundle?.getString("reject")
        acceptText = bundle?.getString("accept")
    }

    /**
     * toString turns a null field into the text null, so a missing bundle key shows that word on
     * screen.
     */
    override fun initData() {
        (binding?.random as TextView?)?.text = content.toString()
        (binding?.blockedGroups as AnimationButton?)?.text = rejectText.toString()
        (binding?.subsetCache as AnimationButton?)?.text = acceptText.toString()
    }

}
