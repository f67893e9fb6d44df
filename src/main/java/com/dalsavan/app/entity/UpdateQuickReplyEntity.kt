/*
 * Immutable record pairing non-null content with integer id and sort values.
 */
package com.dalsavan.app.entity

data class UpdateQuickReplyEntity(
    val id: Int,
    val content: String ,
    val sort: Int
)
