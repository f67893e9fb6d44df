/*
 * Holds one quick-reply group: a numeric id plus a title that can be omitted.
 */
package com.dalsavan.app.entity

data class QuickReplyGroup(
    val id: Int,
    val title: String = ""
)
