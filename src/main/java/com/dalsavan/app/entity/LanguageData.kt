package com.dalsavan.app.entity

/**
 * The languages the server offers (index/languageV2).
 */
data class LanguageData(
    val list: MutableList<LanguageBean>?
)
