/*
 * Shows a centered dialog with an HTML error message about not enough intimacy, offering close,
 * go-to-chat and translate actions. getRootView inflates the layout and binds four required
 * children by hand, and parseBundle supplies the message and peer id. initView renders the message
 * and hands each button to NotEnoughDialogClickListener with codes 0, 1 and 2. The listener and
 * the translate callback read binding later, so it must exist before they run.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImageButtonBinding
import com.dalsavan.app.ui.view.AnimationButton
import com.dalsavan.common.KeyBoardUtil
import com.dalsavan.common.base.BaseCenterDialog
import com.dalsavan.social.R

class IntimateNotEnoughDialog: BaseCenterDialog() {
    lateinit var binding: ImageButtonBinding
    private var errorMsg: String?= null
    var peerId: String?= ""
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_intimate_not_enough, null, false)
        // id of the first required child that is missing
        var missingId = R.id.close_btn
        val closeBtn = view.findViewById<ImageButton>(R.id.close_btn)
        // Each check moves missingId to the next child first, so the thrown error names the first
        // of the four children that the layout lacks.
        if (closeBtn != null) {
            missingId = R.id.confirm_btn
            val confirmBtn = view.findViewById<AnimationButton>(R.id.confirm_btn)
            if (confirmBtn != null) {
                missingId = R.id.ivTranslateBtn
                val translate = view.findViewById<ImageView>(R.id.ivTranslateBtn)
                if (translate != null) {
                    missingId = R.id.title_tv
                    val tvTitle = view.findViewById<TextView>(R.id.title_tv)
                    if (tvTitle != null) {
                        binding = ImageButtonBinding(view as ConstraintLayout, closeBtn, confirmBtn, translate, tvTitle, 0)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initData() {}

    override fun initView(view: View) {
        // Closes the activity's soft keyboard when the view is set up.
        KeyBoardUtil.hideKeyboardFromActivity(activity)
        // Flag 0 is legacy HTML mode.
        binding.textView.text = Html.fromHtml(errorMsg,0)
        binding.closeButton.setOnClickListener(NotEnoughDialogClickListener(this, 0))
        binding.animationButton.setOnClickListener(NotEnoughDialogClickListener(this, 1))
        binding.imageView.setOnClickListener(NotEnoughDialogClickListener(this, 2))
    }

    override fun parseBundle(bundle: Bundle?) {
        errorMsg = bundle?.getString("errorMsg")
        peerId = bundle?.getString("peerId")
    }

}
