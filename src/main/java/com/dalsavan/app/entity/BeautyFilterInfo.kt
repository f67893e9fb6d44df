/*
 * Immutable entry holding a name, a count, des text and resId.
 */
package com.dalsavan.app.entity

data class BeautyFilterInfo(
    val name: String,
    val count: Int,
    val des: String,
    val resId: Int
)
