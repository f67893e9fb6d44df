/*
 * Input filter that strips spaces and newlines from text as it is typed or pasted; returning null
 * tells the framework to keep the source unchanged.
 */
package com.dalsavan.common

import android.text.InputFilter
import android.text.Spanned

class NoSpaceNewlineFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // 若输入字符是空格或换行，直接过滤掉
        val text = source?.subSequence(start, end)?.toString() ?: return null
        // E.g. pasting "a b\n" inserts "ab"; text without either character passes through
        // untouched.
        if (text.contains(' ') || text.contains('\n')) {
            return text.replace(" ", "").replace("\n", "")
        }
        return null
    }
}
