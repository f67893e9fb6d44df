package com.dalsavan.common

object LanguageUtil {
    /**
     * `const` makes this a compile-time constant that is inlined wherever it is used.
     */
    const val EMPTY_TEXT = ""
}
