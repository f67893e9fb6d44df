/*
 * Holds one user entry; Gson reads each JSON key named in @SerializedName, and otherwise uses the
 * property name itself.
 */
package com.dalsavan.app.entity

import com.google.gson.annotations.SerializedName

/**
 * Only displayMsg and displayCoin are var, so only these can change after construction.
 */
data class ActiveUserItem(
    val id: String,
    val avatar: String,
    val country_img: String,
    val country_name: String,
    val diamonds: Long,
    val diamonds_img: String,
    val name: String,
    val online_status: Int,
    val recharge: String,
    val recharge_img: String,
    @SerializedName("is_black")val is_black : Boolean,
    @SerializedName("is_vip")val isVip : Boolean,
    @SerializedName("display_msg")var displayMsg : Boolean,
    @SerializedName("display_coin")var displayCoin : Boolean,
    @SerializedName("display_gift_free")val displayGiftFree : Boolean,
    @SerializedName("display_tag_desc")val displayTagDesc : String,
    @SerializedName("display_tag_img")val displayTagImg : String,
)
