/*
 * Immutable ban record whose four properties are all non-null.
 */
package com.dalsavan.app.entity

data class BanInfoX(
    val ban_info: String,
    val ban_time: Long,
    val ban_id: Int,
    val email: String
)
