package com.dalsavan.common

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps emoji out of a text field: input holding a surrogate pair or a character from the symbol
 * and dingbat blocks is dropped whole, anything else is kept.
 */
class EmojiInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) {
            return null
        }
        for (i in start until end) {
            val c = source[i]
            if (Character.isSurrogate(c) || c.code in 0x2600..0x27BF) {
                return ""
            }
        }
        return null
    }
}
