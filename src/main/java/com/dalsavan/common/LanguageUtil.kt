package com.dalsavan.common

import java.util.Locale

object LanguageUtil {
    /**
     * `const` makes this a compile-time constant that is inlined wherever it is used.
     */
    const val EMPTY_TEXT = ""

    /**
     * The device's language code, used while the user has chosen no app language.
     */
    val defaultLanguage: String
        get() = Locale.getDefault().language
}
