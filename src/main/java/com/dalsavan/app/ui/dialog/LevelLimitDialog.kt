/*
 * Center dialog that shows an error message from the errorMsg bundle entry, rendered as HTML when
 * non-empty, with close, confirm and translate controls. getRootView builds an ImageButtonBinding,
 * then initView hides the keyboard, fills the text and wires each control to a
 * LevelLimitClickListener; a caller may set confirmCallback to run on confirm before the dialog
 * closes. dialogBinding is lateinit and must be assigned by getRootView before initView or a click
 * handler reads it.
 */
package com.dalsavan.app.ui.dialog

import android.os.Bundle
import android.text.Html
import android.util.Log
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

class LevelLimitDialog : BaseCenterDialog() {

    /**
     * Invoked by LevelLimitClickListener with the clicked view; when null, confirm only dismisses
     * the dialog.
     */
    var confirmCallback: ((View) -> Unit)? = null

    var errorMessage : String? = null

    lateinit var dialogBinding: ImageButtonBinding

    override fun parseBundle(bundle: Bundle?) {

        // Stays null when the bundle or the errorMsg key is missing.
        errorMessage = bundle?.getString("errorMsg")

    }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View {

        val view = inflater.inflate(R.layout.dialog_level_limit, null, false)
        // id tracks the view being looked up, so the exception names the first missing view.
        var id = R.id.close_btn
        val closeButton = view.findViewById<ImageButton>(id)
        if (closeButton != null) {
            id = R.id.confirm_btn
            val confirmButton = view.findViewById<AnimationButton>(id)
            if (confirmButton != null) {
                id = R.id.ivTranslateBtn
                val imageView = view.findViewById<ImageView>(id)
                if (imageView != null) {

                    id = R.id.title_tv
                    val title = view.findViewById<TextView>(id)

                    if (title != null) {
                        // The root must be a ConstraintLayout, or the cast throws
                        // ClassCastException.
                        dialogBinding = ImageButtonBinding(
                            view as ConstraintLayout,
                            closeButton,
                            confirmButton,
                            imageView,
                            title,
                            1
                        )
                        return dialogBinding.root
                    }
                }
            }
        }

        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    id
                )
            )
        )
    }

    override fun initView(view: View) {

        KeyBoardUtil.hideKeyboardFromActivity(activity)

        Log.i("LevelLimitDialog", "text:$errorMessage")

        // Null or empty messages are shown as they are; only non-empty ones are parsed as HTML, so
        // a message such as <b>Level 5</b> required renders its first part bold.
        var text: CharSequence? = errorMessage

        errorMessage?.let {

            if (it.isNotEmpty()) {
                //html格式字符串
                text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
            }
        }

        dialogBinding.textView.text = text

        // Types 0, 1 and 2 map to CLOSE, CONFIRM and the translate branch of LevelLimitClickListener.
        dialogBinding.closeButton.setOnClickListener(LevelLimitClickListener(this, 0))

        dialogBinding.animationButton.setOnClickListener(LevelLimitClickListener(this, 1))

        dialogBinding.imageView.setOnClickListener(LevelLimitClickListener(this, 2))

    }

    override fun initData() {
    }
}
