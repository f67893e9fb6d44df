/*
 * Handles clicks for a TranslateDialog by type. Type 0 dismisses the dialog, and 1 passes the
 * clicked view to the dialog's callback and then dismisses. Any other value sends the input text
 * for translation, and TranslateDialogResultHandler receives the result.
 */
package com.dalsavan.app.ui.dialog

import android.view.View
import com.dalsavan.common.AppUtils
import com.dalsavan.common.TranslateUtils

class TranslateDialogClickListener(
    private val dialog: TranslateDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> dialog.dismissDialog()
            1 -> {
                dialog.callback?.invoke(view!!)
                dialog.dismissDialog()
            }
            else -> {
                val content = dialog.binding.inputText.text.toString()
                val locale = AppUtils.getLocale()
                // For an English, United States locale the target is en-US.
                val target = "${locale.language}-${locale.country}"
                TranslateUtils.translate(
                    content,
                    target,
                    TranslateDialogResultHandler(dialog)
                )
            }
        }
    }
}
