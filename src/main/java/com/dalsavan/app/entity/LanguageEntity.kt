/*
 * Wraps a non-null list of Language entries in one container.
 */
package com.dalsavan.app.entity

data class LanguageEntity(
    val list:List<Language>
)
