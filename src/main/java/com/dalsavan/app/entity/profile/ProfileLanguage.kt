/*
 * Holds one language choice whose is_selected flag can change after creation.
 */
package com.dalsavan.app.entity.profile

data class ProfileLanguage(
    val id: Int,
    val language_sort: String,
    val language_long: String,
    var is_selected: Boolean,
)
