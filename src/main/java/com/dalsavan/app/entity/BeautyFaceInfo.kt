/*
 * Immutable entry holding an id, a name and resId.
 */
package com.dalsavan.app.entity

data class BeautyFaceInfo(
    val id: Int,
    val name: String,
    val resId: Int,
)
