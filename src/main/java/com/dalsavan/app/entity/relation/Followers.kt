/*
 * Describes one follower entry, whose fields Gson fills from JSON keys of the same names.
 */
package com.dalsavan.app.entity.relation

import com.google.gson.annotations.SerializedName

/**
 * The is_vip key is mapped to isVip because the property names differ.
 */
data class Followers(
    val id: Long,
    val name: String,
    val avatar: String,
    val level: Int,
    val online_status: Int,
    val intimacy: String,
    val state: Int,
    @SerializedName("is_black")
    val is_black: Boolean,
    val active_time: String,
    @SerializedName("is_vip")
    val isVip: Boolean,
)
