/*
 * Holds a top fan's avatar, total income as text, and user id.
 */
package com.dalsavan.app.entity

data class TopFanInfoEntity(
    val top_fan_avatar:String,
    val total_income:String,
    val user_id: Int
)
