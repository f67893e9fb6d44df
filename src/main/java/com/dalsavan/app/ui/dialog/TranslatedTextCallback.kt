/*
 * Replaces the LevelLimitDialog message with the translated text and switches the translate icon
 * to its selected drawable.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.common.TranslateUtils
import com.dalsavan.social.R

class TranslatedTextCallback(val dialog:LevelLimitDialog) : TranslateUtils.TranslateResult {


    override fun onResult(text: String) {

        dialog.dialogBinding.textView.text = text
        dialog.dialogBinding.imageView.setImageResource(R.drawable.ic_translate_sel)

    }

}
