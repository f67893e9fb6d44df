/*
 * Describes one photo item: an image string, a like count, and failed and new boolean flags.
 */
package com.dalsavan.app.entity

data class DynamicCenterPhotosItem(
    val failed_state: Boolean,
    val img: String,
    val like_num: Int,
    val new_state: Boolean,
)
