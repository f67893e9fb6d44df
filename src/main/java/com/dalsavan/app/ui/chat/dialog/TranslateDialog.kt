/*
 * Bottom dialog for translating typed text. getRootView builds an AnchorStatsBinding by hand from
 * the inflated layout, and initData fetches the list of available languages through
 * LanguageRequestObserver. initView starts the send button disabled, shows the device language as
 * the source and wires the close, send and target-language views. SendButtonTextWatcher then keeps
 * the send button's enabled state in step with the input.
 */
package com.dalsavan.app.ui.chat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalsavan.app.model.FileModel
import app.ui.binding.AnchorStatsBinding
import app.ui.listener.ClickDispatchListener
import com.dalsavan.common.BaseApp
import com.dalsavan.common.base.BaseBottomDialog
import com.dalsavan.common.framework.BaseModel
import com.dalsavan.social.R
import com.dalsavan.common.AppUtils

class TranslateDialog : BaseBottomDialog() {
    private val viewModel: FileModel by lazy {
        FileModel(
            lifecycle
        )
    }
    lateinit var dialogBinding: AnchorStatsBinding
    var language: String? = "en"
    var languageCallback: ((language: String?) -> Unit)? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_translate, null, false)
        // A missing child view fails the same way a generated view binding does
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val etTranslateText = requireView<EditText>(R.id.etTranslateText)
        val ivArrowDown = requireView<ImageView>(R.id.ivArrowDown)
        // ivArrowRight and tvTranslateTitle are looked up only to require that they exist; neither
        // is passed into the binding.
        requireView<ImageView>(R.id.ivArrowRight)
        val ivTranslateBtn = requireView<ImageView>(R.id.ivTranslateBtn)
        val ivTranslateSend = requireView<ImageView>(R.id.ivTranslateSend)
        val tvOriginLanguage = requireView<TextView>(R.id.tvOriginLanguage)
        val tvTranslateResult = requireView<TextView>(R.id.tvTranslateResult)
        requireView<TextView>(R.id.tvTranslateTitle)
        val tvTranslateTo = requireView<TextView>(R.id.tvTranslateTo)
        val viewBottomLine = requireView<View>(R.id.viewBottomLine)
        val viewBottomLineBold = requireView<View>(R.id.viewBottomLineBold)
        val viewMidLine = requireView<View>(R.id.viewMidLine)
        val viewTopLine = requireView<View>(R.id.viewTopLine)
        // The root must be a ConstraintLayout or the cast throws; the arguments are taken by
        // position, so their order fixes which binding property each view becomes.
        dialogBinding = AnchorStatsBinding(
            view as ConstraintLayout,
            etTranslateText,
            ivArrowDown,
            ivTranslateBtn,
            ivTranslateSend,
            tvOriginLanguage,
            tvTranslateResult,
            tvTranslateTo,
            viewBottomLine,
            viewBottomLineBold,
            viewMidLine,
            viewTopLine
        )
        return view
    }

    override fun initData() {
        // When commonService is null, null is passed on as the request. Results go to
        // LanguageRequestObserver.
        BaseModel.doRequestWithObserver(
            viewModel.commonService?.getAllLanguage(),
            viewModel.lifecycle,
            LanguageRequestObserver(this)
        )
    }

    override fun initView(view: View) {
        dialogBinding.run {
            // topRightSize is the button that SendButtonTextWatcher toggles, so disabling it here
            // keeps it off until text is typed.
            val ivTranslateSend = dialogBinding.topRightSize
            ivTranslateClose.setOnClickListener(ClickDispatchListener(this@TranslateDialog, 22))
            ivTranslateSend.isEnabled = false
            // The source label shows the display name of the language of the locale that
            // AppUtils.getLocale returns.
            tvOriginLanguage.text = AppUtils.getLocale().displayLanguage
            etTranslateText.addTextChangedListener(SendButtonTextWatcher(dialogBinding))
            ivTranslateSend.setOnClickListener(InputDialogClickListener(this,this@TranslateDialog))
            tvTranslateTo.setOnClickListener(InputDialogClickListener(this@TranslateDialog,this))
        }
    }

    /**
     * Arguments are not read, so language keeps its current value.
     */
    override fun parseBundle(bundle: Bundle?) {

    }
}
