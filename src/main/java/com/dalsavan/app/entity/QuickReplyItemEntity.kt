/*
 * Holds one quick-reply entry: its text, id and sort value, plus mutable group and ownership
 * flags.
 */
package com.dalsavan.app.entity

import java.io.Serializable

/**
 * Implements Serializable, so instances can go through Java serialization.
 */
data class QuickReplyItemEntity(
    val content: String,
    val id: Int,
    val sort: Int,
    var group_id: Int = 0,
    var can_edit: Boolean = false,
    var is_my: Boolean = true,
    var is_hot: Boolean = false
):Serializable {
    override fun toString(): String {
        return super.toString()
    }
}
