/*
 * Carries one integer id; as a data class, equality follows that id.
 */
package com.dalsavan.app.entity

data class DeleteQuickReplyEntity(
    val id: Int
)
