/*
 * Wraps a language list that may be null, so callers must check it.
 */
package com.dalsavan.app.entity.profile

data class ProfileLanguageResponse(
    val language_list: List<ProfileLanguage>?
)
