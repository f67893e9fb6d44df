/*
 * Pairs a language code with its native display name; the companion holds a fixed four-entry list,
 * built on first access, for switching the app language.
 */
package com.dalsavan.common.config

/**
 * 用于切换应用语言的配置项
 */
data class AppLanguage(
    val language: String,
    val displayLanguage: String,
) {
    companion object {
        val appLanguageList by lazy<List<AppLanguage>> {
            listOf(
                AppLanguage("en", "English"),
                AppLanguage("es", "Español"),
                AppLanguage("pt", "Português"),
                AppLanguage("hi", "हिन्दी"),
            )
        }
    }
}
