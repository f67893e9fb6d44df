/*
 * Immutable square entry with an id, sender, tag image, time and three income fields.
 */
package com.dalsavan.app.entity.act

data class SquareInfo(
    val id: Int,
    val from_user: String,
    val tag_img: String,
    val time: Long,
    val income_img: String,
    val income: String,
    val income_content: String,
)
