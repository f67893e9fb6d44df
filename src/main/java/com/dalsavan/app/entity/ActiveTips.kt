/*
 * Immutable value pairing a display flag with img and content strings.
 */
package com.dalsavan.app.entity

data class ActiveTips(
    val display: Boolean,
    val img: String,
    val content: String
)
