/*
 * Puts the translated text into the dialog in place of the message and switches the translate icon
 * to its selected image.
 */
package com.dalsavan.app.ui.chat.dialog

import com.dalsavan.common.TranslateUtils
import com.dalsavan.social.R

class NotEnoughTranslateCallback(private val dialog: IntimateNotEnoughDialog): TranslateUtils.TranslateResult {
    override fun onResult(translateResultStr: String) {
        dialog.binding.textView.text = translateResultStr
        dialog.binding.imageView.setImageResource(R.drawable.ic_translate_sel)
    }
}
