package com.dalsavan.app.entity.relation

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by field name, with isVip read from JSON key is_vip; nullable strings may be
 * absent.
 */
data class FriendsListBean(
    val id: Long,
    val nickname: String?,
    val avatar: String?,
    val last_login_at_str: String?,
    val online: Int,
    val online_desc: String?,
    val levels: Int,
    val intimate_values: Int,
    val sub_state: Int,
    val is_union_manager: Boolean, //Is it the union administrator
    @SerializedName("is_black")
    val is_black: Boolean, //Is it in the blacklist
    val union_manager_whats_app: String?, //Administrator's WhatsApp
    @SerializedName("is_vip")
    val isVip: Boolean,
)
