/*
 * Writes the translated text back into the dialog's input field and switches the translate icon to
 * its selected drawable.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.TranslateUtils
import com.dalsavan.social.R

class TranslateDialogResultHandler(private val dialog: TranslateDialog) : TranslateUtils.TranslateResult {
    override fun onResult(result: String?) {
        dialog.binding.inputText.setText( result )
        dialog.binding.translateIcon.setImageResource(R.drawable.ic_translate_sel)
    }
}
