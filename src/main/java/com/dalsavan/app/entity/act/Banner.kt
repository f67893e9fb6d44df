/*
 * Holds one banner's image, web flag, link url and extra string.
 */
package com.dalsavan.app.entity.act

data class Banner(
    val image: String,
    val is_web: Boolean,
    val url: String,
    val extra: String
)
