/*
 * Builds a non-cancelable centered dialog that shows HTML text about an intimacy limit, with a
 * close button and a confirm button. getRootView inflates the layout and binds its three children
 * by hand, and parseBundle supplies the text and peer id. initView shows the text and attaches
 * IntimateLimitClickListener to the buttons with codes 0 and 1.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ItemPicker
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.app.util.htmlToSpanned
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class IntimateLimitDialog: BaseCenterDialog() {
    lateinit var binding: ItemPicker
    var text: String?= null
    var peerId: String?= ""

    /**
     * Run by both buttons before the dialog closes; null means no extra action.
     */
    var onConfirm : (()->Unit) ?=null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_intimate_limit, null, false)
        // id of the first required child that is missing
        var missingId = R.id.close_btn
        // Children are checked in order, and missingId moves ahead before each lookup. So if
        // close_btn and confirm_btn exist but title_tv does not, the error names title_tv.
        val closeBtn = view.findViewById<ImageButton>(R.id.close_btn)
        if (closeBtn != null) {
            missingId = R.id.confirm_btn
            val confirmBtn = view.findViewById<AnimationButton>(R.id.confirm_btn)
            if (confirmBtn != null) {
                missingId = R.id.title_tv
                val tvTitle = view.findViewById<TextView>(R.id.title_tv)
                if (tvTitle != null) {
                    binding = ItemPicker(view as ConstraintLayout, closeBtn, confirmBtn, tvTitle, 11)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    override fun initView(view: View) {
        // Back presses and outside taps are ignored, so only the two buttons close it.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)
        (binding.random as TextView).text = text?.htmlToSpanned()
        (binding.blockedGroups as ImageButton).setOnClickListener(IntimateLimitClickListener(this, 0))
        (binding.subsetCache as AnimationButton).setOnClickListener(IntimateLimitClickListener(this, 1))
    }
    override fun parseBundle(bundle: Bundle?) {
        text = bundle?.getString("text")
        bundle?.getString("source")
        peerId = bundle?.getString("peerId")
    }
    override fun initData() {}
}
