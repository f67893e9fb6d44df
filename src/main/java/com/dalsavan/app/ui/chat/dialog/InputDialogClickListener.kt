/*
 * Routes both actions of a translate dialog through one listener: one sends the text typed into
 * topEdge for translation, and the other closes the dialog and passes the translated text on.
 */
package com.dalsavan.app.ui.chat.dialog

import android.view.View
import app.ui.binding.AnchorStatsBinding
import com.dalsavan.common.TranslateUtils

class InputDialogClickListener : View.OnClickListener {

    private val action: Int
    private val binding: AnchorStatsBinding
    private val dialog: TranslateDialog

    /**
     * The order of the arguments picks the action: binding first builds the translate action (0),
     * and dialog first builds the close action (1).
     */
    constructor(binding: AnchorStatsBinding, dialog: TranslateDialog) {
        this.binding = binding
        this.dialog = dialog
        action = 0
    }

    constructor(dialog: TranslateDialog, binding: AnchorStatsBinding) {
        this.dialog = dialog
        this.binding = binding
        action = 1
    }

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val txt = binding.topEdge.text.toString()
                val language = dialog.language
                val callback = TranslateResultCallback(dialog, binding)
                // A null language is sent as an empty string. The result arrives later through
                // TranslateResultCallback, which writes it into the same binding.
                TranslateUtils.translate(txt, language.orEmpty(), callback)
            }
            else -> {
                dialog.dismissDialog()
                dialog.languageCallback?.invoke(binding.bottomLeftCorner.text.toString())
            }
        }
    }
}
